/*
 * Replacement for the maker's framework library (com.valdanix.framework), which cannot be had:
 * written from this project's callers.
 */
package com.valdanix.framework.core.data.service;

import com.valdanix.framework.core.orm.SearchFilter;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** The operations an entity service hands on to its repository. */
public interface PagingAndSortingService<T, PK extends Serializable> {

    T save(T entity);

    T update(T entity);

    void delete(T entity);

    T getById(PK id);

    List<T> findListByFilter(List<SearchFilter> searchFilter, Map<String, String> sortValueMap);

    List<T> findListByProperty(Map<String, Object> propertyMap, Map<String, String> sortValueMap);
}
