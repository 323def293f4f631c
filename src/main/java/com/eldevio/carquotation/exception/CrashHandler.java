/*
 * Process-wide handler for uncaught exceptions, held as a lazily created singleton. init()
 * installs it and keeps the handler that was installed before it. On a crash uncaughtException()
 * logs the throwable, then passes it to that earlier handler, or ends the process itself when
 * there was none.
 */
package com.eldevio.carquotation.exception;

import android.content.Context;
import android.util.Log;

/**
 * 全局未捕获异常处理：记录日志后交给原来的默认处理器（系统会照常结束进程）。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    /**
     * volatile is needed for the double-checked locking in getInstance(), so other threads see a
     * fully built instance.
     */
    private static volatile CrashHandler sInstance;

    private Context mContext;
    /**
     * 系统原来的默认处理器
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (sInstance == null) {
            synchronized (CrashHandler.class) {
                if (sInstance == null) {
                    sInstance = new CrashHandler();
                }
            }
        }
        return sInstance;
    }

    /**
     * 注册为默认的未捕获异常处理器。重复调用不会把自己当成“原来的处理器”。
     */
    public void init(Context context) {
        mContext = context == null ? null : context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Without this check a repeated init() would store itself as the earlier handler, and
        // uncaughtException() would then call itself without end.
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            Log.e(TAG, "uncaught exception in thread " + (thread == null ? "?" : thread.getName()), ex);
        } catch (Throwable ignored) {
            // 日志失败也要继续交给原处理器
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            // No earlier handler to delegate to, so the process is killed directly, with
            // System.exit(1) as a fallback.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }
}
