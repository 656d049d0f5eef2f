package com.dalnovex.www.util;

/**
 * Null-safe string helpers.
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * True when both are null or both hold the same text.
     */
    public static boolean isEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * The value as text, "" for null; never null.
     */
    public static String getString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
