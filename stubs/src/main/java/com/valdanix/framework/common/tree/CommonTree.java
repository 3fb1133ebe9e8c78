/*
 * Replacement for the maker's framework library (com.valdanix.framework), which cannot be had:
 * written from this project's callers.
 */
package com.valdanix.framework.common.tree;

import java.util.ArrayList;
import java.util.List;

/** A tree built from objects that the subclass turns into nodes. */
public abstract class CommonTree {

    private List<CommonTreeNode> nodes = new ArrayList<>();
    private String rootParentId;

    protected abstract CommonTreeNode transform(Object obj);

    /**
     * Replaces the nodes with the given objects, each through transform. The top nodes are those
     * whose parent is rootParentId, or, when it is null, those with no parent ("0" or empty).
     */
    public void reload(List<Object> objects, String rootParentId) throws Exception {
        List<CommonTreeNode> loaded = new ArrayList<>();
        for (Object obj : objects) {
            if (obj != null) {
                loaded.add(transform(obj));
            }
        }
        this.nodes = loaded;
        this.rootParentId = rootParentId;
    }

    public List<CommonTreeNode> getNodes() {
        return nodes;
    }

    public boolean isTopNode(CommonTreeNode node) {
        String parent = node.getParentId();
        if (rootParentId != null) {
            return rootParentId.equals(parent);
        }
        return parent == null || parent.isEmpty() || "0".equals(parent);
    }
}
