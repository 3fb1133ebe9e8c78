/*
 * Replacement for the maker's framework library (com.valdanix.framework), which cannot be had:
 * written from this project's callers.
 */
package com.valdanix.framework.core.orm;

import java.util.List;

/** One page of a query's rows, with the number of rows of the whole query. */
public class Page<T> {

    private final List<T> result;
    private final long totalRecords;

    public Page(List<T> result, long totalRecords) {
        this.result = result;
        this.totalRecords = totalRecords;
    }

    public List<T> getResult() {
        return result;
    }

    public long getTotalRecords() {
        return totalRecords;
    }
}
