/*
 * Binds a two-level list of car-style groups and their priced child entries to an
 * ExpandableListView. Each group row shows a title and is expanded every time it is drawn. Each
 * child row shows a name, a dealer price and a struck-through market price in 万. A discount cell's
 * icon and colour depend on the child's reduce status. Both row builders recycle views through
 * holder objects stored as view tags, and callers swap in new data wholesale through
 * updateModifyCarStyleList, which then redraws the list.
 */
package com.eldevio.carquotation.interfacecallback;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.model.ModifyCarStyleResult;
import com.eldevio.carquotation.model.ModifyCarStyleResult.DataBean.ListBean;
import com.eldevio.carquotation.model.ModifyCarStyleResult.DataBean.ListBean.ListBeanChild;

import java.util.List;

public class ModifyCarStyleAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Group list read by every count and bind method; it is replaced by reference, never copied,
     * so outside changes to the same list show up on the next redraw.
     */
    private List<ListBean> parents;
    private List<ModifyCarStyleResult.DataBean.ListBean.ListBeanChild> child;
    private boolean mIsHavePriceList = false;
    private TextView mTvAddCarPrice = null;
    /**
     * The list this adapter feeds, kept only so getGroupView can expand each group it draws.
     */
    private ExpandableListView mExpandableListView;

    public ModifyCarStyleAdapter(Context context, List<ListBean> parents, ExpandableListView parent) {
        this.parents = parents;
        this.mContext = context;
        mExpandableListView = parent;
        // The inflater is obtained once here and reused for every group and child row.
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void updateModifyCarStyleList(List<ListBean> parents) {
        // Swapping the reference alone is not enough: without the notify call below the list keeps
        // drawing rows from the old data.
        this.parents = parents;
        this.notifyDataSetChanged();
    }

    public void updateLockNotice(String notice) {
        this.notifyDataSetChanged();
    }

    public List<ListBean> getData() {
        return parents;
    }


    @Override
    public ListBeanChild getChild(int groupPosition, int childPosition) {
        // Returns null rather than throwing for a child index outside 0..size-1, e.g.
        // childPosition 3 in a three-item group; groupPosition is not checked, so an invalid one
        // throws from List.get.
        List<ListBeanChild> list = parents.get(groupPosition).getList();
        if (childPosition < 0 || childPosition >= list.size()) {
            return null;
        }
        return list.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are just the position inside the group, so children in different groups share
        // the same ids.
        return childPosition;
    }
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        // The four text views are looked up only when a row is first inflated; recycled rows take
        // the holder back from their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_modify_car_style_child, null);

            childHolder = new ChildHolder();
            childHolder.tv_parents_name = convertView.findViewById(R.id.tv_parents_name);
            childHolder.tv_dealerPrice = convertView.findViewById(R.id.tv_dealerPrice);
            childHolder.tv_market_price = convertView.findViewById(R.id.tv_market_price);
            childHolder.tv_discount = convertView.findViewById(R.id.tv_discount);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        ListBean group = parents.get(groupPosition);
        if (childPosition != group.getList().size()) {
            ModifyCarStyleResult.DataBean.ListBean.ListBeanChild child = group.getList().get(childPosition);
            childHolder.tv_parents_name.setText(child.getCar_name());
            // Prices are the raw value followed by the 万 unit, e.g. a dealer price of 12.5 is
            // shown as "12.5万".
            childHolder.tv_dealerPrice.setText(child.getDealerPrice()+"万");
            childHolder.tv_market_price.setText(child.getMarket_price()+"万");
            // The strike-through flag is ORed into the existing paint flags, so repeating this on
            // a recycled row leaves them unchanged.
            childHolder.tv_market_price.getPaint().setFlags(childHolder.tv_market_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Status 1 and status 2 choose different arrow icons and colours; any other value
            // falls to the "--" branch.
            if (child.getReduceStatus() == 1) {
                childHolder.tv_discount.setVisibility(View.VISIBLE);
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_down_price);
                // setCompoundDrawables draws nothing for a drawable without bounds, so its minimum
                // size is applied first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight() );
                childHolder.tv_discount.setCompoundDrawables(drawable, null, null, null);
                childHolder.tv_discount.setTextColor(Constant.color_0DB35F);
                childHolder.tv_discount.setText(child.getDiscount() + "万");
            } else if (child.getReduceStatus() == 2) {
                childHolder.tv_discount.setVisibility(View.VISIBLE);
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_top_price);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight() );
                childHolder.tv_discount.setCompoundDrawables(drawable, null, null, null);
                childHolder.tv_discount.setTextColor(Constant.color_FF5837);
                childHolder.tv_discount.setText(child.getDiscount() + "万");
            } else {
                // Clearing the icon and colour matters because a recycled row may still carry the
                // styling of an earlier status 1 or 2 child.
                childHolder.tv_discount.setCompoundDrawables(null, null, null, null);
                childHolder.tv_discount.setTextColor(Constant.color_3f4359);
                childHolder.tv_discount.setText("--");
            }
        }
        return convertView;
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of the group's own list, so a group with an empty list shows
        // no child rows.
        return parents.get(groupPosition).getList().size();
    }
    

    @Override
    public ListBean getGroup(int groupPosition) {
        return parents.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return parents.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_car_sales_parents, null);
            groupHolder = new GroupHolder();
            groupHolder.tv_parents_name_p = convertView.findViewById(R.id.tv_parents_name_p);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        ListBean group = parents.get(groupPosition);
        groupHolder.tv_parents_name_p.setText(group.getTitle());
        // Expanding on each bind keeps every displayed group open, so its children are visible
        // without a tap.
        mExpandableListView.expandGroup(groupPosition);
        return convertView;
    }
    public TextView getFirstTvAddCarPrice(){
        return mTvAddCarPrice;
    }
    public boolean getIsHavePriceList(){
        return mIsHavePriceList;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds the group title view so findViewById runs only when the row is inflated.
     */
    class GroupHolder {
        TextView tv_parents_name_p;
    }

    /**
     * Holds the four child text views looked up once per inflated row.
     */
    static class ChildHolder {
        private TextView tv_parents_name;
        private TextView tv_dealerPrice;
        private TextView tv_market_price;
        private TextView tv_discount;
    }
}
