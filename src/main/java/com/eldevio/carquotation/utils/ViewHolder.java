/*
 * Row holder for list adapters. get either returns the holder stored in a recycled row's tag, or
 * inflates a new row and tags it with a new holder. getView finds each child by id once per row
 * and keeps it in a SparseArray.
 */
package com.eldevio.carquotation.utils;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 通用 ViewHolder，配合 CommonAdapter 使用。
 * 每个复用行只 inflate 一次布局，自身保存在 convertView 的 tag 里，findViewById 的结果按 id 缓存。
 */
public class ViewHolder {
    private final SparseArray<View> mViews;
    private final View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        this.mViews = new SparseArray<View>();
        // Inflated against parent without attaching, so the layout root's LayoutParams are kept
        // and the list adds the returned row itself.
        this.mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        this.mConvertView.setTag(this);
    }

    /**
     * 取得一个 ViewHolder：convertView 为空（或不是本类创建的）时新建，否则复用
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        // A recycled row whose tag is not a holder is not reused; a new row is inflated. Reuse
        // ignores layoutId, so rows from different layouts need separate view types.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            return (ViewHolder) convertView.getTag();
        }
        return new ViewHolder(context, parent, layoutId);
    }

    /**
     * 通过控件 id 获取控件，没有则 findViewById 并缓存
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // A missing id stores null, and the next call searches again.
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    public View getConvertView() {
        return mConvertView;
    }
}
