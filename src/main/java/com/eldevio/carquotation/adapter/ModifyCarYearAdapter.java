/*
 * Shows a list of year labels with one entry highlighted, chosen by the index field that setIndex
 * sets. The first position shows its string as is, and later positions get the 款 suffix. setIndex
 * redraws nothing itself, so the new highlight appears only when rows are bound again.
 */
package com.eldevio.carquotation.adapter;

import android.content.Context;
import android.widget.TextView;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.base.CommonAdapter;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.utils.ViewHolder;

import java.util.List;

public class ModifyCarYearAdapter extends CommonAdapter<String> {
    private Context mContext;

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Defaults to 0, so the first entry is highlighted until setIndex is called. A value that
     * matches no position highlights nothing.
     */
    private int index = 0;

    public ModifyCarYearAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }


    @Override
    public void convert(ViewHolder holder, String yearName) {
        TextView mTvYearName = holder.getView(R.id.tv_yearName);
        // Example: "2018" bound where getPosition() is 1 shows "2018款", while the string at
        // position 0 is shown without the suffix.
        if(getPosition()==0){
            mTvYearName.setText(yearName);
        }else {
            mTvYearName.setText(yearName + "款");

        }

        // The selected row uses a color_FF5837 background with color_ffffff text, and the others
        // swap to a color_ffffff background with color_3f4359 text.
        if (index == getPosition()) {
            mTvYearName.setBackgroundColor(Constant.color_FF5837);
            mTvYearName.setTextColor(Constant.color_ffffff);
        } else {
            mTvYearName.setBackgroundColor(Constant.color_ffffff);
            mTvYearName.setTextColor(Constant.color_3f4359);
        }
    }

}
