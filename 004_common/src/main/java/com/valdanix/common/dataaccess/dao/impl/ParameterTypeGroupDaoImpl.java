/*
 * Queries ParameterTypeGroup rows with no joins and returns a page or a list. Both finders turn
 * the property map into criterions through the inherited getCriterions and keep only rows whose
 * beenDeleted is 0.
 */
package com.valdanix.common.dataaccess.dao.impl;

import com.valdanix.common.dataaccess.dao.IParameterTypeGroupDao;
import com.valdanix.common.model.ParameterTypeGroup;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.hibernate.PageDAOSpringTemplate;

import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("parameterTypeGroupDao")
public class ParameterTypeGroupDaoImpl extends PageDAOSpringTemplate<ParameterTypeGroup, String> implements IParameterTypeGroupDao {
    private DetachedCriteria defaultCriteria() {
	DetachedCriteria criteria = DetachedCriteria.forClass(getPersistentClass(), "parameterTypeGroup");
	return criteria;
    }

    @Override
    public Page<ParameterTypeGroup> findPageByCondition(PageRequest pageRequest, Map<String, Object> filterPropertyMap, Map<String, String> sortValueMap) {
	DetachedCriteria criteria = defaultCriteria();
	Criterion[] criterions = getCriterions(filterPropertyMap);
	for (Criterion criterion : criterions) {
	    criteria.add(criterion);
	}
	// Restrictions added to a DetachedCriteria after its ordering still filter the rows, so the
	// beenDeleted check below applies to the results just as if it came first.
	addOrderCriteria(criteria, sortValueMap);
	criteria.add(Restrictions.eq("parameterTypeGroup.beenDeleted", 0));
	return super.findPageByCriteria(pageRequest, criteria);
    }

    @Override
    public List<ParameterTypeGroup> findListByCondition(Map<String, Object> filterPropertyMap, Map<String, String> sortValueMap) {
	DetachedCriteria criteria = defaultCriteria();
	Criterion[] criterions = getCriterions(filterPropertyMap);
	for (Criterion criterion : criterions) {
	    criteria.add(criterion);
	}
	addOrderCriteria(criteria, sortValueMap);
	criteria.add(Restrictions.eq("parameterTypeGroup.beenDeleted", 0));
	return super.findListByCriteria(criteria);
    }
}
