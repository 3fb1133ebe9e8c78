/*
 * Spring service bean for VideoCommonLimit records with String ids; its data operations are
 * inherited from SimplePagingAndSortingService, and the class only supplies the DAO they run
 * against, under a class-level @Transactional.
 */
package com.valdanix.common.dataaccess.service.impl;

import com.valdanix.common.dataaccess.dao.IVideoCommonLimitDao;
import com.valdanix.common.dataaccess.service.IVideoCommonLimitService;
import com.valdanix.common.model.VideoCommonLimit;
import com.valdanix.framework.core.data.repository.HibernateRepository;
import com.valdanix.framework.core.data.service.SimplePagingAndSortingService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("videoCommonLimitService")
@Transactional
public class VideoCommonLimitServiceImpl extends SimplePagingAndSortingService<VideoCommonLimit, String> 
implements IVideoCommonLimitService {

	@Resource
	private IVideoCommonLimitDao videoCommonLimitDao;
	
	public HibernateRepository<VideoCommonLimit, String> getDaoImpl() {
		return videoCommonLimitDao;
	}

}
