/*
 * Feeds an ExpandableListView with car groups; each group is a CarListBean whose getList()
 * supplies its child rows of ListBean cars. The host builds the adapter with the list view it will
 * serve, and updateCarList swaps in a new group list and redraws. Group rows show the group name
 * with a 车型 suffix and expand themselves as they are drawn, so children show without a tap. Child
 * rows show the dealer price and a struck-through market price in 万, plus a discount cell whose
 * icon, color and text come from the car's reduce status.
 */
package com.eldevio.carquotation.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.model.StyleInfoResult.DataBean.CarListBean;
import com.eldevio.carquotation.model.StyleInfoResult.DataBean.CarListBean.ListBean;

import java.util.List;

public class CarSalesListAdapter extends BaseExpandableListAdapter {

    private List<CarListBean> parents;
    private List<ListBean> child;
    private LayoutInflater inflater;
    private Context mContext; //上下文
    private boolean mIsHavePriceList = false;
    private TextView mTvAddCarPrice = null;
    private ExpandableListView mExpandableListView;

    public CarSalesListAdapter(Context context, List<CarListBean> parents, ExpandableListView expandableListView) {
        this.parents = parents;
        this.mContext = context;
        this.mExpandableListView = expandableListView;
        // The inflater is fetched from the context once, and both row builders reuse it for every
        // inflation.
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    /**
     * Stores the caller's list by reference, so later getGroupCount and getChild calls read that
     * same list object.
     */
    public void updateCarList(List<CarListBean> parents) {
        this.parents = parents;
        notifyDataSetChanged();
    }
    public void updateLockNotice(String isLockPrice) {
        notifyDataSetChanged();
    }
    public List<CarListBean> getData() {
        return parents;
    }
    @Override
    public int getGroupCount() {
        return parents.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count comes straight from the group's getList(), and an out-of-range
        // groupPosition throws from List.get.
        return parents.get(groupPosition).getList().size();
    }

    @Override
    public CarListBean getGroup(int groupPosition) {
        return parents.get(groupPosition);
    }

    @Override
    public ListBean getChild(int groupPosition, int childPosition) {
        List<ListBean> child = parents.get(groupPosition).getList();
        // An out-of-range child position yields null instead of throwing, unlike getGroup, which
        // has no such check.
        if (childPosition >= 0 && childPosition < child.size()) {
            return child.get(childPosition);
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so with hasStableIds returning true the list view treats the
        // same position as the same item across data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupView = null;
        // Holder pattern: a fresh row is inflated and its TextView cached in the tag, and a
        // recycled row reads that holder back, so a group row's tag is always a GroupHolder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_car_sales_parents, null);
            groupView = new GroupHolder();
            groupView.tv_parents_name_p = convertView.findViewById(R.id.tv_parents_name_p);
            convertView.setTag(groupView);
        } else {
            groupView = (GroupHolder) convertView.getTag();
        }

        //绑定数据
        CarListBean car = parents.get(groupPosition);
        // For example, a group named 2.0T renders as "2.0T 车型".
        groupView.tv_parents_name_p.setText(car.getName() + " 车型");

        // expandGroup runs every time a group row is bound, which keeps each drawn group expanded.
        mExpandableListView.expandGroup(groupPosition);

        return convertView;

    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childView = null;
        // Child rows use their own layout and a ChildHolder tag, so the six views are looked up
        // only when a row is first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_car_sales_child, null);
            childView = new ChildHolder();
            childView.rell_pricedetail = convertView.findViewById(R.id.rell_pricedetail);
            childView.tv_parents_name = convertView.findViewById(R.id.tv_parents_name);
            childView.tv_dealerPrice = convertView.findViewById(R.id.tv_dealerPrice);
            childView.tv_market_price = convertView.findViewById(R.id.tv_market_price);
            childView.tv_discount = convertView.findViewById(R.id.tv_discount);
            childView.pb_hot = convertView.findViewById(R.id.pb_hot);
            convertView.setTag(childView);
        } else {
            childView = (ChildHolder) convertView.getTag();
        }
        CarListBean cl = parents.get(groupPosition);


        // getChildrenCount reports getList().size() children, so childPosition stays below the
        // size and this branch binds every child row shown.
        if (childPosition != cl.getList().size()) {
            childView.rell_pricedetail.setVisibility(View.VISIBLE);
            ListBean cd = cl.getList().get(childPosition);
            childView.tv_parents_name.setText(cd.getCar_name());
            // For example, a dealer price of 12.58 shows as "12.58万".
            childView.tv_dealerPrice.setText(cd.getDealerPrice() + "万");
            childView.tv_market_price.setText(cd.getMarket_price() + "万");
            // Strike-through is added to the paint's flags. The paint stays with the recycled view.
            childView.tv_market_price.getPaint().setFlags(childView.tv_market_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Status 1 and 2 both show the discount amount with a left icon. Bounds are set by
            // hand because setCompoundDrawables draws a drawable only within its own bounds.
            if (cd.getReduceStatus() == 1) {//降价
                childView.tv_discount.setVisibility(View.VISIBLE);
                Drawable downDrawable = mContext.getResources().getDrawable(R.drawable.icon_down_price);
                downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
                childView.tv_discount.setCompoundDrawables(downDrawable, null, null, null);
                childView.tv_discount.setTextColor(Constant.color_0DB35F);
                childView.tv_discount.setText(cd.getDiscount() + "万");
            } else if (cd.getReduceStatus() == 2) {//涨价
                childView.tv_discount.setVisibility(View.VISIBLE);
                Drawable upDrawable = mContext.getResources().getDrawable(R.drawable.icon_top_price);
                upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
                childView.tv_discount.setCompoundDrawables(upDrawable, null, null, null);
                childView.tv_discount.setTextColor(Constant.color_FF5837);
                childView.tv_discount.setText(cd.getDiscount() + "万");
            } else {
                childView.tv_discount.setCompoundDrawables(null, null, null, null);
                childView.tv_discount.setTextColor(Constant.color_3f4359);
                childView.tv_discount.setText("--");
            }
            // The attention value is passed to the ProgressBar as is, so it is measured against
            // the maximum that bar has in the layout.
            childView.pb_hot.setProgress(cd.getAttention());
        }
        return convertView;
    }


    public TextView getFirstTvAddCarPrice() {
        return mTvAddCarPrice;
    }

    public boolean getIsHavePriceList() {
        return mIsHavePriceList;
    }

    /**
     * Caches the six views of item_car_sales_child so recycled child rows skip findViewById.
     */
    static class ChildHolder {
        private RelativeLayout rell_pricedetail;
        private TextView tv_parents_name;
        private TextView tv_dealerPrice;
        private TextView tv_market_price;
        private TextView tv_discount;
        private ProgressBar pb_hot;
    }

    class GroupHolder {
        TextView tv_parents_name_p;
    }
}
