package com.valdanix.common.dataaccess.service;

import com.valdanix.common.model.VideoEveryLimit;
import com.valdanix.framework.core.data.service.PagingAndSortingService;

/** 
 * @Description: 视频单项限制
 */
public interface IVideoEveryLimitService extends PagingAndSortingService<VideoEveryLimit, String> {

}
