/*
 * Plain public fields holding the views of one lv_choosecarbybrand row; ChooseCarAdapter stores
 * the holder in the row's tag so recycled rows reuse it.
 */
package com.eldevio.carquotation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevio.carquotation.widget.NoScrollGridView;

public class ChooseCarViewHolder {
    /**
     * 控件的view
     */
    public NoScrollGridView gridview_hotbrand;
    public TextView tv_choosecar_alpha;
    public RelativeLayout rel_choosecar_carpic_style;
    public ImageView iv_choosecar_carpic;
    public TextView tv_choosecar_brandname;
    public View view_up;
    /**
     * view and view_down act as spacers that ChooseCarAdapter toggles by position and row type.
     */
    public View view;
    public View view_down;
    public View view_line_10;
    public View v_choosecar_alpha_below;
    public View rel_choosecar_carpic_style_below;
}
