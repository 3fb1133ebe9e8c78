/*
 * Serves JSON endpoints for a tree of parameter type groups: creating a group, loading one group
 * as JSON, deleting a group only when it is a leaf with no parameter types attached, and rendering
 * the whole tree as a checkbox tree. Save and delete answer with an OperateInfo carrying a success
 * flag and a message, while load and loadTree write JSON straight to the response and return a
 * null view. The delete rule relies on both services: the group service finds child groups by
 * parent id, and the parameter type service finds types that reference the group.
 */
package com.valdanix.common.web;

import com.valdanix.common.dataaccess.service.IParameterTypeGroupService;
import com.valdanix.common.dataaccess.service.IParameterTypeService;
import com.valdanix.common.dataaccess.service.tree.ParameterTypeGroupTree;
import com.valdanix.common.model.ParameterType;
import com.valdanix.common.model.ParameterTypeGroup;
import com.valdanix.framework.bean.OperateInfo;
import com.valdanix.framework.common.tree.ITreeService;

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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.propertyeditors.CustomDateEditor;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

@Controller
@RequestMapping("/common/parameterTypeGroup")
public class ParameterTypeGroupController {

	private Logger log = LoggerFactory.getLogger(ParameterTypeGroupController.class);
	/**
	 * The three services are injected by the container and are used only by the request handlers;
	 * the setters further down can replace them.
	 */
	@Resource
	private IParameterTypeGroupService parameterTypeGroupService;
	@Resource
	private IParameterTypeService parameterTypeService;
	@Resource
	private ITreeService treeService;

	@RequestMapping(value = "save", method = RequestMethod.POST)
	@ResponseBody
	public OperateInfo save(ParameterTypeGroup newParameterTypeGroup, RedirectAttributes redirectAttributes) {
		// Any exception from the service becomes a failure flag and a failure message; the
		// exception itself is not logged here.
		OperateInfo oi = new OperateInfo();
		boolean operateSuccess = true;
		try {
			parameterTypeGroupService.save(newParameterTypeGroup);
			oi.setOperateMessage("添加成功");
		} catch (Exception e) {
			operateSuccess = false;
			oi.setOperateMessage("添加失败");
		}
		oi.setOperateSuccess(operateSuccess);
		return oi;
	}

	/**
	 * Writes the group's JSON directly to the servlet response and returns null so Spring renders
	 * no view. Any failure, including a lookup that yields no object to serialize, is logged with
	 * its stack trace and answered with status 500.
	 */
	@RequestMapping(value = "load/{id}", method = RequestMethod.POST)
	public ModelAndView load(@PathVariable("id") String id, HttpServletRequest request, HttpServletResponse response)
			throws IOException {
		response.setContentType("application/json;charset=UTF-8");
		PrintWriter out = null;
		try {
			out = response.getWriter();
			ParameterTypeGroup parameterTypeGroup = parameterTypeGroupService.getById(id);
			out.write(parameterTypeGroup.toJson());
			out.flush();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			return null;
		} finally {
			// Once obtained, the writer is closed on both the success and the failure path; it
			// stays null only if getWriter itself threw.
			if (out != null) {
				out.close();
			}
		}
		return null;
	}

	/**
	 * Deletes only a leaf group that has no parameter types. The checks run in order, child groups
	 * first and attached types second, so a group with both reports the non-leaf failure. Example:
	 * a group with no children but two parameter types is kept, and the reply says types still
	 * exist under it.
	 */
	@RequestMapping(value = "delete/{id}", method = RequestMethod.POST)
	@ResponseBody
	public OperateInfo delete(@PathVariable("id") String id, RedirectAttributes redirectAttributes) {
		OperateInfo oi = new OperateInfo();
		boolean operateSuccess = true;
		try {
			Map<String, Object> filterPropertyMap = new HashMap<String, Object>();
			filterPropertyMap.put("parameterTypeGroup.parentId", id);
			List<ParameterTypeGroup> list = parameterTypeGroupService.findListByCondition(filterPropertyMap, null);// 查找该id下的所有子节点
			if (null == list || 0 == list.size()) {// 该节点下不存在子节点，因此改节点一定是叶子节点
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("parameterTypeGroup.id", id);
				List<ParameterType> parameterTypelist = parameterTypeService.findListByCondition(map, null);// 查找该节点下的参数类型
				if (null == parameterTypelist || 0 == parameterTypelist.size()) {// 改节点下不存在参数类型
					parameterTypeGroupService.delete(id);
					oi.setOperateMessage("删除成功");
				} else {
					operateSuccess = false;
					oi.setOperateMessage("删除失败,该节点下存在参数类型");
				}
			} else {
				operateSuccess = false;
				oi.setOperateMessage("删除失败,该节点不是叶子节点");
			}
		} catch (Exception e) {
			log.error(e.getMessage());
			operateSuccess = false;
			oi.setOperateMessage("删除失败");
		}
		oi.setOperateSuccess(operateSuccess);
		return oi;
	}

	/**
	 * The tree from getInstance is reloaded with a null argument before each serialization, so the
	 * JSON reflects the data at request time rather than an earlier load.
	 */
	@RequestMapping(value = "loadTree", method = RequestMethod.POST)
	public ModelAndView loadTree(HttpServletRequest request, HttpServletResponse response) throws IOException {
		response.setContentType("application/json;charset=UTF-8");
		PrintWriter out = null;
		try {
			out = response.getWriter();

			ParameterTypeGroupTree parameterTypeTree = ParameterTypeGroupTree.getInstance();
			parameterTypeTree.reloadParameterTypeTree(null);
			out.write(treeService.generateJsonCheckboxTree(parameterTypeTree, false));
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
	 * 日期类型数据绑定
	 * 
	 * @param binder
	 */
	@InitBinder
	public void initBinder(WebDataBinder binder) {
		// Request strings in the form yyyy-MM-dd HH:mm:ss become Date fields. The true flag on
		// CustomDateEditor turns an empty string into null instead of a binding error, and lenient
		// parsing lets out-of-range fields roll over, so month 13 lands in January of the
		// following year.
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		dateFormat.setLenient(true);
		binder.registerCustomEditor(Date.class, new CustomDateEditor(dateFormat, true));
	}

	/**
	 * @return the parameterTypeGroupService
	 */
	public IParameterTypeGroupService getParameterTypeGroupService() {
		return parameterTypeGroupService;
	}

	/**
	 * @param parameterTypeGroupService
	 *            the parameterTypeGroupService to set
	 */
	public void setParameterTypeGroupService(IParameterTypeGroupService parameterTypeGroupService) {
		this.parameterTypeGroupService = parameterTypeGroupService;
	}

	/**
	 * @return the parameterTypeService
	 */
	public IParameterTypeService getParameterTypeService() {
		return parameterTypeService;
	}

	/**
	 * @param parameterTypeService
	 *            the parameterTypeService to set
	 */
	public void setParameterTypeService(IParameterTypeService parameterTypeService) {
		this.parameterTypeService = parameterTypeService;
	}

	/**
	 * @return the treeService
	 */
	public ITreeService getTreeService() {
		return treeService;
	}

	/**
	 * @param treeService
	 *            the treeService to set
	 */
	public void setTreeService(ITreeService treeService) {
		this.treeService = treeService;
	}

}
