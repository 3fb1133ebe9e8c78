/*
 * Queries ParameterSetting rows left-joined to their parameterType under the alias parameterType,
 * and returns them as lists or pages through the inherited criteria finders. Filters arrive either
 * as a property map, passed to the inherited getCriterions, or as SearchFilter objects, passed to
 * getCriterionsByFilter. Every path then restricts parameterSetting.beenDeleted to 0 and sorts
 * with addOrderCriteria. The list variant that takes a map also accepts two array keys, which it
 * turns into IN restrictions itself.
 */
package com.valdanix.common.dataaccess.dao.impl;

import com.valdanix.common.dataaccess.dao.IParameterSettingDao;
import com.valdanix.common.model.ParameterSetting;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;
import com.valdanix.framework.core.orm.hibernate.PageDAOSpringTemplate;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.hibernate.sql.JoinType;
import org.springframework.stereotype.Repository;

@Repository("parameterSettingDao")
public class ParameterSettingDaoImpl extends PageDAOSpringTemplate<ParameterSetting, String> implements IParameterSettingDao {
    private DetachedCriteria defaultCriteria() {
	DetachedCriteria criteria = DetachedCriteria.forClass(getPersistentClass(), "parameterSetting");
	// The outer join keeps settings that have no parameter type. A restriction on a parameterType
	// property, such as the IN on code below, drops those rows because a null code matches
	// nothing.
	criteria.createAlias("parameterType", "parameterType", JoinType.LEFT_OUTER_JOIN);
	return criteria;
    }

    @Override
    public Page<ParameterSetting> findPageByCondition(PageRequest pageRequest, Map<String, Object> filterPropertyMap, Map<String, String> sortValueMap) {
	DetachedCriteria criteria = defaultCriteria();
	Criterion[] criterions = getCriterions(filterPropertyMap);
	for (Criterion criterion : criterions) {
	    criteria.add(criterion);
	}
	criteria.add(Restrictions.eq("parameterSetting.beenDeleted", 0));
	addOrderCriteria(criteria, sortValueMap);
	return super.findPageByCriteria(pageRequest, criteria);
    }

    @Override
    public List<ParameterSetting> findListByCondition(Map<String, Object> filterPropertyMap, Map<String, String> sortValueMap) {
	// The two array keys are read and then removed from the caller's map before getCriterions
	// runs, so they are not handled a second time; this call therefore modifies the caller's map.
	// An array value must be a String[]: for example, {A, B} under parameterType.codes yields
	// parameterType.code in (A, B).
	String key = "parameterType.codes";
	Object obj = filterPropertyMap.get(key);
	DetachedCriteria criteria = defaultCriteria();
	if (null != obj && obj instanceof Object[]) {
		String[] codes = (String[]) obj;
		criteria.add(Restrictions.in("parameterType.code", codes));
		filterPropertyMap.remove(key);
	}
	String valuesKey = "values";
	obj = filterPropertyMap.get(valuesKey);
	if (null != obj && obj instanceof Object[] ) {
		String[] values = (String[]) obj;
		criteria.add(Restrictions.in("parameterSetting.value", values));
		filterPropertyMap.remove(valuesKey);
	}
	// Only the entries left after the two array keys are removed reach the inherited
	// getCriterions.
	Criterion[] criterions = getCriterions(filterPropertyMap);
	for (Criterion criterion : criterions) {
	    criteria.add(criterion);
	}
	criteria.add(Restrictions.eq("parameterSetting.beenDeleted", 0));
	addOrderCriteria(criteria, sortValueMap);
	return super.findListByCriteria(criteria);
    }

    public DetachedCriteria getCriteriaByFilter(Collection<SearchFilter> searchFilter) {
	DetachedCriteria criteria = defaultCriteria();
	Criterion criterions[] = getCriterionsByFilter(searchFilter);
	for (Criterion criterion : criterions) {
	    criteria.add(criterion);
	}
	criteria.add(Restrictions.eq("parameterSetting.beenDeleted", 0));
	return criteria;
    }

    @Override
    public List<ParameterSetting> findListByCondition(Collection<SearchFilter> searchFilter, Map<String, String> sortValueMap) {
	DetachedCriteria criteria = getCriteriaByFilter(searchFilter);
	addOrderCriteria(criteria, sortValueMap);
	return super.findListByCriteria(criteria);
    }

    @Override
    public Page<ParameterSetting> findPageByCondition(PageRequest pageRequest, Collection<SearchFilter> searchFilter, Map<String, String> sortValueMap) {
	DetachedCriteria criteria = getCriteriaByFilter(searchFilter);
	addOrderCriteria(criteria, sortValueMap);
	return super.findPageByCriteria(pageRequest, criteria);
    }
}
