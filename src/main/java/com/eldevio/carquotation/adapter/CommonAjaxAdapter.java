/*
 * Binds a single name per row and colors it by selection: an empty isSelect, according to
 * StringUtil.isEmpty, gives Constant.color_3a4a59, and any other value gives
 * Constant.color_ff4200.
 */
package com.eldevio.carquotation.adapter;

import android.content.Context;
import android.widget.TextView;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.base.CommonAdapter;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.model.CommonAjaxResult;
import com.eldevio.carquotation.utils.StringUtil;
import com.eldevio.carquotation.utils.ViewHolder;

import java.util.List;

public class CommonAjaxAdapter extends CommonAdapter<CommonAjaxResult.DataBean.ListBean> {
    private Context mContext;

    public CommonAjaxAdapter(Context context, int layoutId, List<CommonAjaxResult.DataBean.ListBean> mDatas) {
        super(context, layoutId, mDatas);
        this.mContext=context;
    }

    @Override
    public void convert(ViewHolder holder, CommonAjaxResult.DataBean.ListBean item) {
        TextView tv_Pro_City=holder.getView(R.id.tv_Pro_City);

        tv_Pro_City.setText(item.getName());
        // Both branches set a color, so a recycled row never keeps the previous item's highlight.
        if(StringUtil.isEmpty(item.getIsSelect())){
            tv_Pro_City.setTextColor(Constant.color_3a4a59);
        }else{
            tv_Pro_City.setTextColor(Constant.color_ff4200);
        }
    }
}
