/*
 * Transactional service for WorkZone records. Most methods forward to one injected IWorkZoneDao.
 * exsits and getAllFaceMap build property-path filter maps for it, and getBindResturantIds
 * bypasses the DAO with a plain SQL query through an injected JdbcTemplate. Writes run under the
 * class-level read-write transaction, and the map-based lookups are marked read-only. The two
 * SearchFilter query overloads carry no readOnly flag.
 */
package com.valdanix.common.dataaccess.service.impl;

import com.valdanix.common.dataaccess.dao.IWorkZoneDao;
import com.valdanix.common.dataaccess.service.IWorkZoneService;
import com.valdanix.common.model.WorkZone;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("workZoneService")
@Transactional
public class WorkZoneServiceImpl implements IWorkZoneService {

    @Override
    public WorkZone save(WorkZone entity) {
        return workZoneDao.save(entity);
    }

    @Override
    public WorkZone update(WorkZone entity) {
        return workZoneDao.update(entity);
    }

    @Override
    public WorkZone saveOrUpdate(WorkZone entity) {
        return workZoneDao.saveOrUpdate(entity);
    }

    @Override
    public void delete(String id) {
        workZoneDao.delete(id);
    }

    @Override
    public void delete(WorkZone entity) {
        workZoneDao.delete(entity);
    }

    @Override
    @Transactional(readOnly = true)
    public WorkZone getById(String id) {
        return workZoneDao.getById(id);
    }

    @Override
    @Transactional(readOnly = true)
    public List<WorkZone> getByIds(String[] ids) {
        return workZoneDao.getByIds(ids);
    }

    @Transactional(readOnly = true)
    public List<WorkZone> findAll() {
        return workZoneDao.findAll();
    }

    @Override
    @Transactional(readOnly = true)
    public List<WorkZone> findListByCondition(
            Map<String, Object> filterPropertyMap,
            Map<String, String> sortValueMap) {
        return workZoneDao.findListByCondition(filterPropertyMap,
                sortValueMap);
    }

    @Override
    @Transactional(readOnly = true)
    public Page<WorkZone> findPageByCondition(PageRequest pageRequest,
            Map<String, Object> filterPropertyMap,
            Map<String, String> sortValueMap) {
        return workZoneDao.findPageByCondition(pageRequest,
                filterPropertyMap, sortValueMap);
    }
    
    /**
     * Returns true when at least one work zone's name contains the given name. The empty sort map asks for
     * no ordering.
     */
    @Override
    @Transactional(readOnly = true)
    public boolean exsits(String name) {
    	boolean result = false;
    	Map<String, Object> filterPropertyMap = new HashMap<String, Object>();
    	Map<String, String> sortValueMap = new HashMap<String, String>();
    	// The _like suffix on the property path selects the partial match the method comment
    	// describes, so a stored name "North Gate" makes exsits("Gate") true.
    	filterPropertyMap.put("workZone.name_like", name);
    	List<WorkZone> workZoneList = workZoneDao.findListByCondition(filterPropertyMap, sortValueMap);
    	// All matching rows are loaded, but only whether any exist decides the result.
    	if(!workZoneList.isEmpty()){
    		result = true;
    	}
    	return result;
    }
    
    /**
     * Builds a map from id to work zone for every zone whose type code is "face", going through
     * this class's own findListByCondition. The result is an empty map, never null, when none
     * match, and a repeated id would keep only the last entry.
     */
    @Override
	@Transactional(readOnly = true)
	public Map<String, WorkZone> getAllFaceMap() {
    	Map<String, WorkZone> map = new HashMap<String, WorkZone>();
    	Map<String, Object> filterPropertyMap = new HashMap<String, Object>();
    	// Filters on the code of each zone's WorkZoneType, the same property path that
    	// WorkZoneTypeServiceImpl.exsits uses.
    	filterPropertyMap.put("workZoneType.code", "face");
		List<WorkZone> list = findListByCondition(filterPropertyMap, null);
		if(list!=null&&list.size()>0){
			for(WorkZone workZone:list){
				map.put(workZone.getId(), workZone);
			}
		}
		
		return map;
	}
    
    ///////////////////////////////////////////////////// Get and set //////////////////////////////////////////////////////////////////////////////////

    @Resource
    private IWorkZoneDao workZoneDao = null;
    /**
     * Used only by getBindResturantIds, which reads a table directly rather than through the
     * Hibernate DAO.
     */
    @Resource
    private JdbcTemplate jdbcTemplate;

    public IWorkZoneDao getWorkZoneDao() {
        return workZoneDao;
    }

    /**
     * Replaces only the DAO; the JdbcTemplate stays as injected.
     */
    public void setWorkZoneDao(IWorkZoneDao workZoneDao) {
        this.workZoneDao = workZoneDao;
    }

    @Override
    public List<WorkZone> findListByCondition(
            Collection<SearchFilter> searchFilter,
            Map<String, String> sortValueMap) {
        return workZoneDao.findListByCondition(searchFilter, sortValueMap);
    }

    @Override
    public Page<WorkZone> findPageByCondition(PageRequest pageRequest,
            Collection<SearchFilter> searchFilter,
            Map<String, String> sortValueMap) {
        return workZoneDao.findPageByCondition(pageRequest, searchFilter, sortValueMap);
    }
	@Override
	public List<String> getBindResturantIds() {
		// DISTINCT yields each company_id of cc_restaurant_workzone once, and queryForList with
		// String.class maps that single column to a list of strings, which is empty when the table
		// has no rows.
		String sql = "select DISTINCT company_id from cc_restaurant_workzone";
		return jdbcTemplate.queryForList(sql,String.class);
		
	}

}
