/*
 * Replacement for the maker's framework library (com.valdanix.framework), which cannot be had:
 * written from this project's callers.
 */
package com.valdanix.framework.util;

/** String helpers. */
public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The trimmed string, or "" for null. */
    public static String clean(String s) {
        return s == null ? "" : s.trim();
    }
}
