package com.valdanix.common.dataaccess.service;

/**
 * Both methods take and return plain strings, with no entity types involved.
 */
public interface ICommonParameterSettingRestService {
	/**
	 * 
	 * @param parameterName 名称
	 * @param parameterValue 代码
	 * @param xd 虚拟：总人数或者最大服务人数  实体代表家庭人数
	 * @return
	 */
	String addcommoncyy(String parameterName,String parameterValue,String xd);

	/**
	 * 
	 * @param roomId
	 * @param cyy
	 * @param xd 虚拟：总人数或者最大服务人数  实体代表家庭人数
	 * @return
	 */
	String getallbook(String roomId,String cyy,String xd);
}
