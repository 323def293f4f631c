/* Stand-in for the unserved library SmartRefreshLayout (com.scwang.smartrefresh.layout): default header factory, written from the app's calls. */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/** Called once for each new SmartRefreshLayout to make its header. */
public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
