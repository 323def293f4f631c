/*
 * Shows one selectable tag as a text row, marking the selection only through the text colour. An
 * empty isSelect on the bean means unselected and is drawn in color_3a4a59. Any non-empty value
 * means selected and is drawn in color_ff4200.
 */
package com.eldevio.carquotation.adapter;

import android.content.Context;
import android.widget.TextView;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.base.CommonAdapter;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.model.CommonTagResult;
import com.eldevio.carquotation.utils.StringUtil;
import com.eldevio.carquotation.utils.ViewHolder;

import java.util.List;

public class ShouFuYueGongAdapter extends CommonAdapter<CommonTagResult.ListBean>{
    private Context mContext;

    public ShouFuYueGongAdapter(Context context, int layoutId, List<CommonTagResult.ListBean> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, CommonTagResult.ListBean listBean) {
        TextView tv_Pro_City = holder.getView(R.id.tv_Pro_City);

        tv_Pro_City.setText(listBean.getName_tag());

        // Both branches set the colour, so the row depends only on isSelect. To change the
        // highlight, update the bean and bind the row again.
        if(StringUtil.isEmpty(listBean.getIsSelect())){
            tv_Pro_City.setTextColor(Constant.color_3a4a59);
        }else{
            tv_Pro_City.setTextColor(Constant.color_ff4200);
        }

    }
}
