/*
 * Transactional service for WorkZoneType records. Apart from exsits and the DAO accessors, each
 * method forwards unchanged to one injected IWorkZoneTypeDao, with the map-based lookups marked
 * read-only. exsits builds a filter on the type's code and reports whether the DAO finds any
 * match. The SearchFilter overloads at the end carry no readOnly flag, so they run under the
 * class-level read-write transaction.
 */
package com.valdanix.common.dataaccess.service.impl;

import com.valdanix.common.dataaccess.dao.IWorkZoneTypeDao;
import com.valdanix.common.dataaccess.service.IWorkZoneTypeService;
import com.valdanix.common.model.WorkZoneType;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("workZoneTypeService")
@Transactional
public class WorkZoneTypeServiceImpl implements IWorkZoneTypeService {

    /**
     * Write methods return the DAO's result as is and run in the class-level read-write
     * transaction.
     */
    @Override
    public WorkZoneType save(WorkZoneType entity) {
        return workZoneTypeDao.save(entity);
    }

    @Override
    public WorkZoneType update(WorkZoneType entity) {
        return workZoneTypeDao.update(entity);
    }

    @Override
    public WorkZoneType saveOrUpdate(WorkZoneType entity) {
        return workZoneTypeDao.saveOrUpdate(entity);
    }

    @Override
    public void delete(String id) {
        workZoneTypeDao.delete(id);
    }

    @Override
    public void delete(WorkZoneType entity) {
        workZoneTypeDao.delete(entity);
    }

    /**
     * Read-only lookups return what the DAO returns; the result for an unknown id is left to the
     * DAO.
     */
    @Override
    @Transactional(readOnly = true)
    public WorkZoneType getById(String id) {
        return workZoneTypeDao.getById(id);
    }

    @Override
    @Transactional(readOnly = true)
    public List<WorkZoneType> getByIds(String[] ids) {
        return workZoneTypeDao.getByIds(ids);
    }

    /**
     * Loads every type with no filter or paging.
     */
    @Transactional(readOnly = true)
    public List<WorkZoneType> findAll() {
        return workZoneTypeDao.findAll();
    }

    @Override
    @Transactional(readOnly = true)
    public List<WorkZoneType> findListByCondition(
            Map<String, Object> filterPropertyMap,
            Map<String, String> sortValueMap) {
        return workZoneTypeDao.findListByCondition(filterPropertyMap,
                sortValueMap);
    }

    @Override
    @Transactional(readOnly = true)
    public Page<WorkZoneType> findPageByCondition(PageRequest pageRequest,
            Map<String, Object> filterPropertyMap,
            Map<String, String> sortValueMap) {
        return workZoneTypeDao.findPageByCondition(pageRequest,
                filterPropertyMap, sortValueMap);
    }
    
    /**
     * Returns true when at least one type has the given code.
     */
    @Override
    @Transactional(readOnly = true)
    public boolean exsits(String code) {
    	boolean result = false;
    	Map<String, Object> filterPropertyMap = new HashMap<String, Object>();
    	// The sort map is left empty, so no ordering is requested; order would not change the
    	// answer, since only emptiness is checked.
    	Map<String, String> sortValueMap = new HashMap<String, String>();
    	// Unlike WorkZoneServiceImpl.exsits, this key has no _like suffix. It is the same path
    	// that getAllFaceMap in WorkZoneServiceImpl filters on, so exsits("face") reports whether
    	// any type carries the code that getAllFaceMap selects.
    	filterPropertyMap.put("workZoneType.code", code);
    	List<WorkZoneType> workZoneTypeList = workZoneTypeDao.findListByCondition(filterPropertyMap, sortValueMap);
    	if(!workZoneTypeList.isEmpty()){
    		result = true;
    	}
    	return result;
    }
    
    ///////////////////////////////////////////////////// Get and set //////////////////////////////////////////////////////////////////////////////////

    @Resource
    private IWorkZoneTypeDao workZoneTypeDao = null;

    public IWorkZoneTypeDao getWorkZoneTypeDao() {
        return workZoneTypeDao;
    }

    /**
     * Replaces the DAO used by every method in this class.
     */
    public void setWorkZoneTypeDao(IWorkZoneTypeDao workZoneTypeDao) {
        this.workZoneTypeDao = workZoneTypeDao;
    }

    @Override
    public List<WorkZoneType> findListByCondition(
            Collection<SearchFilter> searchFilter,
            Map<String, String> sortValueMap) {
        return workZoneTypeDao.findListByCondition(searchFilter, sortValueMap);
    }

    @Override
    public Page<WorkZoneType> findPageByCondition(PageRequest pageRequest,
            Collection<SearchFilter> searchFilter,
            Map<String, String> sortValueMap) {
        return workZoneTypeDao.findPageByCondition(pageRequest, searchFilter, sortValueMap);
    }

}
