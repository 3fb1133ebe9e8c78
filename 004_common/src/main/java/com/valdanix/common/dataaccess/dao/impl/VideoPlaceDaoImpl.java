/*
 * Hibernate DAO for VideoPlace, registered as the Spring bean videoPlaceDao. It turns either a
 * property map or a SearchFilter collection into a DetachedCriteria and runs it through the
 * inherited list or page finder. Every query starts from defaultCriteria, which roots the criteria
 * at the persistent class under the alias videoPlace. The criterions from the inherited converters
 * are added next, then sort settings through addOrderCriteria. No deleted-flag or status
 * restriction is added here, so the filters alone decide which rows come back.
 */
package com.valdanix.common.dataaccess.dao.impl;

import com.valdanix.common.dataaccess.dao.IVideoPlaceDao;
import com.valdanix.common.model.VideoPlace;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;
import com.valdanix.framework.core.orm.hibernate.PageDAOSpringTemplate;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.springframework.stereotype.Repository;

@Repository("videoPlaceDao")
public class VideoPlaceDaoImpl extends
		PageDAOSpringTemplate<VideoPlace, String> implements IVideoPlaceDao {

	/**
	 * A new criteria is built on every call, so restrictions added by one query never carry over
	 * into the next. The videoPlace alias lets filter and sort paths be written as
	 * videoPlace.property.
	 */
	private DetachedCriteria defaultCriteria() {
		DetachedCriteria criteria = DetachedCriteria.forClass(
				getPersistentClass(), "videoPlace");
		return criteria;
	}

	@Override
	public Page<VideoPlace> findPageByCondition(PageRequest pageRequest,
			Map<String, Object> filterPropertyMap,
			Map<String, String> sortValueMap) {
		DetachedCriteria criteria = defaultCriteria();
		// getCriterions is inherited. Each Criterion it returns is added to the same criteria, and
		// Hibernate combines added restrictions with AND.
		Criterion[] criterions = getCriterions(filterPropertyMap);
		for (Criterion criterion : criterions) {
			criteria.add(criterion);
		}

		addOrderCriteria(criteria, sortValueMap);
		return super.findPageByCriteria(pageRequest, criteria);
	}

	@Override
	public List<VideoPlace> findListByCondition(
			Map<String, Object> filterPropertyMap,
			Map<String, String> sortValueMap) {
		DetachedCriteria criteria = defaultCriteria();
		Criterion[] criterions = getCriterions(filterPropertyMap);
		for (Criterion criterion : criterions) {
			criteria.add(criterion);
		}

		addOrderCriteria(criteria, sortValueMap);
		return super.findListByCriteria(criteria);
	}

	@Override
	public void deleteByIds(String[] ids) {
		for (String id : ids) {
			this.deleteEntity(id);
		}
	}

	/**
	 * 根据动态条件构建查询
	 * 
	 * @param searchFilter
	 * @return
	 */
	public DetachedCriteria getCriteriaByFilter(
			Collection<SearchFilter> searchFilter) {
		// Returns the criteria with its filters only, neither sorted nor run. Both SearchFilter
		// finders below add the sort settings and execute it.
		DetachedCriteria criteria = this.defaultCriteria();
		Criterion[] criterions = getCriterionsByFilter(searchFilter);

		for (Criterion criterion : criterions) {
			criteria.add(criterion);
		}
		return criteria;

	}

	@Override
	public List<VideoPlace> findListByCondition(
			Collection<SearchFilter> searchFilter,
			Map<String, String> sortValueMap) {
		DetachedCriteria criteria = getCriteriaByFilter(searchFilter);
		addOrderCriteria(criteria, sortValueMap);
		return super.findListByCriteria(criteria);
	}

	@Override
	public Page<VideoPlace> findPageByCondition(PageRequest pageRequest,
			Collection<SearchFilter> searchFilter,
			Map<String, String> sortValueMap) {
		DetachedCriteria criteria = getCriteriaByFilter(searchFilter);
		addOrderCriteria(criteria, sortValueMap);
		return super.findPageByCriteria(pageRequest, criteria);
	}



}
