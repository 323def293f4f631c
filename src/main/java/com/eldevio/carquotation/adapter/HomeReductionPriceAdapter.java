/*
 * Binds one ranked price-change entry from the home page data to a list row. It loads the car
 * image through GlideUtil, with car_bg as both placeholder and error drawable, then shows the
 * style name and the starting price. The maximum-change label is styled by reduceStatus, and the
 * first three positions get ranking badges. The Context kept by the constructor serves both the
 * image load and the drawable lookups in convert.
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
import com.eldevio.carquotation.model.HomePageDataResult;
import com.eldevio.carquotation.utils.ViewHolder;
import com.eldevio.carquotation.utils.glide.GlideUtil;

import java.util.List;

public class HomeReductionPriceAdapter extends CommonAdapter<HomePageDataResult.DataBean.PriceRandBean.ListBean> {
    /**
     * Used for GlideUtil.setImage and for loading the direction icons from resources.
     */
    private Context mContext;

    public HomeReductionPriceAdapter(Context context, int layoutId, List<HomePageDataResult.DataBean.PriceRandBean.ListBean> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }


    @Override
    public void convert(ViewHolder holder, HomePageDataResult.DataBean.PriceRandBean.ListBean listBean) {
        TextView mTxStyleName = holder.getView(R.id.tv_styleName);
        TextView mTxPriceGo = holder.getView(R.id.tv_price_go);
        TextView mTxMaxReduce = holder.getView(R.id.tv_maxReduce);
        ImageView mImgCarStyle = holder.getImageView(R.id.img_CarStyle);
        ImageView img_rank = holder.getImageView(R.id.img_rank);

        // The bean's img value is appended unchanged to a fixed host prefix, with no separator
        // inserted between them.
        String img = "http://images.example" + listBean.getImg();
        GlideUtil.setImage(mContext, img, R.drawable.car_bg, R.drawable.car_bg, mImgCarStyle);
        mTxStyleName.setText(listBean.getStyleName());
        // Example: minMarketPrice 12.5 gives "12.5万起".
        mTxPriceGo.setText(listBean.getMinMarketPrice() + "万起");
        // reduceStatus 1 shows the down icon in color_0DB35F, 2 shows the up icon in color_FF5837,
        // and any other value hides the label.
        if (listBean.getReduceStatus() == 1) {
            mTxMaxReduce.setVisibility(View.VISIBLE);
            Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.icon_down_price);
            // setCompoundDrawables draws each drawable with the bounds it already has, so they are
            // set here from the minimum size; without them the icon would not appear.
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
        // Set after the branches, so the text is refreshed for every row even while the label is
        // GONE; maxReduce 1.2 gives "1.2万".
        mTxMaxReduce.setText(listBean.getMaxReduce() + "万");

        // getPosition() values 0, 1 and 2 get the first, second and third badges. Every other
        // value hides the badge, so a row never shows a badge set by an earlier bind of the same
        // view.
        if (getPosition() == 0) {
            img_rank.setVisibility(View.VISIBLE);
            img_rank.setImageResource(R.drawable.icon_ranking_first);
        } else if (getPosition() == 1) {
            img_rank.setVisibility(View.VISIBLE);
            img_rank.setImageResource(R.drawable.icon_ranking_second);
        } else if (getPosition() == 2) {
            img_rank.setVisibility(View.VISIBLE);
            img_rank.setImageResource(R.drawable.icon_ranking_third);
        } else {
            img_rank.setVisibility(View.GONE);
        }


    }
}
