/*
 * Queries VideoChannel rows together with their video device and that device's video place, both
 * reached through left outer joins, and returns lists, pages or a single channel. Map filters go
 * through the inherited getCriterions and SearchFilter collections through getCriterionsByFilter.
 * In both cases the criterions are added to a new defaultCriteria and then sorted by
 * addOrderCriteria. getByCondition builds its own two equality restrictions instead and runs the
 * query on the session from getSession.
 */
package com.valdanix.common.dataaccess.dao.impl;

import com.google.common.collect.Lists;
import com.valdanix.common.dataaccess.dao.IVideoChannelDao;
import com.valdanix.common.model.VideoChannel;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;
import com.valdanix.framework.core.orm.hibernate.PageDAOSpringTemplate;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.hibernate.sql.JoinType;
import org.springframework.stereotype.Repository;

/**
 * ClassName : VideoChannelDaoImpl.java
 * 
 * @Description 视频通道实现
 */

@Repository("videoChannelDao")
public class VideoChannelDaoImpl extends PageDAOSpringTemplate<VideoChannel, String> implements IVideoChannelDao {

    private DetachedCriteria defaultCriteria() {
	DetachedCriteria criteria = DetachedCriteria.forClass(getPersistentClass(), "videoChannel");
	// The aliases videoDevice and videoPlace let filter and sort keys name device and place
	// properties, such as videoPlace.code. The outer joins keep channels that have no device or
	// place unless a restriction on those aliases removes them.
	criteria.createAlias("videoDevice", "videoDevice",  JoinType.LEFT_OUTER_JOIN);
	// Reaches the place through the videoDevice association path, one join beyond the channel.
	criteria.createAlias("videoDevice.videoPlace", "videoPlace", JoinType.LEFT_OUTER_JOIN);
	return criteria;
    }

    @Override
    public Page<VideoChannel> findPageByCondition(PageRequest pageRequest, Map<String, Object> filterPropertyMap, Map<String, String> sortValueMap) {
	DetachedCriteria criteria = defaultCriteria();
	Criterion[] criterions = getCriterions(filterPropertyMap);
	for (Criterion criterion : criterions) {
	    criteria.add(criterion);
	}
	addOrderCriteria(criteria, sortValueMap);
	return super.findPageByCriteria(pageRequest, criteria);
    }

    @Override
    public List<VideoChannel> findListByCondition(Map<String, Object> filterPropertyMap, Map<String, String> sortValueMap) {
	DetachedCriteria criteria = defaultCriteria();
	Criterion[] criterions = getCriterions(filterPropertyMap);
	for (Criterion criterion : criterions) {
	    criteria.add(criterion);
	}
	addOrderCriteria(criteria, sortValueMap);
	return super.findListByCriteria(criteria);
    }
    
    public DetachedCriteria getCriteriaByFilter(Collection<SearchFilter> searchFilter) {
	DetachedCriteria criteria = defaultCriteria();
	Criterion criterions[] = getCriterionsByFilter(searchFilter);
	for (Criterion criterion : criterions) {
	    criteria.add(criterion);
	}
	return criteria;
    }

    @Override
    public List<VideoChannel> findListByCondition(Collection<SearchFilter> searchFilter, Map<String, String> sortValueMap) {
	DetachedCriteria criteria = getCriteriaByFilter(searchFilter);
	addOrderCriteria(criteria, sortValueMap);
	return super.findListByCriteria(criteria);
    }

    @Override
    public Page<VideoChannel> findPageByCondition(PageRequest pageRequest, Collection<SearchFilter> searchFilter, Map<String, String> sortValueMap) {
	DetachedCriteria criteria = getCriteriaByFilter(searchFilter);
	addOrderCriteria(criteria, sortValueMap);
	return super.findPageByCriteria(pageRequest, criteria);
    }

	@Override
	public VideoChannel getByCondition(String videoPlaceCode, String billId) {
		DetachedCriteria detachedCriteria = defaultCriteria();
		List<Criterion> criterions = Lists.newArrayList();
		criterions.add(Restrictions.eq("videoDevice.billId", billId));
		criterions.add(Restrictions.eq("videoPlace.code", videoPlaceCode));
	    
	    for (Criterion criterion : criterions) {
	    	detachedCriteria.add(criterion);
	    }
	    Criteria criteria = detachedCriteria.getExecutableCriteria(getSession());
	    return (VideoChannel) criteria.uniqueResult();
	}

}
