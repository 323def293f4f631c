/*
 * Binds one browsing-history car row: a car image, the style name, a starting price and a
 * price-change label. The label's icon and colour come from getReduceStatus(). For statuses 1 and
 * 2 it shows the amount in 万. Any other status hides the label and clears its icon. Both candidate
 * icons are built and sized on every bind, before the status is checked.
 */
package com.eldevio.carquotation.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.base.CommonAdapter;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.model.HistoryBrowsingCarResult;
import com.eldevio.carquotation.utils.ViewHolder;
import com.eldevio.carquotation.utils.glide.GlideUtil;

import java.util.List;

public class HistoryBrowsingAdapter extends CommonAdapter<HistoryBrowsingCarResult.DataBean.ListBean> {
    private Context mContext;

    public HistoryBrowsingAdapter(Context context, int viewId, List<HistoryBrowsingCarResult.DataBean.ListBean> datas) {
        super(context, viewId, datas);
        this.mContext = context;
    }

    @Override
    public void convert(ViewHolder viewHolder, HistoryBrowsingCarResult.DataBean.ListBean item) {
        ImageView img_car = viewHolder.getView(R.id.img_car);
        TextView tv_styleName = viewHolder.getView(R.id.tv_styleName);
        TextView tv_price_go = viewHolder.getView(R.id.tv_price_go);
        TextView tv_maxReduce = viewHolder.getView(R.id.tv_maxReduce);

        //图片路径
        String url = "http://i.img16888.com" + item.getImg();
        // car_bg covers both the loading and the failed-load states of the image.
        GlideUtil.setImage(mContext, url, R.drawable.car_bg, R.drawable.car_bg, img_car);


        tv_styleName.setText(item.getStyleName());
        tv_price_go.setText(item.getMinMarketPrice() + "万起");
        // Set before the status check; the branches below overwrite it with the same value or hide
        // the label.
        tv_maxReduce.setText(item.getMaxReduce()+"万");


        // Both drawables are sized to their minimum dimensions so setCompoundDrawables can draw
        // them; only one of them, or neither, is used.
        Drawable headImgConfigCross = mContext.getResources().getDrawable(R.drawable.icon_down_price);
        headImgConfigCross.setBounds(0, 0, headImgConfigCross.getMinimumWidth(), headImgConfigCross.getMinimumHeight());
        Drawable headImgConfigTop = mContext.getResources().getDrawable(R.drawable.icon_top_price);
        headImgConfigTop.setBounds(0, 0, headImgConfigTop.getMinimumWidth(), headImgConfigTop.getMinimumHeight());

        // 降价类型
        if (item.getReduceStatus() == 1) {
            // Status 1 draws the down icon in color_0DB35F.
            tv_maxReduce.setVisibility(View.VISIBLE);
            tv_maxReduce.setCompoundDrawables(headImgConfigCross, null, null, null);
            tv_maxReduce.setTextColor(Constant.color_0DB35F);
            tv_maxReduce.setText(item.getMaxReduce() + "万");
        } else if (item.getReduceStatus() == 2) {

            // Status 2 draws the top icon in color_FF5837.
            tv_maxReduce.setVisibility(View.VISIBLE);
            tv_maxReduce.setCompoundDrawables(headImgConfigTop, null, null, null);
            tv_maxReduce.setTextColor(Constant.color_FF5837);
            tv_maxReduce.setText(item.getMaxReduce() + "万");


        } else {
            // Clearing the icon as well as using GONE means a reused label carries no stale icon,
            // and the label takes no space.
            tv_maxReduce.setCompoundDrawables(null, null, null, null);
            tv_maxReduce.setVisibility(View.GONE);

        }







    }
}
