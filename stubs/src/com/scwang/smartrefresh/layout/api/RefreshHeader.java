/* Stand-in for the unserved library SmartRefreshLayout (com.scwang.smartrefresh.layout): header interface, written from the app's calls. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** A view shown above the content while pulling down and refreshing. */
public interface RefreshHeader {
    int STATE_NONE = 0;
    int STATE_PULLING = 1;
    int STATE_RELEASE_TO_START = 2;
    int STATE_WORKING = 3;

    View getView();

    /** One of the STATE_ constants. */
    void onStateChanged(int state);

    /** [0] background colour, [1] text colour, as resolved colours. */
    void setPrimaryColors(int... colors);
}
