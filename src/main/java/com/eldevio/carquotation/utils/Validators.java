/*
 * Checks input strings: emptiness, and mainland mobile numbers, which are trimmed and then matched
 * against an anchored pattern.
 */
package com.eldevio.carquotation.utils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class Validators {
    /**
     * 大陆手机号：11 位，1 开头，第二位 3-9
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    private Validators() {
    }

    /**
     * 是否是大陆手机号码（前后空格不算）
     */
    public static boolean isPhoneNumber(String phone) {
        if (isEmpty(phone)) {
            return false;
        }
        // Trimming happens after the emptiness check, so an all-space string reaches the pattern
        // as "" and fails there.
        return PHONE_PATTERN.matcher(phone.trim()).matches();
    }

    /**
     * null 或 "" 返回 true
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
