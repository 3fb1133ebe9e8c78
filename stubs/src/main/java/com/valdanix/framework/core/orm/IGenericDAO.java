/*
 * Replacement for the maker's framework library (com.valdanix.framework), which cannot be had:
 * written from this project's callers.
 */
package com.valdanix.framework.core.orm;

import java.io.Serializable;
import java.util.List;

/** The CRUD operations every DAO offers. */
public interface IGenericDAO<T, PK extends Serializable> {

    T save(T entity);

    T update(T entity);

    T saveOrUpdate(T entity);

    void delete(PK id);

    void delete(T entity);

    T getById(PK id);

    List<T> getByIds(PK[] ids);

    List<T> findAll();
}
