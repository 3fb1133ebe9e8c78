/*
 * Declares queries for ParameterTypeGroup records with String ids, taking criteria only as a map,
 * so null criteria raise no overload ambiguity here.
 */
package com.valdanix.common.dataaccess.dao;

import com.valdanix.common.model.ParameterTypeGroup;
import com.valdanix.framework.core.orm.IGenericDAO;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;

import java.util.List;
import java.util.Map;

public interface IParameterTypeGroupDao extends IGenericDAO<ParameterTypeGroup, String> {

    List<ParameterTypeGroup> findListByCondition(Map<String, Object> conditions, Map<String, String> orders);

    /**
     * Paged form of the map search, returning one Page chosen by the PageRequest.
     */
    Page<ParameterTypeGroup> findPageByCondition(PageRequest pageRequest, Map<String, Object> conditions, Map<String, String> orders);
}
