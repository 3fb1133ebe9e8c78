/*
 * Spring service bean for VideoEveryLimit records with String ids; the inherited
 * SimplePagingAndSortingService operations do the work, this class supplies their DAO, and the
 * class-level @Transactional wraps each public call.
 */
package com.valdanix.common.dataaccess.service.impl;

import com.valdanix.common.dataaccess.dao.IVideoEveryLimitDao;
import com.valdanix.common.dataaccess.service.IVideoEveryLimitService;
import com.valdanix.common.model.VideoEveryLimit;
import com.valdanix.framework.core.data.repository.HibernateRepository;
import com.valdanix.framework.core.data.service.SimplePagingAndSortingService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("videoEveryLimitService")
@Transactional
public class VideoEveryLimitServiceImpl extends SimplePagingAndSortingService<VideoEveryLimit, String> 
implements IVideoEveryLimitService {

	@Resource
	private IVideoEveryLimitDao videoEveryLimitDao;
	
	public HibernateRepository<VideoEveryLimit, String> getDaoImpl() {
		return videoEveryLimitDao;
	}


}
