/*
 * ListView that draws a copy of the current section's row over the top of the list. Its own scroll
 * listener first forwards each callback to the caller's listener, then runs updatePinned.
 * updatePinned finds the nearest section at or above the first visible row, builds and measures a
 * separate view for it through the adapter, and works out how far the next visible section pushes
 * it up. dispatchDraw paints that view after the children. Adapter swaps and data changes reset
 * the pinned position.
 */
package com.eldevio.carquotation.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose section rows stay pinned at the top while their section scrolls by. The
 * adapter tells which view types are sections; the next section pushes the pinned one up.
 */
public class PinnedSectionListView extends ListView {

    /** An adapter whose rows of some view types are sections. */
    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    /**
     * Listener stored by setOnScrollListener; the listener the list itself uses is scrollListener.
     */
    private OnScrollListener userScrollListener;
    /**
     * Detached view from the adapter for the pinned section. It survives clearPinned and is passed
     * back to getView as convertView.
     */
    private View pinnedView;
    /**
     * List position of the pinned section, or -1 when nothing is drawn.
     */
    private int pinnedPosition = -1;
    /**
     * Content width the pinned view was measured at; a different width forces a new measure.
     */
    private int pinnedWidth;
    /**
     * Zero, or negative while the next section's top overlaps the pinned row.
     */
    private int pinnedOffset;
    /**
     * The adapter this view registered its observer with. A later setAdapter unregisters from this
     * same object, even when getAdapter returns a header wrapper.
     */
    private ListAdapter observedAdapter;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // A data change can move or remove sections, so the pin is dropped until the next
            // scroll callback rebuilds it.
            clearPinned();
        }

        @Override
        public void onInvalidated() {
            clearPinned();
        }
    };

    private final OnScrollListener scrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (userScrollListener != null) {
                userScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (userScrollListener != null) {
                userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            // Runs after the caller's listener on every scroll callback, which keeps the pin in
            // step with the rows.
            updatePinned(firstVisibleItem, visibleItemCount);
        }
    };

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calls super directly because the override below only stores the listener; calling it
        // here would leave the list without the pinning listener.
        super.setOnScrollListener(scrollListener);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // Not passed to super, so setting a listener never removes the pinning logic.
        userScrollListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(dataSetObserver);
            observedAdapter = null;
        }
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
            observedAdapter = adapter;
        }
        // Cleared before super.setAdapter, so a position from the old adapter is never drawn over
        // the new data.
        clearPinned();
        super.setAdapter(adapter);
    }

    private PinnedSectionListAdapter pinnedAdapter() {
        ListAdapter adapter = getAdapter();
        // With header or footer views, ListView wraps the adapter, so the section check asks the
        // wrapped one.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof PinnedSectionListAdapter ? (PinnedSectionListAdapter) adapter : null;
    }

    /** Whether the row at a list position (header views included) is a section. */
    private boolean isSection(int position) {
        PinnedSectionListAdapter sections = pinnedAdapter();
        ListAdapter adapter = getAdapter();
        // Positions include header views, so they are checked against the outer adapter's count
        // and view types.
        if (sections == null || adapter == null || position < 0 || position >= adapter.getCount()) {
            return false;
        }
        // Header and footer views report a negative type.
        int viewType = adapter.getItemViewType(position);
        return viewType >= 0 && sections.isItemViewTypePinned(viewType);
    }

    private void updatePinned(int firstVisible, int visibleCount) {
        ListAdapter adapter = getAdapter();
        if (adapter == null || visibleCount == 0 || getWidth() == 0) {
            clearPinned();
            return;
        }
        int section = -1;
        // Walks back from the first visible row. With sections at rows 0 and 5 and row 3 first
        // visible, row 0 is pinned.
        for (int i = firstVisible; i >= 0; i--) {
            if (isSection(i)) {
                section = i;
                break;
            }
        }
        if (section < 0) {
            clearPinned();
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Rebuilt only when the section or the width changes, so scrolling within a section reuses
        // the measured view.
        if (pinnedView == null || section != pinnedPosition || width != pinnedWidth) {
            // The old pinned view is offered as convertView, so the adapter may reuse it for the
            // new section.
            View view = adapter.getView(section, pinnedView, this);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // A fixed positive layout height is measured exactly. wrap_content, match_parent or
            // missing params let the content choose its height.
            int heightSpec = lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
            // Laid out at the origin because it is never attached; dispatchDraw moves the canvas
            // to place it.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            pinnedView = view;
            pinnedPosition = section;
            pinnedWidth = width;
        }
        // The next visible section pushes the pinned row up.
        pinnedOffset = 0;
        int pinnedHeight = pinnedView.getHeight();
        for (int i = firstVisible + 1; i < firstVisible + visibleCount; i++) {
            if (isSection(i)) {
                // Child indexes count from the first visible row, hence i - firstVisible.
                View next = getChildAt(i - firstVisible);
                if (next != null) {
                    // The next section's top, measured from the top padding. With a pinned height
                    // of 40 and a top of 25, the offset is -15, so the pinned row draws 15 px
                    // higher.
                    int top = next.getTop() - getPaddingTop();
                    if (top < pinnedHeight) {
                        pinnedOffset = top - pinnedHeight;
                    }
                }
                // Only the first section after firstVisible can push the pinned row.
                break;
            }
        }
        // Invalidated on every pass, because the offset can change even when the view is reused.
        invalidate();
    }

    private void clearPinned() {
        // Invalidates only when something was pinned, so repeated clears cause no redraws.
        if (pinnedPosition != -1) {
            pinnedPosition = -1;
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // pinnedView can outlive clearPinned, so pinnedPosition decides whether it is drawn.
        if (pinnedView != null && pinnedPosition != -1) {
            canvas.save();
            // Clipped to the padded area, so a row pushed up by the next section is cut off at the
            // top padding instead of drawing over it.
            canvas.clipRect(getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
            pinnedView.draw(canvas);
            canvas.restore();
        }
    }
}
