/*
 * Singleton Json implementation backed by one Gson instance. toObject returns null on blank input
 * or on any parse failure, which it logs. toJson passes straight to Gson.
 */
package com.eldevio.carquotation.utils.parse;

import android.util.Log;

import com.google.gson.Gson;

/**
 * Json 的 Gson 实现（单例）
 */
public class GsonImpl extends Json {
    private static final String TAG = "GsonImpl";
    private static final GsonImpl INSTANCE = new GsonImpl();

    /**
     * Shared by every caller through INSTANCE.
     */
    private final Gson gson = new Gson();

    private GsonImpl() {
    }

    public static GsonImpl get() {
        return INSTANCE;
    }

    @Override
    public <T> T toObject(String json, Class<T> clazz) {
        // Whitespace-only text counts as blank and returns null without calling Gson.
        if (json == null || json.trim().length() == 0 || clazz == null) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            Log.w(TAG, "toObject failed: " + clazz.getName(), e);
            return null;
        }
    }

    @Override
    public String toJson(Object src) {
        return gson.toJson(src);
    }
}
