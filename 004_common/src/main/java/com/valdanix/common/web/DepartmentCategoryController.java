/*
 * Spring MVC controller for department categories under /common/department/category. It serves the
 * index view and a field-uniqueness check. pageList returns the full filtered category list as
 * grid items, without paging. batchUpdate takes a JSON body of rows that are either new or
 * existing, and batchDelete takes a JSON array of ids. Both batch handlers keep going after a
 * failed item and report the overall result in an OperateInfo.
 */
package com.valdanix.common.web;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Lists;
import com.valdanix.common.dataaccess.service.IDepartmentCategoryService;
import com.valdanix.common.dto.DepartmentCategoryDTO;
import com.valdanix.common.model.DepartmentCategory;
import com.valdanix.framework.bean.DataStore;
import com.valdanix.framework.bean.OperateInfo;
import com.valdanix.framework.core.orm.SearchFilter;
import com.valdanix.framework.core.utils.web.springmvc.SpringmvcUtils;
import com.valdanix.framework.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

/** 
* <p>Description: 作业单位分类控制器</p>    
*/
@Controller
@RequestMapping(value = "/common/department/category")
public class DepartmentCategoryController {

	/**
	 * Written to when a batch item fails.
	 */
	private Logger log = LoggerFactory.getLogger(DepartmentCategoryController.class);

	/**
	 * View name returned by htmlIndex.
	 */
	private final static String INDEX_URL = "admin/department/category";

	@Resource
	private IDepartmentCategoryService departmentCategoryService; 
	/** 
	* <p>Description:表单验证 </p>
	* @param param
	* @return
	*/
	@RequestMapping(value = "checkForm/{param}")
	@ResponseBody
	public boolean checkForm(@PathVariable("param") String param) {
		// param names both the field and the request parameter to read; only "code" and "name" are
		// checked, and any other value returns false.
		String value = SpringmvcUtils.getParameter(param);
		String id = SpringmvcUtils.getParameter("id");
		Map<String, Object> filterPropertyMap = new HashMap<String, Object>();
		List<DepartmentCategory> list = null;
		// An empty value is rejected. No match returns true. One match returns true only when its
		// id equals the request's id, which covers editing the same record. Every other case falls
		// through to false. For example, code=A1 matching one record with no id in the request
		// gives false.
		if("code".equals(param)){
			if(StringUtils.isEmpty(value)){
				return false;
			}
			filterPropertyMap.put("departmentCategory.code_equal", value);
			list = departmentCategoryService.findListByCondition(filterPropertyMap, null);
			if(list == null || list.size() == 0){
				return true;
			}else if(StringUtils.isNotEmpty(id) && list.size() == 1 && list.get(0).getId().equals(id)){
				return true;
			}
		}else if("name".equals(param)){
			if(StringUtils.isEmpty(value)){
				return false;
			}
			filterPropertyMap.put("departmentCategory.name_equal", value);
			list = departmentCategoryService.findListByCondition(filterPropertyMap, null);
			if(list == null || list.size() == 0){
				return true;
			}else if(StringUtils.isNotEmpty(id) && list.size() == 1 && list.get(0).getId().equals(id)){
				return true;
			}
		}

		return false;
	}

	/**
	 * 作业单位分类页面
	 * @return
	 */
	@RequestMapping(value="index.html")
	public String htmlIndex() {
		return INDEX_URL;
	}

	/**
	 * Ajax请求分页数据
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(value={"pageList",""})
	@ResponseBody
	public DataStore<DepartmentCategoryDTO.GridItem> pageList(HttpServletRequest request, HttpServletResponse response) {
		// Spring接受不是对象参数
		List<SearchFilter> searchFilter = SearchFilter.buildFromHttpRequest(request);

		// 获得排序的参数，并组装到sortValueMap Map<String, String>
		String sort = SpringmvcUtils.getParameter("sort");
		String order = SpringmvcUtils.getParameter("order");
		Map<String, String> sortValueMap = null;
		// Sorting is passed on only when both sort and order are given; otherwise the map stays
		// null.
		if (!StringUtil.isNullOrEmpty(sort) && !StringUtil.isNullOrEmpty(order)) {
			sortValueMap = new HashMap<String,String>();
			sortValueMap.put(sort, order);
		}

		// The whole matching list is loaded, so the DataStore total below is simply the number of
		// rows returned.
		List<DepartmentCategory> categories = departmentCategoryService.findListByCondition(searchFilter, sortValueMap);
		
		List<DepartmentCategoryDTO.GridItem> dtos = Lists.newArrayList();
		for(DepartmentCategory category : categories){
			dtos.add(new DepartmentCategoryDTO.GridItem().transfer(category));
		}
		return new DataStore<DepartmentCategoryDTO.GridItem>(dtos.size(), dtos);
	}
	
	/**
	 * 批量更新
	 * @param dtos
	 * @return
	 */
	@RequestMapping(value = "batchUpdate", method = RequestMethod.POST, consumes="application/json")
	@ResponseBody
	public OperateInfo batchUpdate(@RequestBody DepartmentCategoryDTO.BatchUpdateList dtos) {
		OperateInfo oi = new OperateInfo();
		boolean operateSuccess = true;
		// A null body is treated as an empty list. Each item is handled in its own try, so one bad
		// item is logged and skipped while the rest are still saved; the reply then reports failure.
		int length = dtos == null ? 0 : dtos.size();
		for(int i=0; i<length; i++){
			DepartmentCategoryDTO.GridItem dto = dtos.get(i);
			try {
				// Rows whose id has this prefix are created as new records. A null id throws
				// inside the try, so that row is logged and counted as a failure.
				if(dto.getId().startsWith("new-category-")){
					// 新增
					DepartmentCategory category = new DepartmentCategory();
					// Commons BeanUtils copies from the second argument into the first, here from
					// the dto onto the entity.
					BeanUtils.copyProperties(category, dto);
					// The id is cleared before save so the prefixed id is not stored.
					category.setId(null);
					departmentCategoryService.save(category);
				}else{
					// 更新
					DepartmentCategory category = departmentCategoryService.getById(dto.getId());
					// An id with no stored record is skipped without marking failure.
					if(category != null){
						BeanUtils.copyProperties(category, dto);
						departmentCategoryService.update(category);
					}
				}
			} catch (Exception e) {
				operateSuccess = false;
				// If the dto cannot be written as JSON, only the original exception is logged.
				try {
					log.warn("更新作业单位分类时出错:" + new ObjectMapper().writeValueAsString(dto), e);
				} catch (Exception e1) {
					log.warn(null, e);
				}
			}
		}
		oi.setOperateMessage(operateSuccess ? "保存成功" : "保存失败");
		oi.setOperateSuccess(operateSuccess);
		return oi;
	}
	
	/**
	 * 批量删除
	 * @param ids
	 * @param redirectAttributes
	 * @return
	 */
	@RequestMapping(value = "batchDelete", method = RequestMethod.POST)
	@ResponseBody
	public OperateInfo batchDelete(@RequestBody String[] ids, RedirectAttributes redirectAttributes) {
		// ids is read from a JSON array in the body, e.g. ["3","5"].
		OperateInfo oi = new OperateInfo();
		boolean operateSuccess = true;
		if(ids != null && ids.length > 0){
			for(String id : ids){
				// Each delete runs in its own try, so one failure is logged and the remaining ids
				// are still deleted; the reply then reports failure. A null or empty array succeeds.
				try {
					departmentCategoryService.delete(id);
				} catch (Exception e) {
					operateSuccess = false;
					log.error(null, e);
				}
			}
		}
		oi.setOperateMessage(operateSuccess ? "删除成功！" : "删除失败！");
		oi.setOperateSuccess(operateSuccess);
		return oi;
	}
}
