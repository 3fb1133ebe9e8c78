/*
 * Declares queries for BidSection records with String ids; criteria come either as a map of values
 * or as SearchFilter objects, and ordering as a String-to-String map.
 */
package com.valdanix.common.dataaccess.dao;

import com.valdanix.common.model.BidSection;
import com.valdanix.framework.core.orm.IGenericDAO;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface IBidSectionDao extends IGenericDAO<BidSection, String> {

    List<BidSection> findListByCondition(Map<String, Object> conditions, Map<String, String> orders);

    /**
     * Paged form of the map search: the PageRequest picks which Page of matching sections comes
     * back.
     */
    Page<BidSection> findPageByCondition(PageRequest pageRequest, Map<String, Object> conditions, Map<String, String> orders);

    List<BidSection> findListByCondition(Collection<SearchFilter> filters, Map<String, String> orders);

    Page<BidSection> findPageByCondition(PageRequest pageRequest, Collection<SearchFilter> filters, Map<String, String> orders);
}
