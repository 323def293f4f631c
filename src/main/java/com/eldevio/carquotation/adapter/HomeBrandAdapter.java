/*
 * Renders one brand cell in a home-page grid, with a logo image and the brand title. The logo URL
 * is the item's cat_id plus ".jpg", appended to a fixed logo directory, and is loaded through
 * GlideUtil with cccc_bg as placeholder and error image. A "更多品牌" entry gets no logo and shows
 * only its text.
 */
package com.eldevio.carquotation.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.base.CommonAdapter;
import com.eldevio.carquotation.model.HomePageDataResult;
import com.eldevio.carquotation.utils.ViewHolder;
import com.eldevio.carquotation.utils.glide.GlideUtil;

import java.util.List;

public class HomeBrandAdapter extends CommonAdapter<HomePageDataResult.DataBean.SearchBrandBean> {
    private Context mContext;

    public HomeBrandAdapter(Context context, int viewId, List<HomePageDataResult.DataBean.SearchBrandBean> datas) {
        super(context, viewId, datas);
        this.mContext = context;


    }

    @Override
    public void convert(ViewHolder viewHolder, HomePageDataResult.DataBean.SearchBrandBean item) {
        ImageView img_Brand = viewHolder.getView(R.id.img_Brand);
        TextView tv_CarName = viewHolder.getView(R.id.tv_CarName);


        // getTitle() must be non-null. Both branches set visibility, so a cell reused for a normal
        // brand shows its logo again.
        if (item.getTitle().equals("更多品牌")) {
            img_Brand.setVisibility(View.GONE);
        } else {
            img_Brand.setVisibility(View.VISIBLE);
            //图片路径
            String url = "http://i.img16888.com/carlogo100/" + item.getCat_id() + ".jpg";

            GlideUtil.setImage(mContext, url, R.drawable.cccc_bg, R.drawable.cccc_bg, img_Brand);
        }

        // The title is set in both cases, including the "更多品牌" entry.
        tv_CarName.setText(item.getTitle());


    }
}
