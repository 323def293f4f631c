/*
 * Renders one row of a province list, showing the region name in the tv_Pro_City label. The row
 * whose getPosition() equals the index passed to setIndex is drawn in color_FF5837. Every other
 * row is drawn in color_3a4a59. Changing the highlighted row only takes effect when rows are
 * converted again.
 */
package com.eldevio.carquotation.adapter;

import android.content.Context;
import android.widget.TextView;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.base.CommonAdapter;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.model.CommonProvinceResult;
import com.eldevio.carquotation.utils.ViewHolder;

import java.util.List;

public class CommonProvinceAdapter extends CommonAdapter<CommonProvinceResult.DataBean.ProvinceBean> {
    private Context mContext;
    /**
     * Position to highlight; defaults to 0 until setIndex is called.
     */
    private int index = 0;

    public CommonProvinceAdapter(Context context, int viewId, List<CommonProvinceResult.DataBean.ProvinceBean> datas) {
        super(context, viewId, datas);
        this.mContext = context;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void convert(ViewHolder viewHolder, CommonProvinceResult.DataBean.ProvinceBean item) {


        TextView tv_Pro_City = viewHolder.getView(R.id.tv_Pro_City);



        tv_Pro_City.setText(item.getRegion_name());



        // An exact match is needed; any index that no row reaches, such as -1, leaves every row in
        // the plain colour.
        if (index == getPosition()) {
            tv_Pro_City.setTextColor(Constant.color_FF5837);
        } else {
            tv_Pro_City.setTextColor(Constant.color_3a4a59);
        }

    }
}
