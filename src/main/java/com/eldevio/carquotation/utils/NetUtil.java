package com.eldevio.carquotation.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.eldevio.carquotation.base.BaseApplication;
import com.squareup.okhttp.OkHttpClient;
import com.zhy.http.okhttp.OkHttpUtils;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.util.List;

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
     * 取 http 会话的 PHPSESSID cookie，没有返回 null。
     * 依次查找：BaseApplication 保存的 cookie、okhttp 客户端的 CookieManager、系统默认 CookieHandler。
     */
    public static HttpCookie getPHPSESSID() {
        HttpCookie saved = BaseApplication.getHttpCookie();
        if (isPhpSessId(saved)) {
            return saved;
        }
        HttpCookie cookie = find(BaseApplication.getmCookies());
        if (cookie != null) {
            return cookie;
        }
        try {
            OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
            if (client != null) {
                cookie = find(client.getCookieHandler());
                if (cookie != null) {
                    return cookie;
                }
            }
        } catch (Exception ignored) {
            // okhttp 未初始化时忽略
        }
        return find(CookieHandler.getDefault());
    }

    private static HttpCookie find(CookieHandler handler) {
        if (handler instanceof CookieManager) {
            try {
                return find(((CookieManager) handler).getCookieStore().getCookies());
            } catch (Exception ignored) {
                return null;
            }
        }
        return null;
    }

    private static HttpCookie find(List<HttpCookie> cookies) {
        if (cookies == null) {
            return null;
        }
        for (HttpCookie c : cookies) {
            if (isPhpSessId(c) && !c.hasExpired()) {
                return c;
            }
        }
        return null;
    }

    private static boolean isPhpSessId(HttpCookie cookie) {
        return cookie != null && PHPSESSID.equals(cookie.getName());
    }
}
