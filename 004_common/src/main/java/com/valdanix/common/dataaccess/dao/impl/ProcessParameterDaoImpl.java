package com.valdanix.common.dataaccess.dao.impl;

import com.valdanix.common.dataaccess.dao.IProcessParameterDao;
import com.valdanix.common.model.ProcessParameter;
import com.valdanix.framework.core.data.repository.SimpleHibernateRepository;

import org.hibernate.criterion.DetachedCriteria;
import org.springframework.stereotype.Repository;

/**
 * Repository for ProcessParameter; its criteria use the alias "processParameter".
 */
@Repository("processParameterDao")
public class ProcessParameterDaoImpl extends SimpleHibernateRepository<ProcessParameter, String> implements IProcessParameterDao {
    private DetachedCriteria defaultCriteria() {
	DetachedCriteria criteria = DetachedCriteria.forClass(getPersistentClass(), "processParameter");
	return criteria;
    }

    /**
     * Returns a new criteria rooted at alias "processParameter" on each call.
     */
    public DetachedCriteria getDetachedCriteria() {
		return defaultCriteria();
	}
}
