/*
 * Replacement for the maker's framework library (com.valdanix.framework), which cannot be had:
 * written from this project's callers.
 */
package com.valdanix.framework.core.orm.hibernate;

import com.valdanix.framework.core.orm.IGenericDAO;

import java.io.Serializable;
import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

/** Base of the paging DAOs: the IGenericDAO operations on the entity named by the subclass. */
public abstract class PageDAOSpringTemplate<T, PK extends Serializable> extends HibernateSupport<T, PK> implements IGenericDAO<T, PK> {

    @Override
    public T saveOrUpdate(T entity) {
        getSession().saveOrUpdate(entity);
        return entity;
    }

    @Override
    public void delete(PK id) {
        deleteEntity(id);
    }

    @Override
    public List<T> getByIds(PK[] ids) {
        return findListByCriteria(DetachedCriteria.forClass(getPersistentClass()).add(Restrictions.in("id", (Object[]) ids)));
    }

    @Override
    public List<T> findAll() {
        return findListByCriteria(DetachedCriteria.forClass(getPersistentClass()));
    }
}
