/*
 * Hibernate repository for VideoEveryLimitDetail with criteria rooted at the alias
 * videoEveryLimitDetail.
 */
package com.valdanix.common.dataaccess.dao.impl;

import com.valdanix.common.dataaccess.dao.IVideoEveryLimitDetailDao;
import com.valdanix.common.model.VideoEveryLimitDetail;
import com.valdanix.framework.core.data.repository.SimpleHibernateRepository;

import org.hibernate.criterion.DetachedCriteria;
import org.springframework.stereotype.Repository;

/**
 * 视频用户单独限制明细仓储实现
 */
@Repository("videoEveryLimitDetailDao")
public class VideoEveryLimitDetailDaoImpl extends SimpleHibernateRepository<VideoEveryLimitDetail, String> implements IVideoEveryLimitDetailDao {
    private DetachedCriteria defaultCriteria() {
	// No restriction is added, so these criteria match every VideoEveryLimitDetail row, with no
	// beenDeleted check.
	DetachedCriteria criteria = DetachedCriteria.forClass(getPersistentClass(), "videoEveryLimitDetail");
	return criteria;
    }

    public DetachedCriteria getDetachedCriteria() {
		return defaultCriteria();
	}
}
