/* Stand-in for the unserved library SmartRefreshLayout (com.scwang.smartrefresh.layout): layout interface, written from the app's calls. */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** The refresh container as seen by listeners and the default header/footer creators. */
public interface RefreshLayout {
    /** Height of the header in dp; a pull past it starts a refresh. */
    RefreshLayout setHeaderHeight(float dp);

    /** Height of the footer in dp; a pull past it starts a load-more. */
    RefreshLayout setFooterHeight(float dp);

    /** Colour resources: [0] background of header and footer, [1] their text colour. */
    RefreshLayout setPrimaryColorsId(int... colorResIds);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Ends a refresh; does nothing when none is running. */
    RefreshLayout finishRefresh();

    /** Ends a refresh after delayed milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends a load-more; does nothing when none is running. */
    RefreshLayout finishLoadMore();
}
