/*
 * Hibernate DAO for WorkZoneType. It builds DetachedCriteria queries rooted at the alias
 * workZoneType and runs them through the inherited list and page finders. The map path,
 * getCriteriaByMap, always restricts status to 0 and then honours a single key, workZoneType.code.
 * The SearchFilter path converts filters with the inherited getCriterionsByFilter, and each of its
 * finders adds the same status restriction after the criteria is built. Sort settings are applied
 * last through addOrderCriteria in every finder.
 */
package com.valdanix.common.dataaccess.dao.impl;

import com.valdanix.common.dataaccess.dao.IWorkZoneTypeDao;
import com.valdanix.common.model.WorkZoneType;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;
import com.valdanix.framework.core.orm.hibernate.PageDAOSpringTemplate;
import com.valdanix.framework.util.StringUtil;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository
public class WorkZoneTypeDaoImpl extends
		PageDAOSpringTemplate<WorkZoneType, String> implements IWorkZoneTypeDao {
	
	@Override
	public List<WorkZoneType> findListByCondition(
			Map<String, Object> filterPropertyMap,
			Map<String, String> sortValueMap) {
		DetachedCriteria criteria = getCriteriaByMap(filterPropertyMap);
		addOrderCriteria(criteria, sortValueMap);
		return super.findListByCriteria(criteria);
	}

	@Override
	public Page<WorkZoneType> findPageByCondition(PageRequest pageRequest,
			Map<String, Object> filterPropertyMap,
			Map<String, String> sortValueMap) {
		DetachedCriteria criteria = getCriteriaByMap(filterPropertyMap);
		addOrderCriteria(criteria, sortValueMap);
		return super.findPageByCriteria(pageRequest, criteria);
	}

	private DetachedCriteria defaultCriteria(){
		// A fresh criteria per call keeps each query's restrictions separate. The workZoneType
		// alias is the prefix used by the status and code restrictions below.
		DetachedCriteria criteria = DetachedCriteria.forClass(
				this.getPersistentClass(), "workZoneType");
		return criteria;
	}
	
	/**
	 * 绑定查询条件
	 * @param filterPropertyMap
	 * @return
	 */
	public DetachedCriteria getCriteriaByMap(
			Map<String, Object> filterPropertyMap) {
		DetachedCriteria criteria = defaultCriteria();

		//加入未被删除标志
		criteria.add(Restrictions.eq("workZoneType.status", 0));
		
		// The status restriction is added before this check, so a null or empty map still returns
		// only rows whose status is 0.
		if (null == filterPropertyMap || filterPropertyMap.isEmpty()) {
			return criteria;
		}

		Object value = null;
		Set<String> keys = filterPropertyMap.keySet();
		for (String key : keys) {
			value = filterPropertyMap.get(key);

			if (null == value) {
				continue;
			}
			
			// Only this key is read; any other key is ignored. Example: {workZoneType.code=A1,
			// name=x} adds just code = A1. The value must be a String, or the cast throws
			// ClassCastException.
			if ("workZoneType.code".equals(key)) {
				if (!StringUtil.isNullOrEmpty((String) value)) {
					criteria.add(Restrictions.eq("workZoneType.code", value));
				}
			}
		}
		return criteria;
	}
	
	/**
	 * 根据动态条件构建查询
	 * 
	 * @param searchFilter
	 * @return
	 */
	public DetachedCriteria getCriteriaByFilter(
			Collection<SearchFilter> searchFilter) {
		// Adds no status restriction itself, so callers outside the two finders below get rows of
		// every status.
		DetachedCriteria criteria = this.defaultCriteria();
		Criterion[] criterions = getCriterionsByFilter(searchFilter);

		for (Criterion criterion : criterions) {
			criteria.add(criterion);
		}
		return criteria;

	}

	@Override
	public List<WorkZoneType> findListByCondition(
			Collection<SearchFilter> searchFilter,
			Map<String, String> sortValueMap) {
		DetachedCriteria criteria = getCriteriaByFilter(searchFilter);
		criteria.add(Restrictions.eq("workZoneType.status", 0));
		addOrderCriteria(criteria, sortValueMap);
		return super.findListByCriteria(criteria);
	}

	@Override
	public Page<WorkZoneType> findPageByCondition(PageRequest pageRequest,
			Collection<SearchFilter> searchFilter,
			Map<String, String> sortValueMap) {
		DetachedCriteria criteria = getCriteriaByFilter(searchFilter);
		criteria.add(Restrictions.eq("workZoneType.status", 0));
		addOrderCriteria(criteria, sortValueMap);
		return super.findPageByCriteria(pageRequest, criteria);
	}

	/**
	 * Deletes each id through the inherited deleteEntity in array order. An empty array does
	 * nothing.
	 */
	public void deleteByIds(String[] ids) {
		for (String id : ids) {
			deleteEntity(id);
		}
	}
	
}
