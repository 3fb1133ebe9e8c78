/*
 * Stores ParameterSettingOther records on top of the generic paging and sorting service. Beyond
 * the base class, it seeds a default record when none matches, and looks records up by parameter
 * code.
 */
package com.valdanix.common.dataaccess.service.impl;

import com.google.common.collect.Maps;
import com.valdanix.common.dataaccess.dao.IParameterSettingOtherDao;
import com.valdanix.common.dataaccess.service.IParameterSettingOtherService;
import com.valdanix.common.model.ParameterSettingOther;
import com.valdanix.framework.core.data.repository.HibernateRepository;
import com.valdanix.framework.core.data.service.SimplePagingAndSortingService;
import com.valdanix.framework.core.orm.SearchFilter;
import com.valdanix.framework.util.StringUtil;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description 设置业务类接口实现类
 */
@Service("parameterSettingOtherService")
@Transactional
public class ParameterSettingOtherServiceImpl extends
		SimplePagingAndSortingService<ParameterSettingOther, String> implements
		IParameterSettingOtherService {

	@Resource
	private IParameterSettingOtherDao parameterSettingOtherDao = null;

	/**
	 * Returns the injected DAO as the repository for this entity.
	 */
	public HibernateRepository<ParameterSettingOther, String> getDaoImpl() {
		return parameterSettingOtherDao;
	}

	/**
	 * Inserts a record with the given code, name and unit only when searchFilter matches nothing;
	 * if any record matches, nothing is written.
	 */
	@Override
	public void initData(List<SearchFilter> searchFilter, String parameterCode, String parameterName,
			String parameterUnit) {
		
		List<ParameterSettingOther> list = parameterSettingOtherDao.findListByFilter(searchFilter, null);
		if (CollectionUtils.isEmpty(list)) {
			ParameterSettingOther parameterSettingOther = new ParameterSettingOther();
			parameterSettingOther.setParameterCode(parameterCode);
			parameterSettingOther.setParameterName(parameterName);
			parameterSettingOther.setParameterUnit(parameterUnit);
			
			parameterSettingOtherDao.save(parameterSettingOther);
		}
	}

	@Override
	@Transactional(readOnly = true)
	public List<ParameterSettingOther> findListByParameterType(
			String parameterTypeCode) {
		Map<String, Object> filterMap = Maps.newHashMap();
		// The code is passed through StringUtil.clean and then matched against the parameterCode
		// property, with no sorting.
		filterMap.put("parameterCode", StringUtil.clean(parameterTypeCode));
		return parameterSettingOtherDao.findListByProperty(filterMap, null);
	}
}
