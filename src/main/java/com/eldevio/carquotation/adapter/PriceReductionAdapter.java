/*
 * Binds one price-change entry to a row. It shows the car name, the current price and a
 * struck-through market price, and loads the car image with car_bg as placeholder and error
 * drawable. It then styles two separate indicators: the absolute change from reduceStatus and the
 * percentage change from changeReduceStatus. The two statuses are read independently, so a row can
 * show different directions or states on its two labels.
 */
package com.eldevio.carquotation.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.base.CommonAdapter;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.model.PriceReductionResult;
import com.eldevio.carquotation.utils.ViewHolder;
import com.eldevio.carquotation.utils.glide.GlideUtil;

import java.util.List;

public class PriceReductionAdapter extends CommonAdapter<PriceReductionResult.DataBean.ListBean> {
    private Context mContext;

    public PriceReductionAdapter(Context context, int layoutId, List<PriceReductionResult.DataBean.ListBean> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, PriceReductionResult.DataBean.ListBean listBean) {
        TextView tv_car_name = holder.getView(R.id.tv_car_name);
        TextView tv_market_price = holder.getView(R.id.tv_market_price);
        TextView tv_price = holder.getView(R.id.tv_price);
        TextView tv_changePrice = holder.getView(R.id.tv_changePrice);
        TextView tv_changeRate = holder.getView(R.id.tv_changeRate);
        ImageView mImgCar = holder.getImageView(R.id.img_car);
        tv_car_name.setText(listBean.getCar_name());
        // Example: price 18.5 and market_price 20 show "18.5万" and "20万".
        tv_price.setText(listBean.getPrice() + "万");
        tv_market_price.setText(listBean.getMarket_price() + "万");
        // The strike-through line on the market price sets it off as the reference figure against
        // the current price.
        tv_market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The bean's carImg path is appended unchanged to a fixed host prefix.
        String img = "http://images.example" + listBean.getCarImg();
        GlideUtil.setImage(mContext, img, R.drawable.car_bg, R.drawable.car_bg, mImgCar);

        // Status 1 shows the down icon in color_0DB35F and status 2 the up icon in color_FF5837,
        // each with the discount in 万. Any other value keeps the label visible but shows "--" in
        // color_8d91ac with icons cleared.
        if (listBean.getReduceStatus() == 1) {
            tv_changePrice.setVisibility(View.VISIBLE);
            Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.icon_down_price);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            tv_changePrice.setCompoundDrawables(drawableLeft, null, null, null);
            tv_changePrice.setTextColor(Constant.color_0DB35F);
            tv_changePrice.setText(listBean.getDiscount() + "万");
        } else if (listBean.getReduceStatus() == 2) {
            tv_changePrice.setVisibility(View.VISIBLE);
            Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.icon_top_price);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            tv_changePrice.setCompoundDrawables(drawableLeft, null, null, null);
            tv_changePrice.setTextColor(Constant.color_FF5837);
            tv_changePrice.setText(listBean.getDiscount() + "万");

        } else {
            tv_changePrice.setTextColor(Constant.color_8d91ac);
            tv_changePrice.setCompoundDrawables(null, null, null, null);
            tv_changePrice.setVisibility(View.VISIBLE);
            tv_changePrice.setText("--");
        }

        // changeReduceStatus uses the same 1 and 2 icon and colour scheme. Any other value makes
        // the label INVISIBLE, which unlike GONE keeps its space in the layout.
        if (listBean.getChangeReduceStatus() == 1) {
            tv_changeRate.setVisibility(View.VISIBLE);
            Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.icon_down_price);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            tv_changeRate.setCompoundDrawables(drawableLeft, null, null, null);
            tv_changeRate.setTextColor(Constant.color_0DB35F);
        } else if (listBean.getChangeReduceStatus() == 2) {
            Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.icon_top_price);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            tv_changeRate.setVisibility(View.VISIBLE);
            tv_changeRate.setCompoundDrawables(drawableLeft, null, null, null);
            tv_changeRate.setTextColor(Constant.color_FF5837);
        } else {
            tv_changeRate.setVisibility(View.INVISIBLE);

        }
        // Written after the branches, so the text is updated even while the label is INVISIBLE.
        // Example: changeRate 3.5 gives "3.5%".
        tv_changeRate.setText(listBean.getChangeRate() + "%");

    }
}
