/*
 * Replacement for the maker's framework library (com.valdanix.framework), which cannot be had:
 * written from this project's callers.
 */
package com.valdanix.framework.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Date helpers. */
public final class DateUtil {

    private DateUtil() {
    }

    public static String format(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern).format(date);
    }
}
