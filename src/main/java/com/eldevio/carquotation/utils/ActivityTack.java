package com.eldevio.carquotation.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Activity 栈管理（单例）。
 * <p>
 * Activities are held through weak references, because nothing removes them when they are
 * destroyed; cleared and finished entries are dropped whenever the stack is touched.
 */
public class ActivityTack {
    private static volatile ActivityTack sInstance;

    private final List<WeakReference<Activity>> mActivities = new ArrayList<WeakReference<Activity>>();

    private ActivityTack() {
    }

    public static ActivityTack getAppManager() {
        if (sInstance == null) {
            synchronized (ActivityTack.class) {
                if (sInstance == null) {
                    sInstance = new ActivityTack();
                }
            }
        }
        return sInstance;
    }

    /**
     * 添加 Activity 到栈顶
     */
    public synchronized void addActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        purge();
        for (WeakReference<Activity> ref : mActivities) {
            if (ref.get() == activity) {
                return;
            }
        }
        mActivities.add(new WeakReference<Activity>(activity));
    }

    /**
     * 去掉已回收或已结束的 Activity
     */
    private void purge() {
        Iterator<WeakReference<Activity>> it = mActivities.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            if (a == null || a.isFinishing()) {
                it.remove();
            }
        }
    }
}
