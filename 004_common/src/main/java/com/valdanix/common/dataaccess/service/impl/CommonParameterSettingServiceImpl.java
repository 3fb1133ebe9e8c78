/*
 * Serves two JSON operations on parameter settings. One lists a user's settings of one parameter
 * type that were changed or deleted after a given time. The other adds a phrase setting for a
 * user. Both fill a map with succ, msg and data and serialize it with JsonMapper inside finally,
 * so the caller gets a JSON string even after a caught exception. The listing runs
 * dialect-specific SQL through JdbcTemplate, choosing MySQL or Oracle via StaticDBType. The add
 * path goes through the group, type and setting services, creating a missing group or type before
 * the setting.
 */
package com.valdanix.common.dataaccess.service.impl;

import com.google.common.collect.Maps;
import com.valdanix.common.dataaccess.service.ICommonParameterSettingRestService;
import com.valdanix.common.dataaccess.service.IParameterSettingService;
import com.valdanix.common.dataaccess.service.IParameterTypeGroupService;
import com.valdanix.common.dataaccess.service.IParameterTypeService;
import com.valdanix.common.model.ParameterSetting;
import com.valdanix.common.model.ParameterType;
import com.valdanix.common.model.ParameterTypeGroup;
import com.valdanix.framework.core.common.StaticDBType;
import com.valdanix.framework.core.enums.DBTypeEnum;
import com.valdanix.framework.core.utils.mapper.JsonMapper;
import com.valdanix.framework.uuid.UUIDGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("commonParameterSettingService")
@Transactional
public class CommonParameterSettingServiceImpl implements
		ICommonParameterSettingRestService {
	@Resource
	public JdbcTemplate jdbcTemplate;
	@Resource
	private IParameterTypeGroupService parameterTypeGroupService;
	@Resource
	private IParameterTypeService parameterTypeService;
	@Resource
	private IParameterSettingService parameterSettingService;
	public static String BELONGAREA_CODE = "param_trunkRoad_belongArea";//干道所属社区

	@Override
	public String getallbook(String userid, String time, String type) {
		String dbType = StaticDBType.getDbType();
		Map<String, Object> resultMap = Maps.newHashMap();
		JSONArray array = new JSONArray();
		Map<String, Object> data = new HashMap<String, Object>();
		JSONObject obj = null;
		boolean succ = false;
		String msg = "";
		try {
			List<Object> params = new ArrayList<Object>();
			// Placeholders are added to params in the order they appear in the SQL, so the order
			// of params.add calls must follow any change to the SQL text.
			String sql = "select p.id,t.code,p.userId,p.displayValue,p.beenDeleted ";
			sql += "from(select * from common_parametertype where code = ?)t ";
			params.add(type);
			sql += "LEFT JOIN common_parametersetting p on t.id=p.parameterType_id ";
			// For any other database type no where clause is appended and params holds only type,
			// so every setting of that type for all users is returned.
			if (DBTypeEnum.mysql.toString().equals(dbType)) {
				// unix_timestamp gives seconds, so it is multiplied by 1000 to compare with a
				// millisecond time. A row matches if either timestamp is newer, so deletions after
				// the time are reported too, with beenDeleted set.
				sql += " where (unix_timestamp(p.lastChangeTime)*1000>?"
						+ " or unix_timestamp(p.deletedTime)*1000>?)"
						+ " and (userId=?)";
				params.add(time);
				params.add(time);
				params.add(userid);
			} else if (DBTypeEnum.oracle.toString().equals(dbType)) {
				// Oracle lacks unix_timestamp, so getMilliseconds builds an equivalent arithmetic
				// expression.
				sql += " where (" + getMilliseconds("p.lastChangeTime", dbType)
						+ ">? ";
				sql += " or "
						+ getMilliseconds("p.deletedTime", dbType)
						+ ">?) and (userId=?)";
				params.add(time);
				params.add(time);
				params.add(userid);
			}
			// Spring returns each row as a case-insensitive map, so the lower-case keys below also
			// find Oracle's upper-case column labels.
			List<Map<String, Object>> rows = jdbcTemplate.queryForList(sql, params.toArray());
			Iterator<Map<String, Object>> it = rows.iterator();
			while (it.hasNext()) {
				Map<String, Object> map = it.next();
				obj = new JSONObject();
				obj.put("id", map.get("id"));
				obj.put("type", map.get("code"));
				obj.put("userId", map.get("userId"));
				obj.put("displayValue", map.get("displayValue"));
				obj.put("beenDeleted", map.get("beenDeleted"));
				array.add(obj);
			}
			succ = true;
			msg = "ok";
			// Rows are put into data only on success; after an exception data stays empty.
			data.put("rows", array);
		} catch (Exception e) {
			succ = false;
			msg = "服务出错";
			e.printStackTrace();
		} finally {
			// Returning inside finally makes this JSON the method's result on every path.
			resultMap.put("succ", succ);
			resultMap.put("msg", msg);
			resultMap.put("data", data);
			JsonMapper newMapper = new JsonMapper();
			return newMapper.toJson(resultMap);
		}
	}


	@Override
	public String addcommoncyy(String code, String displayValue, String userId) {
		Map<String, Object> resultMap = Maps.newHashMap();
		Map<String, Object> data = new HashMap<String, Object>();
		boolean succ = false;
		String msg = "";
		ParameterSetting p=null;
		ParameterSetting p2=null;
		ParameterSetting p3=null;
		try {
			// There are three paths. If the type exists, only a setting is added. If it does not,
			// a new type is created under the existing "common_cyy" group, or a new group is
			// created as well.
			ParameterType parameterType = parameterTypeService.findByCode(code);
			if(parameterType != null){
				Map<String, Object> filterPropertyMap = Maps.newHashMap();
				filterPropertyMap.put("userId", userId);   
				filterPropertyMap.put("parameterType.codes", new String[] {code});
				filterPropertyMap.put("displayValue", displayValue);
				List<ParameterSetting> list = parameterSettingService.findListByCondition(filterPropertyMap, null);
				if(CollectionUtils.isEmpty(list)){
					ParameterSetting parameterSetting = new ParameterSetting();
					// The stored value is a fresh random UUID; duplicates are detected by
					// displayValue, not by value.
					parameterSetting.setValue(UUIDGenerator.getUUID());
					parameterSetting.setDisplayValue(displayValue);
					parameterSetting.setParameterValueType("string");
					parameterSetting.setParameterType(parameterType);
					parameterSetting.setUserId(userId);
					p=parameterSettingService.save(parameterSetting);
				}else{
					// The null return is replaced by the return in finally, and succ is still
					// false. The caller therefore gets succ false, this message and empty data.
					msg="已存在";
					// 结果在finally中返回
					return null;
				}
			}else{
				Map<String, Object> groupFilterMap = Maps.newHashMap();
				groupFilterMap.put("code","common_cyy");
				groupFilterMap.put("beenDeleted", 0);
				List<ParameterTypeGroup> parameterTypeGroupList = parameterTypeGroupService.findListByCondition(groupFilterMap, null);
				// Only groups not marked deleted count; if several match, the first one returned
				// is used.
				if(parameterTypeGroupList.size()>0){     //常用语分组已存在，新建参数类型和参数设置
					ParameterType parameterType2=new ParameterType();
					parameterType2.setCode(code);
					parameterType2.setName("日常工作常用语");
					parameterType2.setParameterTypeGroup(parameterTypeGroupList.get(0));
					parameterTypeService.save(parameterType2);
					ParameterSetting parameterSetting2 = new ParameterSetting();
					parameterSetting2.setValue(UUIDGenerator.getUUID());
					parameterSetting2.setDisplayValue(displayValue);
					parameterSetting2.setParameterValueType("string");
					parameterSetting2.setParameterType(parameterType2);
					parameterSetting2.setUserId(userId);
					p2=parameterSettingService.save(parameterSetting2);
					
				}else{//分组、参数类型和参数设置都新建
					// Records are saved parent-first (group, then type, then setting), each
					// referencing the one saved just before.
					ParameterTypeGroup parameterTypeGroup=new ParameterTypeGroup();
					parameterTypeGroup.setParentId("-1");
					parameterTypeGroup.setCode("common_cyy");
					parameterTypeGroup.setName("常用语");
					parameterTypeGroupService.save(parameterTypeGroup);
					
					ParameterType parameterType3=new ParameterType();
					parameterType3.setCode(code);
					parameterType3.setName("日常工作常用语");
					parameterType3.setParameterTypeGroup(parameterTypeGroup);
					parameterTypeService.save(parameterType3);
					ParameterSetting parameterSetting3 = new ParameterSetting();
					parameterSetting3.setValue(UUIDGenerator.getUUID());
					parameterSetting3.setDisplayValue(displayValue);
					parameterSetting3.setParameterValueType("string");
					parameterSetting3.setParameterType(parameterType3);
					parameterSetting3.setUserId(userId);
					p3=parameterSettingService.save(parameterSetting3);
				}
			}
			succ = true;
			msg = "OK";
			// Exactly one of p, p2 and p3 is set on a successful path, so data.id always holds
			// that setting's id.
			if(p!=null){
				data.put("id", p.getId());
			}
			if(p2!=null){
				data.put("id", p2.getId());
			}
			if(p3!=null){
				data.put("id", p3.getId());
			}
		} catch (Exception e) {
			succ = false;
			msg = "服务出错";
			e.printStackTrace();
		} finally {
			resultMap.put("succ", succ);
			resultMap.put("msg", msg);
			resultMap.put("data", data);
			JsonMapper newMapper = new JsonMapper();
			return newMapper.toJson(resultMap);
		}
	}

	
	/**
	 * Builds an SQL expression giving a date column as epoch milliseconds. Oracle date subtraction
	 * yields days, so the result is multiplied by 86400000; a difference of 1.5 days gives
	 * 129600000. Any other database type yields an empty string.
	 */
	private String getMilliseconds(String column, String dbType) {
		if (DBTypeEnum.mysql.toString().equals(dbType)) {
			return "unix_timestamp(" + column + ")*1000";
		} else if (DBTypeEnum.oracle.toString().equals(dbType)) {
			return "TO_NUMBER(" + column + " - TO_DATE('1970-01-01 8:0:0', 'YYYY-MM-DD HH24:MI:SS') ) * 24 * 60 * 60 * 1000";
		}
		return "";
	}
}
