/*
 * Lists car brands in a PinnedSectionListView, mixing letter header rows (view type 0) with brand
 * rows (any other type) in one list. getItemViewType reads each item's getType, and getView
 * inflates one shared layout and toggles which half is visible by type. The pinned list asks
 * isItemViewTypePinned which types stay at the top while scrolling. setList, used by the
 * constructor and by refresh, replaces a null list with an empty one, so getCount never sees null.
 */
package com.eldevio.carquotation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.model.ChooseBrandResult;
import com.eldevio.carquotation.utils.glide.GlideUtil;
import com.eldevio.carquotation.widget.PinnedSectionListView;

import java.util.ArrayList;

public class ChooseCarAdapter extends BaseAdapter implements
    PinnedSectionListView.PinnedSectionListAdapter {

    private Context context;
    /**
     * Never null after construction; a non-null list from the caller is kept by reference.
     */
    private ArrayList<ChooseBrandResult> list;

    public ChooseCarAdapter(Context context, ArrayList<ChooseBrandResult> list) {
        setList(list);
        this.context = context;
    }

    public ArrayList<ChooseBrandResult> getList() {
        return list;
    }

    public void setList(ArrayList<ChooseBrandResult> list) {
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ChooseBrandResult getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChooseCarViewHolder holder = null;
        // The type is read before inflation because one layout serves both row kinds; the branches
        // below decide which half shows.
        final int type = getItemViewType(position);
        View mView = convertView;
        if (mView == null) {
            holder = new ChooseCarViewHolder();
            mView = LayoutInflater.from(context).inflate(
                    R.layout.lv_choosecarbybrand, null);
            holder.tv_choosecar_alpha = mView
                    .findViewById(R.id.tv_choosecar_alpha);
            holder.rel_choosecar_carpic_style = mView.findViewById(R.id.rel_choosecar_carpic_style);
            holder.iv_choosecar_carpic = mView
                    .findViewById(R.id.iv_choosecar_carpic);
            holder.tv_choosecar_brandname = mView
                    .findViewById(R.id.tv_choosecar_brandname);
            holder.v_choosecar_alpha_below = mView
                    .findViewById(R.id.v_choosecar_alpha_below);
            holder.rel_choosecar_carpic_style_below = mView.findViewById(R.id.rel_choosecar_carpic_style_below);
            holder.view = mView.findViewById(R.id.view);
            holder.view_down = mView.findViewById(R.id.view_down);
            mView.setTag(holder);
        } else {
            holder = (ChooseCarViewHolder) mView.getTag();
        }
        ChooseBrandResult entity = getItem(position);
        // Position 0 first shows both spacers, and the type branch then rewrites view. So view
        // ends visible for a header at position 0 and gone for a brand at position 0, while
        // view_down is visible at position 0 only.
        if (position == 0) {
            holder.view.setVisibility(View.VISIBLE);
            holder.view_down.setVisibility(View.VISIBLE);
        } else {
            holder.view.setVisibility(View.GONE);
            holder.view_down.setVisibility(View.GONE);
        }
        // Header rows show the letter from getAlpha and hide the brand image block.
        if (type == 0) {//为分组项
            holder.v_choosecar_alpha_below.setVisibility(View.VISIBLE);
            holder.rel_choosecar_carpic_style_below.setVisibility(View.GONE);
            holder.tv_choosecar_alpha.setVisibility(View.VISIBLE);
            holder.rel_choosecar_carpic_style.setVisibility(View.GONE);
            holder.tv_choosecar_alpha.setText(entity.getAlpha());
            holder.view.setVisibility(View.VISIBLE);
        } else {
            holder.v_choosecar_alpha_below.setVisibility(View.GONE);
            holder.rel_choosecar_carpic_style_below.setVisibility(View.VISIBLE);
            holder.tv_choosecar_alpha.setVisibility(View.GONE);
            holder.rel_choosecar_carpic_style.setVisibility(View.VISIBLE);
            holder.view.setVisibility(View.GONE);
            // The logo URL is built from the entity's path plus a .jpg suffix. GlideUtil gets
            // cccc_bg as both its placeholder and its error image.
            String url = "http://images.example/carlogo100/" +
                entity.getPath() + ".jpg";

            GlideUtil.setImage(context, url, R.drawable.cccc_bg, R.drawable.cccc_bg,holder.iv_choosecar_carpic);
            holder.tv_choosecar_brandname.setText(entity.getTitle());
        }
        return mView;
    }

    /**
     * Accepts null the same way the constructor does, then redraws.
     */
    public void refresh(ArrayList<ChooseBrandResult> list) {
        setList(list);
        notifyDataSetChanged();
    }
    /**
     * Only view type 0, the letter headers, is pinned.
     */
    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == 0 ? true : false;
    }


    @Override
    public int getViewTypeCount() {
        // getType must return 0 or 1, because ListView recycling keys rows by view type and
        // requires each type to be below this count.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }
}
