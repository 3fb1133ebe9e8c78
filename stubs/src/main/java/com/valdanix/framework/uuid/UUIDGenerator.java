/*
 * Replacement for the maker's framework library (com.valdanix.framework), which cannot be had:
 * written from this project's callers.
 */
package com.valdanix.framework.uuid;

import java.util.UUID;

public final class UUIDGenerator {

    private UUIDGenerator() {
    }

    /** A random UUID as 32 hex digits. */
    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
