/*
 * Queries ParameterType rows left-joined to their parameterTypeGroup, and returns lists or pages
 * through the inherited findListByCriteria and findPageByCriteria. Map filters go through
 * getCriteria, which recognises three keys. SearchFilter collections go through the inherited
 * getCriterionsByFilter. Both builders restrict parameterType.beenDeleted to 0, and sorting is
 * then applied by addOrderCriteria with whatever sort map the caller passes.
 */
package com.valdanix.common.dataaccess.dao.impl;

import com.valdanix.common.dataaccess.dao.IParameterTypeDao;
import com.valdanix.common.model.ParameterType;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;
import com.valdanix.framework.core.orm.hibernate.PageDAOSpringTemplate;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.hibernate.sql.JoinType;
import org.springframework.stereotype.Repository;

@Repository("parameterTypeDao")
public class ParameterTypeDaoImpl extends PageDAOSpringTemplate<ParameterType, String> implements IParameterTypeDao {
    private DetachedCriteria defaultCriteria() {
	DetachedCriteria criteria = DetachedCriteria.forClass(getPersistentClass(), "parameterType");
	// Provides the alias parameterTypeGroup used by the parameterTypeGroup.id filter. The outer
	// join keeps types that have no group unless that filter is set.
	criteria.createAlias("parameterTypeGroup", "parameterTypeGroup", JoinType.LEFT_OUTER_JOIN);
	return criteria;
    }

    @Override
    public Page<ParameterType> findPageByCondition(PageRequest pageRequest, Map<String, Object> filterPropertyMap, Map<String, String> sortValueMap) {
	DetachedCriteria criteria = getCriteria(filterPropertyMap);
	addOrderCriteria(criteria, sortValueMap);
	return super.findPageByCriteria(pageRequest, criteria);
    }

    @Override
    public List<ParameterType> findListByCondition(Map<String, Object> filterPropertyMap, Map<String, String> sortValueMap) {
	DetachedCriteria criteria = getCriteria(filterPropertyMap);
	addOrderCriteria(criteria, sortValueMap);
	return super.findListByCriteria(criteria);
    }

    /**
     * Each recognised key is used directly as the property path, so map keys must carry their
     * alias prefix. A null value skips its key, and unknown keys are ignored.
     */
    public DetachedCriteria getCriteria(Map<String, Object> filterPropertyMap) {
	DetachedCriteria criteria = defaultCriteria();
	if (null != filterPropertyMap && !filterPropertyMap.isEmpty()) {
	    Object value = null;
	    Set<String> keys = filterPropertyMap.keySet();
	    for (String key : keys) {
		value = filterPropertyMap.get(key);
		if (value == null) {
		    continue;
		}
		if ("parameterType.name".equals(key)) {
		    // The value goes to LIKE unchanged, with no wildcards added: Tem matches only a name
		    // equal to Tem, so the caller must pass %Tem% for a substring match.
		    criteria.add(Restrictions.like(key, value));
		}
		if ("parameterTypeGroup.id".equals(key)) {
		    criteria.add(Restrictions.eq(key, value));
		}
		if ("parameterType.code".equals(key)) {
		    criteria.add(Restrictions.eq(key, value));
		}
	    }
	}
	// Applied whether or not any filter matched, so an empty or null map still returns only rows
	// whose beenDeleted is 0.
	criteria.add(Restrictions.eq("parameterType.beenDeleted", 0));
	return criteria;
    }

    public DetachedCriteria getCriteriaByFilter(Collection<SearchFilter> searchFilter) {
	DetachedCriteria criteria = defaultCriteria();
	Criterion criterions[] = getCriterionsByFilter(searchFilter);
	for (Criterion criterion : criterions) {
	    criteria.add(criterion);
	}
	criteria.add(Restrictions.eq("parameterType.beenDeleted", 0));
	return criteria;
    }

    @Override
    public List<ParameterType> findListByCondition(Collection<SearchFilter> searchFilter, Map<String, String> sortValueMap) {
	DetachedCriteria criteria = getCriteriaByFilter(searchFilter);
	addOrderCriteria(criteria, sortValueMap);
	return super.findListByCriteria(criteria);
    }

    @Override
    public Page<ParameterType> findPageByCondition(PageRequest pageRequest, Collection<SearchFilter> searchFilter, Map<String, String> sortValueMap) {
	DetachedCriteria criteria = getCriteriaByFilter(searchFilter);
	addOrderCriteria(criteria, sortValueMap);
	return super.findPageByCriteria(pageRequest, criteria);
    }
}
