/*
 * Declares queries for BidContract records with String ids, adding to the generic DAO a list form
 * and a paged form of each search.
 */
package com.valdanix.common.dataaccess.dao;

import com.valdanix.common.model.BidContract;
import com.valdanix.framework.core.orm.IGenericDAO;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface IBidContractDao extends IGenericDAO<BidContract, String> {

    List<BidContract> findListByCondition(Map<String, Object> conditions, Map<String, String> orders);

    Page<BidContract> findPageByCondition(PageRequest pageRequest, Map<String, Object> conditions, Map<String, String> orders);

    /**
     * Same search with criteria given as SearchFilter objects; a bare null first argument is
     * ambiguous between the two overloads and will not compile.
     */
    List<BidContract> findListByCondition(Collection<SearchFilter> filters, Map<String, String> orders);

    Page<BidContract> findPageByCondition(PageRequest pageRequest, Collection<SearchFilter> filters, Map<String, String> orders);
}
