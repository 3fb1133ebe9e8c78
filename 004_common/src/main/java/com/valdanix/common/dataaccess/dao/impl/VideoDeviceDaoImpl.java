/*
 * Queries VideoDevice rows left-joined to their videoPlace and returns lists, pages or one device.
 * The map-based finders pass filters to the inherited getCriterions and, when no sort is given,
 * order by videoDevice.orderIndex ascending. The SearchFilter finders build criteria with
 * getCriteriaByFilter and pass the caller's sort map on unchanged. getByCondition looks up one
 * device by bill id and place code on the session from getSession.
 */
package com.valdanix.common.dataaccess.dao.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.valdanix.common.dataaccess.dao.IVideoDeviceDao;
import com.valdanix.common.model.VideoDevice;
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
 * ClassName : VideoDeviceDaoImpl.java
 * 
 * @Description 设备仓储实现类
 */
@Repository("videoDeviceDao")
public class VideoDeviceDaoImpl extends PageDAOSpringTemplate<VideoDevice, String> implements IVideoDeviceDao {
	
    private DetachedCriteria defaultCriteria() {
	    DetachedCriteria criteria = DetachedCriteria.forClass(getPersistentClass(), "videoDevice");
	    // The alias videoPlace lets filters and sorts use paths such as videoPlace.code. Devices
	    // without a place stay in the results unless such a restriction is applied.
	    criteria.createAlias("videoPlace", "videoPlace", JoinType.LEFT_OUTER_JOIN);
	    return criteria;
    }

    @Override
    public Page<VideoDevice> findPageByCondition(PageRequest pageRequest, Map<String, Object> filterPropertyMap, Map<String, String> sortValueMap) {
	DetachedCriteria criteria = defaultCriteria();
	Criterion[] criterions = getCriterions(filterPropertyMap);
	for (Criterion criterion : criterions) {
	    criteria.add(criterion);
	}
	// A null or empty sort map is replaced by a new map rather than filled in, so the caller's map
	// is never modified. For example, a caller's empty map is still empty after the call, while
	// the query sorts by videoDevice.orderIndex.
	if(sortValueMap == null || sortValueMap.size() == 0){
		sortValueMap = Maps.newHashMap();
		sortValueMap.put("videoDevice.orderIndex", "ASC");
	}
	addOrderCriteria(criteria, sortValueMap);
	return super.findPageByCriteria(pageRequest, criteria);
    }

    @Override
    public List<VideoDevice> findListByCondition(Map<String, Object> filterPropertyMap, Map<String, String> sortValueMap) {
	DetachedCriteria criteria = defaultCriteria();
	Criterion[] criterions = getCriterions(filterPropertyMap);
	for (Criterion criterion : criterions) {
	    criteria.add(criterion);
	}
	// Same default sort as the page variant, built on a new map.
	if(sortValueMap == null || sortValueMap.size() == 0){
		sortValueMap = Maps.newHashMap();
		sortValueMap.put("videoDevice.orderIndex", "ASC");
	}
	addOrderCriteria(criteria, sortValueMap);
	return super.findListByCriteria(criteria);
    }

    @Override
    public VideoDevice getByCondition(String videoPlaceCode, String billId) {
	DetachedCriteria detachedCriteria = defaultCriteria();
	List<Criterion> criterions = Lists.newArrayList();
	criterions.add(Restrictions.eq("videoDevice.billId", billId));
	criterions.add(Restrictions.eq("videoPlace.code", videoPlaceCode));
    
    for (Criterion criterion : criterions) {
    	detachedCriteria.add(criterion);
    }
    Criteria criteria = detachedCriteria.getExecutableCriteria(getSession());
    return (VideoDevice) criteria.uniqueResult();
    }

    public DetachedCriteria getCriteriaByFilter(Collection<SearchFilter> searchFilter) {
	DetachedCriteria criteria = defaultCriteria();
	Criterion criterions[] = getCriterionsByFilter(searchFilter);
	for (Criterion criterion : criterions) {
	    criteria.add(criterion);
	}
	return criteria;
    }

    /**
     * Unlike the map-based finders, this path sets no default order; the sort map goes to
     * addOrderCriteria exactly as given.
     */
    @Override
    public List<VideoDevice> findListByCondition(Collection<SearchFilter> searchFilter, Map<String, String> sortValueMap) {
	DetachedCriteria criteria = getCriteriaByFilter(searchFilter);
	addOrderCriteria(criteria, sortValueMap);
	return super.findListByCriteria(criteria);
    }

    @Override
    public Page<VideoDevice> findPageByCondition(PageRequest pageRequest, Collection<SearchFilter> searchFilter, Map<String, String> sortValueMap) {
	DetachedCriteria criteria = getCriteriaByFilter(searchFilter);
	addOrderCriteria(criteria, sortValueMap);
	return super.findPageByCriteria(pageRequest, criteria);
    }
}
