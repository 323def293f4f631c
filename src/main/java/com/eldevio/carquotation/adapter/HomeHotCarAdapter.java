/*
 * Binds one hot car style on the home page, with an image, the style name, a starting price and a
 * reduction label. The image comes from the item's path appended to a fixed host and is loaded
 * with car_bg as fallback. getReduceStatus() decides the label's icon, colour and visibility. The
 * amount text is written last, for every status.
 */
package com.eldevio.carquotation.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.base.CommonAdapter;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.model.HomePageDataResult;
import com.eldevio.carquotation.utils.ViewHolder;
import com.eldevio.carquotation.utils.glide.GlideUtil;

import java.util.List;

public class HomeHotCarAdapter extends CommonAdapter<HomePageDataResult.DataBean.HotStyleBean.ListBean> {
    private Context mContext;

    public HomeHotCarAdapter(Context context, int viewId, List<HomePageDataResult.DataBean.HotStyleBean.ListBean> datas) {
        super(context, viewId, datas);
        this.mContext = context;


    }

    @Override
    public void convert(ViewHolder viewHolder, HomePageDataResult.DataBean.HotStyleBean.ListBean item) {
        TextView tv_styleName = viewHolder.getView(R.id.tv_styleName);
        TextView tv_price_go = viewHolder.getView(R.id.tv_price_go);

        TextView tv_maxReduce = viewHolder.getView(R.id.tv_maxReduce);

        // Fetched through getImageView rather than the generic getView used for the text fields.
        ImageView imageView = viewHolder.getImageView(R.id.img_CarStyle);


        //图片路径
        String url = "http://i.img16888.com" + item.getImg();
        GlideUtil.setImage(mContext, url, R.drawable.car_bg,R.drawable.car_bg, imageView);

        tv_styleName.setText(item.getStyleName());
        tv_price_go.setText(item.getMinMarketPrice() + "万起");




        // 降价类型
        if (item.getReduceStatus() == 1) {
            // Status 1 uses the icon_down_price icon and color_0DB35F; status 2 uses
            // icon_top_price and color_FF5837.
            tv_maxReduce.setVisibility(View.VISIBLE);
            Drawable headImgConfigCross = mContext.getResources().getDrawable(R.drawable.icon_down_price);
            headImgConfigCross.setBounds(0, 0, headImgConfigCross.getMinimumWidth(), headImgConfigCross.getMinimumHeight());
            tv_maxReduce.setCompoundDrawables(headImgConfigCross, null, null, null);
            tv_maxReduce.setTextColor(Constant.color_0DB35F);

        } else if (item.getReduceStatus() == 2) {
            tv_maxReduce.setVisibility(View.VISIBLE);
            Drawable headImgConfigTop = mContext.getResources().getDrawable(R.drawable.icon_top_price);
            headImgConfigTop.setBounds(0, 0, headImgConfigTop.getMinimumWidth(), headImgConfigTop.getMinimumHeight());
            tv_maxReduce.setCompoundDrawables(headImgConfigTop, null, null, null);
            tv_maxReduce.setTextColor(Constant.color_FF5837);


        } else {
            // Other statuses hide the label with GONE but leave its old icon and colour in place.
            tv_maxReduce.setVisibility(View.GONE);

        }
        // Runs for every status, so even a hidden label holds the amount; for example, 1.2 gives
        // "1.2万".
        tv_maxReduce.setText(item.getMaxReduce()+"万");


    }
}
