/*
 * Returns one of three monitor page views and serves a filtered video tree as JSON.
 * loadFsVideoTree turns up to three optional request parameters into a filter map, rebuilds the
 * shared VideoTree instance from it and writes the checkbox-tree JSON straight to the response.
 */
package com.valdanix.common.web;

import com.google.common.collect.Maps;
import com.valdanix.common.dataaccess.service.tree.VideoTree;
import com.valdanix.framework.common.tree.ITreeService;
import com.valdanix.framework.core.utils.web.springmvc.SpringmvcUtils;
import com.valdanix.framework.util.StringUtil;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

/**
* 视频监控控制器
*/
@Controller
@RequestMapping(value = "/common/videoMonitor")
public class VideoMonitorController {
	private Logger log=LoggerFactory.getLogger(VideoMonitorController.class);


	/**
	 * Serializes the filtered tree in loadFsVideoTree.
	 */
	@Resource
	private ITreeService treeService;
	

	/**
	 * Each of these three routes returns a view name under common/videoMonitor and adds nothing to
	 * the model.
	 */
	@RequestMapping(value = "hk_query")
	public String hk_queryForm(Model model) {
		return "common/videoMonitor/hk/videoMonitor";
	}
	
	@RequestMapping(value = "hb_query")
	public String hb_queryForm(Model model) {
		return "common/videoMonitor/hb/videoMonitor";
	}
	
	@RequestMapping(value = "dh_query")
	public String dh_queryForm(Model model) {
		return "common/videoMonitor/dh/videoMonitor";
	}

	/**
	 * 方法：加载视频树信息
	 * @param request
	 * @param response
	 * @return
	 * @throws IOException
	 */
	@RequestMapping(value = "loadVideoTree",method=RequestMethod.POST)
	public ModelAndView loadFsVideoTree(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// The content type is set before getWriter so UTF-8 applies to the writer.
		response.setContentType("application/json;charset=UTF-8");
		PrintWriter out = null;
		try {
			out = response.getWriter();
			Map<String, Object> map = Maps.newHashMap();
			String videoPlaceCode = SpringmvcUtils.getParameter("videoPlaceCode");
			String videoDeviceCode = SpringmvcUtils.getParameter("videoDeviceCode");
			
			String name = SpringmvcUtils.getParameter("name");
			// Each filter is added only when its parameter is non-empty, and with none the tree
			// reloads from an empty map. Only the place code gets a trailing %, so 01 becomes 01%
			// as a prefix pattern, while device code and name are passed as given.
			if (!StringUtil.isNullOrEmpty(videoPlaceCode)) {
				map.put("videoPlace.code", videoPlaceCode+"%");
			}
			if (!StringUtil.isNullOrEmpty(videoDeviceCode)) {
				map.put("videoDevice.deviceCode", videoDeviceCode);
			}
			if (!StringUtil.isNullOrEmpty(name)) {
				map.put("videoDevice.name", name);
			}
			
			VideoTree videoTree = VideoTree.getInstance();
			// The tree is a singleton: reloading and writing it under one lock keeps another request's
			// filters out of this answer.
			synchronized (videoTree) {
				videoTree.reloadVideoTree(map);
				out.write(treeService.generateJsonCheckboxTree(videoTree,false));
			}
			out.flush();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			// Errors are logged and reported as status 500.
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}finally{
			if(out!=null){
				out.close();
			}
		}
		// Null after writing the response marks the request handled, so no view is resolved.
		return null;
	}

	

}
