/*
 * Binds one city's quote to a row: the region name, the dealer price range in 万, a marker when the
 * row's area equals the shared Constant.areaId, and a change label styled by reduceStatus. Every
 * branch leaves the change label visible. Status 1 or 2 shows a direction icon on its left and a
 * right-arrow on its right. Any other status shows "--" with no icons.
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
import com.eldevio.carquotation.model.NationalQuotationResult;
import com.eldevio.carquotation.utils.ViewHolder;

import java.util.List;

public class NationalQuotationAdapter extends CommonAdapter<NationalQuotationResult.DataBean.CityPriceBean.ListBean> {
    private Context mContext;

    public NationalQuotationAdapter(Context context, int layoutId, List<NationalQuotationResult.DataBean.CityPriceBean.ListBean> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, NationalQuotationResult.DataBean.CityPriceBean.ListBean listBean) {
        TextView mTvRegionName = holder.getView(R.id.tv_region_name);
        TextView mTvPrice = holder.getView(R.id.tv_price);
        TextView mTvRange = holder.getView(R.id.tv_range);

        ImageView img_current = holder.getView(R.id.img_current);

        mTvRegionName.setText(listBean.getA_areaname());
        // Example: dealerMin 10.5 and dealerMix 12.8 give "10.5-12.8万".
        mTvPrice.setText(listBean.getDealerMin()+"-"+listBean.getDealerMix()+"万");

        // equals is called on the bean's areaId, so that value must be non-null. The static
        // Constant.areaId is read again on every bind, so a change to it shows once rows rebind.
        if (listBean.getAreaId().equals(Constant.areaId)) {
            img_current.setVisibility(View.VISIBLE);
        } else {
            img_current.setVisibility(View.GONE);
        }


        // The arrow is loaded and sized once per bind and shared by both status branches. Bounds
        // are required because setCompoundDrawables does not size drawables itself.
        Drawable drawableRight = mContext.getResources().getDrawable(R.drawable.icon_right_arrow);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        // Status 1 gives the down icon in color_0DB35F and status 2 the up icon in color_FF5837.
        // In both, a discount of 0.8 shows "0.8万".
        if (listBean.getReduceStatus() == 1) {
            mTvRange.setVisibility(View.VISIBLE);
            Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.icon_down_price);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            mTvRange.setCompoundDrawables(drawableLeft, null, drawableRight, null);
            mTvRange.setTextColor(Constant.color_0DB35F);
            mTvRange.setText(listBean.getDiscount()+"万");
        } else if (listBean.getReduceStatus() == 2) {
            mTvRange.setVisibility(View.VISIBLE);
            Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.icon_top_price);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            mTvRange.setCompoundDrawables(drawableLeft, null, drawableRight, null);
            mTvRange.setTextColor(Constant.color_FF5837);
            mTvRange.setText(listBean.getDiscount()+"万");

        } else {
            // Clearing all four drawables keeps the arrows from another branch off this row, and
            // color_8d91ac marks the "--" placeholder.
            mTvRange.setVisibility(View.VISIBLE);
            mTvRange.setCompoundDrawables(null, null, null, null);
            mTvRange.setText("--");
            mTvRange.setTextColor(Constant.color_8d91ac);

        }
    }
}
