/*
 * Serves the pages and JSON endpoints for video channels: list, add, update and view forms, paged
 * and sorted listing, autocomplete by name prefix, single-record JSON, a checkbox tree, and
 * create, update and delete actions. Creating a channel first checks that its video device still
 * has free capacity, comparing the device's existing channel count with its deviceNum. Before
 * every handler, get loads a channel into the model when a non-empty id parameter is present, and
 * updateSave binds request values onto that loaded object. Write actions answer with an
 * OperateInfo, while load and loadTree write JSON to the response themselves and return no view.
 */
package com.valdanix.common.web;

import com.google.common.collect.Maps;
import com.valdanix.common.dataaccess.service.IVideoChannelService;
import com.valdanix.common.dataaccess.service.IVideoDeviceService;
import com.valdanix.common.dataaccess.service.tree.VideoChannelTree;
import com.valdanix.common.model.VideoChannel;
import com.valdanix.common.model.VideoDevice;
import com.valdanix.framework.bean.DataStore;
import com.valdanix.framework.bean.OperateInfo;
import com.valdanix.framework.common.tree.ITreeService;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;
import com.valdanix.framework.core.utils.web.springmvc.SpringmvcUtils;
import com.valdanix.framework.util.StringUtil;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.propertyeditors.CustomDateEditor;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

/**
 * 视频通道
 */
@Controller
@RequestMapping("/common/videoChannel")
public class VideoChannelController {
    private Logger log = LoggerFactory.getLogger(VideoChannelController.class);

    @Resource
    private IVideoChannelService videoChannelService;
    @Resource
    private IVideoDeviceService videoDeviceService;
    @Resource
    private ITreeService treeService;

    /**
     * 查询通道
     * @param model
     * @return
     */
    @RequestMapping("query")
    public String queryForm(Model model) {
    	// The device id is passed through to the list view as received; it is null when the
    	// request lacks the parameter.
    	String videoDeviceId = SpringmvcUtils.getParameter("videoDeviceId");
    	model.addAttribute("videoDeviceId", videoDeviceId);
        model.addAttribute("videoChannel", new VideoChannel());
        return "common/videoChannel/videoChannelList";// 相对路径
    }

    /**
     * 页面json返回
     * 
     * @param request
     * @param response
     * @return
     */
    @RequestMapping({ "pageList", "" })
    @ResponseBody
    public DataStore<VideoChannel> pageList(HttpServletRequest request, HttpServletResponse response) {
        // A missing or non-numeric page or rows falls back to 1 and 20, because NumberUtils.toInt
        // returns the default instead of throwing.
        int page = NumberUtils.toInt(SpringmvcUtils.getParameter("page"), 1);
        int rows = NumberUtils.toInt(SpringmvcUtils.getParameter("rows"), 20);
        List<SearchFilter> searchFilter = SearchFilter.buildFromHttpRequest(request);
        String sort = SpringmvcUtils.getParameter("sort");
        String order = SpringmvcUtils.getParameter("order");
        Map<String, String> sortValueMap = Maps.newHashMap();
        // The client's sort is used only when both sort and order are given; otherwise channels
        // come back by orderIndex ascending. Example: sort=channelName with no order still yields
        // orderIndex ASC.
        if (StringUtil.isNullOrEmpty(sort) || StringUtil.isNullOrEmpty(order)) {
        	sortValueMap.put("videoChannel.orderIndex", "ASC");
        } else {
        	sortValueMap.put(sort, order);
        }
        PageRequest pageReq = new PageRequest(page, rows, 0L);
        Page<VideoChannel> pageResult = videoChannelService.findPageByCondition(pageReq, searchFilter, sortValueMap);
        DataStore<VideoChannel> ds = null;
        // A null page result becomes an empty DataStore, so the caller always receives an object
        // to serialize.
        if (pageResult != null) {
            ds = new DataStore<>(pageResult.getTotalRecords(), pageResult.getResult());
        } else {
            ds = new DataStore<>();
        }
        return ds;
    }

    /**
     * 添加新视频通道
     * 
     * @return
     */
    @RequestMapping(value = "add", method = RequestMethod.GET)
    public String addForm(Model model) {
        // A blank channel backs the add form's field binding.
        model.addAttribute("videoChannel", new VideoChannel());
        return "cc/videoChannel/videoChannelAddForm";// 相对路径
    }

    /**
     * 添加到数据库
     * @param newvideoChannel
     * @param redirectAttributes
     * @return
     */
    @RequestMapping(value = "save", method = RequestMethod.POST)
    @ResponseBody
    public OperateInfo save(VideoChannel newvideoChannel, RedirectAttributes redirectAttributes) {
        OperateInfo oi = new OperateInfo();
        boolean operateSuccess = true;
        try {
			// Capacity check: deviceNum is the largest number of channels the device may hold.
			// Example: with deviceNum 4 and four channels already attached the request is rejected
			// as full; with three the channel is saved.
			VideoDevice device = newvideoChannel.getVideoDevice();
			// A channel with no device, an unknown device id, or a device without deviceNum fails
			// with the generic message, and nothing is saved.
			if (device != null) {
				VideoDevice videoDevice = videoDeviceService.getById(device.getId());
				if (videoDevice != null && videoDevice.getDeviceNum() != null) {
					List<VideoChannel> channels = videoDevice.getVideoChannels();
					// A null channel list on the device counts as room available.
					if (channels != null && channels.size() >= videoDevice.getDeviceNum()) {
						operateSuccess = false;
						oi.setOperateMessage("该设备通道已满");
					} else {
						videoChannelService.save(newvideoChannel);
						oi.setOperateMessage("添加成功");
					}
				} else {
					operateSuccess = false;
					oi.setOperateMessage("添加失败");
				}
			} else {
				operateSuccess = false;
				oi.setOperateMessage("添加失败");
			}
        } catch (Exception e) {
        	operateSuccess = false;
        	oi.setOperateMessage("添加失败");
        	log.error(null, e);
        }
        oi.setOperateSuccess(operateSuccess);
        return oi;
    }

    /**
     * 跳转到更新表单
     * 
     * @param id
     * @param model
     * @return
     */
    @RequestMapping(value = "update/{id}", method = RequestMethod.GET)
    public String updateForm(@PathVariable("id") String id, Model model) {
        model.addAttribute("videoChannel", videoChannelService.getById(id));
        return "cc/videoChannel/videoChannelUpdateForm";// 相对路径
    }

    /**
     * 跳转到视频通道查看表单
     * 
     * @param id
     * @param model
     * @return
     */
    @RequestMapping(value = "view/{id}", method = RequestMethod.GET)
    public String viewForm(@PathVariable("id") String id, Model model) {
        model.addAttribute("videoChannel", videoChannelService.getById(id));
        return "cc/videoChannel/videoChannelViewForm";// 相对路径
    }

    /**
     * 删除
     * 
     * @param id
     * @param redirectAttributes
     * @return
     */
    @RequestMapping(value = "delete/{id}", method = RequestMethod.POST)
    @ResponseBody
    public OperateInfo delete(@PathVariable("id") String id, RedirectAttributes redirectAttributes) {
        OperateInfo oi = new OperateInfo();
        boolean operateSuccess = true;
        try {
            // Any exception from the delete is logged with its stack trace and reported as a
            // failure; no check for related records is made here.
            videoChannelService.delete(id);
            oi.setOperateMessage("删除成功");
        } catch (Exception e) {
        	operateSuccess = false;
        	oi.setOperateMessage("删除失败");
        	log.error(null, e);
        }
        oi.setOperateSuccess(operateSuccess);
        return oi;
    }

    /**
     * 模糊检索 视频通道ajax联想
     * 
     * @param q
     * @param limit
     * @return
     */
    @RequestMapping(value = "ajaxAutocomplete", method = RequestMethod.POST)
    @ResponseBody
    public Map<String, String> ajaxAutocomplete(@RequestParam("q") String q, @RequestParam("limit") String limit) {
        // Only the first page is queried, so rows caps the number of suggestions.
        int page = 1;
        // A numeric rows parameter wins over limit, but limit is parsed with Integer.valueOf in
        // every case, so a non-numeric limit throws NumberFormatException even when rows is valid.
        int rows = NumberUtils.toInt(SpringmvcUtils.getParameter("rows"), Integer.valueOf(limit));
        Map<String, Object> filterPropertyMap = new HashMap<String, Object>();
        // The cleaned query gets a trailing % so the channel name filter is a prefix pattern.
        filterPropertyMap.put("videoChannel.channelName", StringUtil.clean(q) + "%");
        PageRequest pageReq = new PageRequest(page, rows, 0L);
        Page<VideoChannel> pageResult = videoChannelService.findPageByCondition(pageReq, filterPropertyMap, null);
        List<VideoChannel> list = pageResult.getResult();
        StringBuffer json = new StringBuffer();
        json.append("[");
        // Builds a JavaScript-style array with single-quoted keys and values; escapeEcmaScript
        // escapes quotes and other special characters in ids and names, and label and value both
        // carry the channel name. Example: one channel with id 7 and name Gate gives
        // [{'id':'7','label':'Gate','value':'Gate'}].
        for (VideoChannel videoChannel : list) {
            json.append("{").append("'id':").append("'").append(StringEscapeUtils.escapeEcmaScript(videoChannel.getId())).append("',").append("'label':")
                    .append("'").append(StringEscapeUtils.escapeEcmaScript(videoChannel.getChannelName())).append("',").append("'value':").append("'")
                    .append(StringEscapeUtils.escapeEcmaScript(videoChannel.getChannelName())).append("'").append("},");
        }
        // Drops the comma after the last entry; with no matches the last character is the opening
        // bracket, so the result is [].
        if (json.charAt(json.length() - 1) == ',') {
            json.deleteCharAt(json.length() - 1);
        }
        json.append("]");
        // The array travels as a string under the value key, not as a nested JSON structure.
        Map<String, String> map = new HashMap<String, String>();
        map.put("value", json.toString());
        return map;
    }

    /**
     * 加载 修改详细信息。
     * 
     * @param id
     * @param request
     * @param response
     * @return
     * @throws IOException
     */
    @RequestMapping(value = "load/{id}", method = RequestMethod.POST)
    public ModelAndView load(@PathVariable("id") String id, HttpServletRequest request, HttpServletResponse response)
            throws IOException {
        // Writes the channel's own JSON and returns null because no view is rendered; any failure
        // is logged and turned into status 500, and the writer is closed in finally.
        response.setContentType("application/json;charset=UTF-8");
        PrintWriter out = null;
        try {
            out = response.getWriter();
            VideoChannel videoChannel = videoChannelService.getById(id);
            out.write(videoChannel.toJson());
            out.flush();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            return null;
        } finally {
            if (out != null) {
                out.close();
            }
        }
        return null;
    }

    /**
     * 加载树形视频数据。
     * 
     * @param request
     * @param response
     * @return
     * @throws IOException
     */
    @RequestMapping(value = "loadTree", method = RequestMethod.POST)
    public ModelAndView loadTree(HttpServletRequest request, HttpServletResponse response) throws IOException {
        response.setContentType("application/json;charset=UTF-8");
        PrintWriter out = null;
        try {
            out = response.getWriter();
            // An empty condition map is passed to the reload, which runs on every request before
            // the tree is serialized.
            Map<String, Object> map = Maps.newHashMap();
            VideoChannelTree videoChannelTree = VideoChannelTree.getInstance();
            videoChannelTree.reloadVideoTree(map);
            out.write(treeService.generateJsonCheckboxTree(videoChannelTree, false));
            out.flush();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            return null;
        } finally {
            if (out != null) {
                out.close();
            }
        }
        return null;

    }

	/**
	 * 更新数据库中的视频通道信息
	 * 
	 * @param videoChannel
	 * @param redirectAttributes
	 * @return
	 */
	@RequestMapping(value = "save/{id}", method = RequestMethod.POST)
	@ResponseBody
	public OperateInfo updateSave(
			@ModelAttribute("videoChannel") VideoChannel videoChannel,
			RedirectAttributes redirectAttributes) {

		// The bound videoChannel is the one get loaded from the id request parameter, with the
		// submitted fields applied over it; the path segment is not read by either method. Without
		// an id parameter Spring creates a fresh VideoChannel instead.
		OperateInfo oi = new OperateInfo();
		boolean operateSuccess = true;

		try {
			//更新视频通道字段
			videoChannelService.update(videoChannel);
			oi.setOperateMessage("更新成功");
		} catch (Exception e) {
			operateSuccess = false;
			oi.setOperateMessage("更新失败");
			log.error(null, e);
		}
		oi.setOperateSuccess(operateSuccess);
		return oi;
	}

	/**
	 * Runs before every handler in this controller, including list and form requests, so any
	 * request carrying a non-empty id triggers a lookup. Unlike the parameter type group variant,
	 * an empty id is skipped as well as a missing one.
	 */
	@ModelAttribute
	public void get(@RequestParam(value = "id", required = false) String id,
			Model model) {
		if (!StringUtil.isNullOrEmpty(id)) {
			model.addAttribute("videoChannel", videoChannelService.getById(id));
		}
	}

	/**
	 * 日期类型数据绑定
	 * @param binder
	 */
	@InitBinder
	public void initBinder(WebDataBinder binder) {
		// Date fields bind from yyyy-MM-dd HH:mm:ss. Empty input becomes null, and lenient parsing
		// rolls over out-of-range values, so hour 25 becomes 01:00 on the following day.
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		dateFormat.setLenient(true);
		binder.registerCustomEditor(Date.class, new CustomDateEditor(dateFormat, true));
	}

	/**
	 * @return the videoChannelService
	 */
	public IVideoChannelService getVideoChannelService() {
		return videoChannelService;
	}

	/**
	 * @param videoChannelService the videoChannelService to set
	 */
	public void setVideoChannelService(IVideoChannelService videoChannelService) {
		this.videoChannelService = videoChannelService;
	}

	/**
	 * @return the treeService
	 */
	public ITreeService getTreeService() {
		return treeService;
	}

	/**
	 * @param treeService the treeService to set
	 */
	public void setTreeService(ITreeService treeService) {
		this.treeService = treeService;
	}






}
