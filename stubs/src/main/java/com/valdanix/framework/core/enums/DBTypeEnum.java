/*
 * Replacement for the maker's framework library (com.valdanix.framework), which cannot be had:
 * written from this project's callers.
 */
package com.valdanix.framework.core.enums;

/** The database kinds that raw SQL is written for. */
public enum DBTypeEnum {
    mysql, oracle
}
