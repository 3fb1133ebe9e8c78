/*
 * Builds a display tree: a synthetic root, every parameter type group and every parameter type are
 * loaded through Spring services, turned into CommonTreeNode objects by transform, and handed to
 * the inherited reload. Groups hang under their parentId and types under their group, both falling
 * back to the root id -1, while the root itself names parent 0. The tree is a lazily created
 * singleton that looks its services up from the Spring context on each reload, so reloading needs
 * that context to be running.
 */
package com.valdanix.common.dataaccess.service.tree;

import com.google.common.collect.Maps;
import com.valdanix.common.dataaccess.service.IParameterTypeGroupService;
import com.valdanix.common.dataaccess.service.IParameterTypeService;
import com.valdanix.common.model.ParameterType;
import com.valdanix.common.model.ParameterTypeGroup;
import com.valdanix.framework.common.tree.CommonTree;
import com.valdanix.framework.common.tree.CommonTreeNode;
import com.valdanix.framework.core.utils.spring.SpringContextHolder;
import com.valdanix.framework.util.ObjectUtil;
import com.valdanix.framework.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Tree of parameter type groups (linked by parentId, "-1" the root) with their parameter types as
 * leaves.
 */
public class ParameterTypeGroupTree extends CommonTree {
	/**
	 * One instance shared by every caller, created at most once inside getInstance.
	 */
	private static ParameterTypeGroupTree instance = null;

	private ParameterTypeGroupTree() {}

	public static ParameterTypeGroupTree getInstance() {
		// The check sits inside the lock, so two first callers cannot each build an instance; the
		// lock is taken on every call.
		synchronized (ParameterTypeGroupTree.class) {
			if (null == instance) {
				instance = new ParameterTypeGroupTree();
			}
		}

		return instance;
	}

	@Override
	protected CommonTreeNode transform(Object obj) {
		CommonTreeNode node = new CommonTreeNode();
		if (obj instanceof ParameterTypeGroup) {
			ParameterTypeGroup parameterTypeGroup = (ParameterTypeGroup)obj;
			// Node ids and parent ids both pass through StringUtil.clean, so they are compared in
			// the same cleaned form.
			node.setNodeId(StringUtil.clean(parameterTypeGroup.getId()));
			node.setParentId(parentOrRoot(parameterTypeGroup.getParentId()));
			node.setText(parameterTypeGroup.getName());
			node.setType("parameterTypeGroup");
			node.setQtip(node.getText());
			node.setBindData(ObjectUtil.attributesToMap(parameterTypeGroup));
		}else if (obj instanceof ParameterType) {
			ParameterType parameterType = (ParameterType)obj;
			node.setNodeId(StringUtil.clean(parameterType.getId()));
			// A type with no group (updateDBConfig creates such types) hangs under the root.
			node.setParentId(parentOrRoot(parameterType.getParameterTypeGroup() == null ? null : parameterType.getParameterTypeGroup().getId()));
			node.setText(parameterType.getName());
			node.setType("parameterType");
			node.setQtip(node.getText());
			node.setBindData(ObjectUtil.attributesToMap(parameterType));
		}else if (obj instanceof CommonTreeNode) {
			node = (CommonTreeNode)obj;
		}

		return node;
	}

	/**
	 * A parent that cleans to null or empty becomes -1, the root's id; for example a group with
	 * parentId null gets parent -1 and sits at the top level.
	 */
	private static String parentOrRoot(String parentId) {
		String id = StringUtil.clean(parentId);
		return StringUtil.isNullOrEmpty(id) ? "-1" : id;
	}

	private List<ParameterTypeGroup> findAllParameterTypeGroup() {
		// An empty filter map sets no condition; the linked sort map makes code ascending the only
		// order, so groups arrive sorted by code.
		Map<String, Object> filterMap = Maps.newHashMap();
		Map<String, String> sortMap = Maps.newLinkedHashMap();
		sortMap.put("parameterTypeGroup.code", "ASC");
		return getParameterTypeGroupService().findListByCondition(filterMap, sortMap);
	}

	private List<ParameterType> findAllParameterType() {
		Map<String, Object> filterMap = Maps.newHashMap();
		Map<String, String> sortMap = Maps.newLinkedHashMap();
		sortMap.put("parameterType.code", "ASC");
		return getParameterTypeService().findListByCondition(filterMap, sortMap);
	}

	private IParameterTypeGroupService getParameterTypeGroupService() {
		// Fetched by bean name each time rather than injected, since this singleton is created by
		// its own constructor outside Spring.
		return (IParameterTypeGroupService) SpringContextHolder.getBean("parameterTypeGroupService");
	}

	private IParameterTypeService getParameterTypeService() {
		return (IParameterTypeService) SpringContextHolder.getBean("parameterTypeService");
	}

	private CommonTreeNode generateRoot() {
		CommonTreeNode root = new CommonTreeNode();
		// -1 is the id parentOrRoot falls back to, so ungrouped types and top groups attach here.
		root.setNodeId("-1");
		root.setText("参数类型分组");
		root.setParentId("0");
		root.setType("Root");

		return root;
	}

	/**
	 * 重新加载参数类型分组树节点
	 * @param map not read: its callers pass null
	 */
	public void reloadParameterTypeTree(Map<String, Object> map) {
		// Built in order root, groups, types, so every group and type appears after the root in
		// the list given to reload.
		List<Object> nodes = new ArrayList<Object>(  );

		try {
			nodes.add(generateRoot());
			nodes.addAll(findAllParameterTypeGroup());
			nodes.addAll(findAllParameterType());
			super.reload(nodes,null);
		} catch (Exception ex) {
			// Any failure, including a failed bean lookup or query, is rethrown unchecked with the
			// original as cause.
			throw new RuntimeException(ex);
		}
	}
}
