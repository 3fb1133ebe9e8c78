/*
 * Builds a tree of places alone. reloadVideoPlaceTree fetches places through a service looked up
 * by bean name in the Spring context, sorted by orderIndex ascending. It prepends a synthetic root
 * with id "-1" under parent "0" and passes the list to the inherited reload, which calls transform
 * for each object. Each place node takes its own parent id as its parent. getInstance returns one
 * lazily created, shared instance.
 */
package com.valdanix.common.dataaccess.service.tree;

import com.google.common.collect.Maps;
import com.valdanix.common.dataaccess.service.IVideoPlaceService;
import com.valdanix.common.model.VideoPlace;
import com.valdanix.framework.common.tree.CommonTree;
import com.valdanix.framework.common.tree.CommonTreeNode;
import com.valdanix.framework.core.utils.spring.SpringContextHolder;
import com.valdanix.framework.util.ObjectUtil;
import com.valdanix.framework.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoPlaceTree extends CommonTree {
	private static VideoPlaceTree instance = null;
	
	private VideoPlaceTree() {}
	
	public static VideoPlaceTree getInstance() {
		// A class lock taken on every call keeps concurrent first calls from creating two
		// instances.
		synchronized (VideoPlaceTree.class) {
			if (null == instance) {
				instance = new VideoPlaceTree();
			}
		}
		
		return instance;
	}

	@Override
	protected CommonTreeNode transform(Object obj) {
		CommonTreeNode node = new CommonTreeNode();
		if (obj instanceof VideoPlace) {
			VideoPlace videoPlace = (VideoPlace)obj;
			node.setNodeId(StringUtil.clean(videoPlace.getId()));
			node.setParentId(StringUtil.clean(videoPlace.getParentId()));
			node.setText(videoPlace.getName());
			node.setType("VideoPlace");
			node.setQtip("视频位置" + node.getText());
			node.setBindData(ObjectUtil.attributesToMap(videoPlace));
		}else if (obj instanceof CommonTreeNode) {
			node = (CommonTreeNode)obj;
		}
		
		return node;
	}
	
	private List<VideoPlace> findAllVideoPlace( Map<String,Object>  map) {
		IVideoPlaceService videoPlaceService = getVideoPlaceService();
		
		Map<String, String> sortMap = Maps.newHashMap();
		// The caller's map is passed to the service as the filter without copying or pruning, so
		// any key it holds reaches the query; the sort key here has no entity prefix.
		sortMap.put("orderIndex", "ASC");
		
		return videoPlaceService.findListByCondition(map, sortMap);
	}
	
	private IVideoPlaceService getVideoPlaceService() {
		return (IVideoPlaceService) SpringContextHolder.getBean("videoPlaceService");
	}

	private CommonTreeNode generateRoot() {
		CommonTreeNode root = new CommonTreeNode();
		root.setNodeId("-1");
		root.setText("所有位置");
		root.setParentId("0");
		root.setType("Root");
		
		return root;
	}
	
	/**
	 * 重新加载位置树节点
	 * @param map
	 */
	public void reloadVideoPlaceTree(Map<String,Object>  map) {
		List<Object> nodes = new ArrayList<Object>(  );
		
		try {
			// The root is added before the places, and any failure is rethrown wrapped in a
			// RuntimeException.
			nodes.add(generateRoot());
			List<VideoPlace> videoPlaces = findAllVideoPlace( map);
			nodes.addAll(videoPlaces);
			super.reload(nodes,null);
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
}
