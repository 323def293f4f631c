/*
 * Binds one nearby city's price row for a style: the region name, the market price range in 万, a
 * marker when the row's areaId equals the shared Constant.areaId, and a range label styled by
 * reduceStatus. Status 1 or 2 shows the range with a direction icon on the left and a right-arrow
 * on the right. Any other status makes the label INVISIBLE, while still resetting its icons, text
 * and colour.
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
import com.eldevio.carquotation.model.StyleInfoResult;
import com.eldevio.carquotation.utils.ViewHolder;

import java.util.List;

public class RoundCityPriceListAdapter extends CommonAdapter<StyleInfoResult.DataBean.RoundCityPriceListBean> {
    private Context mContext;

    public RoundCityPriceListAdapter(Context context, int layoutId, List<StyleInfoResult.DataBean.RoundCityPriceListBean> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }


    @Override
    public void convert(ViewHolder holder, StyleInfoResult.DataBean.RoundCityPriceListBean listBean) {
        TextView mTvRegionName = holder.getView(R.id.tv_region_name);
        TextView mTvPrice = holder.getView(R.id.tv_price);
        TextView mTvRange = holder.getView(R.id.tv_range);

        ImageView img_current = holder.getView(R.id.img_current);

        mTvRegionName.setText(listBean.getRegion_name());
        // Example: market_price 9.98 and maxMarketPrice 12.38 give "9.98-12.38万".
        mTvPrice.setText(listBean.getMarket_price() + "-" + listBean.getMaxMarketPrice()+"万");

        // equals is called on the bean's areaId, so it must be non-null.
        if(listBean.getAreaId().equals(Constant.areaId)){
            img_current.setVisibility(View.VISIBLE);
        }else{
            img_current.setVisibility(View.GONE);
        }


        // Sized once per bind and used by both status branches, because setCompoundDrawables draws
        // with the bounds it is given.
        Drawable drawableRight = mContext.getResources().getDrawable(R.drawable.icon_right_arrow);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        // Status 1 is down with color_0DB35F, and status 2 is up with color_FF5837. A range of 0.6
        // shows "0.6万".
        if (listBean.getReduceStatus() == 1) {
            mTvRange.setVisibility(View.VISIBLE);
            Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.icon_down_price);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            mTvRange.setCompoundDrawables(drawableLeft, null, drawableRight, null);
            mTvRange.setTextColor(Constant.color_0DB35F);
            mTvRange.setText(listBean.getRange()+"万");
        } else if (listBean.getReduceStatus() == 2) {
            mTvRange.setVisibility(View.VISIBLE);
            Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.icon_top_price);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            mTvRange.setCompoundDrawables(drawableLeft, null, drawableRight, null);
            mTvRange.setTextColor(Constant.color_FF5837);
            mTvRange.setText(listBean.getRange()+"万");

        } else {
            // INVISIBLE keeps the label's layout space. The "--" text, the cleared icons and
            // color_3a4a59 are still applied, so making the label visible again shows a neutral
            // state.
            mTvRange.setVisibility(View.INVISIBLE);
            mTvRange.setCompoundDrawables(null, null, null, null);
            mTvRange.setText("--");
            mTvRange.setTextColor(Constant.color_3a4a59);

        }
    }
}
