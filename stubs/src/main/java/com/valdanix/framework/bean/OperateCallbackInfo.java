/*
 * Replacement for the maker's framework library (com.valdanix.framework), which cannot be had:
 * written from this project's callers.
 */
package com.valdanix.framework.bean;

/** Where a form page goes back to after its operation: a title and a url. */
public class OperateCallbackInfo {

    private final String title;
    private final String url;
    private final Object data;

    public OperateCallbackInfo(String title, String url, Object data) {
        this.title = title;
        this.url = url;
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public Object getData() {
        return data;
    }
}
