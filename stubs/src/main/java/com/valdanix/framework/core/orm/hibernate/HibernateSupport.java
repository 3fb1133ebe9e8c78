/*
 * Replacement for the maker's framework library (com.valdanix.framework), which cannot be had:
 * written from this project's callers.
 */
package com.valdanix.framework.core.orm.hibernate;

import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;
import com.valdanix.framework.model.BakDeleteModel;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.internal.CriteriaImpl;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The Hibernate work shared by the DAO base classes: the entity class of the subclass, the session
 * bound to the current transaction, CRUD, criteria from maps and filters, ordering and paging.
 */
public abstract class HibernateSupport<T, PK extends Serializable> {

    private final Class<T> persistentClass;
    private SessionFactory sessionFactory;

    @SuppressWarnings("unchecked")
    protected HibernateSupport() {
        Class<?> c = getClass();
        while (!(c.getGenericSuperclass() instanceof ParameterizedType)) {
            c = c.getSuperclass();
        }
        Type t = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
        persistentClass = (Class<T>) t;
    }

    @Autowired
    public void setSessionFactory(SessionFactory sessionFactory) {
        this.sessionFactory = sessionFactory;
    }

    public Class<T> getPersistentClass() {
        return persistentClass;
    }

    public Session getSession() {
        return sessionFactory.getCurrentSession();
    }

    public T save(T entity) {
        getSession().save(entity);
        return entity;
    }

    @SuppressWarnings("unchecked")
    public T update(T entity) {
        return (T) getSession().merge(entity);
    }

    /** A soft-deleted entity (BakDeleteModel) is marked deleted and kept; any other is removed. */
    @SuppressWarnings("unchecked")
    public void delete(T entity) {
        Session session = getSession();
        remove(session.contains(entity) ? entity : (T) session.merge(entity));
    }

    private void remove(T entity) {
        if (entity instanceof BakDeleteModel) {
            ((BakDeleteModel) entity).setBeenDeleted(1);
        } else {
            getSession().delete(entity);
        }
    }

    public T getById(PK id) {
        return getSession().get(persistentClass, id);
    }

    /** Deletes the record with this id as delete(T) does; an unknown id is passed over. */
    public void deleteEntity(PK id) {
        T entity = getById(id);
        if (entity != null) {
            remove(entity);
        }
    }

    /** One criterion per non-null entry: LIKE for a String holding %, EQ otherwise. */
    public Criterion[] getCriterions(Map<String, Object> filterPropertyMap) {
        List<SearchFilter> filters = new ArrayList<>();
        if (filterPropertyMap != null) {
            filterPropertyMap.forEach((path, value) -> filters.add(new SearchFilter(path,
                    value instanceof String && ((String) value).contains("%") ? SearchFilter.Operator.LIKE : SearchFilter.Operator.EQ, value)));
        }
        return getCriterionsByFilter(filters);
    }

    public Criterion[] getCriterionsByFilter(Collection<SearchFilter> searchFilter) {
        List<Criterion> criterions = new ArrayList<>();
        if (searchFilter != null) {
            for (SearchFilter f : searchFilter) {
                criterions.add(criterion(f.getFieldName(), f.getOperator(), f.getValue()));
            }
        }
        criterions.removeIf(c -> c == null);
        return criterions.toArray(new Criterion[0]);
    }

    private static Criterion criterion(String path, SearchFilter.Operator operator, Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof String && operator == SearchFilter.Operator.LIKE) {
            String s = (String) value;
            return Restrictions.like(path, s.contains("%") ? s : "%" + s + "%");
        }
        return Restrictions.eq(path, value);
    }

    /** Adds one order per entry, in the map's order; values asc or desc in any case. */
    public void addOrderCriteria(DetachedCriteria criteria, Map<String, String> sortValueMap) {
        if (sortValueMap == null) {
            return;
        }
        for (Map.Entry<String, String> e : sortValueMap.entrySet()) {
            criteria.addOrder("desc".equalsIgnoreCase(e.getValue()) ? Order.desc(e.getKey()) : Order.asc(e.getKey()));
        }
    }

    @SuppressWarnings("unchecked")
    public List<T> findListByCriteria(DetachedCriteria criteria) {
        return criteria.getExecutableCriteria(getSession()).list();
    }

    /** Counts the rows without the orders, then reads the asked page with them. */
    @SuppressWarnings("unchecked")
    public Page<T> findPageByCriteria(PageRequest pageRequest, DetachedCriteria criteria) {
        Criteria executable = criteria.getExecutableCriteria(getSession());
        CriteriaImpl impl = (CriteriaImpl) executable;
        List<Order> orders = new ArrayList<>();
        for (Iterator<CriteriaImpl.OrderEntry> it = impl.iterateOrderings(); it.hasNext();) {
            orders.add(it.next().getOrder());
            it.remove();
        }
        long total = ((Number) executable.setProjection(Projections.rowCount()).uniqueResult()).longValue();
        executable.setProjection(null);
        executable.setResultTransformer(Criteria.ROOT_ENTITY);
        for (Order order : orders) {
            executable.addOrder(order);
        }
        if (pageRequest.getRows() > 0) {
            executable.setFirstResult(pageRequest.getFirstResult());
            executable.setMaxResults(pageRequest.getRows());
        }
        return new Page<>(executable.list(), total);
    }
}
