/*
 * Transactional service for parameter types. Most methods hand their arguments unchanged to the
 * injected DAO, with writes in the class-level read-write transaction and reads marked read-only.
 * findByCode adds a lookup of one live type by its code. updateDBConfig in the setting service
 * calls it before creating a missing type, so duplicate codes there lead to the warning logged
 * here.
 */
package com.valdanix.common.dataaccess.service.impl;

import com.valdanix.common.dataaccess.dao.IParameterTypeDao;
import com.valdanix.common.dataaccess.service.IParameterTypeService;
import com.valdanix.common.model.ParameterType;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("parameterTypeService")
@Transactional
public class ParameterTypeServiceImpl implements IParameterTypeService{
    /**
     * Used only by findByCode, to warn about duplicate codes.
     */
    protected static final Logger _logger = LoggerFactory.getLogger(ParameterTypeServiceImpl.class);

    @Override
    public ParameterType save(ParameterType entity) {
        return parameterTypeDao.save(entity);
    }


    @Override
    public ParameterType update(ParameterType entity) {
        return parameterTypeDao.update(entity);
    }


    /**
     * The DAO decides whether the entity is inserted or updated.
     */
    @Override
    public ParameterType saveOrUpdate(ParameterType entity) {
        return parameterTypeDao.saveOrUpdate(entity);
    }


    @Override
    public void delete(String id) {
        parameterTypeDao.delete(id);
    }


    @Override
    public void delete(ParameterType entity) {
        parameterTypeDao.delete(entity);
    }


    @Override
    @Transactional(readOnly = true)
    public ParameterType getById(String id) {
        return parameterTypeDao.getById(id);
    }


    @Override
    @Transactional(readOnly = true)
    public List<ParameterType> getByIds(String[] ids) {
        return parameterTypeDao.getByIds(ids);
    }


    @Transactional(readOnly = true)
    public List<ParameterType> findAll() {
        return parameterTypeDao.findAll();
    }


    @Override
    @Transactional(readOnly = true)
    public List<ParameterType> findListByCondition(Map<String, Object> filterPropertyMap,
                    Map<String, String> sortValueMap) {
        return parameterTypeDao.findListByCondition(filterPropertyMap, sortValueMap);
    }


    @Override
    @Transactional(readOnly = true)
    public Page<ParameterType> findPageByCondition(PageRequest pageRequest, Map<String, Object> filterPropertyMap,
                    Map<String, String> sortValueMap) {
        return parameterTypeDao.findPageByCondition(pageRequest, filterPropertyMap, sortValueMap);
    }


    /**
     * Overload taking SearchFilter objects instead of a property map. findByCode calls it
     * directly, so in that case it runs inside findByCode's own transaction.
     */
    @Override
    @Transactional(readOnly = true)
    public List<ParameterType> findListByCondition(Collection<SearchFilter> searchFilter,
                    Map<String, String> sortValueMap) {
        return parameterTypeDao.findListByCondition(searchFilter, sortValueMap);
    }


    @Override
    @Transactional(readOnly = true)
    public Page<ParameterType> findPageByCondition(PageRequest pageRequest, Collection<SearchFilter> searchFilter,
                    Map<String, String> sortValueMap) {
        return parameterTypeDao.findPageByCondition(pageRequest, searchFilter, sortValueMap);
    }

    /**
     * Returns null for an empty code or when nothing matches. Both filters must hold, so
     * soft-deleted types are excluded by beenDeleted = 0. No sort is passed, so when several live
     * types share the code, the first one in DAO order is returned after a warning is logged.
     */
    @Override
    public ParameterType findByCode(String code) {
        if (StringUtils.isEmpty(code)) {
            return null;
        }

        List<SearchFilter> filters = new ArrayList<SearchFilter>();
        filters.add(new SearchFilter("code", SearchFilter.Operator.EQ, code));
        filters.add(new SearchFilter("beenDeleted", SearchFilter.Operator.EQ, 0));

        List<ParameterType> types = findListByCondition(filters, null);
        if (types == null || types.size() == 0) {
            return null;
        }
        if (types.size() > 1) {
            _logger.warn("Code:" + code + "对应有多个不同的参数分类，请删除多余的");
        }
        return types.get(0);
    }

    @Resource
    private IParameterTypeDao parameterTypeDao = null;

    /**
     * This getter and the setter below let code outside the container read or replace the injected
     * DAO.
     */
    public IParameterTypeDao getParameterTypeDao() {
        return parameterTypeDao;
    }

    public void setParameterTypeDao(IParameterTypeDao parameterTypeDao) {
        this.parameterTypeDao = parameterTypeDao;
    }
}
