package com.valdanix.common.dataaccess.service;

import com.valdanix.common.model.VideoEveryLimitDetail;
import com.valdanix.framework.core.data.service.PagingAndSortingService;

/** 
 * @Description: 视频单项限制明细
 */
public interface IVideoEveryLimitDetailService extends PagingAndSortingService<VideoEveryLimitDetail, String> {

}
