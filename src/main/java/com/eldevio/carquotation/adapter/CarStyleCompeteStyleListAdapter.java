/*
 * Binds one competing car model per row: its name, its price and a struck-through market price in
 * 万, and a change cell whose icon, color and text depend on the item's reduce status.
 * CommonAdapter supplies the row view and its ViewHolder and calls convert for each item. This
 * class holds only the binding logic and the context it uses to load drawables.
 */
package com.eldevio.carquotation.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.base.CommonAdapter;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.model.CarStyleInfoResult;
import com.eldevio.carquotation.utils.ViewHolder;

import java.util.List;

public class CarStyleCompeteStyleListAdapter extends CommonAdapter<CarStyleInfoResult.DataBean.CompeteCarListBean> {
    private Context mContext;

    public CarStyleCompeteStyleListAdapter(Context context, int layoutId, List<CarStyleInfoResult.DataBean.CompeteCarListBean> mDatas) {
        super(context, layoutId, mDatas);
        this.mContext=context;
    }

    @Override
    public void convert(ViewHolder holder, CarStyleInfoResult.DataBean.CompeteCarListBean item) {
        TextView tv_styleName=holder.getView(R.id.tv_styleName);
        TextView tv_price=holder.getView(R.id.tv_price);
        TextView tv_market_price=holder.getView(R.id.tv_market_price);
        TextView tv_maxReduce=holder.getView(R.id.tv_maxReduce);

        tv_styleName.setText(item.getCarName());
        tv_price.setText(item.getPrice()+"万");
        tv_market_price.setText(item.getMarket_price()+"万");
        // This assignment, unlike an OR with the existing flags, leaves strike-through as the only
        // flag on this TextView's paint.
        tv_market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        Drawable normalGroup = mContext.getResources().getDrawable(R.drawable.icon_right_arrow);

        normalGroup.setBounds(0, 0, normalGroup.getMinimumWidth(), normalGroup.getMinimumHeight());

        // Bounds are set before setCompoundDrawables because that call draws a drawable only
        // within its own bounds. For example, status 1 with a reduce price of 0.5 shows "0.5万"
        // with the down icon.
        if(item.getReduceStatus()==1){//降价
            tv_maxReduce.setVisibility(View.VISIBLE);
            Drawable downDrawable = mContext.getResources().getDrawable(R.drawable.icon_down_price);
            downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
            tv_maxReduce.setCompoundDrawables(downDrawable, null, null, null);
            tv_maxReduce.setTextColor(Constant.color_0DB35F);
            tv_maxReduce.setText(item.getReducePrice()+"万");
        }else if(item.getReduceStatus()==2){//涨价
            tv_maxReduce.setVisibility(View.VISIBLE);
            Drawable upDrawable = mContext.getResources().getDrawable(R.drawable.icon_top_price);
            upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
            tv_maxReduce.setCompoundDrawables(upDrawable, null, null, null);
            tv_maxReduce.setTextColor(Constant.color_FF5837);
            tv_maxReduce.setText(item.getReducePrice()+"万");
        }else{
            tv_maxReduce.setVisibility(View.VISIBLE);
            tv_maxReduce.setCompoundDrawables(null, null, null, null);
            tv_maxReduce.setText("--");
            tv_maxReduce.setTextColor(Constant.color_8d91ac);
        }
    }
}
