/*
 * Builds a two-level tree for one parameter type. reloadParameterSettingCodeTree looks up the type
 * and its settings by code through services fetched by bean name from the Spring context. It
 * places the type first and its settings after it in one list and passes that list to the
 * inherited reload, which relies on transform to turn each object into a node. The type node hangs
 * under parent id "0", and each setting node names its type's id as its parent, so the settings
 * nest under the type. getInstance hands every caller the same lazily created instance.
 */
package com.valdanix.common.dataaccess.service.tree;

import com.valdanix.common.dataaccess.service.IParameterSettingService;
import com.valdanix.common.dataaccess.service.IParameterTypeService;
import com.valdanix.common.model.ParameterSetting;
import com.valdanix.common.model.ParameterType;
import com.valdanix.framework.common.tree.CommonTree;
import com.valdanix.framework.common.tree.CommonTreeNode;
import com.valdanix.framework.core.utils.spring.SpringContextHolder;
import com.valdanix.framework.util.ObjectUtil;
import com.valdanix.framework.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ParameterSettingTree extends CommonTree {
	private static ParameterSettingTree instance = null;
	
	private ParameterSettingTree() {}
	
	/**
	 * The null check and the creation both sit inside a lock on the class, so concurrent first
	 * calls still produce one instance; the lock is taken on every call, not only the first.
	 */
	public static ParameterSettingTree getInstance() {
		synchronized (ParameterSettingTree.class) {
			if (null == instance) {
				instance = new ParameterSettingTree();
			}
		}
		
		return instance;
	}

	@Override
	protected CommonTreeNode transform(Object obj) {
		CommonTreeNode node = new CommonTreeNode();
		if (obj instanceof ParameterType) {
			ParameterType parameterType = (ParameterType)obj;
			node.setNodeId(StringUtil.clean(parameterType.getId()));
			node.setParentId("0");
			node.setText(parameterType.getName());
			node.setType("parameterType");
			node.setQtip(node.getText());
			node.setBindData(ObjectUtil.attributesToMap(parameterType));
		}else if (obj instanceof ParameterSetting) {
			ParameterSetting parameterSetting = (ParameterSetting)obj;
			node.setNodeId(StringUtil.clean(parameterSetting.getId()));
			// The parent id is the type's raw id, not passed through StringUtil.clean as the node
			// ids are, so the link holds only while both forms of the id match.
			node.setParentId(parameterSetting.getParameterType().getId());
			node.setText(parameterSetting.getDisplayValue());
			node.setType("parameterSetting");
			node.setQtip(node.getText());
			node.setBindData(ObjectUtil.attributesToMap(parameterSetting));
		}else if (obj instanceof CommonTreeNode) {
			node = (CommonTreeNode)obj;
		}
		
		return node;
	}
	
	private ParameterType findParameterType(String code) {
		IParameterTypeService parameterTypeService = getParameterTypeService();
		return parameterTypeService.findByCode(code);
	}
	
	private List<ParameterSetting> findParameterSetting(String code) {
		IParameterSettingService parameterSettingService = getParameterSettingService();
		return parameterSettingService.findListByParameterType(code);
	}

	public IParameterTypeService getParameterTypeService() {
		return (IParameterTypeService) SpringContextHolder.getBean("parameterTypeService");
	}
	
	public IParameterSettingService getParameterSettingService() {
		return (IParameterSettingService) SpringContextHolder.getBean("parameterSettingService");
	}

	private CommonTreeNode generateRoot() {
		CommonTreeNode root = new CommonTreeNode();
		root.setNodeId("-1");
		root.setText("参数类型");
		root.setParentId("0");
		root.setType("Root");
		
		return root;
	}
	
	/**
	 * 按参数类型编码重新加载树节点
	 * @param code
	 */
	public void reloadParameterSettingCodeTree(String code) {
		List<Object> nodes = new ArrayList<Object>(  );
		
		// The type node is added before the settings so the parent precedes its children in the
		// list. Any failure in the lookups or the reload is rethrown unchecked, wrapped in a
		// RuntimeException.
		try {
			nodes.add(findParameterType(code));
			List<ParameterSetting> list = findParameterSetting(code);
			nodes.addAll(list);
			
			super.reload(nodes,null);
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
}
