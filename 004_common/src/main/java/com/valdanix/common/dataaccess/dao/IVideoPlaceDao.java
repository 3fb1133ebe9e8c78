/*
 * Declares queries for VideoPlace records with String ids, with list and paged searches by map or
 * SearchFilter criteria and a bulk delete.
 */
package com.valdanix.common.dataaccess.dao;

import com.valdanix.common.model.VideoPlace;
import com.valdanix.framework.core.orm.IGenericDAO;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface IVideoPlaceDao extends IGenericDAO<VideoPlace, String> {

    List<VideoPlace> findListByCondition(Map<String, Object> conditions, Map<String, String> orders);

    Page<VideoPlace> findPageByCondition(PageRequest pageRequest, Map<String, Object> conditions, Map<String, String> orders);

    /**
     * Takes the ids of the places to remove as one array, so a single call covers them all rather
     * than one delete per id.
     */
    void deleteByIds(String[] videoPlaceIds);

    List<VideoPlace> findListByCondition(Collection<SearchFilter> filters, Map<String, String> orders);

    Page<VideoPlace> findPageByCondition(PageRequest pageRequest, Collection<SearchFilter> filters, Map<String, String> orders);
}
