/*
 * Replacement for the maker's framework library (com.valdanix.framework), which cannot be had:
 * written from this project's callers.
 */
package com.valdanix.framework.common.tree;

/** Writes trees for the pages. */
public interface ITreeService {

    /**
     * The tree as a JSON array of its top nodes, each with its children nested; checked is every
     * node's check state.
     */
    String generateJsonCheckboxTree(CommonTree tree, boolean checked);
}
