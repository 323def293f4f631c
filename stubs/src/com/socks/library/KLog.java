/* Stand-in for the unserved library KLog (com.socks.library): logging to android.util.Log, written from the app's calls. */
package com.socks.library;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/** Static logging to android.util.Log; init(false) turns it off. Null-safe. */
public final class KLog {
    private static final String DEFAULT_TAG = "KLog";
    private static final int CHUNK = 3000;
    private static volatile boolean showLog = true;

    private KLog() {
    }

    public static void init(boolean isShowLog) {
        showLog = isShowLog;
    }

    public static void d(Object msg) {
        print(Log.DEBUG, DEFAULT_TAG, String.valueOf(msg));
    }

    public static void d(String tag, Object... objects) {
        print(Log.DEBUG, tag, join(objects));
    }

    public static void i(Object msg) {
        print(Log.INFO, DEFAULT_TAG, String.valueOf(msg));
    }

    public static void i(String tag, Object... objects) {
        print(Log.INFO, tag, join(objects));
    }

    public static void e(Object msg) {
        print(Log.ERROR, DEFAULT_TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object... objects) {
        print(Log.ERROR, tag, join(objects));
    }

    /** Pretty-prints a JSON object or array; other text is logged as it is. */
    public static void json(String json) {
        if (!showLog) {
            return;
        }
        String text = String.valueOf(json);
        try {
            String trimmed = text.trim();
            if (trimmed.startsWith("{")) {
                text = new JSONObject(trimmed).toString(4);
            } else if (trimmed.startsWith("[")) {
                text = new JSONArray(trimmed).toString(4);
            }
        } catch (Exception ignored) {
            // not JSON: keep the raw text
        }
        print(Log.DEBUG, DEFAULT_TAG, text);
    }

    private static String join(Object... objects) {
        if (objects == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < objects.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(objects[i]);
        }
        return sb.toString();
    }

    private static void print(int priority, String tag, String msg) {
        if (!showLog) {
            return;
        }
        String t = tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
        if (msg.length() <= CHUNK) {
            // This stub logs only the bare message. The public KLog also adds the caller's file,
            // line and method to each entry.
            Log.println(priority, t, msg);
            return;
        }
        for (int start = 0; start < msg.length(); start += CHUNK) {
            Log.println(priority, t, msg.substring(start, Math.min(msg.length(), start + CHUNK)));
        }
    }
}
