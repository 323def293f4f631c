package com.eldevio.carquotation.widget.flycodialog.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item click of an action sheet; position is the index into its items.
 */
public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
