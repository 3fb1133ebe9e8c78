/*
 * Replacement for the maker's framework library (com.valdanix.framework), which cannot be had:
 * written from this project's callers.
 */
package com.valdanix.framework.core.orm;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** The CRUD and Map-condition queries every entity service offers. */
public interface IGenericService<T, PK extends Serializable> {

    T save(T entity);

    T update(T entity);

    T saveOrUpdate(T entity);

    void delete(PK id);

    void delete(T entity);

    T getById(PK id);

    List<T> getByIds(PK[] ids);

    List<T> findListByCondition(Map<String, Object> filterPropertyMap, Map<String, String> sortValueMap);

    Page<T> findPageByCondition(PageRequest pageRequest, Map<String, Object> filterPropertyMap, Map<String, String> sortValueMap);
}
