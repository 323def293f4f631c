/*
 * Fills one home-page price-range cell with the name of its SearchPriceBean.
 */
package com.eldevio.carquotation.adapter;

import android.content.Context;
import android.widget.TextView;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.base.CommonAdapter;
import com.eldevio.carquotation.model.HomePageDataResult;
import com.eldevio.carquotation.utils.ViewHolder;

import java.util.List;

public class HomePriceAdapter extends CommonAdapter<HomePageDataResult.DataBean.SearchPriceBean> {
    private Context mContext;

    public HomePriceAdapter(Context context, int viewId, List<HomePageDataResult.DataBean.SearchPriceBean> datas) {
        super(context, viewId, datas);
        this.mContext = context;


    }

    @Override
    public void convert(ViewHolder viewHolder, HomePageDataResult.DataBean.SearchPriceBean item) {
        TextView tv_PriceName = viewHolder.getView(R.id.tv_PriceName);

        // The name is the only data bound; no colour or selection state is applied.
        tv_PriceName.setText(item.getName());





    }
}
