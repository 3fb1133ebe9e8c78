/*
 * Declares queries for ParameterSetting records with String ids, offering list and paged searches
 * with criteria given as a map or as SearchFilter objects.
 */
package com.valdanix.common.dataaccess.dao;

import com.valdanix.common.model.ParameterSetting;
import com.valdanix.framework.core.orm.IGenericDAO;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface IParameterSettingDao extends IGenericDAO<ParameterSetting, String> {

    List<ParameterSetting> findListByCondition(Map<String, Object> conditions, Map<String, String> orders);

    Page<ParameterSetting> findPageByCondition(PageRequest pageRequest, Map<String, Object> conditions, Map<String, String> orders);

    List<ParameterSetting> findListByCondition(Collection<SearchFilter> filters, Map<String, String> orders);

    /**
     * Paged SearchFilter search, taking its ordering as the same String-to-String map the list
     * searches use.
     */
    Page<ParameterSetting> findPageByCondition(PageRequest pageRequest, Collection<SearchFilter> filters, Map<String, String> orders);

}
