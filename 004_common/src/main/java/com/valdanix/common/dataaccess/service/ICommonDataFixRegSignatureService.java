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
	 * Unlike the registration service, modifyTime is passed as a String here, not a Date.
	 */
	public void saveOrUpdate(String regId, String signature, String tableName, String columnName, String modifyTime) throws Exception;
	/**
	 * Returns plain strings rather than entities, and declares a checked Exception.
	 */
	public List<String> findNeedFixDate(String regId, String signature, String tableName, String columnName) throws Exception;
}
