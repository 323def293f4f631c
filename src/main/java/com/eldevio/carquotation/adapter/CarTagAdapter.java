/*
 * Binds tag chips. Each chip shows its name, and its background, dropdown icon and text color
 * switch between two looks depending on whether isSelect is empty according to StringUtil.isEmpty.
 */
package com.eldevio.carquotation.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.base.CommonAdapter;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.model.CommonTagResult;
import com.eldevio.carquotation.utils.StringUtil;
import com.eldevio.carquotation.utils.ViewHolder;

import java.util.List;

public class CarTagAdapter extends CommonAdapter<CommonTagResult.ListBean> {
    private Context mContext;

    public CarTagAdapter(Context context, int layoutId, List<CommonTagResult.ListBean> mDatas) {
        super(context, layoutId, mDatas);
        this.mContext=context;
    }

    @Override
    public void convert(ViewHolder holder, CommonTagResult.ListBean tag) {

        RelativeLayout rell_tag_layout=holder.getView(R.id.rell_tag_layout);
        TextView tv_tag_name=holder.getView(R.id.tv_tag_name);
        ImageView img_tag_icon=holder.getView(R.id.img_tag_icon);

        tv_tag_name.setText(tag.getName_tag());
        // An empty isSelect marks the tag unselected, giving shape_gray_layout,
        // icon_dropdown_arrow_un and Constant.color_3f4359. Any non-empty value, whatever its
        // content, selects shape_orange_layout, icon_dropdown_arrow_n and Constant.color_ff4200.
        if(StringUtil.isEmpty(tag.getIsSelect())){
            rell_tag_layout.setBackgroundResource(R.drawable.shape_gray_layout);
            img_tag_icon.setImageResource(R.drawable.icon_dropdown_arrow_un);
            tv_tag_name.setTextColor(Constant.color_3f4359);
        }else{
            rell_tag_layout.setBackgroundResource(R.drawable.shape_orange_layout);
            img_tag_icon.setImageResource(R.drawable.icon_dropdown_arrow_n);
            tv_tag_name.setTextColor(Constant.color_ff4200);
        }
    }
}
