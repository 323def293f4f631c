/* Stand-in for the unserved Baidu map SDK (com.baidu.mapapi): no map service to start; written from the app's calls. */
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {
    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
    }
}
