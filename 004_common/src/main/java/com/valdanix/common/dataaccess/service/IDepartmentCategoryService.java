/*
 * Service contract for DepartmentCategory: generic String-keyed operations from IGenericService,
 * plus list and paged queries driven by SearchFilter collections and a sort map.
 */
package com.valdanix.common.dataaccess.service;

import com.valdanix.common.model.DepartmentCategory;
import com.valdanix.framework.core.orm.IGenericService;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/** 
 * @Description: 组织机构类别管理
 */
public interface IDepartmentCategoryService extends
		IGenericService<DepartmentCategory, String> {
	
	/**
	 * 根据条件查询出list
	 */
	List<DepartmentCategory> findListByCondition(Collection<SearchFilter> searchFilter,
			Map<String, String> sortValueMap);

	/**
	 * Takes the same filters and sort map as the list query, adds a PageRequest, and returns a
	 * Page instead of a List.
	 */
	Page<DepartmentCategory> findPageByCondition(PageRequest pageRequest,
			Collection<SearchFilter> searchFilter,
			Map<String, String> sortValueMap);
}
