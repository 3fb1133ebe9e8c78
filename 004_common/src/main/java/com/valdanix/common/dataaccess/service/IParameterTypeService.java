/*
 * Service contract for ParameterType: generic String-keyed operations, list and paged queries
 * built from SearchFilter collections and a sort map, and a lookup by code.
 */
package com.valdanix.common.dataaccess.service;

import com.valdanix.common.model.ParameterType;
import com.valdanix.framework.core.orm.IGenericService;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface IParameterTypeService extends IGenericService<ParameterType, String> {
	
	/**
	 * 根据条件查询出list
	 */
	List<ParameterType> findListByCondition(Collection<SearchFilter> searchFilter,
			Map<String, String> sortValueMap);

	/**
	 * Paged form of the list query: a PageRequest is added and a Page is returned.
	 */
	Page<ParameterType> findPageByCondition(PageRequest pageRequest,
			Collection<SearchFilter> searchFilter,
			Map<String, String> sortValueMap);

	/**
	 * Returns a single ParameterType for a code, not a list.
	 */
	ParameterType findByCode(String code);

}
