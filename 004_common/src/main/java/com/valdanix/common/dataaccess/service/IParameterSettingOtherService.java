/*
 * Service contract for ParameterSettingOther on top of the String-keyed paging and sorting
 * service. It adds an initialisation step driven by search filters and a lookup by type.
 */
package com.valdanix.common.dataaccess.service;

import com.valdanix.common.model.ParameterSettingOther;
import com.valdanix.framework.core.data.service.PagingAndSortingService;
import com.valdanix.framework.core.orm.SearchFilter;

import java.util.List;

public interface IParameterSettingOtherService extends PagingAndSortingService<ParameterSettingOther, String>{

	/**
	 * 初始化策略，如果数据库中没有这条数据，则插入到数据库中，否则什么也不干
	 * @param filters
	 * @param parameterType
	 * @param parameterName
	 * @param operContent
	 */
	public void initData(List<SearchFilter> filters, String parameterType, String parameterName, String operContent);
	
	/**
	 * Takes the type as a plain String, whereas initData works from a SearchFilter list, and
	 * returns a List.
	 */
	public List<ParameterSettingOther> findListByParameterType(String type);

}
