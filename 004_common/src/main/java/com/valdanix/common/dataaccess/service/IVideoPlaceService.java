/*
 * Service contract for VideoPlace: inherited generic String-keyed operations, a delete by id, and
 * list and paged queries built from SearchFilter collections and a sort map.
 */
package com.valdanix.common.dataaccess.service;

import com.valdanix.common.model.VideoPlace;
import com.valdanix.framework.core.orm.IGenericService;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/** 
 * @Description: 视频安装场所
 */
public interface IVideoPlaceService extends IGenericService<VideoPlace, String> {
	
	/**
	 * 逻辑删除视频.
	 * 
	 * @param id
	 *            the id
	 */
	public void deleteAllById(String id);
	
	/**
	 * 根据条件查询出list
	 */
	List<VideoPlace> findListByCondition(Collection<SearchFilter> searchFilter,
			Map<String, String> sortValueMap);

	/**
	 * Same filters and sort map as the list query, with a PageRequest added and a Page returned
	 * instead of a List.
	 */
	Page<VideoPlace> findPageByCondition(PageRequest pageRequest,
			Collection<SearchFilter> searchFilter,
			Map<String, String> sortValueMap);
	
}
