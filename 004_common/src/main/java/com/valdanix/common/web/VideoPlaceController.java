/*
 * Serves the /common/videoPlace pages and JSON endpoints for a parent-child tree of VideoPlace
 * records: a list page with a paged grid feed, code and name uniqueness checks, add, update and
 * view forms with their save endpoints, leaf-only and cascading deletes, name autocomplete, and a
 * checkbox-tree feed. Every read and write goes through IVideoPlaceService, and the tree feed goes
 * through VideoPlaceTree and ITreeService. The @ModelAttribute method runs before each handler and
 * loads the stored record when an id parameter is present, which the update save binds onto. Each
 * write handler catches exceptions and reports the outcome in an OperateInfo body rather than as
 * an HTTP error.
 */
package com.valdanix.common.web;

import com.google.common.collect.Lists;
import com.valdanix.common.dataaccess.service.IVideoPlaceService;
import com.valdanix.common.dataaccess.service.tree.VideoPlaceTree;
import com.valdanix.common.model.VideoPlace;
import com.valdanix.framework.bean.DataStore;
import com.valdanix.framework.bean.Operate;
import com.valdanix.framework.bean.OperateCallbackInfo;
import com.valdanix.framework.bean.OperateInfo;
import com.valdanix.framework.common.tree.ITreeService;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;
import com.valdanix.framework.core.utils.mapper.JsonMapper;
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

@Controller
@RequestMapping("/common/videoPlace")
public class VideoPlaceController {
	/**
	 * Only the save, update, delete and tree handlers log their caught exceptions; the batch
	 * delete handlers swallow theirs silently.
	 */
	private Logger log = LoggerFactory.getLogger(VideoPlaceController.class);	
	//标题
	private static final String LIST_TITLE = "视频位置";
	private static final String LIST_ADD_TITLE = "新增视频位置";
	private static final String LIST_UPDATE_TITLE = "修改视频位置";
	private static final String LIST_VIEW_TITLE = "查看视频位置";
	private static final String LIST_DELETE_TITLE = "删除视频位置";
	
	/**
	 * REQUEST_LIST_URL is the request path of queryForm, handed to forms as the callback target,
	 * while QUEST_LIST_URL is the view name queryForm renders.
	 */
	private static final String REQUEST_LIST_URL =  "common/videoPlace/query";	
	private static final String QUEST_LIST_URL =  "common/videoPlace/videoPlaceList";
	private static final String ADD_PAGE_URL =  "common/videoPlace/videoPlaceAddForm";
	private static final String UPDATE_PAGE_URL =  "common/videoPlace/videoPlaceUpdateForm";
	private static final String VIEW_PAGE_URL =  "common/videoPlace/videoPlaceViewForm";
	
	@Resource
	private IVideoPlaceService videoPlaceService;
	
	@Resource
	private ITreeService treeService;

	@RequestMapping("query")
	public String queryForm(Model model) {
		model.addAttribute("videoPlace", new VideoPlace());
		return QUEST_LIST_URL;
	}

	/**
	 * Returns true when the submitted value may be used. The field value is read from the request
	 * parameter named by the path segment itself, and any path segment other than code or name
	 * yields false.
	 */
	@RequestMapping("checkForm/{param}")
	@ResponseBody
	public boolean checkForm(@PathVariable("param") String param) {
		String value = SpringmvcUtils.getParameter(param);
		String id = SpringmvcUtils.getParameter("id");
		// Codes must be unique across all records. When editing record X with code A, the query
		// finds only X and its id equals the id parameter, so the result is true. A new record has
		// no id, so any match yields false.
		if("code".equals(param)){
			if(StringUtil.isNullOrEmpty(value)){
				return false;
			}
			List<SearchFilter> searchFilter = Lists.newArrayList();
			searchFilter.add(new SearchFilter("videoPlace.code", SearchFilter.Operator.EQ, value));
			List<VideoPlace> list = videoPlaceService.findListByCondition(searchFilter, null);
			if(list==null||list.size()==0){
				return true;
			}else{
				if(!StringUtil.isNullOrEmpty(id) && list.size()==1&& list.get(0).getId().equals(id)){
					return true;
				}
			}
		}if("name".equals(param)){
			if(StringUtil.isNullOrEmpty(value)){
				return false;
			}
			// Names only need to be unique among siblings, so the query is narrowed to the
			// submitted parentId.
			List<SearchFilter> searchFilter = Lists.newArrayList();
			searchFilter.add(new SearchFilter("videoPlace.name", SearchFilter.Operator.EQ, value));
			searchFilter.add(new SearchFilter("videoPlace.parentId", SearchFilter.Operator.EQ, SpringmvcUtils.getParameter("parentId")));
			List<VideoPlace> list = videoPlaceService.findListByCondition(searchFilter, null);
			if(list==null||list.size()==0){
				return true;
			}else{
				if(!StringUtil.isNullOrEmpty(id) && list.size()==1 && list.get(0).getId().equals(id)){
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Also mapped to the empty path, so a bare /common/videoPlace request returns grid data rather
	 * than the list page.
	 */
	@RequestMapping({ "pageList", "" })
	@ResponseBody
	public DataStore<VideoPlace> pageList(HttpServletRequest request,
			HttpServletResponse response) {
		// NumberUtils.toInt falls back to the default on a missing or unparsable value, so
		// page=3&rows=abc gives page 3 with 20 rows.
		int page = NumberUtils.toInt(
				SpringmvcUtils.getParameter("page"), 1);
		int rows = NumberUtils.toInt(
				SpringmvcUtils.getParameter("rows"), 20);
		List<SearchFilter> searchFilter = SearchFilter
				.buildFromHttpRequest(request);
		String sort = SpringmvcUtils.getParameter("sort");
		String order = SpringmvcUtils.getParameter("order");
		Map<String, String> sortValueMap = null;
		// A sort is applied only when both sort and order are given; otherwise the service
		// receives null.
		if (!StringUtil.isNullOrEmpty(sort)
				&& !StringUtil.isNullOrEmpty(order)) {
			sortValueMap = new HashMap<String, String>();
			sortValueMap.put(sort, order);
		}
		PageRequest pageReq = new PageRequest(page, rows, 0L);
		Page<VideoPlace> pageResult = videoPlaceService.findPageByCondition(
				pageReq, searchFilter, sortValueMap);
		DataStore<VideoPlace> ds = null;
		// A null page from the service becomes an empty DataStore, so the grid always receives a
		// body.
		if (pageResult != null) {
			ds = new DataStore<VideoPlace>(pageResult.getTotalRecords(),
					pageResult.getResult());
		} else {
			ds = new DataStore<VideoPlace>();
		}
		return ds;
	}

	@RequestMapping(value = "add", method = RequestMethod.GET)
	public String addForm(Model model) {
		// OperateInfo goes into the model twice, as an object for the template and as JSON for
		// page scripts.
		OperateInfo operateInfo = new OperateInfo(Operate.ADD.getKey(),
				LIST_ADD_TITLE, ADD_PAGE_URL);
		OperateCallbackInfo operateCallbackInfo = new OperateCallbackInfo(LIST_TITLE,REQUEST_LIST_URL, null);
		operateInfo.setOperateCallbackInfo(operateCallbackInfo);
		JsonMapper newMapper = new JsonMapper();
		String json = newMapper.toJson(operateInfo);
		model.addAttribute("operateInfo", operateInfo);
		model.addAttribute("operateInfoJson", json);
		// The parentId request parameter is forwarded to the view unchanged, and may be null when
		// none was sent.
		String parentId = SpringmvcUtils.getParameter("parentId");
		model.addAttribute("videoPlace", new VideoPlace());
		model.addAttribute("parentId",parentId);
		return ADD_PAGE_URL;
	}
	
	@RequestMapping(value = "save", method = RequestMethod.POST)
	@ResponseBody
	public OperateInfo save(VideoPlace newvideoPlace,RedirectAttributes redirectAttributes) {
		OperateInfo oi = new OperateInfo();
		boolean operateSuccess = true;
		try {
			// The new record is bound from request fields by Spring; no uniqueness check runs
			// here, so the form must call checkForm first.
			videoPlaceService.save(newvideoPlace);
			oi.setOperateMessage("添加成功");
		} catch (Exception e) {
			operateSuccess = false;
			oi.setOperateMessage("添加失败");
			log.error(null, e);
		}
		oi.setOperateSuccess(operateSuccess);
		return oi;
	}

	/**
	 * Builds the same OperateInfo and callback as addForm, but with the update title and form
	 * view.
	 */
	@RequestMapping(value = "update/{id}", method = RequestMethod.GET)
	public String updateForm(@PathVariable("id") String id, Model model) {
		// The record is added to the model before the OperateInfo attributes; if getById finds
		// nothing, the attribute value is whatever the service returns.
		model.addAttribute("videoPlace", videoPlaceService.getById(id));
		OperateInfo operateInfo = new OperateInfo(Operate.ADD.getKey(),
				LIST_UPDATE_TITLE, UPDATE_PAGE_URL);
		OperateCallbackInfo operateCallbackInfo = new OperateCallbackInfo(LIST_TITLE,REQUEST_LIST_URL, null);
		operateInfo.setOperateCallbackInfo(operateCallbackInfo);
		JsonMapper newMapper = new JsonMapper();
		String json = newMapper.toJson(operateInfo);
		model.addAttribute("operateInfo", operateInfo);
		model.addAttribute("operateInfoJson", json);
		return UPDATE_PAGE_URL;
	}
	
	@RequestMapping(value = "view/{id}", method = RequestMethod.GET)
	public String viewForm(@PathVariable("id") String id, Model model) {
		model.addAttribute("videoPlace", videoPlaceService.getById(id));
		OperateInfo operateInfo = new OperateInfo(Operate.ADD.getKey(),
				LIST_VIEW_TITLE, VIEW_PAGE_URL);
		OperateCallbackInfo operateCallbackInfo = new OperateCallbackInfo(LIST_TITLE,REQUEST_LIST_URL, null);
		operateInfo.setOperateCallbackInfo(operateCallbackInfo);
		JsonMapper newMapper = new JsonMapper();
		String json = newMapper.toJson(operateInfo);
		model.addAttribute("operateInfo", operateInfo);
		model.addAttribute("operateInfoJson", json);
		return VIEW_PAGE_URL;
	}


	/**
	 * A node is deleted only when a query for records whose parentId equals this id comes back
	 * empty; otherwise success is false and the message says the node has children.
	 */
	@RequestMapping(value = "delete/{id}", method = RequestMethod.POST)
	@ResponseBody
	public OperateInfo delete(@PathVariable("id") String id,
			RedirectAttributes redirectAttributes) {
		OperateInfo oi = new OperateInfo();
		boolean operateSuccess = true;
		try {
			Map<String, Object> filterPropertyMap = new HashMap<String, Object>();
			filterPropertyMap.put("videoPlace.parentId", id);
			List<VideoPlace> list = videoPlaceService.findListByCondition(filterPropertyMap, null);
			if(list==null||list.size()==0){
				videoPlaceService.delete(id);
				oi.setOperateMessage("删除成功");
			}else{
				operateSuccess = false;
				oi.setOperateMessage("删除失败,该节点不是叶子节点");
			}
		} catch (Exception e) {
			operateSuccess = false;
			oi.setOperateMessage("删除失败");
			log.error(null, e);
		}
		oi.setOperateSuccess(operateSuccess);
		return oi;
	}


	@RequestMapping(value = "deletes")
	@ResponseBody
	public OperateInfo deletes(@RequestParam("ids") String id,
			RedirectAttributes redirectAttributes) {
		OperateInfo oi = new OperateInfo();
		boolean operateSuccess = true;
		// The ids string is split on commas, so "a,b" handles a and then b in order.
		String ids[]=id.split(",");
		try {
			for(String s:ids){
				Map<String, Object> filterPropertyMap = new HashMap<String, Object>();
				filterPropertyMap.put("videoPlace.parentId", s);
				List<VideoPlace> list = videoPlaceService.findListByCondition(filterPropertyMap, null);
				// Only ids whose child query comes back empty are deleted, and the success message
				// does not report which were left.
				if(list==null||list.size()==0){
					videoPlaceService.delete(s);
				}
			}
			oi.setOperateMessage("删除成功");
		} catch (Exception e) {
			operateSuccess = false;
			oi.setOperateMessage("删除失败");
		}
		oi.setOperateSuccess(operateSuccess);
		return oi;
	}

	
	/**
	 * Hands the id straight to deleteAllById without the leaf check that delete performs.
	 */
	@RequestMapping(value = "cascadeDeleteChildren/{id}")
	@ResponseBody
	public OperateInfo cascadeDeleteChildren(@PathVariable("id") String id,
			RedirectAttributes redirectAttributes) {
		OperateInfo oi = new OperateInfo();
		boolean operateSuccess = true;
		try {
			videoPlaceService.deleteAllById(id);
			oi.setOperateMessage("删除成功");
		} catch (Exception e) {
			operateSuccess = false;
			oi.setOperateMessage("删除失败");
			log.error("cascadeDeleteChildren", e);
		}
		oi.setOperateSuccess(operateSuccess);
		return oi;
	}
	
	@RequestMapping(value = "cascadeDeleteChildrens")
	@ResponseBody
	public OperateInfo cascadeDeleteChildrens(@RequestParam("ids") String id,
			RedirectAttributes redirectAttributes) {
		OperateInfo oi = new OperateInfo();
		boolean operateSuccess = true;
		String ids[]=id.split(",");
		try {
			// If deleteAllById throws partway through the loop, the remaining ids are not
			// processed, and this method does not undo the earlier ones.
			for(String s:ids){
				videoPlaceService.deleteAllById(s);
			}
			oi.setOperateMessage("删除成功");
		} catch (Exception e) {
			operateSuccess = false;
			oi.setOperateMessage("删除失败");
		}
		oi.setOperateSuccess(operateSuccess);
		return oi;
	}
	
	@RequestMapping(value = "ajaxAutocomplete",method=RequestMethod.POST)
	@ResponseBody
	public Map<String,String> ajaxAutocomplete(@RequestParam("q") String q,@RequestParam("limit") String limit){
		int page = 1;
		// The rows parameter takes precedence, and limit is the fallback when rows is missing or
		// unparsable.
		int rows = NumberUtils.toInt(SpringmvcUtils.getParameter("rows"), Integer.valueOf(limit));
		Map<String, Object> filterPropertyMap = new HashMap<String, Object>();
		// The cleaned query with a trailing % is used as the name filter, so q=ab searches with
		// the value "ab%".
		filterPropertyMap.put("videoPlace.name", StringUtil.clean(q)+"%");
		PageRequest pageReq = new PageRequest(page, rows, 0L);
		Page<VideoPlace> pageResult = videoPlaceService.findPageByCondition(pageReq, filterPropertyMap, null);
		List<VideoPlace> list = pageResult.getResult();
		StringBuffer json = new StringBuffer();
		json.append("[");
		// Each record becomes a single-quoted literal with id, label and value, the name serving
		// as both label and value. escapeEcmaScript keeps quotes inside names from ending the
		// literal.
		for(VideoPlace videoPlace:list){
			json.append("{")
			.append("'id':").append("'").append(StringEscapeUtils.escapeEcmaScript(videoPlace.getId())).append("',")
			.append("'label':").append("'").append(StringEscapeUtils.escapeEcmaScript(videoPlace.getName())).append("',")
			.append("'value':").append("'").append(StringEscapeUtils.escapeEcmaScript(videoPlace.getName())).append("'")
			.append("},");
		}
		// Drops the comma after the last entry; with no results the last character is '[', so the
		// output is "[]".
		if(json.charAt(json.length()-1)==','){
			json.deleteCharAt(json.length()-1);
		}
		json.append("]");
		Map<String, String> map = new HashMap<String, String>();
		// The array text is returned as a string under the key value rather than as a JSON array.
		map.put("value", json.toString());
		return map;
	}
	
	@RequestMapping(value = "loadTree", method = RequestMethod.POST)
	public ModelAndView loadTree(HttpServletRequest request,
			HttpServletResponse response) throws IOException {
		response.setContentType("application/json;charset=UTF-8");
		PrintWriter out = null;
		try {
			out = response.getWriter();
			// Calls reloadVideoPlaceTree(null) on the instance from getInstance before every
			// generation, so each request rebuilds the tree before it is serialised.
			VideoPlaceTree videoPlaceTree = VideoPlaceTree.getInstance();
			videoPlaceTree.reloadVideoPlaceTree(null);
			// The false argument is passed through to generateJsonCheckboxTree unchanged.
			out.write(treeService.generateJsonCheckboxTree(videoPlaceTree,false));
			out.flush();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			// On failure nothing further is written, and the client gets a 500 with whatever was
			// flushed before the error.
			return null;
		} finally {
			if (out != null) {
				out.close();
			}
		}
		// Returning null tells Spring the handler has written the response itself, so no view is
		// rendered.
		return null;
	}
	
	
	@RequestMapping(value = "save/{id}", method = RequestMethod.POST)
	@ResponseBody
	public OperateInfo updateSave(@ModelAttribute("videoPlace") VideoPlace videoPlace,RedirectAttributes redirectAttributes) {
		OperateInfo oi = new OperateInfo();
		boolean operateSuccess = true;
		try {
			videoPlaceService.update(videoPlace);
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
	 * Runs before every handler in this controller. Handlers that add their own videoPlace
	 * attribute, such as queryForm, replace the record loaded here.
	 */
	@ModelAttribute
	public void get(@RequestParam(value = "id", required = false) String id,
			Model model) {
		if (id!= null) {
			model.addAttribute("videoPlace", videoPlaceService.getById(id));
		}
	}

	@InitBinder
	public void initBinder(WebDataBinder binder) {
		// Fields of type Date bind from the pattern yyyy-MM-dd HH:mm:ss. With lenient parsing,
		// month 13 rolls into the following year instead of failing, and the true flag turns an
		// empty value into null.
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		dateFormat.setLenient(true);
		binder.registerCustomEditor(Date.class, new CustomDateEditor(dateFormat,true));
	}

	/**
	 * Handlers read these fields on each call, so a service set through these setters takes effect
	 * on the next request.
	 */
	public IVideoPlaceService getVideoPlaceService() {
		return videoPlaceService;
	}

	public void setVideoPlaceService(IVideoPlaceService videoPlaceService) {
		this.videoPlaceService = videoPlaceService;
	}

	public ITreeService getTreeService() {
		return treeService;
	}

	public void setTreeService(ITreeService treeService) {
		this.treeService = treeService;
	}
	
}
