/*
 * Binds one followed-car row: a car image, the style name, a starting price and the reduction
 * amount. The image path from getImg() is appended to a fixed image host prefix and loaded through
 * GlideUtil. Unlike the history and hot-car rows, no reduction status is read, so the amount
 * always shows without an icon or a status colour.
 */
package com.eldevio.carquotation.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.base.CommonAdapter;
import com.eldevio.carquotation.model.HistoryBrowsingCarResult;
import com.eldevio.carquotation.utils.ViewHolder;
import com.eldevio.carquotation.utils.glide.GlideUtil;

import java.util.List;

public class FollowCarListAdapter extends CommonAdapter<HistoryBrowsingCarResult.DataBean.ListBean> {
    private Context mContext;

    public FollowCarListAdapter(Context context, int viewId, List<HistoryBrowsingCarResult.DataBean.ListBean> datas) {
        super(context, viewId, datas);
        this.mContext = context;
    }

    @Override
    public void convert(ViewHolder viewHolder, HistoryBrowsingCarResult.DataBean.ListBean item) {
        ImageView img_car = viewHolder.getView(R.id.img_car);
        TextView tv_styleName = viewHolder.getView(R.id.tv_styleName);
        TextView tv_price_go = viewHolder.getView(R.id.tv_price_go);
        TextView tv_maxReduce = viewHolder.getView(R.id.tv_maxReduce);

        //图片路径
        String url = "http://i.img16888.com" + item.getImg();
        // bga_banner_point_disabled is both the placeholder and the error image for the car
        // picture.
        GlideUtil.setImage(mContext, url, R.drawable.bga_banner_point_disabled, R.drawable.bga_banner_point_disabled, img_car);


        tv_styleName.setText(item.getStyleName());
        // Shows only the minimum price with the 起 suffix; for example 12.98 gives "12.98万起".
        tv_price_go.setText(item.getMinMarketPrice() + "万起");
        // Set on every row regardless of whether a reduction exists, so a zero amount still shows
        // as "0万" or similar.
        tv_maxReduce.setText(item.getMaxReduce()+"万");

    }
}
