/*
 * Builds Hibernate criteria queries over BidSection rows, aliased as "bidSection" with no joins,
 * and runs them as lists or pages through the inherited PageDAOSpringTemplate methods. Filters
 * come from a key/value map through getCriteria or from SearchFilter objects through
 * getCriteriaByFilter. Both paths append beenDeleted = 0, and the public find methods then add
 * ordering and execute.
 */
package com.valdanix.common.dataaccess.dao.impl;

import com.valdanix.common.dataaccess.dao.IBidSectionDao;
import com.valdanix.common.model.BidSection;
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

@Repository("bidSectionDao")
public class BidSectionDaoImpl extends PageDAOSpringTemplate<BidSection, String> implements IBidSectionDao {

    /**
     * There are no joins here, so filters and sort keys can only refer to BidSection's own
     * properties through the "bidSection" alias.
     */
    private DetachedCriteria defaultCriteria() {
        DetachedCriteria criteria = DetachedCriteria.forClass(getPersistentClass(), "bidSection");
        return criteria;
    }

    @Override
    public Page<BidSection> findPageByCondition(PageRequest pageRequest,
            Map<String, Object> filterPropertyMap, Map<String, String> sortValueMap) {
        // Both map-based overloads share getCriteria, so list and page results use identical
        // filters.
        DetachedCriteria criteria = getCriteria(filterPropertyMap);
        addOrderCriteria(criteria, sortValueMap);
        return super.findPageByCriteria(pageRequest, criteria);
    }

    @Override
    public List<BidSection> findListByCondition(Map<String, Object> filterPropertyMap,
            Map<String, String> sortValueMap) {
        DetachedCriteria criteria = getCriteria(filterPropertyMap);
        addOrderCriteria(criteria, sortValueMap);
        return super.findListByCriteria(criteria);
    }

    /**
     * Null values and unknown keys are ignored. Each matching key ANDs one restriction, so a map
     * holding both "bidSection.xzqhId" and "bidSection.xzqhId_in" requires both to hold.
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
                // The name keys need String values and skip empty strings. Example:
                // {"bidSection.name_like": "East"} adds name LIKE '%East%'.
                if ("bidSection.name_like".equals(key)
                        && !StringUtil.isNullOrEmpty((String) value)) {
                    criteria.add(Restrictions.like("bidSection.name", "%" + value + "%"));
                }
                if ("bidSection.name_equal".equals(key)
                        && !StringUtil.isNullOrEmpty((String) value)) {
                    criteria.add(Restrictions.eq("bidSection.name", value));
                }
                // The key itself serves as the property path. There is no emptiness check here, so
                // an empty string still adds an equality restriction on code.
                if("bidSection.code".equals(key)) {
                    criteria.add(Restrictions.eq(key, value));
                }
                if ("bidSection.xzqhId".equals(key)) {
                    criteria.add(Restrictions.eq(key, value));
                }
                if ("bidSection.categoryCode".equals(key)) {
                    criteria.add(Restrictions.eq(key, value));
                }
                // The value must be a List, or the cast throws ClassCastException. The element
                // type is unchecked at this point. Example: {"bidSection.xzqhId_in": ["a", "b"]}
                // adds xzqhId IN ('a', 'b').
                if ("bidSection.xzqhId_in".equals(key)) {
                    criteria.add(Restrictions.in("bidSection.xzqhId", (List<String>)value));
                }
                if ("bidSection.categoryCode_in".equals(key)) {
                    criteria.add(Restrictions.in("bidSection.categoryCode", (List<String>)value));
                }
                if ("bidSection.id_in".equals(key)) {
                    criteria.add(Restrictions.in("bidSection.id", (List<String>)value));
                }
            }
        }
        // Applied after the loop in every case, so a null or empty map still returns only rows
        // with beenDeleted 0.
        criteria.add(Restrictions.eq("bidSection.beenDeleted", 0));
        return criteria;
    }
    
    public DetachedCriteria getCriteriaByFilter(Collection<SearchFilter> searchFilter) {
        DetachedCriteria criteria = defaultCriteria();
        // Each criterion from the inherited getCriterionsByFilter is ANDed onto the root, so
        // filter paths should use the "bidSection" alias.
        Criterion[] criterions = getCriterionsByFilter(searchFilter);
        for (Criterion criterion : criterions) {
            criteria.add(criterion);
        }
        criteria.add(Restrictions.eq("bidSection.beenDeleted", 0));
        return criteria;
    }
    
    @Override
    public List<BidSection> findListByCondition(Collection<SearchFilter> searchFilter,
            Map<String, String> sortValueMap) {
        DetachedCriteria criteria = getCriteriaByFilter(searchFilter);
        addOrderCriteria(criteria, sortValueMap);
        return super.findListByCriteria(criteria);
    }

    @Override
    public Page<BidSection> findPageByCondition(PageRequest pageRequest,
            Collection<SearchFilter> searchFilter,
            Map<String, String> sortValueMap) {
        DetachedCriteria criteria = getCriteriaByFilter(searchFilter);
        // Ordering is added after all restrictions on the same criteria object, which is then
        // paged.
        addOrderCriteria(criteria, sortValueMap);
        return super.findPageByCriteria(pageRequest, criteria);
    }

}
