/*
 * Renders a checkable row for one liked car entry, with the selection state held in the bean's
 * isSelect string rather than in the CheckBox. Any non-empty isSelect counts as selected, which
 * checks the box and draws the name in color_FF5837; otherwise the box is unchecked and the name
 * uses color_3f4359.
 */
package com.eldevio.carquotation.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.base.CommonAdapter;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.model.StepTwoParamsResult;
import com.eldevio.carquotation.utils.StringUtil;
import com.eldevio.carquotation.utils.ViewHolder;

import java.util.List;

public class InterestStyleIdsAdapter extends CommonAdapter<StepTwoParamsResult.DataBean.LikeListBean> {
    private Context mContext;

    public InterestStyleIdsAdapter(Context context, int layoutId, List<StepTwoParamsResult.DataBean.LikeListBean> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }


    @Override
    public void convert(ViewHolder holder, StepTwoParamsResult.DataBean.LikeListBean listBean) {
        CheckBox chk_select = holder.getView(R.id.chk_select);
        TextView tv_carName = holder.getView(R.id.tv_carName);
        // Both branches set the checked state and the colour, so the row reflects only the bean. A
        // tap on the box is not written back here, so the bean's isSelect must change before a
        // rebind shows a new state.
        if(!StringUtil.isEmpty(listBean.getIsSelect())){
            tv_carName.setTextColor(Constant.color_FF5837);
            chk_select.setChecked(true);
        }else{
            tv_carName.setTextColor(Constant.color_3f4359);
            chk_select.setChecked(false);
        }
        tv_carName.setText(listBean.getTitle());

    }
}
