package com.valdanix.common.dataaccess.service;

import com.valdanix.common.model.ProcessParameter;
import com.valdanix.framework.core.data.service.PagingAndSortingService;

public interface IProcessParameterService extends PagingAndSortingService<ProcessParameter, String> {

	/**
	 * Looks up one parameter by the pair of process definition id and activity id.
	 */
	ProcessParameter findProcessParameter(String processDefinitionId, String activityId);
	
}
