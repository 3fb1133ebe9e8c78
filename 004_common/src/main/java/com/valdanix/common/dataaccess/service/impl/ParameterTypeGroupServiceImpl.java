/*
 * Transactional service for parameter type groups that hands every call straight to the injected
 * DAO. Writes run in the class-level read-write transaction and reads in read-only ones. Filter
 * maps, sort maps and page requests reach the DAO unchanged, so all matching, ordering and paging
 * rules are the DAO's.
 */
package com.valdanix.common.dataaccess.service.impl;

import com.valdanix.common.dataaccess.dao.IParameterTypeGroupDao;
import com.valdanix.common.dataaccess.service.IParameterTypeGroupService;
import com.valdanix.common.model.ParameterTypeGroup;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("parameterTypeGroupService")
@Transactional
public class ParameterTypeGroupServiceImpl implements IParameterTypeGroupService{
    /**
     * Returns whatever the DAO returns for the saved entity; no checks are made here.
     */
    @Override
    public ParameterTypeGroup save(ParameterTypeGroup entity) {
        return parameterTypeGroupDao.save(entity);
    }

    @Override
    public ParameterTypeGroup update(ParameterTypeGroup entity) {
        return parameterTypeGroupDao.update(entity);
    }

    /**
     * The DAO decides whether the entity is inserted or updated.
     */
    @Override
    public ParameterTypeGroup saveOrUpdate(ParameterTypeGroup entity) {
        return parameterTypeGroupDao.saveOrUpdate(entity);
    }

    @Override
    public void delete(String id) {
        parameterTypeGroupDao.delete(id);
    }

    @Override
    public void delete(ParameterTypeGroup entity) {
        parameterTypeGroupDao.delete(entity);
    }

    @Override
    @Transactional(readOnly = true)
    public ParameterTypeGroup getById(String id) {
        return parameterTypeGroupDao.getById(id);
    }

    @Override
    @Transactional(readOnly = true)
    public List<ParameterTypeGroup> getByIds(String[] ids) {
        return parameterTypeGroupDao.getByIds(ids);
    }

    /**
     * Runs in a read-only transaction and returns the DAO's full list as it comes.
     */
    @Transactional(readOnly = true)
    public List<ParameterTypeGroup> findAll() {
        return parameterTypeGroupDao.findAll();
    }

    @Override
    @Transactional(readOnly = true)
    public List<ParameterTypeGroup> findListByCondition(Map<String, Object> filterPropertyMap,
                    Map<String, String> sortValueMap) {
        return parameterTypeGroupDao.findListByCondition(filterPropertyMap, sortValueMap);
    }

    /**
     * The page request is passed through, so page size, offset and sorting come entirely from the
     * DAO.
     */
    @Override
    @Transactional(readOnly = true)
    public Page<ParameterTypeGroup> findPageByCondition(PageRequest pageRequest,
                    Map<String, Object> filterPropertyMap, Map<String, String> sortValueMap) {
        return parameterTypeGroupDao.findPageByCondition(pageRequest, filterPropertyMap, sortValueMap);
    }

    /*
     * spring-ioc注入
     */
    @Resource
    private IParameterTypeGroupDao parameterTypeGroupDao = null;

    public IParameterTypeGroupDao getParameterTypeGroupDao() {
        return parameterTypeGroupDao;
    }

    public void setParameterTypeGroupDao(IParameterTypeGroupDao parameterTypeGroupDao) {
        this.parameterTypeGroupDao = parameterTypeGroupDao;
    }
}
