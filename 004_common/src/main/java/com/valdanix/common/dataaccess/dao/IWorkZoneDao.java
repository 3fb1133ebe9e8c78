/*
 * Declares queries for WorkZone records with String ids, pairing list and paged searches for both
 * criteria styles.
 */
package com.valdanix.common.dataaccess.dao;

import com.valdanix.common.model.WorkZone;
import com.valdanix.framework.core.orm.IGenericDAO;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface IWorkZoneDao extends IGenericDAO<WorkZone, String> {

    List<WorkZone> findListByCondition(Map<String, Object> conditions, Map<String, String> orders);

    /**
     * The PageRequest selects which Page of matching zones is returned; criteria and ordering are
     * maps as in the list search.
     */
    Page<WorkZone> findPageByCondition(PageRequest pageRequest, Map<String, Object> conditions, Map<String, String> orders);

    List<WorkZone> findListByCondition(Collection<SearchFilter> filters, Map<String, String> orders);

    Page<WorkZone> findPageByCondition(PageRequest pageRequest, Collection<SearchFilter> filters, Map<String, String> orders);
}
