package com.valdanix.common.dataaccess.service;

import com.valdanix.common.model.ParameterSetting;
import com.valdanix.framework.core.orm.IGenericService;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** 
 * @Description: 参数设置表
 */
public interface IParameterSettingService extends
		IGenericService<ParameterSetting, String> {
	
	/**
	 * Loads all settings in one call, returned as a map instead of a list.
	 */
	public Map<String, ParameterSetting>findAllToMap();
	
	/**
	 * 根据parameterType从数据字典中查询列表.
	 * 
	 * @return
	 */
	public List<ParameterSetting> findListByParameterType(String type);
	
	/**
	 *根据parameterType和value从数据字典中查询列表.
	 * 
	 * @return
	 */
	public List<ParameterSetting> findListByParameterTypeAndValue(
			String parameterType, String value);
	
	/**
	 * Array form of findListByParameterType, for fetching several parameter types in one call.
	 */
	public List<ParameterSetting> findListByParameterTypes(String[] types);
	
	/**
	 * 根据条件查询出list
	 */
	List<ParameterSetting> findListByCondition(Collection<SearchFilter> searchFilter,
			Map<String, String> sortValueMap);

	/**
	 * Paged counterpart of findListByCondition: same filters and sort map, plus the pageRequest.
	 */
	Page<ParameterSetting> findPageByCondition(PageRequest pageRequest,
			Collection<SearchFilter> searchFilter,
			Map<String, String> sortValueMap);

	/**
	 * Returns the whole entity by its type and name pair. Unlike the typed getters below, it takes
	 * no default value.
	 */
	ParameterSetting getDBConfig(String parameterType, String parameterName);
	
	/**
	 * The value is passed as a String regardless of the setting's type.
	 */
	public void updateDBConfig(String parameterType, String parameterName,String parameterValue);
	
	/**
	 * parameterName存存放当前值
	 * parameremark中存放缺省值
	 * 线程安全
	 */
	String getDBConfigStr(String parameterType, String parameterName, String defaultValue);
	
	/**
	 * parameterName存存放当前值
	 * parameremark中存放缺省值
	 * 线程安全
	 */
	int getDBConfigInt(String parameterType, String parameterName, int defaultValue);
	
	/**
	 * parameterName存存放当前值
	 * parameremark中存放缺省值
	 * 线程安全
	 */
	float getDBConfigFloat(String parameterType, String parameterName, float defaultValue);

	/**
	 * 取得参数中设置的缺省值
	 * @param parameterType
	 * @param parameterName
	 * @param defaultDay
	 * @return
	 */
	Date getDBConfigDay(String parameterType, String parameterName,Date defaultDay);
	
	/**
	 * 更改参数中的缺省值
	 * @param parameterType
	 * @param parameterName
	 * @param day
	 */
	void updateDBConfigDay(String parameterType, String parameterName,Date day);
	
	/**
	 * 获取自增长编号
	 * @param codeType 编号类型
	 * @param titlePrefix 编号前缀
	 * @param showNum 编号位数
	 * @return
	 */
	String getAutoGenerateCode(String codeType, String titlePrefix, int showNum);
	
	/**
	 * 获取携带前缀的自增长编号
	 * @param codeType 编号类型
	 * @param titlePrefix 编号前缀
	 * @param showNum 编号位数
	 * @param extPrefix 扩展前缀
	 * @return
	 */
	String getAutoGenerateCode(String codeType, String titlePrefix, int showNum, String extPrefix);
	
	/**
	 * 重置自增长编号
	 * @param codeType
	 * @param titlePrefix
	 * @param optNum
	 */
	void alterAutoGenCodeNum(String codeType, String titlePrefix, int optNum);
	
	/**
	 * 根据value集合获取parameterId集合
	 * @param values
	 * @return
	 */
	List<String> getParameterIdsByValues(List<String> values);
}
