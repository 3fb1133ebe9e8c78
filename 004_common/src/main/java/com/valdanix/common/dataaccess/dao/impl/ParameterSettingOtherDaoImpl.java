/*
 * Repository for ParameterSettingOther built on SimpleHibernateRepository. It hands out criteria
 * rooted at the alias parameterSettingOther, so callers can add their own restrictions before
 * running them.
 */
package com.valdanix.common.dataaccess.dao.impl;

import com.valdanix.common.dataaccess.dao.IParameterSettingOtherDao;
import com.valdanix.common.model.ParameterSettingOther;
import com.valdanix.framework.core.data.repository.SimpleHibernateRepository;

import org.hibernate.criterion.DetachedCriteria;
import org.springframework.stereotype.Repository;

@Repository("parameterSettingOtherDao")
public class ParameterSettingOtherDaoImpl extends SimpleHibernateRepository<ParameterSettingOther, String> implements IParameterSettingOtherDao {
    private DetachedCriteria defaultCriteria() {
	DetachedCriteria criteria = DetachedCriteria.forClass(getPersistentClass(), "parameterSettingOther");
	return criteria;
    }
    
    /**
     * Returns a new criteria on every call, with no restrictions or ordering added.
     */
    public DetachedCriteria getDetachedCriteria() {
		return defaultCriteria();
	}
}
