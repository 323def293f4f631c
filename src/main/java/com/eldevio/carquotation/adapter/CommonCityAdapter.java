/*
 * Renders one row of a city list, filling the tv_Pro_City label with the area name and choosing
 * its colour. The row whose getPosition() equals the index given to setIndex is drawn in
 * color_FF5837. Every other row is drawn in color_3a4a59. The "全省" entry also gets color_3a4a59,
 * even when it is the selected row.
 */
package com.eldevio.carquotation.adapter;

import android.content.Context;
import android.widget.TextView;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.base.CommonAdapter;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.model.CommonCityResult;
import com.eldevio.carquotation.utils.ViewHolder;

import java.util.List;

public class CommonCityAdapter extends CommonAdapter<CommonCityResult.DataBean.CityBean> {
    private Context mContext;
    /**
     * Position to highlight; defaults to 0 until setIndex changes it.
     */
    private int index = 0;

    public CommonCityAdapter(Context context, int viewId, List<CommonCityResult.DataBean.CityBean> datas) {
        super(context, viewId, datas);
        this.mContext = context;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void convert(ViewHolder viewHolder, CommonCityResult.DataBean.CityBean item) {


        TextView tv_Pro_City = viewHolder.getView(R.id.tv_Pro_City);
        tv_Pro_City.setText(item.getA_areaname());



        // Each branch sets a colour explicitly, so no earlier colour is left on the label.
        if (index == getPosition()) {
            // getA_areaname() must be non-null here, since equals is called on it.
            if (!item.getA_areaname().equals("全省")) {
                tv_Pro_City.setTextColor(Constant.color_FF5837);
            } else {
                tv_Pro_City.setTextColor(Constant.color_3a4a59);
            }
        } else {
            tv_Pro_City.setTextColor(Constant.color_3a4a59);
        }

    }
}
