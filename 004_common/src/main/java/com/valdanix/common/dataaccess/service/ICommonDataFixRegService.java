/*
 * Service contract for CommonDataFixReg records, extending the paging and sorting service keyed by
 * String ids.
 */
package com.valdanix.common.dataaccess.service;

import com.valdanix.common.model.CommonDataFixReg;
import com.valdanix.framework.core.data.service.PagingAndSortingService;

import java.util.Date;

/**
 * 公共数据修复注册器
 * 
 */
public interface ICommonDataFixRegService extends PagingAndSortingService<CommonDataFixReg, String>{

	/**
	 * Declares a checked Exception, so every caller must handle or propagate it.
	 */
	public void saveOrUpdate(String dataType, String reason,String businessId,String businessCode, Date fixTime, String params) throws Exception;
}
