/*
 * Serves the parameter-setting admin screens under one URL prefix. Page handlers put an entity
 * into the model and name a view, while JSON handlers list, save, delete, load and search entities
 * through the injected service. The paged list builds filters from the request and uses a client
 * sort only when it is a dotted identifier path with ASC or DESC; otherwise it sorts by orderIndex
 * ascending. The save and delete handlers catch service errors and report the result in an
 * OperateInfo. The code-tree handler reuses a singleton tree and reloads and renders it under that
 * object's lock.
 */
package com.valdanix.common.web;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.valdanix.common.dataaccess.service.IParameterSettingService;
import com.valdanix.common.dataaccess.service.tree.ParameterSettingTree;
import com.valdanix.common.model.ParameterSetting;
import com.valdanix.framework.bean.DataStore;
import com.valdanix.framework.bean.OperateInfo;
import com.valdanix.framework.common.tree.ITreeService;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;
import com.valdanix.framework.core.utils.web.springmvc.SpringmvcUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.propertyeditors.CustomDateEditor;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

/**
 * 参数设置Controller
 * 
 **/
@Controller
@RequestMapping(value = "/common/parameterSetting")
public class ParameterSettingController {

	private static final Logger logger = LoggerFactory.getLogger(ParameterSettingController.class);

	@Resource
	private IParameterSettingService parameterSettingService;

	@Resource
	private ITreeService treeService;

	/**
	 * Puts a blank entity in the model so the list view's search form has an object to bind
	 * against.
	 */
	@RequestMapping(value = "query")
	public String queryForm(Model model) {
		model.addAttribute("parameterSetting", new ParameterSetting());
		return "cc/parameterSetting/parameterSettingList";
	}

	@RequestMapping(value = "pageList")
	@ResponseBody
	public DataStore<ParameterSetting> pageList(HttpServletRequest request, HttpServletResponse response) {
		// Missing or non-numeric values fall back, so rows=abc becomes 20 and an absent page
		// becomes 1.
		int page = NumberUtils.toInt(SpringmvcUtils.getParameter("page"), 1);
		int rows = NumberUtils.toInt(SpringmvcUtils.getParameter("rows"), 20);
		List<SearchFilter> searchFilter = SearchFilter.buildFromHttpRequest(request);
		String sort = SpringmvcUtils.getParameter("sort");
		String order = SpringmvcUtils.getParameter("order");
		Map<String, String> sortMap = Maps.newHashMap();
		// The sort field is checked as a property path before it reaches the query, so
		// sort=parameterSetting.value&order=desc is kept as given, while sort=a;b or order=up
		// falls back to the default sort.
		if (StringUtils.isNotEmpty(sort) && StringUtils.isNotEmpty(order) && isPropertyPath(sort)
				&& ("ASC".equalsIgnoreCase(order) || "DESC".equalsIgnoreCase(order))) {
			sortMap.put(sort, order);
		} else {
			sortMap.put("parameterSetting.orderIndex", "ASC");
		}

		PageRequest pageReq = new PageRequest(page, rows, 0L);
		Page<ParameterSetting> pageResult = parameterSettingService.findPageByCondition(pageReq, searchFilter, sortMap);
		DataStore<ParameterSetting> ds = null;
		// A null page result still yields an empty DataStore, so the client never gets a null
		// body.
		if (pageResult != null) {
			ds = new DataStore<ParameterSetting>(pageResult.getTotalRecords(), pageResult.getResult());
		} else {
			ds = new DataStore<ParameterSetting>();
		}

		return ds;
	}

	@RequestMapping(value = "add", method = RequestMethod.GET)
	public String addForm(Model model) {
		model.addAttribute("parameterSetting", new ParameterSetting());
		return "cc/parameterSetting/parameterSettingAddForm";
	}

	/**
	 * 保存
	 * 
	 * @param newparameterSetting
	 * @param redirectAttributes
	 * @return
	 */
	@RequestMapping(value = "save", method = RequestMethod.POST)
	@ResponseBody
	public OperateInfo save(ParameterSetting newparameterSetting, RedirectAttributes redirectAttributes) {
		// Any exception from the service is caught and logged, so the caller learns of failure
		// only through the success flag and message.
		OperateInfo oi = new OperateInfo();
		boolean operateSuccess = true;
		try {
			parameterSettingService.save(newparameterSetting);
			oi.setOperateMessage("添加成功");
		} catch (Exception e) {
			operateSuccess = false;
			oi.setOperateMessage("添加失败");
			logger.error(null, e);
		}
		oi.setOperateSuccess(operateSuccess);
		return oi;
	}

	@RequestMapping(value = "update/{id}", method = RequestMethod.GET)
	public String updateForm(@PathVariable("id") String id, Model model) {
		model.addAttribute("parameterSetting", parameterSettingService.getById(id));
		return "cc/parameterSetting/parameterSettingUpdateForm";
	}

	@RequestMapping(value = "view/{id}", method = RequestMethod.GET)
	public String viewForm(@PathVariable("id") String id, Model model) {
		model.addAttribute("parameterSetting", parameterSettingService.getById(id));
		return "cc/parameterSetting/parameterSettingViewForm";
	}

	/**
	 * 加载实体对象 ParameterSetting.
	 * 
	 * @param id
	 *            实体对象的编号
	 * @param request
	 * @param response
	 * @return
	 * @throws IOException
	 */
	@RequestMapping(value = "load/{id}", method = RequestMethod.POST)
	public ModelAndView load(@PathVariable("id") String id, HttpServletRequest request, HttpServletResponse response)
			throws IOException {

		// Writes the JSON straight to the response and returns null, so no view is rendered after
		// it.
		response.setContentType("application/json;charset=UTF-8");
		PrintWriter out = null;
		try {
			out = response.getWriter();
			ParameterSetting parameterSetting = parameterSettingService.getById(id);
			// If getById returns null, toJson throws. The exception is logged and the reply is a
			// 500 with an empty body.
			out.write(parameterSetting.toJson());
			out.flush();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			return null;
		} finally {
			if (out != null) {
				// Closing in finally releases the writer on both the success and the error path.
				out.close();
			}
		}

		return null;
	}

	/**
	 * 删除某个实体对象ParameterSetting.
	 * 
	 * @param id
	 * @return
	 */
	@RequestMapping(value = "delete/{id}", method = RequestMethod.POST)
	@ResponseBody
	public OperateInfo delete(@PathVariable("id") String id, RedirectAttributes redirectAttributes) {
		OperateInfo oi = new OperateInfo();
		boolean operateSuccess = true;
		try {
			parameterSettingService.delete(id);
			oi.setOperateMessage("删除成功");
		} catch (Exception e) {
			operateSuccess = false;
			oi.setOperateMessage("删除失败");
			logger.error(null, e);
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
		// Ids are deleted one by one and the loop stops at the first failure. For "a,b,c" where b
		// fails, a has already been deleted, c is never attempted, and the reply reports failure.
		String[] ids = id.split(",");
		try {
			for (String s : ids) {
				parameterSettingService.delete(s);
			}
			oi.setOperateMessage("删除成功");
		} catch (Exception e) {
			operateSuccess = false;
			oi.setOperateMessage("删除失败");
		}
		oi.setOperateSuccess(operateSuccess);
		return oi;
	}

	@RequestMapping(value = "ajaxAutocomplete", method = RequestMethod.POST)
	@ResponseBody
	public Map<String, String> ajaxAutocomplete(@RequestParam("q") String q,
			@RequestParam("limit") String limit) {
		// The limit value is parsed before the rows parameter is checked, so limit must be numeric
		// even when rows is supplied.
		int page = 1;
		int rows = NumberUtils.toInt(SpringmvcUtils.getParameter("rows"),
				Integer.valueOf(limit));
		Map<String, Object> filterMap = Maps.newHashMap();
		// Trims the query and appends a wildcard for a prefix match, so " ab " becomes "ab%".
		filterMap.put("parameterSetting.displayValue",
				org.apache.commons.lang3.StringUtils.trim(q) + "%");
		PageRequest pageReq = new PageRequest(page, rows, 0L);
		Page<ParameterSetting> pageResult = parameterSettingService
				.findPageByCondition(pageReq, filterMap, null);
		List<ParameterSetting> list = pageResult.getResult();
		StringBuffer json = new StringBuffer();
		json.append("[");
		// Each entry has single-quoted id, label and value keys, and label and value both hold the
		// display value, escaped for a script string.
		for (ParameterSetting entity : list) {
			json.append("{");
			json.append("'id':").append("'").append(StringEscapeUtils.escapeEcmaScript(entity.getId())).append("',");
			json.append("'label':").append("'")
					.append(StringEscapeUtils.escapeEcmaScript(entity.getDisplayValue())).append("',");
			json.append("'value':").append("'")
					.append(StringEscapeUtils.escapeEcmaScript(entity.getDisplayValue())).append("'");
			json.append("},");
		}
		// Drops the comma after the last entry. With no results the buffer is just "[", so nothing
		// is removed and the reply is "[]".
		if (json.charAt(json.length() - 1) == ',') {
			json.deleteCharAt(json.length() - 1);
		}
		json.append("]");

		// The array text is returned as a string under the key value, so the client has to parse
		// it itself.
		Map<String, String> map = Maps.newHashMap();
		map.put("value", json.toString());
		return map;
	}

	@RequestMapping(value = "loadParameterSettingCodeTree", method = RequestMethod.POST)
	public ModelAndView loadParameterSettingCodeTree(HttpServletRequest request, HttpServletResponse response)
			throws IOException {

		response.setContentType("application/json;charset=UTF-8");
		PrintWriter out = null;
		// When no code is sent, nothing is written and the reply is an empty body with the default
		// status.
		String code = SpringmvcUtils.getParameter("code");
		try {
			out = response.getWriter();
			if (StringUtils.isNotEmpty(code)) {
				ParameterSettingTree parameterSettingTree = ParameterSettingTree.getInstance();
				// The tree is a singleton: reloading and writing it under one lock keeps another
				// request's code out of this answer.
				synchronized (parameterSettingTree) {
					parameterSettingTree.reloadParameterSettingCodeTree(code);
					out.write(treeService.generateJsonCheckboxTree(parameterSettingTree, false));
				}
			}
			out.flush();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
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
	 * 对某个系统参数项,遍历其对应的状态项
	 * 
	 * @param typeCode
	 * @return
	 */
	@RequestMapping(value = "loadAllType/{typeCode}")
	@ResponseBody
	public List<Map<String, String>> loadAllType(@PathVariable("typeCode") String typeCode) {
		// Each matching setting becomes a map with id, value and text, and text carries the
		// display value.
		List<ParameterSetting> ls = parameterSettingService.findListByParameterType(typeCode);
		List<Map<String, String>> list = Lists.newArrayList();
		for (ParameterSetting entity : ls) {
			Map<String, String> map = Maps.newHashMap();
			map.put("id", entity.getId());
			map.put("value", entity.getValue());
			map.put("text", entity.getDisplayValue());
			list.add(map);
		}
		return list;
	}

	/**
	 * Each dot-separated part must be a Java identifier. Splitting with limit -1 keeps empty
	 * parts, so "a..b" and "a." fail, "parameterSetting.orderIndex" passes, and "1x" fails on its
	 * first character.
	 */
	private static boolean isPropertyPath(String path) {
		for (String part : path.split("\\.", -1)) {
			if (part.isEmpty() || !Character.isJavaIdentifierStart(part.charAt(0))) {
				return false;
			}
			for (int i = 1; i < part.length(); i++) {
				if (!Character.isJavaIdentifierPart(part.charAt(i))) {
					return false;
				}
			}
		}
		return true;
	}

	@InitBinder
	public void initBinder(WebDataBinder binder) {
		// Binds dates in the form yyyy-MM-dd HH:mm:ss. The true flag turns a blank field into
		// null, and leniency lets out-of-range fields roll over, so month 13 becomes January of
		// the next year.
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		dateFormat.setLenient(true);
		binder.registerCustomEditor(Date.class, new CustomDateEditor(dateFormat, true));
	}
}
