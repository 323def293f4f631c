package com.eldevio.carquotation.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.eldevio.carquotation.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用 Adapter：一种布局、一个数据列表。子类只需实现构造方法和 convert。
 * <p>
 * The list passed in (constructor, updateListView) is kept by reference, not copied, so
 * getAllList() returns the live backing list. A null list is replaced by an empty one.
 * Only one view type is used, so getViewTypeCount() stays 1 (city lists use it as the header
 * offset).
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected final int mLayoutId;
    /**
     * 当前正在 convert 的行位置
     */
    private int mPosition;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId);
        mPosition = position;
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    /**
     * 绑定一行数据，getPosition() 返回这一行的位置
     */
    public abstract void convert(ViewHolder holder, T item);

    /**
     * 当前正在绑定（convert）的行位置
     */
    public int getPosition() {
        return mPosition;
    }

    /**
     * 返回当前数据列表（不是拷贝）
     */
    public List<T> getAllList() {
        return mDatas;
    }

    /**
     * 替换数据并刷新。list 为 null 时换成空列表。
     */
    public void updateListView(List<T> list) {
        this.mDatas = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    /**
     * 加载更多：追加到底部并刷新。list 为 null 或空时只刷新。
     */
    public void add2Bottom(List<T> list) {
        if (mDatas == null) {
            mDatas = new ArrayList<T>();
        }
        if (list != null && !list.isEmpty()) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }
}
