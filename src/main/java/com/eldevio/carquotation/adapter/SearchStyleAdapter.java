/*
 * Binds one car style from the search results to a row. It loads the style image through GlideUtil
 * with car_bg as placeholder and error drawable, and shows the style name and the starting price.
 * The maximum-change label is styled by reduceStatus. It fills rows the same way the home ranking
 * rows are filled, without any rank badge.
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
import com.eldevio.carquotation.model.SearchStyleResult;
import com.eldevio.carquotation.utils.ViewHolder;
import com.eldevio.carquotation.utils.glide.GlideUtil;

import java.util.List;

public class SearchStyleAdapter extends CommonAdapter<SearchStyleResult.DataBean.ListBean> {
    private Context mContext;

    public SearchStyleAdapter(Context context, int layoutId, List<SearchStyleResult.DataBean.ListBean> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }


    @Override
    public void convert(ViewHolder holder, SearchStyleResult.DataBean.ListBean listBean) {
        TextView mTxStyleName = holder.getView(R.id.tv_styleName);
        TextView mTxPriceGo = holder.getView(R.id.tv_price_go);
        TextView mTxMaxReduce = holder.getView(R.id.tv_maxReduce);
        ImageView mImgCarStyle = holder.getImageView(R.id.img_CarStyle);
        // The bean's img path is appended unchanged to a fixed host prefix, with no separator
        // added.
        String img = "http://images.example" + listBean.getImg();
        GlideUtil.setImage(mContext, img, R.drawable.car_bg, R.drawable.car_bg, mImgCarStyle);
        mTxStyleName.setText(listBean.getStyleName());
        // Example: minMarketPrice 7.99 gives "7.99万起".
        mTxPriceGo.setText(listBean.getMinMarketPrice() + "万起");
        // Status 1 shows the down icon with color_0DB35F and status 2 the up icon with
        // color_FF5837. Any other value hides the label with GONE, so it takes no space.
        if (listBean.getReduceStatus() == 1) {
            mTxMaxReduce.setVisibility(View.VISIBLE);
            Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.icon_down_price);
            // Bounds must be set before setCompoundDrawables, which does not size the drawable and
            // would otherwise leave the icon invisible.
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            mTxMaxReduce.setCompoundDrawables(drawableLeft, null, null, null);
            mTxMaxReduce.setTextColor(Constant.color_0DB35F);
        } else if (listBean.getReduceStatus() == 2) {
            mTxMaxReduce.setVisibility(View.VISIBLE);
            Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.icon_top_price);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            mTxMaxReduce.setCompoundDrawables(drawableLeft, null, null, null);
            mTxMaxReduce.setTextColor(Constant.color_FF5837);
        } else {
            mTxMaxReduce.setVisibility(View.GONE);
        }
        // Set for every row regardless of status; maxReduce 2 gives "2万".
        mTxMaxReduce.setText(listBean.getMaxReduce() + "万");

    }


}
