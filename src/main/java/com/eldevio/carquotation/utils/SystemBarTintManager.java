/*
 * Paints a color behind a translucent status bar by adding a plain View to the window's decor
 * view, one status bar tall with top gravity. The constructor decides once whether the window is
 * translucent, and only then creates that view, hidden and half-transparent black. The setters
 * change the view's visibility and background, and do nothing when it was not created. Callers
 * therefore add the translucent flag before constructing, then call setStatusBarTintEnabled(true)
 * and set a color.
 */
package com.eldevio.carquotation.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 状态栏着色（4.4+ 透明状态栏时）：在 DecorView 顶部放一个状态栏高度的 View，给它设置颜色。
 * <p>
 * The tint view is only created when the window has FLAG_TRANSLUCENT_STATUS at construction time
 * (set it first); otherwise every setter is a no-op.
 */
public class SystemBarTintManager {
    /**
     * 默认的状态栏颜色（半透明黑）
     */
    public static final int DEFAULT_TINT_COLOR = 0x99000000;

    /**
     * Fixed at construction. When it is false, mStatusBarTintView stays null and is never touched.
     */
    private final boolean mStatusBarAvailable;
    private View mStatusBarTintView;

    public SystemBarTintManager(Activity activity) {
        Window win = activity.getWindow();
        boolean translucent = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int flags = win.getAttributes().flags;
            translucent = (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
        }
        mStatusBarAvailable = translucent;
        if (mStatusBarAvailable) {
            ViewGroup decorView = (ViewGroup) win.getDecorView();
            Context context = activity;
            mStatusBarTintView = new View(context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(context));
            params.gravity = Gravity.TOP;
            mStatusBarTintView.setLayoutParams(params);
            mStatusBarTintView.setBackgroundColor(DEFAULT_TINT_COLOR);
            // Starts hidden, so constructing the manager alone changes nothing on screen until
            // setStatusBarTintEnabled(true).
            mStatusBarTintView.setVisibility(View.GONE);
            // Added as the decor view's last child, so it is drawn above the earlier children at
            // the top edge.
            decorView.addView(mStatusBarTintView);
        }
    }

    /**
     * 是否显示着色 View
     */
    public void setStatusBarTintEnabled(boolean enabled) {
        if (mStatusBarAvailable) {
            mStatusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置颜色值
     */
    public void setStatusBarTintColor(int color) {
        if (mStatusBarAvailable) {
            mStatusBarTintView.setBackgroundColor(color);
        }
    }

    /**
     * 设置颜色（或 drawable）资源 id
     */
    public void setStatusBarTintResource(int res) {
        if (mStatusBarAvailable) {
            mStatusBarTintView.setBackgroundResource(res);
        }
    }

    /**
     * 状态栏高度（px）
     */
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        // Looks the dimen up by name in the android package. getIdentifier returns 0 when the name
        // is unknown, and the method then returns 0 instead of throwing.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
