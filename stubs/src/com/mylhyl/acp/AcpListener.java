/* Stand-in for the unserved library Acp (com.mylhyl.acp): permission result listener, written from the app's calls. */
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {
    /** All requested permissions are granted. */
    void onGranted();

    /** Some were refused: the refused ones. */
    void onDenied(List<String> permissions);
}
