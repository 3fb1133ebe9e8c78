/*
 * Looks up a single CommonDataFixReg row by data type and date flag through Hibernate criteria,
 * with rows whose beenDeleted is not 0 excluded from the start.
 */
package com.valdanix.common.dataaccess.dao.impl;

import com.google.common.collect.Lists;
import com.valdanix.common.dataaccess.dao.ICommonDataFixRegDao;
import com.valdanix.common.model.CommonDataFixReg;
import com.valdanix.framework.core.data.repository.SimpleHibernateRepository;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("commonDataFixRegDao")
public class CommonDataFixRegDaoImpl extends SimpleHibernateRepository<CommonDataFixReg, String> implements ICommonDataFixRegDao {
    //构建一个默认的criteria
    private DetachedCriteria defaultCriteria() {
        DetachedCriteria criteria = DetachedCriteria.forClass(getPersistentClass(), "commonDataFixReg");
        criteria.add(Restrictions.eq("commonDataFixReg.beenDeleted", 0));
        return criteria;
    }
    
    /**
     * Each call returns a new criteria object that already carries the beenDeleted = 0
     * restriction, so callers can add their own restrictions without affecting other queries.
     */
    public DetachedCriteria getDetachedCriteria() {
        return defaultCriteria();
    }

	@Override
	public CommonDataFixReg getCommonDataFixRegByParams(String dataType,
			String dateFlag) {
		// Starting from defaultCriteria means the lookup ignores rows whose beenDeleted is not 0.
		DetachedCriteria detachedCriteria = defaultCriteria();
        List<Criterion> criterions = Lists.newArrayList();
        criterions.add(Restrictions.eq("commonDataFixReg.dataType", dataType));
        criterions.add(Restrictions.eq("commonDataFixReg.dateFlag", dateFlag));
        for (Criterion criterion : criterions) {
            detachedCriteria.add(criterion);
        }
        // The detached criteria are bound to the current session here. uniqueResult returns null
        // when nothing matches and throws when more than one row matches both values.
        Criteria criteria = detachedCriteria.getExecutableCriteria(getSession());
        return (CommonDataFixReg) criteria.uniqueResult();
	}

}
