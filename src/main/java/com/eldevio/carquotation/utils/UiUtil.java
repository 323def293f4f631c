/*
 * Checks for the main thread by comparing the caller's Looper with the main Looper.
 */
package com.eldevio.carquotation.utils;

import android.os.Looper;

/**
 * UI 相关工具
 */
public class UiUtil {

    private UiUtil() {
    }

    /**
     * 当前是否在主线程
     */
    public static boolean isOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
