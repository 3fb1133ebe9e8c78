/*
 * Fetches one CommonDataFixRegDetail row by registration id and business code through Hibernate
 * criteria, always excluding rows whose beenDeleted is not 0.
 */
package com.valdanix.common.dataaccess.dao.impl;

import com.google.common.collect.Lists;
import com.valdanix.common.dataaccess.dao.ICommonDataFixRegDetailDao;
import com.valdanix.common.model.CommonDataFixRegDetail;
import com.valdanix.framework.core.data.repository.SimpleHibernateRepository;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("commonDataFixRegDetailDao")
public class CommonDataFixRegDetailDaoImpl extends SimpleHibernateRepository<CommonDataFixRegDetail, String> implements ICommonDataFixRegDetailDao {
    
 //构建一个默认的criteria
    private DetachedCriteria defaultCriteria() {
        // The root alias is capitalised, so every property path in this class must start with
        // "CommonDataFixRegDetail." exactly.
        DetachedCriteria criteria = DetachedCriteria.forClass(getPersistentClass(), "CommonDataFixRegDetail");
        criteria.add(Restrictions.eq("CommonDataFixRegDetail.beenDeleted", 0));
        return criteria;
    }
    
    /**
     * Returns new criteria each time, with beenDeleted = 0 already applied, so restrictions added
     * by callers do not leak into other queries.
     */
    public DetachedCriteria getDetachedCriteria() {
        return defaultCriteria();
    }

	@Override
	public CommonDataFixRegDetail getCommonDataFixRegDetailByParams(
			String commonDataFixRegId, String businessCode) {
		// Both restrictions are ANDed onto the default criteria, so a row must match the
		// registration id and the business code.
		DetachedCriteria detachedCriteria = defaultCriteria();
        List<Criterion> criterions = Lists.newArrayList();
        criterions.add(Restrictions.eq("CommonDataFixRegDetail.commonDataFixRegId", commonDataFixRegId));
        criterions.add(Restrictions.eq("CommonDataFixRegDetail.businessCode", businessCode));
        for (Criterion criterion : criterions) {
            detachedCriteria.add(criterion);
        }
        // Runs in the current session. uniqueResult gives null for no match and throws if more
        // than one row matches.
        Criteria criteria = detachedCriteria.getExecutableCriteria(getSession());
        return (CommonDataFixRegDetail) criteria.uniqueResult();
	}
}
