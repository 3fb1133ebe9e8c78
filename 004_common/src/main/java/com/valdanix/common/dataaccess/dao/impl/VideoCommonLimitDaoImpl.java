/*
 * Hibernate repository for VideoCommonLimit whose criteria are rooted at the alias
 * videoCommonLimit, so property paths added by callers use that prefix.
 */
package com.valdanix.common.dataaccess.dao.impl;

import com.valdanix.common.dataaccess.dao.IVideoCommonLimitDao;
import com.valdanix.common.model.VideoCommonLimit;
import com.valdanix.framework.core.data.repository.SimpleHibernateRepository;

import org.hibernate.criterion.DetachedCriteria;
import org.springframework.stereotype.Repository;

/**
 * 视频通用限制仓储实现
 */
@Repository("videoCommonLimitDao")
public class VideoCommonLimitDaoImpl extends SimpleHibernateRepository<VideoCommonLimit, String> implements IVideoCommonLimitDao {
    private DetachedCriteria defaultCriteria() {
	DetachedCriteria criteria = DetachedCriteria.forClass(getPersistentClass(), "videoCommonLimit");
	return criteria;
    }

    /**
     * Builds a fresh, unfiltered criteria on each call, so restrictions one caller adds never
     * carry over to another.
     */
    public DetachedCriteria getDetachedCriteria() {
		return defaultCriteria();
	}
}
