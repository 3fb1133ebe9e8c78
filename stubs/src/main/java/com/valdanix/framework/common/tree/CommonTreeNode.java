/*
 * Replacement for the maker's framework library (com.valdanix.framework), which cannot be had:
 * written from this project's callers.
 */
package com.valdanix.framework.common.tree;

import java.util.Map;

/** One node of a tree; nodes link to their parent by parentId. */
public class CommonTreeNode {

    private String nodeId;
    private String parentId;
    private String text;
    private String type;
    private String qtip;
    private String icon;
    private Map<String, Object> bindData;

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getQtip() {
        return qtip;
    }

    public void setQtip(String qtip) {
        this.qtip = qtip;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Map<String, Object> getBindData() {
        return bindData;
    }

    public void setBindData(Map<String, Object> bindData) {
        this.bindData = bindData;
    }
}
