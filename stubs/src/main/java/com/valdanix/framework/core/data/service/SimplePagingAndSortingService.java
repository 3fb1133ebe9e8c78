/*
 * Replacement for the maker's framework library (com.valdanix.framework), which cannot be had:
 * written from this project's callers.
 */
package com.valdanix.framework.core.data.service;

import com.valdanix.framework.core.data.repository.HibernateRepository;
import com.valdanix.framework.core.orm.SearchFilter;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.springframework.transaction.annotation.Transactional;

/**
 * Hands each operation to the repository that the subclass gives in getDaoImpl(), in a transaction
 * (a subclass's class-level @Transactional does not reach the methods inherited from here).
 */
@Transactional
public abstract class SimplePagingAndSortingService<T, PK extends Serializable> implements PagingAndSortingService<T, PK> {

    public abstract HibernateRepository<T, PK> getDaoImpl();

    @Override
    public T save(T entity) {
        return getDaoImpl().save(entity);
    }

    @Override
    public T update(T entity) {
        return getDaoImpl().update(entity);
    }

    @Override
    public void delete(T entity) {
        getDaoImpl().delete(entity);
    }

    @Override
    public T getById(PK id) {
        return getDaoImpl().getById(id);
    }

    @Override
    public List<T> findListByFilter(List<SearchFilter> searchFilter, Map<String, String> sortValueMap) {
        return getDaoImpl().findListByFilter(searchFilter, sortValueMap);
    }

    @Override
    public List<T> findListByProperty(Map<String, Object> propertyMap, Map<String, String> sortValueMap) {
        return getDaoImpl().findListByProperty(propertyMap, sortValueMap);
    }
}
