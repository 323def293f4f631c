/* Stand-in for the unserved library SmartRefreshLayout (com.scwang.smartrefresh.layout): default footer factory, written from the app's calls. */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/** Called once for each new SmartRefreshLayout to make its footer. */
public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
