/*
 * Declares queries for BidSectionDetail records with String ids, offering each criteria style both
 * as a plain list and as a Page.
 */
package com.valdanix.common.dataaccess.dao;

import com.valdanix.common.model.BidSectionDetail;
import com.valdanix.framework.core.orm.IGenericDAO;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface IBidSectionDetailDao extends IGenericDAO<BidSectionDetail, String> {

    List<BidSectionDetail> findListByCondition(Map<String, Object> conditions, Map<String, String> orders);

    Page<BidSectionDetail> findPageByCondition(PageRequest pageRequest, Map<String, Object> conditions, Map<String, String> orders);

    /**
     * The map and SearchFilter overloads take the same number of arguments, so callers passing
     * null criteria must cast to pick one, or the call will not compile.
     */
    List<BidSectionDetail> findListByCondition(Collection<SearchFilter> filters, Map<String, String> orders);

    Page<BidSectionDetail> findPageByCondition(PageRequest pageRequest, Collection<SearchFilter> filters, Map<String, String> orders);
}
