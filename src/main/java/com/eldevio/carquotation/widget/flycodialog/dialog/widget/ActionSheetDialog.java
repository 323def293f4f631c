/*
 * Builds a bottom sheet in code: an optional title row, a ListView whose adapter renders each
 * string of items as a fixed-height row, and a separate cancel row below a gap. An item tap is
 * only forwarded to the listener field, which is read at click time. The sheet therefore stays
 * open unless the caller dismisses it, and only the cancel row and outside touches close it. The
 * window is made transparent, bottom-aligned and full width, so the sheet's own background gives
 * its look.
 */
package com.eldevio.carquotation.widget.flycodialog.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eldevio.carquotation.widget.flycodialog.dialog.listener.OnOperItemClickL;

/**
 * A bottom sheet listing string items above a "取消" button. A click on an item calls the
 * OnOperItemClickL with the item's index; the caller dismisses the sheet. The listener may be set
 * after show().
 */
public class ActionSheetDialog extends Dialog {
    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_TITLE = Color.parseColor("#888888");
    private static final int COLOR_DIVIDER = Color.parseColor("#DDDDDD");
    private static final int COLOR_SHEET_BG = Color.parseColor("#EEEEEE");

    private final String[] items;
    private final TextView tvTitle;
    private final View titleDivider;
    private OnOperItemClickL onOperItemClickL;

    /**
     * @param items       the rows, in order
     * @param animateView unused; may be null
     */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        // A null array becomes an empty one, so getCount and getItem never meet null and the list
        // simply has no rows.
        this.items = items != null ? items : new String[0];
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(COLOR_SHEET_BG);

        tvTitle = new TextView(context);
        tvTitle.setText("请选择");
        tvTitle.setTextColor(COLOR_TITLE);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setBackgroundColor(Color.WHITE);
        // Heights are given in dp and converted through dp(), e.g. 44 dp at density 2.0 becomes 88
        // px.
        root.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
        titleDivider = new View(context);
        titleDivider.setBackgroundColor(COLOR_DIVIDER);
        // Dividers are one pixel rather than one dp, so their thickness does not grow with
        // density.
        root.addView(titleDivider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setDivider(new ColorDrawable(COLOR_DIVIDER));
        listView.setDividerHeight(1);
        listView.setVerticalScrollBarEnabled(false);
        listView.setDrawSelectorOnTop(true);
        // ItemAdapter reads items by position and getItemId returns the position, so the
        // listener's position and id are always equal.
        listView.setAdapter(new ItemAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps that arrive before a listener is set are ignored instead of failing.
                if (onOperItemClickL != null) {
                    onOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tvCancel = newRow(context, "取消");
        tvCancel.setClickable(true);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        // The 8 dp top margin lets the sheet's grey background show as a gap between the list and
        // the cancel row.
        cancelLp.topMargin = dp(8);
        root.addView(tvCancel, cancelLp);

        setContentView(root);
        // A touch outside the sheet cancels it, the same as tapping the cancel row.
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            // Clears any padding on the decor view so the content reaches both screen edges
            // instead of being inset.
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
    }

    /** Shows or hides the title row above the items; returns this for chaining. */
    public ActionSheetDialog isTitleShow(boolean show) {
        // GONE is used rather than INVISIBLE, so the hidden title and divider take no height and
        // the list moves up.
        tvTitle.setVisibility(show ? View.VISIBLE : View.GONE);
        titleDivider.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        this.onOperItemClickL = onOperItemClickL;
    }

    private TextView newRow(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(COLOR_TEXT);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.WHITE);
        return tv;
    }

    private int dp(int value) {
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 8 dp at density 1.3125 is
        // 10.5, which becomes 11.
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public String getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused only if it is a TextView; a new row starts empty and gets
            // its text just below.
            TextView tv = convertView instanceof TextView
                    ? (TextView) convertView : newRow(parent.getContext(), "");
            // Rows from newRow carry no list layout params, so each one gets an AbsListView height
            // of 48 dp here, matching the cancel row.
            tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
            tv.setText(items[position]);
            return tv;
        }
    }
}
