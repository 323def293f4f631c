/*
 * Colors an activity's status bar with a color value. On Lollipop and later it sets the window's
 * status bar color directly. On KitKat it makes the status bar translucent and shows a
 * SystemBarTintManager tint view behind it. That works only because the flag is added before the
 * manager is constructed. Older versions are left unchanged.
 */
package com.eldevio.carquotation.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 设置状态栏颜色
 */
public class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * 把状态栏设置为颜色值 color（不是资源 id）。5.0+ 直接设置，4.4 用着色 View，更低版本不处理。
     */
    public static void setColor(Activity activity, int color) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A translucent status bar does not show the color from setStatusBarColor, so that
            // flag is cleared. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the window to paint
            // the color at all.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Must come after the translucent flag is added: the manager reads
            // FLAG_TRANSLUCENT_STATUS once when constructed, and otherwise every setter does
            // nothing.
            SystemBarTintManager tintManager = new SystemBarTintManager(activity);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(color);
            // 内容不要画到状态栏下面
            ViewGroup content = activity.findViewById(android.R.id.content);
            // Only the first child of the content frame gets fitsSystemWindows. If no content view
            // is set yet, nothing is padded and content still draws under the bar.
            if (content != null && content.getChildCount() > 0) {
                View root = content.getChildAt(0);
                root.setFitsSystemWindows(true);
            }
        }
    }
}
