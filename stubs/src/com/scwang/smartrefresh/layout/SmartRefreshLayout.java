/* Stand-in for the unserved library SmartRefreshLayout (com.scwang.smartrefresh.layout): pull-to-refresh container, written from the app's calls. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A vertical container around one content view (its XML child), with a header above and a footer
 * below. Dragging down while the content cannot scroll up shows the header; releasing after more
 * than the header height calls onRefresh. Dragging up while the content cannot scroll down (and
 * load-more is enabled) does the same with the footer and onLoadMore. The header and footer stay
 * shown until finishRefresh / finishLoadMore.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static final int IDLE = 0;
    private static final int PULL_DOWN = 1;
    private static final int REFRESHING = 2;
    private static final int PULL_UP = 3;
    private static final int LOADING = 4;

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final RefreshHeader header;
    private final RefreshFooter footer;
    private final int touchSlop;
    private final Runnable finishRefreshTask = new Runnable() {
        @Override
        public void run() {
            finishRefresh();
        }
    };
    private View content;
    private int headerHeight;
    private int footerHeight;
    private int[] primaryColors;
    private boolean enableLoadMore = true;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private int state = IDLE;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = dp(60);
        footerHeight = dp(60);
        RefreshHeader h = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(context, this) : null;
        header = h != null ? h : new ClassicsHeader(context);
        RefreshFooter f = sFooterCreator != null ? sFooterCreator.createRefreshFooter(context, this) : null;
        footer = f != null ? f : new ClassicsFooter(context);
        if (primaryColors != null) {
            header.setPrimaryColors(primaryColors);
            footer.setPrimaryColors(primaryColors);
        }
        // Unlike the real layout, which extends ViewGroup, this one is a vertical LinearLayout:
        // the header and footer are children whose height is set to the current pull distance, and
        // they are hidden when that height is zero.
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        header.getView().setVisibility(GONE);
        footer.getView().setVisibility(GONE);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setUpContent();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUpContent();
    }

    /** Finds the content child, lets it fill the room between header and footer, and adds the footer. */
    private void setUpContent() {
        if (footer.getView().getParent() != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header.getView() && child != footer.getView()) {
                content = child;
                break;
            }
        }
        if (content != null) {
            // the content takes the room left by the header and footer
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            lp.height = 0;
            lp.weight = 1;
            content.setLayoutParams(lp);
        }
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    @Override
    public SmartRefreshLayout setHeaderHeight(float dp) {
        headerHeight = dp(dp);
        return this;
    }

    @Override
    public SmartRefreshLayout setFooterHeight(float dp) {
        footerHeight = dp(dp);
        return this;
    }

    @Override
    @SuppressWarnings("deprecation")
    public SmartRefreshLayout setPrimaryColorsId(int... colorResIds) {
        int[] colors = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            colors[i] = getResources().getColor(colorResIds[i]);
        }
        primaryColors = colors;
        if (header != null) {
            header.setPrimaryColors(colors);
        }
        if (footer != null) {
            footer.setPrimaryColors(colors);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        removeCallbacks(finishRefreshTask);
        if (state == REFRESHING || state == PULL_DOWN) {
            state = IDLE;
            // The header is hidden at once, whereas the real layout animates it back out of view.
            setOffset(header.getView(), 0);
            header.onStateChanged(RefreshHeader.STATE_NONE);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        if (delayed <= 0) {
            return finishRefresh();
        }
        if (state == REFRESHING) {
            removeCallbacks(finishRefreshTask);
            postDelayed(finishRefreshTask, delayed);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (state == LOADING || state == PULL_UP) {
            state = IDLE;
            // The footer is hidden at once, whereas the real layout animates it back out of view.
            setOffset(footer.getView(), 0);
            footer.onStateChanged(RefreshHeader.STATE_NONE);
        }
        return this;
    }

    public boolean isRefreshing() {
        return state == REFRESHING;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isEnabled() || content == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                super.dispatchTouchEvent(ev);
                return true; // keep receiving the gesture even if no child takes it
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                if (!dragging && state == IDLE) {
                    if (dy > touchSlop && refreshListener != null && !canScroll(content, -1)) {
                        startDrag(ev, PULL_DOWN);
                    } else if (dy < -touchSlop && enableLoadMore && loadMoreListener != null
                            && !canScroll(content, 1)) {
                        startDrag(ev, PULL_UP);
                    }
                }
                if (dragging) {
                    onDrag(ev.getY() - downY);
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    onRelease(ev.getActionMasked() == MotionEvent.ACTION_UP);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Takes the gesture over from the children: they get a cancel. */
    private void startDrag(MotionEvent ev, int mode) {
        dragging = true;
        state = mode;
        downY += mode == PULL_DOWN ? touchSlop : -touchSlop;
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private void onDrag(float dy) {
        if (state == PULL_DOWN) {
            // The offset follows the finger one to one, capped at 2.5 header heights, whereas the
            // real layout by default moves only about half of the finger's travel. For example, a
            // 100-pixel drag gives a 100-pixel header here.
            int offset = (int) Math.max(0, Math.min(dy, headerHeight * 2.5f));
            setOffset(header.getView(), offset);
            header.onStateChanged(offset >= headerHeight ? RefreshHeader.STATE_RELEASE_TO_START : RefreshHeader.STATE_PULLING);
        } else if (state == PULL_UP) {
            int offset = (int) Math.max(0, Math.min(-dy, footerHeight * 2.5f));
            setOffset(footer.getView(), offset);
            footer.onStateChanged(offset >= footerHeight ? RefreshHeader.STATE_RELEASE_TO_START : RefreshHeader.STATE_PULLING);
        }
    }

    private void onRelease(boolean up) {
        if (state == PULL_DOWN) {
            if (up && header.getView().getLayoutParams().height >= headerHeight) {
                state = REFRESHING;
                setOffset(header.getView(), headerHeight);
                header.onStateChanged(RefreshHeader.STATE_WORKING);
                refreshListener.onRefresh(this);
            } else {
                finishRefresh();
            }
        } else if (state == PULL_UP) {
            if (up && footer.getView().getLayoutParams().height >= footerHeight) {
                state = LOADING;
                setOffset(footer.getView(), footerHeight);
                footer.onStateChanged(RefreshHeader.STATE_WORKING);
                loadMoreListener.onLoadMore(this);
            } else {
                finishLoadMore();
            }
        }
    }

    private static void setOffset(View v, int height) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.height = height;
        v.setLayoutParams(lp);
        v.setVisibility(height > 0 ? VISIBLE : GONE);
    }

    /** Whether v, or a descendant lying inside its parent's visible area, can scroll in the direction. */
    private static boolean canScroll(View v, int direction) {
        if (v.getVisibility() != VISIBLE) {
            return false;
        }
        if (v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            Rect visible = new Rect(group.getScrollX(), group.getScrollY(),
                    group.getScrollX() + group.getWidth(), group.getScrollY() + group.getHeight());
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (Rect.intersects(visible, new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()))
                        && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
