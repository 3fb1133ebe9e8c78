/*
 * Replacement for the maker's framework library (com.valdanix.framework), which cannot be had:
 * written from this project's callers.
 */
package com.valdanix.framework.bean;

/** The outcome of an operation, or what a form page is for; serialised to JSON. */
public class OperateInfo {

    private String operateKey;
    private String operateTitle;
    private String operateUrl;
    private String operateMessage;
    private boolean operateSuccess;
    private OperateCallbackInfo operateCallbackInfo;

    public OperateInfo() {
    }

    public OperateInfo(String operateKey, String operateTitle, String operateUrl) {
        this.operateKey = operateKey;
        this.operateTitle = operateTitle;
        this.operateUrl = operateUrl;
    }

    public String getOperateKey() {
        return operateKey;
    }

    public String getOperateTitle() {
        return operateTitle;
    }

    public String getOperateUrl() {
        return operateUrl;
    }

    public String getOperateMessage() {
        return operateMessage;
    }

    public void setOperateMessage(String operateMessage) {
        this.operateMessage = operateMessage;
    }

    public boolean isOperateSuccess() {
        return operateSuccess;
    }

    public void setOperateSuccess(boolean operateSuccess) {
        this.operateSuccess = operateSuccess;
    }

    public OperateCallbackInfo getOperateCallbackInfo() {
        return operateCallbackInfo;
    }

    public void setOperateCallbackInfo(OperateCallbackInfo operateCallbackInfo) {
        this.operateCallbackInfo = operateCallbackInfo;
    }
}
