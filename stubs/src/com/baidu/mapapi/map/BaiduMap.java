/* Stand-in for the unserved Baidu map SDK (com.baidu.mapapi): map controller that remembers what is set and redraws its MapView; written from the app's calls. */
package com.baidu.mapapi.map;

public class BaiduMap {
    private final MapView view;
    private boolean myLocationEnabled;
    private MyLocationConfiguration configuration;
    private MyLocationData locationData;
    private MapStatusUpdate status;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        this.configuration = configuration;
        view.invalidate();
    }

    public MyLocationConfiguration getLocationConfiguration() {
        return configuration;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
        view.invalidate();
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    /** No animation: the new centre and zoom apply at once. */
    public void animateMapStatus(MapStatusUpdate update) {
        status = update;
        view.invalidate();
    }

    public MapStatusUpdate getMapStatus() {
        return status;
    }
}
