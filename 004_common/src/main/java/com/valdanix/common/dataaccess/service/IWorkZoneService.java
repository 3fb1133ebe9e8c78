/*
 * Service contract for WorkZone: generic String-keyed operations, a name-existence check, list and
 * paged queries from SearchFilter collections and a sort map, and two bulk lookups returning a Map
 * and a list of ids.
 */
package com.valdanix.common.dataaccess.service;

import com.valdanix.common.model.WorkZone;
import com.valdanix.framework.core.orm.IGenericService;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface IWorkZoneService extends
		IGenericService<WorkZone, String> {

	/**
	 * 判断是否已存在名称
	 * @param name
	 * @return
	 */
	boolean exsits(String name);
	
	/**
	 * 根据条件查询出list
	 */
	List<WorkZone> findListByCondition(Collection<SearchFilter> searchFilter,
			Map<String, String> sortValueMap);

	/**
	 * Paged form of the list query: a PageRequest is added and a Page is returned.
	 */
	Page<WorkZone> findPageByCondition(PageRequest pageRequest,
			Collection<SearchFilter> searchFilter,
			Map<String, String> sortValueMap);
	
	/**
	 * 直接全部查出，放入Map
	 * @return
	 */
	Map<String, WorkZone> getAllFaceMap();
	
	/**
	 * Returns ids as plain Strings rather than WorkZone entities.
	 */
	List<String> getBindResturantIds();
}
