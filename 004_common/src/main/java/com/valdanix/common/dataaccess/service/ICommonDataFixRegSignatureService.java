package com.valdanix.common.dataaccess.service;

import com.valdanix.common.model.CommonDataFixRegSignature;
import com.valdanix.framework.core.data.service.PagingAndSortingService;

import java.util.List;

/**
 * 通用数据修复的签名，标记该签名的数据已经处理
 * 
 */
public interface ICommonDataFixRegSignatureService extends PagingAndSortingService<CommonDataFixRegSignature, String>{
	/**
	 * Unlike the registration service, the day is passed as a String here (dateFlag, yyyy-MM-dd), not a Date.
	 */
	public void saveOrUpdate(String dataType, String dateFlag, String taskId, String taskCode, String params) throws Exception;
	/**
	 * Returns plain strings rather than entities, and declares a checked Exception.
	 */
	public List<String> findNeedFixDate(String dataType, String taskId, String taskCode, String params) throws Exception;
}
