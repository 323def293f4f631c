/*
 * Wraps the platform LocationManager so one caller at a time receives location updates on the main
 * thread. register cancels any earlier registration, picks a provider, hands the freshest cached
 * fix from any provider to the caller, and then requests updates. The manager and the wrapping
 * listener are kept in two static fields so unregister can remove them later. MyLocationListener
 * sits between the platform and the caller, so getLastKnownLocation fires at most once and, when
 * no cached fix existed, just before the first onLocationChanged. Missing permission and other
 * errors are logged and reported as false.
 */
package com.eldevio.carquotation.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import java.util.List;

/**
 * 系统定位（LocationManager）封装。同一时间只有一个注册，register 会先取消上一个。
 * <p>
 * register delivers the newest last-known fix (if any) through
 * {@link OnLocationChangeListener#getLastKnownLocation(Location)}. If no last-known fix exists, the
 * first real fix is delivered there too before onLocationChanged, so the listener always gets a
 * non-null location in getLastKnownLocation once one is available.
 */
public class LocationUtils {
    private static final String TAG = "LocationUtils";

    /**
     * Both fields are set together only after requestLocationUpdates succeeds and are cleared
     * together by unregister.
     */
    private static LocationManager sLocationManager;
    private static LocationListener sLocationListener;

    private LocationUtils() {
    }

    /**
     * 注册定位
     *
     * @param minTime     位置更新最小时间间隔（毫秒）
     * @param minDistance 位置更新最小距离（米）
     * @return 没有可用定位方式或没有权限时返回 false
     */
    public static boolean register(Context context, long minTime, float minDistance, OnLocationChangeListener listener) {
        if (context == null || listener == null) {
            return false;
        }
        // Runs before any early return, so even a register that fails still cancels the previous
        // one.
        unregister();
        LocationManager lm = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        String provider = getProvider(lm);
        if (provider == null) {
            Log.d(TAG, "no location provider enabled");
            return false;
        }
        try {
            MyLocationListener myListener = new MyLocationListener(listener);
            // The cached fix is delivered synchronously, before register returns; an unregister
            // called from that callback does nothing, because the static fields are only set
            // afterwards.
            Location last = getBestLastKnownLocation(lm);
            if (last != null) {
                myListener.deliverLastKnown(last);
            }
            // Passing the main looper makes callbacks run on the main thread whichever thread
            // called register.
            lm.requestLocationUpdates(provider, minTime, minDistance, myListener, Looper.getMainLooper());
            // If requestLocationUpdates throws, these lines are skipped, the fields stay null and
            // register returns false.
            sLocationManager = lm;
            sLocationListener = myListener;
            return true;
        } catch (SecurityException e) {
            Log.w(TAG, "no location permission", e);
            return false;
        } catch (Exception e) {
            Log.w(TAG, "register failed", e);
            return false;
        }
    }

    /**
     * 取消定位（可在回调中调用，重复调用无影响）
     */
    public static void unregister() {
        // The fields are copied and cleared before removeUpdates, so a nested or repeated call
        // finds nothing left to remove.
        LocationManager lm = sLocationManager;
        LocationListener listener = sLocationListener;
        sLocationManager = null;
        sLocationListener = null;
        if (lm != null && listener != null) {
            try {
                lm.removeUpdates(listener);
            } catch (Exception e) {
                Log.w(TAG, "unregister failed", e);
            }
        }
    }

    /**
     * 优先网络定位，其次 GPS，再其次任一可用方式
     */
    private static String getProvider(LocationManager lm) {
        try {
            // Network is tried before GPS; the passive provider is excluded from the fallback
            // because it only relays fixes that other requests produce.
            if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                return LocationManager.NETWORK_PROVIDER;
            }
            if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                return LocationManager.GPS_PROVIDER;
            }
            List<String> providers = lm.getProviders(true);
            for (String p : providers) {
                if (!LocationManager.PASSIVE_PROVIDER.equals(p)) {
                    return p;
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "getProvider failed", e);
        }
        return null;
    }

    /**
     * 所有方式中最新的最后已知位置
     */
    private static Location getBestLastKnownLocation(LocationManager lm) {
        Location best = null;
        // Passing false includes disabled providers, so a cached fix from a provider that is now
        // off can still win. Example: a network fix stamped later than a GPS fix is chosen by the
        // getTime comparison.
        List<String> providers = lm.getProviders(false);
        if (providers == null) {
            return null;
        }
        for (String p : providers) {
            Location l;
            try {
                l = lm.getLastKnownLocation(p);
            } catch (SecurityException e) {
                continue;
            } catch (IllegalArgumentException e) {
                continue;
            }
            if (l != null && (best == null || l.getTime() > best.getTime())) {
                best = l;
            }
        }
        return best;
    }

    private static class MyLocationListener implements LocationListener {
        private final OnLocationChangeListener mListener;
        /**
         * Set once the caller has received getLastKnownLocation, either from register or from the
         * first real fix.
         */
        private boolean mLastKnownDelivered;

        MyLocationListener(OnLocationChangeListener listener) {
            this.mListener = listener;
        }

        void deliverLastKnown(Location location) {
            mLastKnownDelivered = true;
            mListener.getLastKnownLocation(location);
        }

        @Override
        public void onLocationChanged(Location location) {
            if (location == null) {
                return;
            }
            // Example with no cached fix: the first fix calls getLastKnownLocation and then
            // onLocationChanged with the same object; later fixes call only onLocationChanged.
            if (!mLastKnownDelivered) {
                deliverLastKnown(location);
            }
            mListener.onLocationChanged(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            // Status changes are passed through, while provider enable and disable events are
            // dropped.
            mListener.onStatusChanged(provider, status, extras);
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }

    /**
     * 定位回调
     */
    public interface OnLocationChangeListener {
        /**
         * 最后已知位置（不为 null）
         */
        void getLastKnownLocation(Location location);

        /**
         * 位置改变
         */
        void onLocationChanged(Location location);

        /**
         * provider 状态改变
         */
        void onStatusChanged(String provider, int status, Bundle extras);
    }
}
