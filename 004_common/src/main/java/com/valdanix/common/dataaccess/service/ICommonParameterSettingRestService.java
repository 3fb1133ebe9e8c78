package com.valdanix.common.dataaccess.service;

/**
 * Both methods take and return plain strings, with no entity types involved.
 */
public interface ICommonParameterSettingRestService {
	/**
	 * 
	 * @param code 常用语类型编码
	 * @param displayValue 常用语
	 * @param userId 用户
	 * @return
	 */
	String addcommoncyy(String code,String displayValue,String userId);

	/**
	 * 
	 * @param userId
	 * @param time 毫秒数：只取此后修改或删除的常用语
	 * @param type 常用语类型编码
	 * @return
	 */
	String getallbook(String userId,String time,String type);
}
