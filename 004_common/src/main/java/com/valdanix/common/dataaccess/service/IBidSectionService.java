/*
 * Service contract for BidSection: inherited generic String-keyed operations, plus list and paged
 * queries built from SearchFilter collections and a sort map.
 */
package com.valdanix.common.dataaccess.service;

import com.valdanix.common.model.BidSection;
import com.valdanix.framework.core.orm.IGenericService;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/** 
 * @Description: 标段管理
 */
public interface IBidSectionService extends
		IGenericService<BidSection, String> {
	
	/**
	 * 根据条件查询出list
	 */
	List<BidSection> findListByCondition(Collection<SearchFilter> searchFilter,
			Map<String, String> sortValueMap);

	/**
	 * Paged form of the list query: the same filters and sort map plus a PageRequest, returning a
	 * Page.
	 */
	Page<BidSection> findPageByCondition(PageRequest pageRequest,
			Collection<SearchFilter> searchFilter,
			Map<String, String> sortValueMap);
}
