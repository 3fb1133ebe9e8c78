package com.valdanix.common.dataaccess.service;

import com.valdanix.common.model.WorkZoneType;
import com.valdanix.framework.core.orm.IGenericService;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * WorkZoneType服务接口类
 */
public interface IWorkZoneTypeService extends IGenericService<WorkZoneType, String> {
	/**判断某类型编码是否存在*/
	public boolean exsits(String code);
	
	/**根据条件获取列表*/
	public List<WorkZoneType> findListByCondition(Collection<SearchFilter> searchFilter,Map<String, String> sortValueMap);
	
	/**根据条件分页获取*/
	public Page<WorkZoneType> findPageByCondition(PageRequest pageRequest,Collection<SearchFilter> searchFilter,Map<String, String> sortValueMap);
	
}
