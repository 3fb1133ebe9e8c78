/*
 * Spring service bean for VideoEveryLimitDetail records with String ids, taking its data
 * operations from SimplePagingAndSortingService and supplying only the DAO they use. Unlike the
 * neighbouring services here, it declares no @Transactional of its own.
 */
package com.valdanix.common.dataaccess.service.impl;

import com.valdanix.common.dataaccess.dao.IVideoEveryLimitDetailDao;
import com.valdanix.common.dataaccess.service.IVideoEveryLimitDetailService;
import com.valdanix.common.model.VideoEveryLimitDetail;
import com.valdanix.framework.core.data.repository.HibernateRepository;
import com.valdanix.framework.core.data.service.SimplePagingAndSortingService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("videoEveryLimitDetailService")
public class VideoEveryLimitDetailServiceImpl extends SimplePagingAndSortingService<VideoEveryLimitDetail, String>
implements IVideoEveryLimitDetailService {

	@Resource
	private IVideoEveryLimitDetailDao videoEveryLimitDetailDao;
	
	public HibernateRepository<VideoEveryLimitDetail, String> getDaoImpl() {
		return videoEveryLimitDetailDao;
	}

}
