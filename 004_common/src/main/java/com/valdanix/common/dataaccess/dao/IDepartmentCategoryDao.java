/*
 * Declares queries for DepartmentCategory records with String ids, extending the generic DAO with
 * list and paged searches by criteria and ordering.
 */
package com.valdanix.common.dataaccess.dao;

import com.valdanix.common.model.DepartmentCategory;
import com.valdanix.framework.core.orm.IGenericDAO;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface IDepartmentCategoryDao extends IGenericDAO<DepartmentCategory, String> {

    List<DepartmentCategory> findListByCondition(Map<String, Object> conditions, Map<String, String> orders);

    /**
     * Paged search by a map of criteria; the PageRequest chooses the slice returned in the Page.
     */
    Page<DepartmentCategory> findPageByCondition(PageRequest pageRequest, Map<String, Object> conditions, Map<String, String> orders);

    /**
     * SearchFilter overload of the list search, chosen by the static type of the first argument.
     */
    List<DepartmentCategory> findListByCondition(Collection<SearchFilter> filters, Map<String, String> orders);

    Page<DepartmentCategory> findPageByCondition(PageRequest pageRequest, Collection<SearchFilter> filters, Map<String, String> orders);
}
