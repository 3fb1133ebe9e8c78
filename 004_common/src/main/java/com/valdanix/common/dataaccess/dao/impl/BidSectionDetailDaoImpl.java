/*
 * Builds Hibernate criteria queries over BidSectionDetail rows, aliased as "bidSectionDetail", and
 * returns them as lists or pages through the inherited PageDAOSpringTemplate methods. Filters come
 * from either a key/value map or SearchFilter objects. Both routes end with beenDeleted = 0, and
 * the public find methods add ordering last before running the query.
 */
package com.valdanix.common.dataaccess.dao.impl;

import com.valdanix.common.dataaccess.dao.IBidSectionDetailDao;
import com.valdanix.common.model.BidSectionDetail;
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

@Repository("bidSectionDetailDao")
public class BidSectionDetailDaoImpl extends PageDAOSpringTemplate<BidSectionDetail, String> implements IBidSectionDetailDao {

    /**
     * A new criteria object is built for each query, since restrictions accumulate on it. There is
     * no join, so only the entity's own properties can be filtered or sorted.
     */
    private DetachedCriteria defaultCriteria() {
        DetachedCriteria criteria = DetachedCriteria.forClass(getPersistentClass(), "bidSectionDetail");
        return criteria;
    }

    @Override
    public Page<BidSectionDetail> findPageByCondition(PageRequest pageRequest,
            Map<String, Object> filterPropertyMap, Map<String, String> sortValueMap) {
        // The map-based list and page methods share getCriteria, so the same map filters both
        // identically.
        DetachedCriteria criteria = getCriteria(filterPropertyMap);
        addOrderCriteria(criteria, sortValueMap);
        return super.findPageByCriteria(pageRequest, criteria);
    }

    @Override
    public List<BidSectionDetail> findListByCondition(Map<String, Object> filterPropertyMap,
            Map<String, String> sortValueMap) {
        DetachedCriteria criteria = getCriteria(filterPropertyMap);
        addOrderCriteria(criteria, sortValueMap);
        return super.findListByCriteria(criteria);
    }

    /**
     * Null values and unrecognised keys add nothing. A null or empty map therefore produces only
     * the beenDeleted filter.
     */
    public DetachedCriteria getCriteria(final Map<String, Object> filterPropertyMap) {
        DetachedCriteria criteria = defaultCriteria();
        if (null != filterPropertyMap && !filterPropertyMap.isEmpty()) {
            Object value = null;
            Set<String> keys = filterPropertyMap.keySet();
            for (String key : keys) {
                value = filterPropertyMap.get(key);
                if (value == null) {
                    continue;
                }
                // Name values must be Strings and are skipped when empty. Example:
                // {"bidSectionDetail.name_like": "Lot"} becomes name LIKE '%Lot%'. Combined with
                // "bidSectionDetail.name_equal", both restrictions are ANDed.
                if ("bidSectionDetail.name_like".equals(key)
                        && !StringUtil.isNullOrEmpty((String) value)) {
                    criteria.add(Restrictions.like("bidSectionDetail.name", "%" + value + "%"));
                }
                if ("bidSectionDetail.name_equal".equals(key)
                        && !StringUtil.isNullOrEmpty((String) value)) {
                    criteria.add(Restrictions.eq("bidSectionDetail.name", value));
                }
                // The key is reused directly as the property path. Unlike the name keys, any
                // non-null value, including an empty string, adds an equality restriction.
                if("bidSectionDetail.code".equals(key)) {
                    criteria.add(Restrictions.eq(key, value));
                }
                if ("bidSectionDetail.xzqhId".equals(key)) {
                    criteria.add(Restrictions.eq(key, value));
                }
            }
        }
        // Appended unconditionally after the loop, so returned rows always have beenDeleted 0.
        criteria.add(Restrictions.eq("bidSectionDetail.beenDeleted", 0));
        return criteria;
    }
    
    public DetachedCriteria getCriteriaByFilter(Collection<SearchFilter> searchFilter) {
        DetachedCriteria criteria = defaultCriteria();
        // Criterions from the inherited getCriterionsByFilter are ANDed one by one, so their paths
        // should be written against the "bidSectionDetail" alias.
        Criterion[] criterions = getCriterionsByFilter(searchFilter);
        for (Criterion criterion : criterions) {
            criteria.add(criterion);
        }
        criteria.add(Restrictions.eq("bidSectionDetail.beenDeleted", 0));
        return criteria;
    }
    
    @Override
    public List<BidSectionDetail> findListByCondition(Collection<SearchFilter> searchFilter,
            Map<String, String> sortValueMap) {
        // Ordering is attached after the restrictions to the same criteria object, which is then
        // executed.
        DetachedCriteria criteria = getCriteriaByFilter(searchFilter);
        addOrderCriteria(criteria, sortValueMap);
        return super.findListByCriteria(criteria);
    }

    @Override
    public Page<BidSectionDetail> findPageByCondition(PageRequest pageRequest,
            Collection<SearchFilter> searchFilter,
            Map<String, String> sortValueMap) {
        DetachedCriteria criteria = getCriteriaByFilter(searchFilter);
        addOrderCriteria(criteria, sortValueMap);
        return super.findPageByCriteria(pageRequest, criteria);
    }

}
