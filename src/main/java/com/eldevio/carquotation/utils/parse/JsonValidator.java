/*
 * Checks strict JSON syntax. Gson's streaming JsonReader skips one top-level value, and then the
 * reader must be at the end of the document.
 */
package com.eldevio.carquotation.utils.parse;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.StringReader;

/**
 * 判断一段文字是否是完整、合法的 JSON（严格语法），顶层必须是对象或数组。
 * 前后空白允许；null、空串、注释、单引号、多余内容等都返回 false。不抛异常。
 */
public class JsonValidator {
    private static final JsonValidator INSTANCE = new JsonValidator();

    public JsonValidator() {
    }

    public static JsonValidator get() {
        return INSTANCE;
    }

    public boolean validate(String text) {
        if (text == null) {
            return false;
        }
        String s = text.trim();
        if (s.isEmpty()) {
            return false;
        }
        char first = s.charAt(0);
        // Scalars such as "1" or "true" are rejected here, before parsing, because the reader
        // would accept them as a value.
        if (first != '{' && first != '[') {
            return false;
        }
        JsonReader reader = new JsonReader(new StringReader(s));
        reader.setLenient(false);
        try {
            reader.skipValue();
            // Any content after the first value either throws or makes peek return another token,
            // so "{}{}" gives false either way.
            return reader.peek() == JsonToken.END_DOCUMENT;
        } catch (Exception e) {
            return false;
        } catch (StackOverflowError e) {
            return false;
        } finally {
            try {
                reader.close();
            } catch (Exception ignored) {
            }
        }
    }
}
