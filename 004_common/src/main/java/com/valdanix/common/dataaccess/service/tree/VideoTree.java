/*
 * Builds a place/device/channel tree whose nodes carry icon paths for display. reloadVideoTree
 * fetches places, devices and channels through services looked up by bean name in the Spring
 * context, each sorted by orderIndex ascending. Places can be narrowed by code and devices by code
 * or name from the caller's map, while channels are fetched with an empty filter. It then passes a
 * synthetic root plus the three lists to the inherited reload, which calls transform for each
 * object. Parent ids chain channel to device, device to place and place to its own parent id, and
 * the root has id "-1" under parent "0". getInstance shares one lazily created instance among all
 * callers.
 */
package com.valdanix.common.dataaccess.service.tree;

import com.google.common.collect.Maps;
import com.valdanix.common.dataaccess.service.IVideoChannelService;
import com.valdanix.common.dataaccess.service.IVideoDeviceService;
import com.valdanix.common.dataaccess.service.IVideoPlaceService;
import com.valdanix.common.model.VideoChannel;
import com.valdanix.common.model.VideoDevice;
import com.valdanix.common.model.VideoPlace;
import com.valdanix.framework.common.tree.CommonTree;
import com.valdanix.framework.common.tree.CommonTreeNode;
import com.valdanix.framework.core.utils.spring.SpringContextHolder;
import com.valdanix.framework.util.ObjectUtil;
import com.valdanix.framework.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoTree extends CommonTree {
	private static VideoTree instance = null;
	
	private VideoTree() {}
	
	public static VideoTree getInstance() {
		// The class lock is taken on every call, so concurrent first calls still create only one
		// instance.
		synchronized (VideoTree.class) {
			if (null == instance) {
				instance = new VideoTree();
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
			node.setIcon("../../../../resources/video/images/tree/commonNode.png");
			node.setType("VideoPlace");
			node.setQtip("视频位置" + node.getText());
			node.setBindData(ObjectUtil.attributesToMap(videoPlace));
		}else if (obj instanceof CommonTreeNode) {
			node = (CommonTreeNode)obj;
			// A passed-through node such as the root is changed in place, so the icon is set on
			// the caller's own object.
			node.setIcon("../../../../resources/video/images/tree/commonNode.png");
		}else if (obj instanceof VideoDevice) {
			VideoDevice videoDevice = (VideoDevice)obj;
			node.setNodeId(StringUtil.clean(videoDevice.getId()));
			// A device without a place gets an empty parent id instead of failing on a null place.
			if(videoDevice.getVideoPlace() != null) {
				node.setParentId(StringUtil.clean(videoDevice.getVideoPlace().getId()));
			}else {
				node.setParentId("");
			}
			node.setText(videoDevice.getName());
			node.setIcon("../../../../resources/video/images/tree/commonNode.png");
			node.setType("VideoDevice");
			node.setQtip("视频设备" + node.getText());
			node.setBindData(ObjectUtil.attributesToMap(videoDevice));
		}else if (obj instanceof VideoChannel) {
			VideoChannel videoChannel = (VideoChannel)obj;
			node.setNodeId(StringUtil.clean(videoChannel.getId()));
			// A channel without a device gets an empty parent id rather than a null dereference.
			if(videoChannel.getVideoDevice() != null) {
				node.setParentId(StringUtil.clean(videoChannel.getVideoDevice().getId()));
			}else {
				node.setParentId("");
			}
			node.setIcon("../../../../resources/video/images/tree/video.png");
			node.setText(videoChannel.getChannelName());
			node.setType("VideoChannel");
			node.setQtip("通道" + node.getText());
			node.setBindData(ObjectUtil.attributesToMap(videoChannel));
		}
		
		return node;
	}
	
	private List<VideoPlace> findAllVideoPlace( Map<String,Object>  map) {
		IVideoPlaceService videoPlaceService = getVideoPlaceService();
		
		Map<String, String> sortMap = Maps.newHashMap();
		sortMap.put("videoPlace.orderIndex", "ASC");
		
		// Only "videoPlace.code" is copied from the caller's map. A null map or a missing key
		// leaves the filter empty.
		Map<String,Object> newMap = Maps.newHashMap();
		if(map != null){
			Object code = map.get("videoPlace.code");
			if (code != null) {
				newMap.put("videoPlace.code", code);
			}
		}
		return videoPlaceService.findListByCondition(newMap, sortMap);
	}
	
	private List<VideoDevice> findAllVideoDevice( Map<String,Object>  map) {
		IVideoDeviceService videoDeviceService = getVideoDeviceService();
		
		Map<String, String> sortMap = Maps.newHashMap();
		sortMap.put("videoDevice.orderIndex", "ASC");
		
		Map<String,Object> newMap = Maps.newHashMap();
		if(map != null){
			Object deviceCode = map.get("videoDevice.deviceCode");
			if(deviceCode != null){
				newMap.put("videoDevice.deviceCode", deviceCode);
			}
		}
		
		// The name is copied as its toString form, so a non-string value such as 12 becomes "12".
		// The inner null check never fails, because the outer test has already ruled out a null
		// value.
		if(map != null && map.get("videoDevice.name") != null){
			String name = map.get("videoDevice.name").toString();
			if(name != null) {
				newMap.put("videoDevice.name", name);
			}
		}
		
		return videoDeviceService.findListByCondition(newMap, sortMap);
	}
	
	private List<VideoChannel> findAllVideoChannel( Map<String,Object>  map) {
		IVideoChannelService videoChannelService = getVideoChannelService();
		
		// The filter stays empty, so the caller's map never narrows the channel list and every
		// channel returned by the service is included.
		Map<String, Object> filterMap = Maps.newHashMap();
		
		Map<String, String> sortMap = Maps.newHashMap();
		
		sortMap.put("videoChannel.orderIndex", "ASC");
		
		return videoChannelService.findListByCondition(filterMap, sortMap);
	}
	
	private IVideoPlaceService getVideoPlaceService() {
		return (IVideoPlaceService) SpringContextHolder.getBean("videoPlaceService");
	}
	
	private IVideoDeviceService getVideoDeviceService() {
		return (IVideoDeviceService) SpringContextHolder.getBean("videoDeviceService");
	}
	private IVideoChannelService getVideoChannelService() {
		return (IVideoChannelService) SpringContextHolder.getBean("videoChannelService");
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
	 * 重新加载位置、设备和通道树节点
	 * @param map
	 */
	public void reloadVideoTree(Map<String,Object>  map) {
		List<Object> nodes = new ArrayList<Object>(  );
		
		try {
			// The root goes first, then places, devices and channels, so each parent kind comes
			// before its children. Any failure is rethrown wrapped in a RuntimeException.
			nodes.add(generateRoot());
			List<VideoPlace> videoPlaces = findAllVideoPlace( map);
			List<VideoDevice> videoDevices = findAllVideoDevice( map);
			List<VideoChannel> videoChannels = findAllVideoChannel( map);
			nodes.addAll(videoPlaces);
			nodes.addAll(videoDevices);
			nodes.addAll(videoChannels);
			super.reload(nodes,null);
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
}
