/*
 * Rescales display metrics so that a fixed design width spans the shorter side of the screen, for
 * the application resources and then for each activity. activate() first records the system
 * density and scaledDensity and rewrites the application metrics. It then registers a component
 * callback that refreshes the stored scaledDensity and lifecycle callbacks that reapply the
 * scaling when an activity is created or resumed. apply() is the one method that writes metrics;
 * applyTo() runs it on the activity's metrics and then on the application's.
 */
package com.eldevio.carquotation.base;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * 屏幕适配：按设计图宽度（如 750）修改 density，使设计图宽度正好铺满屏幕宽度。
 * <p>
 * activate() rescales density, scaledDensity and densityDpi of the application resources and of
 * every Activity created afterwards (and again on resume, because something may have reset
 * them), so that designWidth units (dp) span the screen width in portrait. The system values are
 * kept, so the font-scale ratio is preserved.
 */
public class DensityHelper {
    /**
     * Both fields are final and set once in the constructor, so a null application or a
     * non-positive width makes later activate() calls return early as well.
     */
    private final Application mApplication;
    private final float mDesignWidth;
    /**
     * 系统原始的 density / scaledDensity
     */
    private float mAppDensity;
    /**
     * Baseline taken in activate() before any rewrite; its ratio to mAppDensity carries the user's
     * font scale into every rescaled metrics object.
     */
    private float mAppScaledDensity;
    private boolean mActivated;
    private Application.ActivityLifecycleCallbacks mLifecycleCallbacks;

    public DensityHelper(Application application, float designWidth) {
        this.mApplication = application;
        this.mDesignWidth = designWidth;
    }

    /**
     * 开始适配：立即作用于 Application，之后作用于每个 Activity
     */
    public void activate() {
        // A second call returns before registering any callbacks, so activate() is safe to repeat;
        // the other two conditions leave mActivated false and nothing registered.
        if (mActivated || mApplication == null || mDesignWidth <= 0) {
            return;
        }
        mActivated = true;
        // The system values are read before apply() rewrites this same metrics object; reversing
        // the order would store the already scaled density as the baseline.
        DisplayMetrics appMetrics = mApplication.getResources().getDisplayMetrics();
        mAppDensity = appMetrics.density;
        mAppScaledDensity = appMetrics.scaledDensity;
        // 字体大小设置改变时，重新取 scaledDensity
        mApplication.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                // Only scaledDensity is refreshed here; mAppDensity keeps the value captured in
                // activate().
                if (newConfig != null && newConfig.fontScale > 0) {
                    mAppScaledDensity = mApplication.getResources().getDisplayMetrics().scaledDensity;
                }
            }

            @Override
            public void onLowMemory() {
            }
        });
        // The application metrics are scaled at once, before any activity callback can fire.
        apply(appMetrics);

        // Created and resumed are the only hooks with work; the other lifecycle methods are empty.
        mLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                applyTo(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                applyTo(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };
        mApplication.registerActivityLifecycleCallbacks(mLifecycleCallbacks);
    }

    private void applyTo(Activity activity) {
        if (activity == null) {
            return;
        }
        apply(activity.getResources().getDisplayMetrics());
        // The application metrics are rescaled again on each activity create or resume, so both
        // resource objects carry the same density.
        apply(mApplication.getResources().getDisplayMetrics());
    }

    /**
     * 按屏幕宽度（取宽高中的较小值，即竖屏宽度）计算 density
     */
    private void apply(DisplayMetrics metrics) {
        if (metrics == null) {
            return;
        }
        // Taking the minimum gives the portrait width in either orientation: 1080 x 1920 and 1920
        // x 1080 both yield 1080.
        int screenWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
        if (screenWidth <= 0) {
            return;
        }
        // With a 1080-pixel width and a design width of 750, targetDensity is 1080 / 750 = 1.44.
        float targetDensity = screenWidth / mDesignWidth;
        // Falls back to 1 when no baseline density was captured. With system density 3.0 and
        // scaledDensity 3.45 the ratio is 1.15, so a target of 1.44 gives scaledDensity 1.656.
        float fontRatio = mAppDensity > 0 ? mAppScaledDensity / mAppDensity : 1f;
        metrics.density = targetDensity;
        metrics.scaledDensity = targetDensity * fontRatio;
        // DENSITY_DEFAULT is 160, so 1.44 gives 230.4, which the int cast truncates to 230.
        metrics.densityDpi = (int) (targetDensity * DisplayMetrics.DENSITY_DEFAULT);
    }
}
