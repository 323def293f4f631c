package com.eldevio.carquotation.utils;

import java.util.Collection;

/**
 * 集合工具
 */
public class ListUtil {

    private ListUtil() {
    }

    /**
     * null 或 size()==0 返回 true
     */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
