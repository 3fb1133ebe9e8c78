/*
 * Builds a three-level tree of places, devices and channels. reloadVideoTree fetches all three
 * through services looked up by bean name in the Spring context. Each list is sorted by its own
 * orderIndex ascending and can be narrowed by codes taken from the caller's map. It then passes a
 * synthetic root plus the three lists to the inherited reload, which relies on transform to build
 * nodes. Parent ids chain the levels: a channel points at its device, a device at its place, and a
 * place at its own parent id, while the root has id "-1" under parent "0". getInstance hands every
 * caller one shared, lazily created instance.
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

public class VideoChannelTree extends CommonTree {
	private static VideoChannelTree instance = null;
	
	private VideoChannelTree() {}
	
	public static VideoChannelTree getInstance() {
		// Creation is guarded by a class lock taken on every call, so concurrent first calls still
		// yield a single instance.
		synchronized (VideoChannelTree.class) {
			if (null == instance) {
				instance = new VideoChannelTree();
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
		}else if (obj instanceof VideoDevice) {
			VideoDevice videoDevice = (VideoDevice)obj;
			node.setNodeId(StringUtil.clean(videoDevice.getId()));
			// A device without a place gets an empty parent id instead of failing on a null, so it
			// links under no place node.
			if(videoDevice.getVideoPlace() != null) {
				node.setParentId(StringUtil.clean(videoDevice.getVideoPlace().getId()));
			}else {
				node.setParentId("");
			}
			node.setText(videoDevice.getName());
			node.setType("VideoDevice");
			node.setQtip("视频设备" + node.getText());
			node.setBindData(ObjectUtil.attributesToMap(videoDevice));
		}else if (obj instanceof VideoChannel) {
			VideoChannel videoChannel = (VideoChannel)obj;
			node.setNodeId(StringUtil.clean(videoChannel.getId()));
			// A channel without a device likewise gets an empty parent id rather than causing a
			// null dereference.
			if(videoChannel.getVideoDevice() != null) {
				node.setParentId(StringUtil.clean(videoChannel.getVideoDevice().getId()));
			}else {
				node.setParentId("");
			}
			node.setText(videoChannel.getChannelName());
			node.setType("VideoChannel");
			node.setQtip("视频通道" + node.getText());
			node.setBindData(ObjectUtil.attributesToMap(videoChannel));
		}
		
		return node;
	}
	
	/**
	 * Only the "videoPlace.code" entry of the caller's map reaches the filter, and every other key
	 * is dropped. Example: {"videoPlace.code": "A1", "x": 5} becomes {"videoPlace.code": "A1"}. A
	 * null map, or a map without that key, leaves the filter empty.
	 */
	private List<VideoPlace> findAllVideoPlace( Map<String,Object>  map) {
		IVideoPlaceService videoPlaceService = getVideoPlaceService();
		
		Map<String, String> sortMap = Maps.newHashMap();
		sortMap.put("videoPlace.orderIndex", "ASC");
		
		Map<String,Object> newMap = Maps.newHashMap();
		if(map != null){
			Object code = map.get("videoPlace.code");
			if (code != null) {
				newMap.put("videoPlace.code", code);
			}
		}
		
		return videoPlaceService.findListByCondition(newMap, sortMap);
	}
	
	/**
	 * Copies only "videoDevice.deviceCode" from the caller's map into the filter. The sort key is
	 * prefixed with the entity name, matching the prefixed filter keys.
	 */
	private List<VideoDevice> findAllVideoDevice(Map<String,Object>  map) {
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
		
		return videoDeviceService.findListByCondition(newMap, sortMap);
	}
	
	private List<VideoChannel> findAllVideoChannel(Map<String,Object>  map) {
		IVideoChannelService videoChannelService = getVideoChannelService();
		
		Map<String, String> sortMap = Maps.newHashMap();
		sortMap.put("videoChannel.orderIndex", "ASC");
		
		// Channels are filtered on the same "videoDevice.deviceCode" key that findAllVideoDevice
		// copies, so one device code narrows both the devices and the channels in the tree.
		Map<String,Object> newMap = Maps.newHashMap();
		if(map != null){
			Object deviceCode = map.get("videoDevice.deviceCode");
			if(deviceCode != null){
				newMap.put("videoDevice.deviceCode", deviceCode);
			}
		}
		return videoChannelService.findListByCondition(newMap, sortMap);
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
			// The list order is root, places, devices, then channels, so each parent kind comes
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
