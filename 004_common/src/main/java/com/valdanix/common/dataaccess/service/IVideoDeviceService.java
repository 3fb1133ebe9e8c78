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
	 * 根据编码和视频通道号获取实例
	 * @param code
	 * @param channelNu
	 * @return
	 */
	VideoDevice getByCondition(String code,String channelNu);
	
	/**
	 * 根据条件查询出list
	 */
	List<VideoDevice> findListByCondition(Collection<SearchFilter> searchFilter, Map<String, String> sortValueMap);

	/**
	 * Paged counterpart of findListByCondition: same filters and sort map, with pageRequest
	 * selecting which page comes back.
	 */
	Page<VideoDevice> findPageByCondition(PageRequest pageRequest, Collection<SearchFilter> searchFilter,
			Map<String, String> sortValueMap);
}
