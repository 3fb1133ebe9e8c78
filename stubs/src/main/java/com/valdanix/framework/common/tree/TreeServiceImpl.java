/*
 * Replacement for the maker's framework library (com.valdanix.framework), which cannot be had:
 * written from this project's callers.
 */
package com.valdanix.framework.common.tree;

import com.valdanix.framework.core.utils.mapper.JsonMapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/** Nests each node under its parent and writes the top nodes as JSON. */
@Service("treeService")
public class TreeServiceImpl implements ITreeService {

    @Override
    public String generateJsonCheckboxTree(CommonTree tree, boolean checked) {
        Map<String, List<Map<String, Object>>> children = new LinkedHashMap<>();
        List<Map<String, Object>> top = new ArrayList<>();
        List<Map<String, Object>> nested = new ArrayList<>();
        for (CommonTreeNode node : tree.getNodes()) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("id", node.getNodeId());
            json.put("parentId", node.getParentId());
            json.put("text", node.getText());
            json.put("type", node.getType());
            json.put("qtip", node.getQtip());
            json.put("icon", node.getIcon());
            json.put("checked", checked);
            json.put("attributes", node.getBindData());
            json.put("children", children.computeIfAbsent(node.getNodeId(), k -> new ArrayList<>()));
            (tree.isTopNode(node) ? top : nested).add(json);
        }
        for (Map<String, Object> json : nested) {
            List<Map<String, Object>> siblings = children.get((String) json.get("parentId"));
            if (siblings != null) {
                siblings.add(json);
            }
        }
        return new JsonMapper().toJson(top);
    }
}
