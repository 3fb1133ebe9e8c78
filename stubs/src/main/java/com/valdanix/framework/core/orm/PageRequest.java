/*
 * Replacement for the maker's framework library (com.valdanix.framework), which cannot be had:
 * written from this project's callers.
 */
package com.valdanix.framework.core.orm;

/** Which page to read: page is 1-based, rows the page size. */
public class PageRequest {

    private final int page;
    private final int rows;

    /** The third value is the known total, 0 when it is still to be counted. */
    public PageRequest(int page, int rows, long totalRecords) {
        this.page = page < 1 ? 1 : page;
        this.rows = rows;
    }

    public int getRows() {
        return rows;
    }

    public int getFirstResult() {
        return (page - 1) * rows;
    }
}
