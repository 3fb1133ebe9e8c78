/*
 * Declares queries for ParameterType records with String ids, pairing each list search with a
 * paged one driven by a PageRequest.
 */
package com.valdanix.common.dataaccess.dao;

import com.valdanix.common.model.ParameterType;
import com.valdanix.framework.core.orm.IGenericDAO;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface IParameterTypeDao extends IGenericDAO<ParameterType, String> {

    List<ParameterType> findListByCondition(Map<String, Object> conditions, Map<String, String> orders);

    Page<ParameterType> findPageByCondition(PageRequest pageRequest, Map<String, Object> conditions, Map<String, String> orders);

    /**
     * Overload taking SearchFilter objects; a null first argument needs a cast to Collection or
     * Map for the call to compile.
     */
    List<ParameterType> findListByCondition(Collection<SearchFilter> filters, Map<String, String> orders);

    Page<ParameterType> findPageByCondition(PageRequest pageRequest, Collection<SearchFilter> filters, Map<String, String> orders);
}
