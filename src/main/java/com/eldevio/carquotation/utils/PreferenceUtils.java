/*
 * Keeps strings and lists of car records in one private SharedPreferences file. setDataList writes
 * a list as a Gson JSON string, and getDataList reads it back as a fresh mutable list, never null.
 * Writes use apply, so they reach disk in the background, while reads in the same process see them
 * at once.
 */
package com.eldevio.carquotation.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.eldevio.carquotation.model.HistoryCarResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences 工具，所有值保存在同一个文件里；列表以 JSON 保存。
 */
public class PreferenceUtils {
    private static final String TAG = "PreferenceUtils";
    /**
     * 偏好文件名
     */
    public static final String PREFERENCE_NAME = "carquotation_pref";

    private PreferenceUtils() {
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static String getPrefString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * 清空本文件里的全部值（退出登录时调用，保存的城市和浏览/关注记录也一起清除）
     */
    public static void clearPreference(Context context) {
        getPreferences(context).edit().clear().apply();
    }

    /**
     * 保存列表（JSON）；list 为 null 时保存空串
     */
    public static <T> void setDataList(Context context, String key, List<T> list) {
        // A null list is stored as "", which getDataList reads back as an empty list; an empty
        // list is stored as "[]" and reads back the same way.
        String json = list == null ? "" : new Gson().toJson(list);
        setPrefString(context, key, json);
    }

    /**
     * 读取 setDataList 保存的浏览/关注车型列表。没有、为空串或解析失败时返回新的空 ArrayList。
     */
    public static List<HistoryCarResult> getDataList(Context context, String key) {
        List<HistoryCarResult> result = new ArrayList<HistoryCarResult>();
        String json = getPrefString(context, key, "");
        if (TextUtils.isEmpty(json)) {
            return result;
        }
        try {
            // The anonymous TypeToken subclass keeps the element type that erasure would otherwise
            // lose, so Gson builds HistoryCarResult objects rather than maps.
            Type type = new TypeToken<List<HistoryCarResult>>() {
            }.getType();
            List<HistoryCarResult> list = new Gson().fromJson(json, type);
            if (list != null) {
                // Null elements such as those in "[null,{...}]" are skipped, so callers can
                // iterate without null checks.
                for (HistoryCarResult item : list) {
                    if (item != null) {
                        result.add(item);
                    }
                }
            }
        } catch (Exception e) {
            // Malformed JSON is only logged; the stored string stays as it is and an empty list is
            // returned.
            Log.w(TAG, "getDataList failed: " + key, e);
        }
        return result;
    }
}
