/*
 * Binds per-city price rows: the region name, the dealer price in 万, a marker on the row whose
 * area id matches Constant.areaId, and a change cell. Status 1 and 2 show the discount with a
 * direction icon on the left and an arrow drawable on the right, both loaded from resources on
 * each bind. Other statuses show "--" without icons.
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
import com.eldevio.carquotation.model.CarStyleInfoResult;
import com.eldevio.carquotation.utils.ViewHolder;

import java.util.List;

public class CarStyleRoundCityPriceListAdapter extends CommonAdapter<CarStyleInfoResult.DataBean.PriceInfoBean.RoundCityListBean> {
    private Context mContext;

    public CarStyleRoundCityPriceListAdapter(Context context, int layoutId, List<CarStyleInfoResult.DataBean.PriceInfoBean.RoundCityListBean> mDatas) {
        super(context, layoutId, mDatas);
        this.mContext=context;
    }

    @Override
    public void convert(ViewHolder holder, CarStyleInfoResult.DataBean.PriceInfoBean.RoundCityListBean item) {
        TextView tv_region_name=holder.getView(R.id.tv_region_name);
        TextView tv_price=holder.getView(R.id.tv_price);
        TextView tv_range=holder.getView(R.id.tv_range);
        ImageView img_current = holder.getView(R.id.img_current);

        tv_region_name.setText(item.getRegionName());
        tv_price.setText(item.getDealerPrice()+"万");

        // equals is called on the item's id and compared with the shared Constant.areaId. Both
        // outcomes set visibility, so recycled rows reset the marker.
        if(item.getA_areaid().equals(Constant.areaId)){
            img_current.setVisibility(View.VISIBLE);
        }else{
            img_current.setVisibility(View.GONE);
        }
        // The arrow is placed as the right drawable only in the two status branches. Its bounds
        // must be set because setCompoundDrawables uses a drawable's own bounds.
        Drawable normalGroup = mContext.getResources().getDrawable(R.drawable.icon_right_arrow);
        normalGroup.setBounds(0, 0, normalGroup.getMinimumWidth(), normalGroup.getMinimumHeight());
        if(item.getReduceStatus()==1){//降价
            tv_range.setVisibility(View.VISIBLE);
            Drawable downDrawable = mContext.getResources().getDrawable(R.drawable.icon_down_price);
            downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
            // The left slot carries the direction icon and the right slot the arrow; the top and
            // bottom slots stay empty.
            tv_range.setCompoundDrawables(downDrawable,null,normalGroup, null);

            tv_range.setTextColor(Constant.color_0DB35F);
            tv_range.setText(item.getDiscount()+"万");
        }else if(item.getReduceStatus()==2){//涨价
            tv_range.setVisibility(View.VISIBLE);
            Drawable upDrawable = mContext.getResources().getDrawable(R.drawable.icon_top_price);
            upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
            tv_range.setCompoundDrawables(upDrawable,null, normalGroup, null);

            tv_range.setTextColor(Constant.color_FF5837);
            tv_range.setText(item.getDiscount()+"万");
        }else{
            tv_range.setVisibility(View.VISIBLE);
            tv_range.setCompoundDrawables(null,null,null,null);
            tv_range.setText("--");
            tv_range.setTextColor(Constant.color_3a4a59);
        }
    }
}
