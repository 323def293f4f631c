/* Stand-in for the unserved library SmartRefreshLayout (com.scwang.smartrefresh.layout): footer interface, written from the app's calls. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** A view shown below the content while pulling up and loading more. */
public interface RefreshFooter {
    View getView();

    /** One of RefreshHeader's STATE_ constants. */
    void onStateChanged(int state);

    /** [0] background colour, [1] text colour, as resolved colours. */
    void setPrimaryColors(int... colors);
}
