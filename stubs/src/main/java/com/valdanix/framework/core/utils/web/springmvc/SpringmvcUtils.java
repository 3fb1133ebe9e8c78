/*
 * Replacement for the maker's framework library (com.valdanix.framework), which cannot be had:
 * written from this project's callers.
 */
package com.valdanix.framework.core.utils.web.springmvc;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/** Reads the request that the current thread serves. */
public final class SpringmvcUtils {

    private SpringmvcUtils() {
    }

    public static String getParameter(String name) {
        return ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest().getParameter(name);
    }
}
