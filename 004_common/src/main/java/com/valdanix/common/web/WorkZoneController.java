/*
 * Serves the work-zone pages and their JSON endpoints on top of the work-zone and work-zone-type
 * services. Two handlers only return view names; the others either write JSON straight to the
 * response and return null, or return a value that Spring serialises. Saving looks up a work-zone
 * type by the submitted code before storing the record. Deleting sets the record's deleted flag to
 * 1 and updates it instead of removing it, while save stores new records with the flag at 0. The
 * write handlers catch every exception and report the outcome as a plain string rather than an
 * error status.
 */
package com.valdanix.common.web;

import com.google.common.collect.Maps;
import com.valdanix.common.common.WorkZoneTypeEnum;
import com.valdanix.common.dataaccess.service.IWorkZoneService;
import com.valdanix.common.dataaccess.service.IWorkZoneTypeService;
import com.valdanix.common.model.WorkZone;
import com.valdanix.common.model.WorkZoneType;
import com.valdanix.framework.bean.DataStore;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;
import com.valdanix.framework.core.utils.web.springmvc.SpringmvcUtils;
import com.valdanix.framework.util.StringUtil;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("/common/WorkZoneController")
public class WorkZoneController {

	@Resource
	IWorkZoneTypeService workZoneTypeService;

	@Resource
	IWorkZoneService workZoneService;

	private Logger log = LoggerFactory.getLogger(WorkZoneController.class);

	private static final String WORK_ZONE_LIST = "common/workZone/workZoneList";
	private static final String WORK_ZONE_TYPE = "common/workZone/workZoneType";

	// 工区列表
	@RequestMapping("list")
	public String list() {
		return WORK_ZONE_LIST;
	}

	// 工区类型
	@RequestMapping("zoneType")
	public String zoneType() {
		return WORK_ZONE_TYPE;
	}

	/**
	 * 加载工区类型
	 */
	@RequestMapping("loadWorkZoneType")
	public ModelAndView loadWorkZoneType(HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		// The content type, and with it the UTF-8 charset, has to be set before getWriter is
		// called, or the writer would not encode with it.
		response.setContentType("application/json;charset=UTF-8");
		PrintWriter out = null;
		try {
			out = response.getWriter();
			StringBuilder json = new StringBuilder();
			// Builds a fixed array with one {"id","text"} object for each of POINT, LINE and FACE,
			// in that order, from each enum's key and value.
			json.append("[");
			json.append("{");
			json.append("\"id\":\"").append(WorkZoneTypeEnum.POINT.getKey())
					.append("\",");
			json.append("\"text\":\"").append(WorkZoneTypeEnum.POINT.getValue())
					.append("\"");
			json.append("},");
			json.append("{");
			json.append("\"id\":\"").append(WorkZoneTypeEnum.LINE.getKey())
					.append("\",");
			json.append("\"text\":\"").append(WorkZoneTypeEnum.LINE.getValue())
					.append("\"");
			json.append("},");
			json.append("{");
			json.append("\"id\":\"").append(WorkZoneTypeEnum.FACE.getKey())
					.append("\",");
			json.append("\"text\":\"").append(WorkZoneTypeEnum.FACE.getValue())
					.append("\"");
			json.append("}");
			json.append("]");
			out.write(json.toString());
			out.flush();
		} catch (Exception e) {
			// On failure the error is logged and null is returned; the finally block still closes
			// the writer.
			log.error(null, e);
			return null;
		} finally {
			if (out != null)
				out.close();
		}
		return null;
	}

	@RequestMapping("delete")
	@ResponseBody
	public Map<String, Object> delete() {

		String message = "success";
		Map<String, Object> map = Maps.newHashMap();

		try {
			// The id comes from the current request, not from a method argument; if no row
			// matches, setBeenDeleted throws, and the catch turns that into {"message":"failed"}.
			String id = SpringmvcUtils.getParameter("id");
			WorkZone workZone = workZoneService.getById(id);
			workZone.setBeenDeleted(1);
			workZoneService.update(workZone);
		} catch (Exception e) {
			message = "failed";
		}
		map.put("message", message);
		return map;
	}

	@RequestMapping("update")
	@ResponseBody
	public String update(WorkZone workZone) {

		String message = "success";

		try {
			// Only code, name and params are copied from the bound form onto the stored entity, so
			// its type, deleted flag and other columns keep their stored values.
			String id = SpringmvcUtils.getParameter("id");
			WorkZone old = workZoneService.getById(id);
			old.setCode(workZone.getCode());
			old.setName(workZone.getName());
			old.setParams(workZone.getParams());
			workZoneService.update(old);
		} catch (Exception e) {
			message = "failed";
		}

		return message;
	}

	/**
	 * 保存工区信息
	 */
	@RequestMapping("save")
	@ResponseBody
	public String save(WorkZone workZone) {
		String message = "success";
		try {
			String zoneType = SpringmvcUtils.getParameter("zoneType");
			WorkZoneType workZoneType = null;
			Map<String, Object> filterPropertyMap = Maps.newHashMap();
			// The type is attached only when a zoneType code is sent, and the first match is used;
			// an empty result makes get(0) throw, and save then answers "false" (not "failed" as
			// delete and update do).
			if (!StringUtil.isNullOrEmpty(zoneType)) {
				filterPropertyMap.put("workZoneType.code", zoneType);
				List<WorkZoneType> list = workZoneTypeService
						.findListByCondition(filterPropertyMap, null);
				workZoneType = list.get(0);
				workZone.setWorkZoneType(workZoneType);
			}
			// New records always start as not deleted, whatever the form sent.
			workZone.setBeenDeleted(0);
			workZoneService.save(workZone);
		} catch (Exception e) {
			message = "false";
		}
		return message;
	}

	/**
	 * 工区分页列表
	 */
	@RequestMapping("pageList")
	@ResponseBody
	public DataStore<WorkZone> pageList(HttpServletRequest request,
			HttpServletResponse response) {
		// Missing or non-numeric values fall back to page 1 and 20 rows.
		int page = NumberUtils.toInt(SpringmvcUtils.getParameter("page"), 1);
		int rows = NumberUtils.toInt(SpringmvcUtils.getParameter("rows"), 20);

		List<SearchFilter> searchFilter = SearchFilter
				.buildFromHttpRequest(request);
		// 获取order方式和字段
		String sort = SpringmvcUtils.getParameter("sort");
		String order = SpringmvcUtils.getParameter("order");

		// Insertion order keeps the client's sort first and lastChangeTime descending as the
		// tiebreaker, e.g. sort=name&order=asc gives {name:asc, lastChangeTime:desc}; if the
		// client already sorts by lastChangeTime, putIfAbsent keeps the client's direction.
		Map<String, String> sortValueMap = new LinkedHashMap<String, String>();
		if (!StringUtil.isNullOrEmpty(sort) && !StringUtil.isNullOrEmpty(order)) {
			sortValueMap.put(sort, order);
		}
		sortValueMap.putIfAbsent("lastChangeTime", "desc");
		DataStore<WorkZone> ds = null;
		PageRequest pageReq = new PageRequest(page, rows, 0);

		Page<WorkZone> pageResult = workZoneService.findPageByCondition(
				pageReq, searchFilter, sortValueMap);

		// A null page yields an empty DataStore, so the grid still gets a well-formed reply.
		if (pageResult != null) {
			ds = new DataStore<WorkZone>(pageResult.getTotalRecords(),
					pageResult.getResult());
		} else {
			ds = new DataStore<WorkZone>();
		}
		return ds;
	}

	@RequestMapping(value = "ajaxAutocomplete", method = RequestMethod.POST)
	@ResponseBody
	public Map<String, String> ajaxAutocomplete(@RequestParam(value = "q") String q, 
    @RequestParam(value = "limit") String limit) {
      int page = 1;
      // A rows parameter overrides limit, but limit is parsed first in any case, so a non-numeric
      // limit throws even when rows is given.
      int rows = NumberUtils.toInt(SpringmvcUtils.getParameter("rows"), Integer.valueOf(limit));
      
      Map<String, Object> filterPropertyMap = new HashMap<String, Object>();
      // Matches names containing the cleaned query and always reads only the first page.
      filterPropertyMap.put("workZone.name_like", StringUtil.clean(q));
      PageRequest pageReq = new PageRequest(page, rows, 0);
      Page<WorkZone> pageResult = workZoneService.findPageByCondition(
    		  pageReq, filterPropertyMap, null);
      List<WorkZone> list = pageResult.getResult();
      StringBuffer json = new StringBuffer();
      json.append("[");
      // Each match becomes an object with id, label and value, label and value both being the
      // name; escapeEcmaScript makes quotes inside the names safe in these single-quoted strings.
      for(WorkZone workZone : list){
    	  json.append("{").append("'id':").append("'").append(StringEscapeUtils.escapeEcmaScript(workZone.getId())).append("',")
   				.append("'label':").append("'").append(StringEscapeUtils.escapeEcmaScript(workZone.getName())).append("',")
   				.append("'value':").append("'").append(StringEscapeUtils.escapeEcmaScript(workZone.getName())).append("'")
   				.append("},");  
      }
      // Drops the comma after the last object; with no matches the last character is '[', so the
      // result is "[]".
      if(json.charAt(json.length() - 1) == ',') {
			json.deleteCharAt(json.length() - 1);
		}
      json.append("]");
      Map<String, String> map = new HashMap<String, String>();
      // The array goes back as one string under "value", not as a nested JSON structure.
      map.put("value", json.toString());
      return map;
}

	/**
	 * 加载所有面工区
	 */
	@RequestMapping("loadAllWorkZoneFace")
	public ModelAndView loadAllWorkZoneFace(HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		response.setContentType("application/json;charset=UTF-8");
		PrintWriter out = null;
		try {
			out = response.getWriter();
			StringBuilder json = new StringBuilder();
			json.append("[");
			WorkZone workZone = null;
			// Output order follows the key iteration of the map returned by getAllFaceMap; null
			// entries are skipped.
			Map<String, WorkZone> map = workZoneService.getAllFaceMap();
			Set<String> keys = map.keySet();
			if (map != null) {
				for (String key : keys) {
					workZone = map.get(key);
					if (workZone == null) {
						continue;
					}
					json.append("{");
					json.append("\"id\":\"").append(StringEscapeUtils.escapeJson(workZone.getId()))
							.append("\",");
					json.append("\"text\":\"").append(StringEscapeUtils.escapeJson(workZone.getName()))
							.append("\"");
					json.append("},");
				}
				// Each object ends with "},", so any comma found means the last character is a
				// trailing comma; with no entries nothing is removed and the output is "[]".
				if (json.lastIndexOf(",") != -1) {
					json.deleteCharAt(json.length() - 1);
				}
			}
			json.append("]");
			out.write(json.toString());
			out.flush();
		} catch (Exception e) {
			log.error(null, e);
			return null;
		} finally {
			if (out != null)
				out.close();
		}
		return null;
	}

}
