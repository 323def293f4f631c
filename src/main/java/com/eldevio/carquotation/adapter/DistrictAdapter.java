/*
 * Renders one district option, showing its name in tv_Pro_City. The colour marks selection from
 * the item's isSelect string: an empty value gives color_8d91ac, and any non-empty value gives
 * color_FF5837. Whether an empty string and null count alike depends on StringUtil.isEmpty.
 */
package com.eldevio.carquotation.adapter;

import android.content.Context;
import android.widget.TextView;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.base.CommonAdapter;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.model.StepTwoParamsResult;
import com.eldevio.carquotation.utils.StringUtil;
import com.eldevio.carquotation.utils.ViewHolder;

import java.util.List;

public class DistrictAdapter extends CommonAdapter<StepTwoParamsResult.DataBean.DistrictBean> {
    private Context mContext;

    public DistrictAdapter(Context context, int viewId, List<StepTwoParamsResult.DataBean.DistrictBean> datas) {
        super(context, viewId, datas);
        this.mContext = context;
    }

    @Override
    public void convert(ViewHolder viewHolder, StepTwoParamsResult.DataBean.DistrictBean item) {


        TextView tv_Pro_City = viewHolder.getView(R.id.tv_Pro_City);
        tv_Pro_City.setText(item.getName());

        // Only the colour changes with selection; the text is the same either way.
        if (StringUtil.isEmpty(item.getIsSelect())) {

            tv_Pro_City.setTextColor(Constant.color_8d91ac);

        } else {
            tv_Pro_City.setTextColor(Constant.color_FF5837);
        }

    }
}
