/* Stand-in for the unserved library SmartRefreshLayout (com.scwang.smartrefresh.layout): text footer, written from the app's calls. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

/** A progress spinner (shown while loading) and a text line: pull up, release, loading. */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {
    private final ProgressBar progress;
    private final TextView title;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        progress.setVisibility(GONE);
        title = new TextView(context);
        title.setTextSize(14);
        addView(progress);
        addView(title);
        // Unlike the library's ClassicsFooter, which also shows an arrow while the user pulls,
        // this stub has only this spinner, and it appears only in STATE_WORKING.
        setDrawableSize(20);
        onStateChanged(RefreshHeader.STATE_NONE);
    }

    /** Size of the progress spinner in dp. */
    public ClassicsFooter setDrawableSize(float dp) {
        int px = (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
        LayoutParams lp = new LayoutParams(px, px);
        lp.rightMargin = px / 2;
        progress.setLayoutParams(lp);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(int state) {
        progress.setVisibility(state == RefreshHeader.STATE_WORKING ? VISIBLE : GONE);
        switch (state) {
            case RefreshHeader.STATE_RELEASE_TO_START:
                title.setText("释放立即加载");
                break;
            case RefreshHeader.STATE_WORKING:
                title.setText("正在加载...");
                break;
            default:
                title.setText("上拉加载更多");
                break;
        }
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            title.setTextColor(colors[1]);
        }
    }
}
