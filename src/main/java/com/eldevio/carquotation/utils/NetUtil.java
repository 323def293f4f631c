/*
 * Network helpers: a connectivity check through ConnectivityManager, and a lookup of the PHPSESSID
 * session cookie held by the shared okhttp client of OkHttpUtils.
 */
package com.eldevio.carquotation.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zhy.http.okhttp.OkHttpUtils;

import java.net.CookieManager;
import java.net.HttpCookie;

/**
 * 网络工具
 */
public class NetUtil {
    public static final String PHPSESSID = "PHPSESSID";

    private NetUtil() {
    }

    /**
     * 是否有已连接的网络
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        try {
            // Any failure in the system query, such as a SecurityException, reads as not
            // connected.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false;
            }
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 取 http 会话（okhttp 客户端的 cookie）的 PHPSESSID，没有返回 null。
     */
    public static HttpCookie getPHPSESSID() {
        // The cast requires the client's cookie handler to be a java.net.CookieManager. The first
        // cookie named PHPSESSID is returned, whatever its domain or path.
        CookieManager cookies = (CookieManager) OkHttpUtils.getInstance().getOkHttpClient().getCookieHandler();
        for (HttpCookie c : cookies.getCookieStore().getCookies()) {
            if (PHPSESSID.equals(c.getName())) {
                return c;
            }
        }
        return null;
    }
}
