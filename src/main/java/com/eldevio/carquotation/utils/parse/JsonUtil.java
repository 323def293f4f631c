/*
 * Reads a boolean or a string from a JSONObject. A missing key and a JSON null are caught alike by
 * isNull before the value is examined.
 */
package com.eldevio.carquotation.utils.parse;

import org.json.JSONObject;

/**
 * org.json 宽松取值工具：obj 为 null、key 不存在或值为 null 时返回默认值（false / ""），不抛异常。
 */
public class JsonUtil {

    private JsonUtil() {
    }

    /**
     * true、"true"（不分大小写）、非 0 数字或 "1" 为 true，其它为 false
     */
    public static boolean getBoolean(JSONObject obj, String key) {
        if (obj == null || key == null || obj.isNull(key)) {
            return false;
        }
        Object value = obj.opt(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            // Any nonzero number counts, so 0.5 and -1 give true, while 0 and 0.0 give false.
            return ((Number) value).doubleValue() != 0;
        }
        if (value instanceof String) {
            String s = ((String) value).trim();
            // After trimming, only "true" in any case or exactly "1" is true; "yes" and "2" give
            // false.
            return "true".equalsIgnoreCase(s) || "1".equals(s);
        }
        return false;
    }

    /**
     * 字符串值（数字等会转成文字）
     */
    public static String getString(JSONObject obj, String key) {
        if (obj == null || key == null || obj.isNull(key)) {
            return "";
        }
        // A non-string value comes back as its text, so 12 gives "12".
        return obj.optString(key, "");
    }
}
