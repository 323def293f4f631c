/* Stand-in for the unserved Baidu map SDK (com.baidu.mapapi): a marker image, by drawable resource; written from the app's calls. */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
