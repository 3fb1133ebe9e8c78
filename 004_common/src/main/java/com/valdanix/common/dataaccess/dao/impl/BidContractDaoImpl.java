/*
 * Builds Hibernate criteria queries over BidContract rows and runs them as lists or pages through
 * the inherited PageDAOSpringTemplate methods. Every query starts from defaultCriteria, which
 * aliases the root as "bidContract" and left-joins "section". Filters come either from a key/value
 * map through getCriteria or from SearchFilter objects through getCriteriaByFilter. The
 * beenDeleted = 0 restriction is appended in both cases, and sorting is added last, just before
 * the criteria run.
 */
package com.valdanix.common.dataaccess.dao.impl;

import com.valdanix.common.dataaccess.dao.IBidContractDao;
import com.valdanix.common.model.BidContract;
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

@Repository("bidContractDao")
public class BidContractDaoImpl extends PageDAOSpringTemplate<BidContract, String> implements IBidContractDao {

    /**
     * Creates fresh criteria on each call because criteria objects collect restrictions as they
     * are added, so a shared instance would carry one query's filters into the next.
     */
    private DetachedCriteria defaultCriteria() {
        DetachedCriteria criteria = DetachedCriteria.forClass(getPersistentClass(), "bidContract");
        // The left outer join keeps contracts that have no section, while the "section" alias lets
        // filter and sort paths beginning with "section." resolve.
        criteria.createAlias("section", "section", JoinType.LEFT_OUTER_JOIN);
        return criteria;
    }

    @Override
    public Page<BidContract> findPageByCondition(PageRequest pageRequest,
            Map<String, Object> filterPropertyMap, Map<String, String> sortValueMap) {
        // Both map-based overloads go through getCriteria, so list queries and page queries see
        // identical filters.
        DetachedCriteria criteria = getCriteria(filterPropertyMap);
        addOrderCriteria(criteria, sortValueMap);
        return super.findPageByCriteria(pageRequest, criteria);
    }

    @Override
    public List<BidContract> findListByCondition(Map<String, Object> filterPropertyMap,
            Map<String, String> sortValueMap) {
        DetachedCriteria criteria = getCriteria(filterPropertyMap);
        addOrderCriteria(criteria, sortValueMap);
        return super.findListByCriteria(criteria);
    }

    /**
     * Keys are matched exactly, and unrecognised keys or null values are skipped silently, so a
     * null or empty map yields only the beenDeleted filter. Values under the two code keys must be
     * Strings, or the cast throws ClassCastException.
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
                // Example: {"bidContract.code_like": "A01"} adds code LIKE '%A01%'; if
                // "bidContract.code_equal" is also present, both restrictions are ANDed.
                if ("bidContract.code_like".equals(key)
                        && !StringUtil.isNullOrEmpty((String) value)) {
                    criteria.add(Restrictions.like("bidContract.code", "%" + value + "%"));
                }
                if ("bidContract.code_equal".equals(key)
                        && !StringUtil.isNullOrEmpty((String) value)) {
                    criteria.add(Restrictions.eq("bidContract.code", value));
                }
            }
        }
        // Added after the loop so it applies whatever the map holds, including a null or empty
        // map.
        criteria.add(Restrictions.eq("bidContract.beenDeleted", 0));
        return criteria;
    }
    
    public DetachedCriteria getCriteriaByFilter(Collection<SearchFilter> searchFilter) {
        DetachedCriteria criteria = defaultCriteria();
        // Each criterion from the inherited getCriterionsByFilter is ANDed onto the aliased root,
        // so filter paths can use the "bidContract" or "section" aliases.
        Criterion[] criterions = getCriterionsByFilter(searchFilter);
        for (Criterion criterion : criterions) {
            criteria.add(criterion);
        }
        criteria.add(Restrictions.eq("bidContract.beenDeleted", 0));
        return criteria;
    }
    
    @Override
    public List<BidContract> findListByCondition(Collection<SearchFilter> searchFilter,
            Map<String, String> sortValueMap) {
        DetachedCriteria criteria = getCriteriaByFilter(searchFilter);
        // Sorting is attached to the same criteria object after all restrictions and before
        // execution.
        addOrderCriteria(criteria, sortValueMap);
        return super.findListByCriteria(criteria);
    }

    @Override
    public Page<BidContract> findPageByCondition(PageRequest pageRequest,
            Collection<SearchFilter> searchFilter,
            Map<String, String> sortValueMap) {
        DetachedCriteria criteria = getCriteriaByFilter(searchFilter);
        addOrderCriteria(criteria, sortValueMap);
        return super.findPageByCriteria(pageRequest, criteria);
    }

}
