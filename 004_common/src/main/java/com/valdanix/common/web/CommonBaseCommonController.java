/*
 * Returns two fixed option lists, link modes and video device models, as JSON for dropdowns. Each
 * enum constant becomes a map {id: key, text: value}, in values() order.
 */
package com.valdanix.common.web;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.valdanix.common.enums.LinkModeEnum;
import com.valdanix.common.enums.VideoDeviceModelEnum;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/common/baseCommon")
public class CommonBaseCommonController{

	/**
	 * 加载链接类型
	 * 
	 */
	@RequestMapping(value = { "loadLinkMode" })
	@ResponseBody
	public List<Map<String, String>> loadLinkMode() {
		// A fresh map is made for each constant, so list entries never share one map. The key and
		// value are turned into strings with toString.
		List<Map<String, String>> list = Lists.newArrayList();
		Map<String, String> map = null;
		for (LinkModeEnum e : LinkModeEnum.values()) {
			map = Maps.newHashMap();
			map.put("id", e.getKey().toString());
			map.put("text", e.getValue().toString());
			list.add(map);
		}
		return list;
	}
	
	/**
	 * 加载视频设备型号
	 * 
	 */
	@RequestMapping(value = { "loadVideoDeviceModel" })
	@ResponseBody
	public List<Map<String, String>> loadVideoDeviceModel() {
		List<Map<String, String>> list = Lists.newArrayList();
		Map<String, String> map = null;
		for (VideoDeviceModelEnum e : VideoDeviceModelEnum.values()) {
			map = Maps.newHashMap();
			map.put("id", e.getKey().toString());
			map.put("text", e.getValue().toString());
			list.add(map);
		}
		return list;
	}
}
