/*
 * Renders one option row of a multi-select list: the item's name in tv_Pro_City plus the
 * chk_select checkbox. Selection is read from the item's isSelect string. An empty value means
 * unselected, shown in color_3a4a59 with the box unchecked. A non-empty value means selected,
 * shown in color_ff4200 with the box checked. The first position never shows a checkbox.
 */
package com.eldevio.carquotation.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.base.CommonAdapter;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.model.CommonAjaxResult;
import com.eldevio.carquotation.utils.StringUtil;
import com.eldevio.carquotation.utils.ViewHolder;

import java.util.List;

public class ConfigAjaxAdapter extends CommonAdapter<CommonAjaxResult.DataBean.ListBean> {
    private Context mContext;

    public ConfigAjaxAdapter(Context context, int viewId, List<CommonAjaxResult.DataBean.ListBean> datas) {
        super(context, viewId, datas);
        this.mContext = context;
    }

    @Override
    public void convert(ViewHolder viewHolder, CommonAjaxResult.DataBean.ListBean item) {


        TextView tv_Pro_City = viewHolder.getView(R.id.tv_Pro_City);
        CheckBox chk_select = viewHolder.getView(R.id.chk_select);

        tv_Pro_City.setText(item.getName());


        // Position 0 hides the checkbox entirely (GONE, taking no space); every later row shows
        // it.
        if (getPosition() == 0) {
            chk_select.setVisibility(View.GONE);
        } else {
            chk_select.setVisibility(View.VISIBLE);
        }

        // Both the colour and the checked state are set in each branch, so nothing from an earlier
        // binding is left on the row.
        if (StringUtil.isEmpty(item.getIsSelect())) {

            tv_Pro_City.setTextColor(Constant.color_3a4a59);
            chk_select.setChecked(false);

        } else {
            tv_Pro_City.setTextColor(Constant.color_ff4200);
            chk_select.setChecked(true);

        }

        // A "不限" item is always coloured color_ff4200, overriding the unselected colour, while its
        // checkbox state still follows isSelect; getName() must be non-null here.
        if (item.getName().equals("不限")) {

            tv_Pro_City.setTextColor(Constant.color_ff4200);
        }

    }
}
