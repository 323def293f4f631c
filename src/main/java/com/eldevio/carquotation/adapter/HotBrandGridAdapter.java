/*
 * Fills one grid cell for a hot brand. The logo URL is built from the bean's cat_id and loaded
 * with GlideUtil, with cccc_bg as placeholder and error drawable, and the brand title is shown
 * beneath it.
 */
package com.eldevio.carquotation.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.base.CommonAdapter;
import com.eldevio.carquotation.model.BrandResult;
import com.eldevio.carquotation.utils.ViewHolder;
import com.eldevio.carquotation.utils.glide.GlideUtil;

import java.util.List;

public class HotBrandGridAdapter extends CommonAdapter<BrandResult.DataBean.HotBrandBean> {
    private Context mContext;

    public HotBrandGridAdapter(Context context, int layoutId, List<BrandResult.DataBean.HotBrandBean> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }


    @Override
    public void convert(ViewHolder holder, BrandResult.DataBean.HotBrandBean listBean) {
        ImageView iv_mall_brandPicture = holder.getImageView(R.id.iv_mall_brandPicture);
        TextView tv_mall_brandName = holder.getView(R.id.tv_mall_brandName);
        // Example: cat_id 15 becomes the fixed logo directory prefix followed by "15.jpg".
        String img = "http://images.example/carlogo100/" + listBean.getCat_id() + ".jpg";
        GlideUtil.setImage(mContext, img, R.drawable.cccc_bg, R.drawable.cccc_bg, iv_mall_brandPicture);

        tv_mall_brandName.setText(listBean.getTitle());

    }

}
