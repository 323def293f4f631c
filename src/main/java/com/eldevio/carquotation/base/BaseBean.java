/*
 * Serializable base type with a static helper that parses a JSON string into the requested class
 * through GsonImpl.
 */
package com.eldevio.carquotation.base;

import com.eldevio.carquotation.utils.parse.GsonImpl;

import java.io.Serializable;

public class BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public static <T> T getBeanFromJson(String jsonString, Class<T> beanClass) {
        return GsonImpl.get().toObject(jsonString, beanClass);
    }
}
