/*
 * Binds one search-result row, covering a title with an optional type icon, a market price range
 * and a price-change label. The catType string picks the icon drawn to the right of the title, and
 * getReduceType() picks the icon, colour and text of the reduction label. Each icon is a fresh
 * drawable sized to its own minimum dimensions before it is attached.
 */
package com.eldevio.carquotation.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.base.CommonAdapter;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.model.FindCarResult;
import com.eldevio.carquotation.utils.ViewHolder;

import java.util.List;

public class FindCarAdapter extends CommonAdapter<FindCarResult.DataBean.ListBean> {
    private Context mContext;

    public FindCarAdapter(Context context, int viewId, List<FindCarResult.DataBean.ListBean> datas) {
        super(context, viewId, datas);
        this.mContext = context;
    }

    @Override
    public void convert(ViewHolder viewHolder, FindCarResult.DataBean.ListBean item) {
        TextView tv_title = viewHolder.getView(R.id.tv_title);

        TextView tv_price = viewHolder.getView(R.id.tv_price);

        TextView tv_maxReduce = viewHolder.getView(R.id.tv_maxReduce);


        // 搜索结果	1品牌 2厂商
        if (item.getCatType().equals("1")) {
            Drawable headImgConfigImg = mContext.getResources().getDrawable(R.drawable.icon_search_brand);
            headImgConfigImg.setBounds(0, 0, headImgConfigImg.getMinimumWidth(), headImgConfigImg.getMinimumHeight());
            tv_title.setCompoundDrawables(null, null, headImgConfigImg, null);
        } else if (item.getCatType().equals("2")) {
            Drawable headImgConfigImg = mContext.getResources().getDrawable(R.drawable.icon_search_manufacturer);
            headImgConfigImg.setBounds(0, 0, headImgConfigImg.getMinimumWidth(), headImgConfigImg.getMinimumHeight());
            tv_title.setCompoundDrawables(null, null, headImgConfigImg, null);


        } else {
            // Other types clear any icon left from an earlier binding.
            tv_title.setCompoundDrawables(null, null, null, null);

        }
        tv_title.setText(item.getTitle());

        // For example, prices 8.99 and 12.5 give "8.99-12.5万".
        tv_price.setText(item.getMinMarketPrice() + "-" + item.getMaxMarketPrice() + "万");

        // 降价类型
        if (item.getReduceType() == 1) {
            // Type 1 gives the icon_down_price icon with the amount in color_0DB35F, and type 2
            // gives icon_top_price in color_FF5837.
            tv_maxReduce.setVisibility(View.VISIBLE);
            Drawable headImgConfigImg = mContext.getResources().getDrawable(R.drawable.icon_down_price);
            headImgConfigImg.setBounds(0, 0, headImgConfigImg.getMinimumWidth(), headImgConfigImg.getMinimumHeight());
            tv_maxReduce.setCompoundDrawables(headImgConfigImg, null, null, null);

            tv_maxReduce.setTextColor(Constant.color_0DB35F);
            tv_maxReduce.setText(item.getMaxReduce() + "万");

        } else if (item.getReduceType() == 2) {

            tv_maxReduce.setVisibility(View.VISIBLE);
            Drawable headImgConfigImg = mContext.getResources().getDrawable(R.drawable.icon_top_price);
            headImgConfigImg.setBounds(0, 0, headImgConfigImg.getMinimumWidth(), headImgConfigImg.getMinimumHeight());
            tv_maxReduce.setCompoundDrawables(headImgConfigImg, null, null, null);

            tv_maxReduce.setTextColor(Constant.color_FF5837);
            tv_maxReduce.setText(item.getMaxReduce() + "万");


        } else {

            // The fallback shows "--" in color_333333 with no icon and does not touch visibility,
            // so the label keeps whatever visibility it already has.
            tv_maxReduce.setCompoundDrawables(null, null, null, null);
            tv_maxReduce.setText("--");
            tv_maxReduce.setTextColor(Constant.color_333333);

        }


    }
}
