/*
 * Service contract for VideoDevice: generic String-keyed operations, a single-instance lookup by
 * video place code and billId, and list and paged queries from SearchFilter collections and a sort
 * map.
 */
package com.valdanix.common.dataaccess.service;

import com.valdanix.common.model.VideoDevice;
import com.valdanix.framework.core.orm.IGenericService;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/** 
 * @Description: 视频设备信息
 */
public interface IVideoDeviceService extends IGenericService<VideoDevice, String> {
	
	/**
	 * 根据视频位置编码和billId获取实例
	 * @param videoPlaceCode
	 * @param billId
	 * @return
	 */
	VideoDevice getByCondition(String videoPlaceCode,String billId);
	
	/**
	 * 根据条件查询出list
	 */
	List<VideoDevice> findListByCondition(Collection<SearchFilter> searchFilter, Map<String, String> sortValueMap);

	/**
	 * Paged counterpart of the list query: it takes a PageRequest in addition and returns a Page.
	 */
	Page<VideoDevice> findPageByCondition(PageRequest pageRequest, Collection<SearchFilter> searchFilter,
			Map<String, String> sortValueMap);
}
