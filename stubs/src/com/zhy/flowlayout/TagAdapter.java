/* Stand-in for the unserved library flowlayout (com.zhy.flowlayout, the app's customised copy): tag data adapter, written from the app's calls. */
package com.zhy.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Holds the tag list (live, mutable) and makes one view per item for a TagFlowLayout. */
public abstract class TagAdapter<T> {
    private List<T> datas;
    private TagFlowLayout attached;

    public TagAdapter(List<T> datas) {
        this.datas = datas != null ? datas : new ArrayList<T>();
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /** The adapter's own list, not a copy. */
    public List<T> getAllList() {
        return datas;
    }

    /** Uses this list from now on (it may be the adapter's own list; null means empty) and redraws. */
    public void updateListView(List<T> list) {
        datas = list != null ? list : new ArrayList<T>();
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        if (attached != null) {
            attached.onDataChanged();
        }
    }

    void attach(TagFlowLayout layout) {
        attached = layout;
    }
}
