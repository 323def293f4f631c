/*
 * Binds one competing car style into a list row: a car image loaded through GlideUtil, the style
 * name, a market price range and a price-change label. The label's icon, colour and text all come
 * from getReduceStatus(). A status of 1 or 2 gives an icon with the reduction amount in 万, and any
 * other status gives "--" with no icon. Each convert call creates and sizes its drawables afresh.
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
import com.eldevio.carquotation.model.StyleInfoResult;
import com.eldevio.carquotation.utils.ViewHolder;
import com.eldevio.carquotation.utils.glide.GlideUtil;

import java.util.List;

public class CompeteStyleListAdapter extends CommonAdapter<StyleInfoResult.DataBean.CompeteStyleListBean> {
    private Context mContext;

    public CompeteStyleListAdapter(Context context, int viewId, List<StyleInfoResult.DataBean.CompeteStyleListBean> datas) {
        super(context, viewId, datas);
        this.mContext = context;
    }

    @Override
    public void convert(final ViewHolder viewHolder, final StyleInfoResult.DataBean.CompeteStyleListBean item) {
        final TextView tv_styleName = viewHolder.getView(R.id.tv_styleName);
        TextView tv_price = viewHolder.getView(R.id.tv_price);


        TextView tv_maxReduce = viewHolder.getView(R.id.tv_maxReduce);
        final ImageView img_car = viewHolder.getView(R.id.img_car);

        //图片路径
        String url = "http://i.img16888.com" + item.getImg();
        // car_bg serves as both the placeholder and the error image, so a missing or failing image
        // still leaves the car background.
        GlideUtil.setImage(mContext, url, R.drawable.car_bg, R.drawable.car_bg, img_car);

        tv_styleName.setText(item.getStyleName());
        // Joins min and max with a dash and the 万 unit; for example min 10.5 and max 15.8 give
        // "10.5-15.8万".
        tv_price.setText(item.getMinMarketPrice() + "-" + item.getMaxMarketPrice() + "万");


        Drawable headImgConfigRight = mContext.getResources().getDrawable(R.drawable.icon_right_arrow);
        headImgConfigRight.setBounds(0, 0, headImgConfigRight.getMinimumWidth(), headImgConfigRight.getMinimumHeight());

        // Status 1 draws the icon_down_price icon on the left, in color_0DB35F, followed by the
        // amount.
        if (item.getReduceStatus() == 1) {

            tv_maxReduce.setVisibility(View.VISIBLE);
            Drawable headImgConfigCross = mContext.getResources().getDrawable(R.drawable.icon_down_price);
            // setCompoundDrawables draws a drawable using its own bounds, so the bounds must be
            // set to its size first or it shows nothing.
            headImgConfigCross.setBounds(0, 0, headImgConfigCross.getMinimumWidth(), headImgConfigCross.getMinimumHeight());
            tv_maxReduce.setCompoundDrawables(headImgConfigCross, null, null, null);

            tv_maxReduce.setTextColor(Constant.color_0DB35F);
            tv_maxReduce.setText(item.getMaxReduce() + "万");

        } else if (item.getReduceStatus() == 2) {
            tv_maxReduce.setVisibility(View.VISIBLE);
            Drawable headImgConfigCross = mContext.getResources().getDrawable(R.drawable.icon_top_price);
            headImgConfigCross.setBounds(0, 0, headImgConfigCross.getMinimumWidth(), headImgConfigCross.getMinimumHeight());
            tv_maxReduce.setCompoundDrawables(headImgConfigCross, null, null, null);

            tv_maxReduce.setTextColor(Constant.color_FF5837);
            tv_maxReduce.setText(item.getMaxReduce() + "万");

        } else {
            // Any other status keeps the label visible but clears its icon and shows "--" in
            // color_8d91ac.
            tv_maxReduce.setVisibility(View.VISIBLE);
            tv_maxReduce.setCompoundDrawables(null, null, null, null);
            tv_maxReduce.setText("--");
            tv_maxReduce.setTextColor(Constant.color_8d91ac);
        }


    }
}
