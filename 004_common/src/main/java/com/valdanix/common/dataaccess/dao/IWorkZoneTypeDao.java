/*
 * Declares queries for WorkZoneType records with String ids, offering list and paged searches with
 * map or SearchFilter criteria.
 */
package com.valdanix.common.dataaccess.dao;

import com.valdanix.common.model.WorkZoneType;
import com.valdanix.framework.core.orm.IGenericDAO;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface IWorkZoneTypeDao extends IGenericDAO<WorkZoneType, String> {

    List<WorkZoneType> findListByCondition(Map<String, Object> conditions, Map<String, String> orders);

    Page<WorkZoneType> findPageByCondition(PageRequest pageRequest, Map<String, Object> conditions, Map<String, String> orders);

    /**
     * Overload resolution picks this method by the first argument's static type, so a null there
     * must be cast to compile.
     */
    List<WorkZoneType> findListByCondition(Collection<SearchFilter> filters, Map<String, String> orders);

    Page<WorkZoneType> findPageByCondition(PageRequest pageRequest, Collection<SearchFilter> filters, Map<String, String> orders);

}
