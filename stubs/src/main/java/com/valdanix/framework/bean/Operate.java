/*
 * Replacement for the maker's framework library (com.valdanix.framework), which cannot be had:
 * written from this project's callers.
 */
package com.valdanix.framework.bean;

/** The kinds of operation a form page performs. */
public enum Operate {
    ADD("add");

    private final String key;

    Operate(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
