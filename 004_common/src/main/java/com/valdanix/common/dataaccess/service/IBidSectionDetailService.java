/*
 * Service contract for BidSectionDetail: generic String-keyed operations from IGenericService,
 * plus list and paged lookups driven by a SearchFilter collection and a sort map.
 */
package com.valdanix.common.dataaccess.service;

import com.valdanix.common.model.BidSectionDetail;
import com.valdanix.framework.core.orm.IGenericService;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/** 
 * @Description: 标段明细管理
 */
public interface IBidSectionDetailService extends
		IGenericService<BidSectionDetail, String> {
	
	/**
	 * 根据条件查询出list
	 */
	List<BidSectionDetail> findListByCondition(Collection<SearchFilter> searchFilter,
			Map<String, String> sortValueMap);

	/**
	 * Same filters and sort map as the list query, with a PageRequest added and a Page returned
	 * instead of a List.
	 */
	Page<BidSectionDetail> findPageByCondition(PageRequest pageRequest,
			Collection<SearchFilter> searchFilter,
			Map<String, String> sortValueMap);
}
