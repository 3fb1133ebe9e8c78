/*
 * Replacement for the maker's framework library (com.valdanix.framework), which cannot be had:
 * written from this project's callers.
 */
package com.valdanix.framework.bean;

import java.util.ArrayList;
import java.util.List;

/** What a grid reads: the number of all matching rows and the rows of one page. */
public class DataStore<T> {

    private long total;
    private List<T> rows = new ArrayList<>();

    public DataStore() {
    }

    public DataStore(long total, List<T> rows) {
        this.total = total;
        this.rows = rows;
    }

    public long getTotal() {
        return total;
    }

    public List<T> getRows() {
        return rows;
    }
}
