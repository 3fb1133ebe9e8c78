/*
 * Hibernate repository for VideoEveryLimit whose default criteria match only rows whose
 * beenDeleted is 0.
 */
package com.valdanix.common.dataaccess.dao.impl;

import com.valdanix.common.dataaccess.dao.IVideoEveryLimitDao;
import com.valdanix.common.model.VideoEveryLimit;
import com.valdanix.framework.core.data.repository.SimpleHibernateRepository;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 * 视频用户单独限制仓储实现
 */
@Repository("videoEveryLimitDao")
public class VideoEveryLimitDaoImpl extends SimpleHibernateRepository<VideoEveryLimit, String> implements IVideoEveryLimitDao {
    private DetachedCriteria defaultCriteria() {
	DetachedCriteria criteria = DetachedCriteria.forClass(getPersistentClass(), "videoEveryLimit");
	// Rows with any other beenDeleted value, such as 1, are left out of every query built from
	// this criteria.
	criteria.add(Restrictions.eq("videoEveryLimit.beenDeleted", 0));
	return criteria;
    }

    /**
     * Each call returns a new criteria already carrying the beenDeleted filter.
     */
    public DetachedCriteria getDetachedCriteria() {
		return defaultCriteria();
	}
}
