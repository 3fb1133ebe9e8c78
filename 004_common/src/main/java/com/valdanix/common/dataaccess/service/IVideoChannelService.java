/*
 * Service contract for VideoChannel: generic String-keyed operations, list and paged queries from
 * SearchFilter collections and a sort map, and a single-instance lookup by video place code and
 * billId.
 */
package com.valdanix.common.dataaccess.service;

import com.valdanix.common.model.VideoChannel;
import com.valdanix.framework.core.orm.IGenericService;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/** 
 * @Description: 视频通道信息表
 */
public interface IVideoChannelService extends IGenericService<VideoChannel, String> {
	
	/**
	 * 根据条件查询出list
	 */
	List<VideoChannel> findListByCondition(Collection<SearchFilter> searchFilter,
			Map<String, String> sortValueMap);

	/**
	 * Same filters and sort map as the list query, with a PageRequest added and a Page returned.
	 */
	Page<VideoChannel> findPageByCondition(PageRequest pageRequest,
			Collection<SearchFilter> searchFilter,
			Map<String, String> sortValueMap);
	
	
	/**
	 * 根据视频位置编码和billId获取实例
	 * @param videoPlaceCode
	 * @param billId
	 * @return
	 */
	VideoChannel getByCondition(String videoPlaceCode,String billId);
}
