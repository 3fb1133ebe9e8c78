/*
 * Builds Hibernate criteria queries over DepartmentCategory rows and runs them as full lists or
 * pages through the inherited findListByCriteria and findPageByCriteria. Each query starts from
 * defaultCriteria, which roots it at the alias departmentCategory, so every property path below is
 * written against that alias. Filters arrive in one of two forms: a map of named keys, handled by
 * getCriteria, or a collection of SearchFilter objects, turned into criterions by the inherited
 * getCriterionsByFilter. Both builders finish by keeping only rows whose beenDeleted equals 0. The
 * SearchFilter finders fall back to ascending orderIndex when no sort is given.
 */
package com.valdanix.common.dataaccess.dao.impl;

import com.valdanix.common.dataaccess.dao.IDepartmentCategoryDao;
import com.valdanix.common.model.DepartmentCategory;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;
import com.valdanix.framework.core.orm.hibernate.PageDAOSpringTemplate;
import com.valdanix.framework.util.StringUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("departmentCategoryDao")
public class DepartmentCategoryDaoImpl extends PageDAOSpringTemplate<DepartmentCategory, String> implements IDepartmentCategoryDao {
    /**
     * Returns a new criteria on each call, so restrictions added for one query never carry over
     * into another.
     */
    private DetachedCriteria defaultCriteria() {
	DetachedCriteria criteria = DetachedCriteria.forClass(getPersistentClass(), "departmentCategory");
	return criteria;
    }

    @Override
    public Page<DepartmentCategory> findPageByCondition(PageRequest pageRequest, Map<String, Object> filterPropertyMap, Map<String, String> sortValueMap) {
	DetachedCriteria criteria = getCriteria(filterPropertyMap);
	addOrderCriteria(criteria, sortValueMap);
	return super.findPageByCriteria(pageRequest, criteria);
    }

    @Override
    public List<DepartmentCategory> findListByCondition(Map<String, Object> filterPropertyMap, Map<String, String> sortValueMap) {
	DetachedCriteria criteria = getCriteria(filterPropertyMap);
	addOrderCriteria(criteria, sortValueMap);
	return super.findListByCriteria(criteria);
    }

    /**
     * Only three keys are recognised, and any other key or any null value is ignored. The String
     * cast runs only after the key has matched, so unrelated keys may hold values of any type. A
     * matched key with a non-String value throws ClassCastException. Values that
     * StringUtil.isNullOrEmpty reports are skipped.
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
		// Substring match: a value of A1 becomes the pattern %A1%, which matches codes such as
		// XA1Y.
		if ("departmentCategory.code_like".equals(key) && !StringUtil.isNullOrEmpty((String) value)) {
		    criteria.add(Restrictions.like("departmentCategory.code", "%" + value + "%"));
		}
		if ("departmentCategory.code_equal".equals(key) && !StringUtil.isNullOrEmpty((String) value)) {
		    criteria.add(Restrictions.eq("departmentCategory.code", value));
		}
		if ("departmentCategory.name_equal".equals(key) && !StringUtil.isNullOrEmpty((String) value)) {
		    criteria.add(Restrictions.eq("departmentCategory.name", value));
		}
	    }
	}
	// Added even when the map is null or empty, so a call with no filters still returns only rows
	// whose beenDeleted is 0.
	criteria.add(Restrictions.eq("departmentCategory.beenDeleted", 0));
	return criteria;
    }

    public DetachedCriteria getCriteriaByFilter(Collection<SearchFilter> searchFilter) {
	DetachedCriteria criteria = defaultCriteria();
	Criterion criterions[] = getCriterionsByFilter(searchFilter);
	for (Criterion criterion : criterions) {
	    criteria.add(criterion);
	}
	criteria.add(Restrictions.eq("departmentCategory.beenDeleted", 0));
	return criteria;
    }

    @Override
    public List<DepartmentCategory> findListByCondition(Collection<SearchFilter> searchFilter, Map<String, String> sortValueMap) {
	DetachedCriteria criteria = getCriteriaByFilter(searchFilter);
	// A null sort map is replaced with a new one. A non-null empty map supplied by the caller is
	// filled in place, so the caller's map holds the orderIndex entry after the call.
	if (sortValueMap == null) {
	    sortValueMap = new HashMap<String, String>();
	}
	if (sortValueMap.isEmpty()) {
	    sortValueMap.put("orderIndex", "asc");
	}
	addOrderCriteria(criteria, sortValueMap);
	return super.findListByCriteria(criteria);
    }

    @Override
    public Page<DepartmentCategory> findPageByCondition(PageRequest pageRequest, Collection<SearchFilter> searchFilter, Map<String, String> sortValueMap) {
	DetachedCriteria criteria = getCriteriaByFilter(searchFilter);
	if (sortValueMap == null) {
	    sortValueMap = new HashMap<String, String>();
	}
	// Same default as the list variant: with no sort given, pages are ordered by orderIndex
	// ascending, and a caller's empty map gains that entry.
	if (sortValueMap.isEmpty()) {
	    sortValueMap.put("orderIndex", "asc");
	}
	addOrderCriteria(criteria, sortValueMap);
	return super.findPageByCriteria(pageRequest, criteria);
    }
}
