/*
 * Binds dealer rows: a short title prefixed by 4S-, a phone line, the area name, the address
 * followed by a map marker, a member badge and a sales-area icon. Each styled line is built with
 * AndroidSpan by appending colored pieces in order, and the finished span text is set on its
 * TextView.
 */
package com.eldevio.carquotation.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.base.CommonAdapter;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.model.StyleInfoResult;
import com.eldevio.carquotation.utils.ViewHolder;
import com.eldevio.carquotation.utils.androidspan.AndroidSpan;

import java.util.List;

public class CarStyleDealerListAdapter extends CommonAdapter<StyleInfoResult.DataBean.DealerListBean> {
    private Context mContext;

    public CarStyleDealerListAdapter(Context context, int layoutId, List<StyleInfoResult.DataBean.DealerListBean> mDatas) {
        super(context, layoutId, mDatas);
        this.mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, StyleInfoResult.DataBean.DealerListBean item) {
        TextView tv_shortTitle = holder.getView(R.id.tv_shortTitle);
        TextView tv_areaName = holder.getView(R.id.tv_areaName);
        TextView tv_naDes = holder.getView(R.id.tv_naDes);
        ImageView img_salesRrea = holder.getView(R.id.img_salesRrea);
        TextView tv_address = holder.getView(R.id.tv_address);
        LinearLayout ll_isMember = holder.getView(R.id.ll_isMember);

        // Pieces appear in call order, so the prefix color comes before the title color within one
        // text. A fresh AndroidSpan for each line keeps the lines from sharing text.
        AndroidSpan as = new AndroidSpan();
        as.drawForegroundColor("4S-", Constant.color_FF5837);
        as.drawForegroundColor(item.getShortTitle(), Constant.color_3f4359);
        tv_shortTitle.setText(as.getSpanText());

        AndroidSpan asPhone = new AndroidSpan();
        // The label 電话, written 电话：, means "Phone:"; the number that follows gets
        // Constant.color_FF5837.
        asPhone.drawForegroundColor("电话：", Constant.color_3f4359);
        asPhone.drawForegroundColor(item.getNaDes(), Constant.color_FF5837);
        tv_naDes.setText(asPhone.getSpanText());
        tv_areaName.setText(item.getAreaName());

        AndroidSpan astvAddressSta = new AndroidSpan();
        // A trailing space separates the address from the [地图] (map) marker.
        astvAddressSta.drawForegroundColor(item.getAddress() + " ", Constant.color_3f4359);
        astvAddressSta.drawForegroundColor("[地图]", Constant.color_4c77a2);
        tv_address.setText(astvAddressSta.getSpanText());

        // Any non-zero member flag shows the badge. Both branches set visibility, so a recycled
        // row never keeps the previous dealer's badge state.
        if (item.getIsMember() == 0) {//非 会员
            ll_isMember.setVisibility(View.GONE);
        } else {
            ll_isMember.setVisibility(View.VISIBLE);
        }

        if (item.getSalesRrea() == 0) {//0 市 1 省 其余 全国
            img_salesRrea.setImageResource(R.drawable.icon_sale_city);
        } else if (item.getSalesRrea() == 1) {
            img_salesRrea.setImageResource(R.drawable.icon_sale_province);
        } else {
            img_salesRrea.setImageResource(R.drawable.icon_sale_country);
        }
    }
}
