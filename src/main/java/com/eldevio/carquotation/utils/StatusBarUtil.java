/*
 * Adjusts an activity's status bar according to the platform level: drawing content under a
 * transparent bar, switching the icon color, setting a solid bar color, and toggling
 * fitsSystemWindows on the layout root. Lollipop and later use window flags and setStatusBarColor,
 * KitKat uses the translucent-status flag or a SystemBarTintManager, and older releases are left
 * unchanged. Dark icons are available only from Marshmallow, which setStatusBarDarkTheme reports
 * through its return value.
 */
package com.eldevio.carquotation.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏工具
 */
public class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * 设置根布局（android.R.id.content 的第一个子 View）的 fitsSystemWindows。
     * 还没有 setContentView 时，等布局加入后再设置。
     */
    public static void setRootViewFitsSystemWindows(Activity activity, final boolean fitSystemWindows) {
        if (activity == null) {
            return;
        }
        final ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        // With no child yet, the change is posted so it runs after the current main-thread work,
        // for example after a setContentView later in the same onCreate.
        if (content.getChildCount() > 0) {
            applyFits(content, fitSystemWindows);
        } else {
            content.post(new Runnable() {
                @Override
                public void run() {
                    applyFits(content, fitSystemWindows);
                }
            });
        }
    }

    private static void applyFits(ViewGroup content, boolean fitSystemWindows) {
        View root = content.getChildAt(0);
        if (root != null) {
            root.setFitsSystemWindows(fitSystemWindows);
            // requestApplyInsets exists only from API 20 and makes the new flag take effect at
            // once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                root.requestApplyInsets();
            }
        }
    }

    /**
     * 状态栏透明，内容延伸到状态栏下面（保留已有的 systemUiVisibility 标志）
     */
    public static void setTranslucentStatus(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = window.getDecorView();
            // OR-ing keeps flags set elsewhere; LAYOUT_FULLSCREEN lets the layout reach under the
            // status bar, and LAYOUT_STABLE keeps insets steady when bars show or hide.
            int option = decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            // setStatusBarColor has effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
            // FLAG_TRANSLUCENT_STATUS cleared, hence both flag calls.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // KitKat has no status bar color API, so the translucent flag is the only way to reach
            // under the bar.
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(attributes);
        }
    }

    /**
     * 状态栏深色字体（dark=true）或浅色字体。
     *
     * @return 系统不支持时返回 false（调用方再改用 setStatusBarColor）
     */
    public static boolean setStatusBarDarkTheme(Activity activity, boolean dark) {
        if (activity == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int vis = decorView.getSystemUiVisibility();
            if (dark) {
                // The light-status-bar flag gives dark icons meant for a light background; false
                // clears only that bit and keeps the others.
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(vis);
            return true;
        }
        return false;
    }

    /**
     * 设置状态栏颜色值
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // As in setTranslucentStatus, this flag must be set for setStatusBarColor to apply.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A new SystemBarTintManager is built for the activity on each call and paints the
            // color on KitKat.
            SystemBarTintManager tintManager = new SystemBarTintManager(activity);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(color);
        }
    }
}
