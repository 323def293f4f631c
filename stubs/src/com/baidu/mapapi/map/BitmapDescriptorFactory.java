/* Stand-in for the unserved Baidu map SDK (com.baidu.mapapi): marker image factory; written from the app's calls. */
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
