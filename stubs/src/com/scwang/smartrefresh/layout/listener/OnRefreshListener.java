/* Stand-in for the unserved library SmartRefreshLayout (com.scwang.smartrefresh.layout): refresh listener, written from the app's calls. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
