/*
 * Replacement for the maker's framework library (com.valdanix.framework), which cannot be had:
 * written from this project's callers.
 */
package com.valdanix.framework.core.data.repository;

import com.valdanix.framework.core.orm.SearchFilter;
import com.valdanix.framework.core.orm.hibernate.HibernateSupport;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.query.NativeQuery;

/** A HibernateRepository whose queries start from getDetachedCriteria(). */
public abstract class SimpleHibernateRepository<T, PK extends Serializable> extends HibernateSupport<T, PK> implements HibernateRepository<T, PK> {

    /** The root criteria of every query. */
    public abstract DetachedCriteria getDetachedCriteria();

    @Override
    public List<T> findListByFilter(List<SearchFilter> searchFilter, Map<String, String> sortValueMap) {
        return find(getCriterionsByFilter(searchFilter), sortValueMap);
    }

    @Override
    public List<T> findListByProperty(Map<String, Object> propertyMap, Map<String, String> sortValueMap) {
        return find(getCriterions(propertyMap), sortValueMap);
    }

    private List<T> find(Criterion[] criterions, Map<String, String> sortValueMap) {
        DetachedCriteria criteria = getDetachedCriteria();
        for (Criterion criterion : criterions) {
            criteria.add(criterion);
        }
        addOrderCriteria(criteria, sortValueMap);
        return findListByCriteria(criteria);
    }

    /** A native SQL query with positional ? parameters bound in order. */
    @SuppressWarnings("rawtypes")
    public NativeQuery createSQLQuery(String sql, Object[] params) {
        NativeQuery query = getSession().createNativeQuery(sql);
        for (int i = 0; params != null && i < params.length; i++) {
            query.setParameter(i + 1, params[i]);
        }
        return query;
    }
}
