/*
 * Service contract for BidContract: generic String-keyed operations inherited from
 * IGenericService, plus list and paged queries built from SearchFilter collections and a sort map.
 */
package com.valdanix.common.dataaccess.service;

import com.valdanix.common.model.BidContract;
import com.valdanix.framework.core.orm.IGenericService;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/** 
 * @Description: 标段合同管理
 */
public interface IBidContractService extends
		IGenericService<BidContract, String> {
	
	/**
	 * 根据条件查询出list
	 */
	List<BidContract> findListByCondition(Collection<SearchFilter> searchFilter,
			Map<String, String> sortValueMap);

	/**
	 * Paged counterpart of the list query: it takes the same filters and sort map plus a
	 * PageRequest, and returns a Page.
	 */
	Page<BidContract> findPageByCondition(PageRequest pageRequest,
			Collection<SearchFilter> searchFilter,
			Map<String, String> sortValueMap);
}
