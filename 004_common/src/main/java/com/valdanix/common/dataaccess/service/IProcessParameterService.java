package com.valdanix.common.dataaccess.service;

import com.valdanix.common.model.ProcessParameter;
import com.valdanix.framework.core.data.service.PagingAndSortingService;

public interface IProcessParameterService extends PagingAndSortingService<ProcessParameter, String> {

	/**
	 * Looks up one parameter by the pair of process id and parameter name.
	 */
	ProcessParameter findProcessParameter(String processId, String parameterName);
	
}
