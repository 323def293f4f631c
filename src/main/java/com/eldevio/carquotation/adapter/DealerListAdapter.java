/*
 * Binds one dealer row from a style's dealer list, built mostly as multi-colour text through
 * AndroidSpan. Each AndroidSpan call appends a segment in its own colour, and getSpanText()
 * returns the joined result for setText. Plain fields fill the area name. Flags from the item pick
 * the member badge visibility and the sales-area icon.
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

public class DealerListAdapter extends CommonAdapter<StyleInfoResult.DataBean.DealerListBean> {
    private Context mContext;

    public DealerListAdapter(Context context, int viewId, List<StyleInfoResult.DataBean.DealerListBean> datas) {
        super(context, viewId, datas);
        this.mContext = context;
    }

    @Override
    public void convert(ViewHolder viewHolder, StyleInfoResult.DataBean.DealerListBean item) {
        TextView tv_shortTitle = viewHolder.getView(R.id.tv_shortTitle);
        TextView tv_areaName = viewHolder.getView(R.id.tv_areaName);
        TextView tv_naDes = viewHolder.getView(R.id.tv_naDes);

        ImageView img_salesRrea = viewHolder.getView(R.id.img_salesRrea);
        TextView tv_address = viewHolder.getView(R.id.tv_address);

        LinearLayout ll_isMember = viewHolder.getView(R.id.ll_isMember);

        // Prefixes the short title with "4S-" in color_FF5837; for a short title "X" the label
        // reads "4S-X", with X in color_3f4359.
        AndroidSpan androidSpanShow_shortTitle = new AndroidSpan();
        androidSpanShow_shortTitle.drawForegroundColor("4S-", Constant.color_FF5837);
        androidSpanShow_shortTitle.drawForegroundColor(item.getShortTitle(), Constant.color_3f4359);
        tv_shortTitle.setText(androidSpanShow_shortTitle.getSpanText());

        // Label "电话：" in color_3f4359, followed by the naDes value in color_FF5837.
        AndroidSpan androidSpanKeyHtml = new AndroidSpan();
        androidSpanKeyHtml.drawForegroundColor("电话：", Constant.color_3f4359);
        androidSpanKeyHtml.drawForegroundColor(item.getNaDes(), Constant.color_FF5837);
        tv_naDes.setText(androidSpanKeyHtml.getSpanText());


        tv_areaName.setText(item.getAreaName());

        AndroidSpan androidSpanKeyAddress = new AndroidSpan();
        // A trailing space separates the address from the "[地图]" tag, which is drawn in
        // color_4c77a2.
        androidSpanKeyAddress.drawForegroundColor(item.getAddress() + " ", Constant.color_3f4359);
        androidSpanKeyAddress.drawForegroundColor("[地图]", Constant.color_4c77a2);
        tv_address.setText(androidSpanKeyAddress.getSpanText());

        // Only 0 hides the member badge layout; any other value shows it.
        if (item.getIsMember() == 0) {
            ll_isMember.setVisibility(View.GONE);
        } else {
            ll_isMember.setVisibility(View.VISIBLE);
        }

        // 0 picks the city icon and 1 the province icon; every other value, including negatives,
        // falls through to the country icon.
        if (item.getSalesRrea() == 0) {
            img_salesRrea.setImageResource(R.drawable.icon_sale_city);
        } else if (item.getSalesRrea() == 1) {
            img_salesRrea.setImageResource(R.drawable.icon_sale_province);
        } else {
            img_salesRrea.setImageResource(R.drawable.icon_sale_country);
        }


    }
}
