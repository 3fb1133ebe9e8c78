package com.valdanix.common.dataaccess.service;

import com.valdanix.common.model.VideoCommonLimit;
import com.valdanix.framework.core.data.service.PagingAndSortingService;

/**
 * @Description: 视频通用限制
 */
public interface IVideoCommonLimitService extends PagingAndSortingService<VideoCommonLimit, String> {

}
