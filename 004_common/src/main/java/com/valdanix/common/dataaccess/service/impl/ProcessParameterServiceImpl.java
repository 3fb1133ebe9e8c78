/*
 * Service for process parameters that inherits its paging and sorting operations and adds one
 * lookup by process definition id and activity id, run in a read-only transaction.
 */
package com.valdanix.common.dataaccess.service.impl;

import com.google.common.collect.Lists;
import com.valdanix.common.dataaccess.dao.IProcessParameterDao;
import com.valdanix.common.dataaccess.service.IProcessParameterService;
import com.valdanix.common.model.ProcessParameter;
import com.valdanix.framework.core.data.repository.HibernateRepository;
import com.valdanix.framework.core.data.service.SimplePagingAndSortingService;
import com.valdanix.framework.core.orm.SearchFilter;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("processParameterService")
@Transactional
public class ProcessParameterServiceImpl extends SimplePagingAndSortingService<ProcessParameter, String> implements IProcessParameterService{
	
	@Resource
	private IProcessParameterDao processParameterDao;

	/**
	 * Returns the injected DAO as the repository that this service works with.
	 */
	public HibernateRepository<ProcessParameter, String> getDaoImpl() {
		return processParameterDao;
	}

	/**
	 * Matches both processDefinitionId and activityId.
	 * Returns the first match or null. No sort is given, so the choice among duplicates is the
	 * DAO's order.
	 */
	@Override
	@Transactional(readOnly = true)
	public ProcessParameter findProcessParameter(String processDefinitionId,String activityId) {
		List<SearchFilter> searchFilter = Lists.newArrayList();
		
		// Both filters are added even when an argument is null; each value goes into its EQ filter
		// as given.
		searchFilter.add(new SearchFilter("processParameter.processDefinitionId", SearchFilter.Operator.EQ, processDefinitionId));

		searchFilter.add(new SearchFilter("processParameter.activityId", SearchFilter.Operator.EQ, activityId));
		
		List<ProcessParameter> parameterList = this.processParameterDao.findListByFilter(searchFilter, null);
		
		// Only the first element is used, and an empty result gives null.
		if(parameterList.size()!=0){
			return parameterList.get(0);
		}
		
		return null;
		
	}

}
