/*
 * Provides DepartmentCategory persistence for other services. Every method forwards its arguments
 * unchanged to the injected DAO and returns its result. The class-level @Transactional gives save,
 * update and delete read-write transactions, while each query method overrides it with
 * readOnly=true.
 */
package com.valdanix.common.dataaccess.service.impl;

import com.valdanix.common.dataaccess.dao.IDepartmentCategoryDao;
import com.valdanix.common.dataaccess.service.IDepartmentCategoryService;
import com.valdanix.common.model.DepartmentCategory;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 部门分类service实现类
 */
@Service("departmentCategoryService")
@Transactional
public class DepartmentCategoryServiceImpl implements IDepartmentCategoryService{
	
	/**
	 * Returns whatever the DAO returns for the saved entity; no validation happens here.
	 */
	@Override
	public DepartmentCategory save(DepartmentCategory entity) {
		return departmentCategoryDao.save(entity);
	}

	@Override
	public DepartmentCategory update(DepartmentCategory entity) {
		return departmentCategoryDao.update(entity);
	}

	@Override
	public DepartmentCategory saveOrUpdate(DepartmentCategory entity) {
		return departmentCategoryDao.saveOrUpdate(entity);
	}

	/**
	 * Two delete overloads exist, one by id and one by entity; both delegate directly and return
	 * nothing.
	 */
	@Override
	public void delete(String id) {
		departmentCategoryDao.delete(id);		
	}

	@Override
	public void delete(DepartmentCategory entity) {
		departmentCategoryDao.delete(entity);		
	}

	@Override
	@Transactional(readOnly=true)
	public DepartmentCategory getById(String id) {
		return departmentCategoryDao.getById(id);
	}

	@Override
	@Transactional(readOnly=true)
	public List<DepartmentCategory> getByIds(String[] ids) {
		return departmentCategoryDao.getByIds(ids);
	}
@Transactional(readOnly=true)
	public List<DepartmentCategory> findAll() {
		return departmentCategoryDao.findAll();
	}

	@Override
	@Transactional(readOnly=true)
	public List<DepartmentCategory> findListByCondition(Map<String, Object> filterPropertyMap, Map<String, String> sortValueMap) {
		return departmentCategoryDao.findListByCondition(filterPropertyMap, sortValueMap);
	}

	@Override
	@Transactional(readOnly=true)
	public Page<DepartmentCategory> findPageByCondition(PageRequest pageRequest,Map<String, Object> filterPropertyMap, Map<String, String> sortValueMap) {
		return departmentCategoryDao.findPageByCondition(pageRequest, filterPropertyMap, sortValueMap);
	}

	@Override
	@Transactional(readOnly=true)
	public List<DepartmentCategory> findListByCondition(Collection<SearchFilter> searchFilter, Map<String, String> sortValueMap) {
		return departmentCategoryDao.findListByCondition(searchFilter, sortValueMap);
	}

	@Override
	@Transactional(readOnly=true)
	public Page<DepartmentCategory> findPageByCondition(PageRequest pageRequest,Collection<SearchFilter> searchFilter, Map<String, String> sortValueMap) {
		return departmentCategoryDao.findPageByCondition(pageRequest, searchFilter, sortValueMap);
	}

	@Resource
	private IDepartmentCategoryDao departmentCategoryDao = null;
	
	public IDepartmentCategoryDao getDepartmentCategoryDao() {
		return departmentCategoryDao;
	}

	public void setDepartmentCategoryDao(IDepartmentCategoryDao departmentCategoryDao) {
		this.departmentCategoryDao = departmentCategoryDao;
	}		
}
