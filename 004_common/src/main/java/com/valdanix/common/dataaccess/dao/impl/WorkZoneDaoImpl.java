/*
 * Hibernate DAO for WorkZone. It builds DetachedCriteria queries rooted at the alias workZone,
 * with a left outer join to its workZoneType, and runs them through the inherited list or page
 * finder. Input comes in two styles: a property map read key by key in getCriteriaByMap, or a
 * SearchFilter collection converted by the inherited getCriterionsByFilter. Both finder families
 * keep only rows whose beenDeleted is 0. The map path sets this inside getCriteriaByMap; the
 * filter path sets it in each finder after getCriteriaByFilter returns. Sorting is applied last
 * through addOrderCriteria.
 */
package com.valdanix.common.dataaccess.dao.impl;

import com.valdanix.common.dataaccess.dao.IWorkZoneDao;
import com.valdanix.common.model.WorkZone;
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
import org.hibernate.sql.JoinType;
import org.springframework.stereotype.Repository;

@Repository
public class WorkZoneDaoImpl extends
		PageDAOSpringTemplate<WorkZone, String> implements IWorkZoneDao {
	
	@Override
	public List<WorkZone> findListByCondition(
			Map<String, Object> filterPropertyMap,
			Map<String, String> sortValueMap) {
		DetachedCriteria criteria = getCriteriaByMap(filterPropertyMap);
		addOrderCriteria(criteria, sortValueMap);
		return super.findListByCriteria(criteria);
	}

	@Override
	public Page<WorkZone> findPageByCondition(PageRequest pageRequest,
			Map<String, Object> filterPropertyMap,
			Map<String, String> sortValueMap) {
		DetachedCriteria criteria = getCriteriaByMap(filterPropertyMap);
		addOrderCriteria(criteria, sortValueMap);
		return super.findPageByCriteria(pageRequest, criteria);
	}

	private DetachedCriteria defaultCriteria(){
		DetachedCriteria criteria = DetachedCriteria.forClass(
				this.getPersistentClass(), "workZone");
		// The left outer join keeps zones that have no type in the results, and it makes
		// workZoneType.code usable as a property path in restrictions and sort keys.
		criteria.createAlias("workZoneType", "workZoneType", JoinType.LEFT_OUTER_JOIN);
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
		criteria.add(Restrictions.eq("workZone.beenDeleted", 0));
		
		// The deleted-flag restriction is added before this check, so a null or empty map still
		// returns only rows whose beenDeleted is 0.
		if (null == filterPropertyMap || filterPropertyMap.isEmpty()) {
			return criteria;
		}

		Object value = null;
		Set<String> keys = filterPropertyMap.keySet();
		// Keys that match no branch are ignored and null values are skipped. Values for the
		// matched keys must be Strings, or the cast throws ClassCastException. Example:
		// {workZone.name_like=East, foo=1} adds only the name-like restriction.
		for (String key : keys) {
			value = filterPropertyMap.get(key);

			if (null == value) {
				continue;
			}
			
			if ("workZone.name_like".equals(key)) {
				if (!StringUtil.isNullOrEmpty((String) value)) {
					// The value is wrapped in % on both sides, so East matches any name containing
					// East, such as NorthEast Yard. An empty string adds no restriction.
					criteria.add(Restrictions.like("workZone.name", "%"+value+"%"));
				}
			}
			
			// A non-empty code keeps only zones whose joined type has exactly that code. Because
			// the join is outer, zones with no type drop out once this filter is set.
			if ("workZoneType.code".equals(key)) {
				if (!StringUtil.isNullOrEmpty((String) value)) {
					criteria.add(Restrictions.eq("workZoneType.code", value));
				}
			}
			
			if ("workZoneType.code".equals(key)) {
				if (!StringUtil.isNullOrEmpty((String) value)) {
					criteria.add(Restrictions.eq(key, value));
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
		// Unlike getCriteriaByMap, this adds no beenDeleted restriction. A direct caller therefore
		// gets deleted rows too unless it adds that restriction itself, as the two finders below
		// do.
		DetachedCriteria criteria = this.defaultCriteria();
		Criterion[] criterions = getCriterionsByFilter(searchFilter);

		for (Criterion criterion : criterions) {
			criteria.add(criterion);
		}
		return criteria;

	}

	@Override
	public List<WorkZone> findListByCondition(
			Collection<SearchFilter> searchFilter,
			Map<String, String> sortValueMap) {
		DetachedCriteria criteria = getCriteriaByFilter(searchFilter);
		criteria.add(Restrictions.eq("workZone.beenDeleted", 0));
		addOrderCriteria(criteria, sortValueMap);
		return super.findListByCriteria(criteria);
	}

	@Override
	public Page<WorkZone> findPageByCondition(PageRequest pageRequest,
			Collection<SearchFilter> searchFilter,
			Map<String, String> sortValueMap) {
		DetachedCriteria criteria = getCriteriaByFilter(searchFilter);
		criteria.add(Restrictions.eq("workZone.beenDeleted", 0));
		addOrderCriteria(criteria, sortValueMap);
		return super.findPageByCriteria(pageRequest, criteria);
	}

	/**
	 * Deletes ids one at a time through the inherited deleteEntity. An empty array does nothing.
	 */
	public void deleteByIds(String[] ids) {
		for (String id : ids) {
			deleteEntity(id);
		}
	}
	
}
