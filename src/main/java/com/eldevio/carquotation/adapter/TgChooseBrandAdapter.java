/*
 * Feeds an ExpandableListView with two levels: each group is a ListBean titled by its factory
 * name, and its children are the ListBeanChild entries returned by that bean's getList(). Row
 * views are recycled through holder objects kept in each view's tag. The adapter keeps a reference
 * to the list it was given, or the one later passed to updateCarList, and reads it on every
 * callback. Changes made to that list elsewhere appear only after a refresh is triggered. Drawing
 * a group header also expands that group in the list view passed to the constructor, so every
 * drawn group stays open.
 */
package com.eldevio.carquotation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.model.TgChooseBrandResult;
import com.eldevio.carquotation.utils.glide.GlideUtil;

import java.util.List;

public class TgChooseBrandAdapter extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    /**
     * Group data. Every accessor indexes straight into it, so it must be non-null and group
     * positions must be in range.
     */
    private List<TgChooseBrandResult.DataBean.ListBean> parents;
    private List<TgChooseBrandResult.DataBean.ListBean.ListBeanChild> child;
    /**
     * Held only so getGroupView can expand each group as it is drawn.
     */
    private ExpandableListView mExpandableListView;
    private boolean mIsHavePriceList = false;
    private TextView mTvAddCarPrice = null;
    private Context mContext;


    public TgChooseBrandAdapter(Context context, List<TgChooseBrandResult.DataBean.ListBean> data, ExpandableListView expandableListView) {
        parents = data;
        mContext = context;
        mExpandableListView = expandableListView;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the list reference. notifyDataSetChanged then makes the list view re-query the
     * group and child counts and redraw its rows.
     */
    public void updateCarList(List<TgChooseBrandResult.DataBean.ListBean> data) {
        this.parents = data;
        notifyDataSetChanged();
    }

    public void updateLockNotice(String lockNoticeTxt) {
        notifyDataSetChanged();
    }

    public List<TgChooseBrandResult.DataBean.ListBean> getData() {
        return parents;
    }

    @Override
    public TgChooseBrandResult.DataBean.ListBean.ListBeanChild getChild(int groupPosition, int childPosition) {
        TgChooseBrandResult.DataBean.ListBean listBean = parents.get(groupPosition);
        List<TgChooseBrandResult.DataBean.ListBean.ListBeanChild> list = listBean.getList();
        // An out-of-range child position returns null instead of throwing. The group position is
        // not checked, so a bad group index still throws from parents.get.
        if (childPosition < 0 || childPosition >= list.size()) {
            return null;
        }
        return list.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean selected, View view, ViewGroup viewGroup) {
        ChildHolder holderChild = null;

        // On first use the child layout is inflated and its three views are cached in a
        // ChildHolder. A recycled view gets its holder back from the tag, which skips the
        // findViewById lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.item_tg_choose_child, null);
            holderChild = new ChildHolder();
            holderChild.img_car = view.findViewById(R.id.img_car);
            holderChild.tv_styleName = view.findViewById(R.id.tv_styleName);
            holderChild.tv_price_go = view.findViewById(R.id.tv_price_go);
            view.setTag(holderChild);
        } else {
            holderChild = (ChildHolder) view.getTag();
        }
        TgChooseBrandResult.DataBean.ListBean listBean = parents.get(groupPosition);
        int childSize = listBean.getList().size();
        if (childPosition != childSize) {
            TgChooseBrandResult.DataBean.ListBean.ListBeanChild listBeanChild = listBean.getList().get(childPosition);
            holderChild.tv_styleName.setText(listBeanChild.getStyleName());
            // The price is shown as a range in units of ten thousand. For example, a min of 10.5
            // and a max of 15.8 give "10.5-15.8万".
            holderChild.tv_price_go.setText(listBeanChild.getMinPrice()+"-"+listBeanChild.getMaxPrice()+"万");
            String imgPath = listBeanChild.getImg();
            // The bean holds only an image path, which is appended to a fixed host. icon_nocar_bg
            // is given as the fallback image.
            String carImage = "http://i.img16888.com" + imgPath;
            GlideUtil.setImage(mContext, carImage, R.drawable.icon_nocar_bg, R.drawable.icon_nocar_bg, holderChild.img_car);
        }

        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        TgChooseBrandResult.DataBean.ListBean parent = parents.get(groupPosition);
        // getList() must be non-null. An empty list yields a group with no children.
        int childrenCount = parent.getList().size();
        return childrenCount;
    }

    @Override
    public TgChooseBrandResult.DataBean.ListBean getGroup(int groupPosition) {
        return parents.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupCount() {
        return parents.size();
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        GroupHolder holderParents = null;
        // Same recycling scheme as the child rows, but only the title TextView is cached.
        if (view == null) {
            view = inflater.inflate(R.layout.item_car_sales_parents, null);
            holderParents = new GroupHolder();
            holderParents.tv_parents_name_p = view.findViewById(R.id.tv_parents_name_p);
            view.setTag(holderParents);
        } else {
            holderParents = (GroupHolder) view.getTag();
        }
        TgChooseBrandResult.DataBean.ListBean producer = parents.get(groupPosition);
        // The header reads as the factory name followed by " 车型".
        holderParents.tv_parents_name_p.setText(producer.getFactoryName() + " 车型");

        // Called on every draw of a group, so a group the user collapses is expanded again the
        // next time its header is drawn.
        mExpandableListView.expandGroup(groupPosition);
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupHolder {
        TextView tv_parents_name_p;

    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    static class ChildHolder {
        private ImageView img_car;
        private TextView tv_styleName;
        private TextView tv_price_go;

    }


    public TextView getFirstTvAddCarPrice() {
        return mTvAddCarPrice;
    }

    public boolean getIsHavePriceList() {
        return mIsHavePriceList;
    }
}
