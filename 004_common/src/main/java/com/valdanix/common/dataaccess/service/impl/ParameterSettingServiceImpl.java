/*
 * Stores and reads parameter settings, each tied to a ParameterType by its code, with "value"
 * holding a setting's name and "displayValue" its content. Plain CRUD and condition queries go
 * straight to the DAO, while the type-code lookups build a filter map and always sort by
 * orderIndex ascending. The getDBConfig family reads one setting and converts its displayValue,
 * falling back to a caller default. updateDBConfig writes one setting and creates the type and
 * setting when they are missing. The auto-code methods treat displayValue as an integer counter:
 * they re-read it through JdbcTemplate with a row lock and write it back in the same class-level
 * transaction.
 */
package com.valdanix.common.dataaccess.service.impl;

import com.google.common.collect.Maps;
import com.valdanix.common.dataaccess.dao.IParameterSettingDao;
import com.valdanix.common.dataaccess.service.IParameterSettingService;
import com.valdanix.common.dataaccess.service.IParameterTypeService;
import com.valdanix.common.model.ParameterSetting;
import com.valdanix.common.model.ParameterType;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;
import com.valdanix.framework.util.StringUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("parameterSettingService")
@Transactional
public class ParameterSettingServiceImpl implements IParameterSettingService{
    /**
     * Writes run in the class-level read-write transaction; the reads further down are marked
     * read-only.
     */
    @Override
    public ParameterSetting save(ParameterSetting entity) {
        return parameterSettingDao.save(entity);
    }


    @Override
    public ParameterSetting update(ParameterSetting entity) {
        return parameterSettingDao.update(entity);
    }


    @Override
    public ParameterSetting saveOrUpdate(ParameterSetting entity) {
        return parameterSettingDao.saveOrUpdate(entity);
    }


    @Override
    public void delete(String id) {
        parameterSettingDao.delete(id);
    }


    @Override
    public void delete(ParameterSetting entity) {
        parameterSettingDao.delete(entity);
    }


    @Override
    @Transactional(readOnly = true)
    public ParameterSetting getById(String id) {
        return parameterSettingDao.getById(id);
    }

    @Override
    @Transactional(readOnly = true)
    public List<ParameterSetting> getByIds(String[] ids) {
        return parameterSettingDao.getByIds(ids);
    }

    @Transactional(readOnly = true)
    public List<ParameterSetting> findAll() {
        return parameterSettingDao.findAll();
    }

    @Override
    @Transactional(readOnly = true)
    public List<ParameterSetting> findListByCondition(Map<String, Object> filterMap,
            Map<String, String> sortMap) {
        return parameterSettingDao.findListByCondition(filterMap, sortMap);
    }

    @Override
    @Transactional(readOnly = true)
    public Page<ParameterSetting> findPageByCondition(PageRequest pageRequest, Map<String, Object> filterMap,
            Map<String, String> sortMap) {
        return parameterSettingDao.findPageByCondition(pageRequest, filterMap, sortMap);
    }

	@Override
	@Transactional(readOnly = true)
	public Map<String, ParameterSetting> findAllToMap(){
		// Results are keyed by id, so each setting appears once. The empty filter map and the null
		// sort reach the DAO unchanged.
		Map<String, ParameterSetting> results = Maps.newHashMap();
		Map<String, Object> filterMap = Maps.newHashMap();
		
		List<ParameterSetting> list = parameterSettingDao.findListByCondition(filterMap, null);
		
		for(ParameterSetting entity : list){
			results.put(entity.getId(), entity);
		}
		
		return results;
	}


	@Override
	@Transactional(readOnly = true)
	public List<ParameterSetting> findListByParameterType(String parameterTypeCode) {
		Map<String, Object> filterMap = Maps.newHashMap();
		// The code is passed through StringUtil.clean before it becomes the "parameterType.code"
		// filter.
		filterMap.put("parameterType.code", StringUtil.clean(parameterTypeCode));
		
		Map<String, String> sortMap = Maps.newHashMap();
		// Ascending orderIndex decides which setting comes first when a caller keeps only one, as
		// getDBConfig does.
		sortMap.put("parameterSetting.orderIndex", "ASC");
		
		return parameterSettingDao.findListByCondition(filterMap, sortMap);
	}
	
	@Override
	@Transactional(readOnly = true)
	public List<ParameterSetting> findListByParameterTypes(String[] parameterTypeCodes) {
		Map<String, Object> filterMap = Maps.newHashMap();
		// The array goes into the "parameterType.codes" filter as given, without cleaning.
		filterMap.put("parameterType.codes", parameterTypeCodes);
		
		Map<String, String> sortMap = Maps.newHashMap();
		sortMap.put("parameterSetting.orderIndex", "ASC");
		
		return parameterSettingDao.findListByCondition(filterMap, sortMap);
	}
	
	/**
	 * Both the type code and the setting's value (its name) are cleaned and must match.
	 */
	@Override
	@Transactional(readOnly = true)
	public List<ParameterSetting> findListByParameterTypeAndValue(String parameterTypeCode, String value) {
		Map<String, Object> filterMap = Maps.newHashMap();
		filterMap.put("parameterType.code", StringUtil.clean(parameterTypeCode));
		filterMap.put("value", StringUtil.clean(value));
		
		Map<String, String> sortMap = Maps.newHashMap();
		sortMap.put("parameterSetting.orderIndex", "ASC");
		
		return parameterSettingDao.findListByCondition(filterMap, sortMap);
	}


    @Override
    @Transactional(readOnly = true)
    public List<ParameterSetting> findListByCondition(Collection<SearchFilter> searchFilter,
                    Map<String, String> sortMap) {
        return parameterSettingDao.findListByCondition(searchFilter, sortMap);
    }


    @Override
    @Transactional(readOnly = true)
    public Page<ParameterSetting> findPageByCondition(PageRequest pageRequest, Collection<SearchFilter> searchFilter,
                    Map<String, String> sortMap) {
        return parameterSettingDao.findPageByCondition(pageRequest, searchFilter, sortMap);
    }
    /**
     * Returns null when either argument is empty or nothing matches. With several matches it logs
     * a warning and keeps the one with the lowest orderIndex. With Spring's default proxy-based
     * transactions, calls from other methods of this class run in the caller's transaction,
     * because a self-call does not pass through the proxy.
     */
    @Override
    @Transactional(readOnly = true)
    public ParameterSetting getDBConfig(String configType, String configName) {
        if (StringUtils.isEmpty(configType) || StringUtils.isEmpty(configName)) {
            return null;
        }

        List<ParameterSetting> settings = findListByParameterTypeAndValue(configType, configName);
        if (settings == null || settings.size() == 0) {
            return null;
        }

        if (settings.size() > 1) {
            log.warn("configType类型：" + configName + "对应有多个参数配置，请删除多余的！");
        }
        return settings.get(0);
    }

    @Override
    public String getDBConfigStr(String configType, String configName, String defaultValue) {
        ParameterSetting config = getDBConfig(configType, configName);

        // An empty or missing displayValue gives the default, so a stored "" never reaches the
        // caller.
        if (config == null || StringUtils.isEmpty(config.getDisplayValue())) {
            return defaultValue;
        }
        return config.getDisplayValue();
    }

    @Override
    @Transactional(readOnly = true)
    public int getDBConfigInt(String configType, String configName, int defaultValue) {
        ParameterSetting config = getDBConfig(configType, configName);
        if (config == null) {
            return defaultValue;
        }
        // NumberUtils.toInt returns the default for null or unparsable text: "12" gives 12, while
        // "12a" gives defaultValue.
        return NumberUtils.toInt(config.getDisplayValue(), defaultValue);
    }

    @Override
    @Transactional(readOnly = true)
    public float getDBConfigFloat(String configType, String configName, float defaultValue) {
        ParameterSetting config = getDBConfig(configType, configName);
        if (config == null) {
            return defaultValue;
        }
        // Uses the same rule as toInt: "1.5" gives 1.5f, and text that is not a number gives
        // defaultValue.
        return NumberUtils.toFloat(config.getDisplayValue(), defaultValue);
    }

    @Override
    @Transactional(readOnly = true)
    public Date getDBConfigDay(String configType, String configName, Date defaultValue) {
        ParameterSetting config = getDBConfig(configType, configName);
        if (config == null || StringUtils.isEmpty(config.getDisplayValue())) {
            return defaultValue;
        } else {
            // A new SimpleDateFormat is made per call because that class is not thread-safe; the
            // pattern matches the one updateDBConfigDay writes.
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                return format.parse(config.getDisplayValue());
            } catch (ParseException e) {
                // A parse failure is logged with its stack trace, and the default is returned
                // instead of an exception.
                log.error(null, e);
                return defaultValue;
            }
        }
    }

    /**
     * Empty arguments make this a no-op. An existing setting only has its displayValue replaced.
     * Otherwise a new setting is built with value = configName and attached to the type found by
     * code; if no type exists, a new one is created with code and name both set to configType and
     * saved first, so the setting can reference it.
     */
    @Override
    @Transactional(readOnly = false)
    public void updateDBConfig(String configType, String configName, String configValue) {
        if (StringUtils.isEmpty(configType) || StringUtils.isEmpty(configName)) {
            return;
        }

        ParameterSetting dbConfig = getDBConfig(configType, configName);
        if (dbConfig == null) {
            dbConfig = new ParameterSetting();
            dbConfig.setValue(configName);
            ParameterType parameterType = parameterTypeService.findByCode(configType);
            if (parameterType == null) {
                parameterType = new ParameterType();
                parameterType.setCode(configType);
                parameterType.setName(configType);

                parameterTypeService.save(parameterType);

            }
            dbConfig.setParameterType(parameterType);
        }

        dbConfig.setDisplayValue(configValue);
        // saveOrUpdate covers both the loaded setting and the newly built one.
        parameterSettingDao.saveOrUpdate(dbConfig);
    }

    @Override
    @Transactional(readOnly = false)
    public void updateDBConfigDay(String configType, String configName, Date configValue) {
        // A null date stores a null displayValue, which getDBConfigDay then reads back as its
        // default.
        String value = configValue == null ? null : new SimpleDateFormat("yyyy-MM-dd").format(configValue);
        updateDBConfig(configType, configName, value);
    }

    /**
     * 按参数类型和值查找ParameterSetting，有多条时取第一条
     */
    private ParameterSetting findOneByParameterTypeAndValue(String paramTypeCode, String paramValue) {
        // Unlike getDBConfig, which checks only for empty strings, this also rejects
        // whitespace-only arguments, through isBlank.
        if (StringUtils.isBlank(paramTypeCode) || StringUtils.isBlank(paramValue)) {
            return null;
        }
        List<ParameterSetting> list = findListByParameterTypeAndValue(paramTypeCode, paramValue);
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        if (list.size() > 1) {
            log.warn("ParameterSetting中value为" + paramValue + "的记录有多条，请检查！");
        }

        return list.get(0);
    }

    /**
     * Returns the current counter left-padded with zeros to digitNum, then stores counter + 1. For
     * example, displayValue "42" with digitNum 5 returns "00042" and stores "43". A value longer
     * than digitNum is not padded or cut: "123456" with digitNum 4 returns "123456". Returns null
     * when no setting exists. The counter is read with its row locked until the transaction ends,
     * so concurrent calls wait for each other and never return the same code.
     */
    @Override
	public String getAutoGenerateCode(String paramTypeCode, String paramValue, int digitNum) {
		ParameterSetting ps = findOneByParameterTypeAndValue(paramTypeCode, paramValue);
		if (ps == null) {
			return null;
		}
		// The entity's own displayValue may be stale if another transaction has advanced the
		// counter since it was loaded, so the value is re-read under the lock.
		String value = lockedDisplayValue(ps);// 当前值
		StringBuilder autoGenCode = new StringBuilder();
		// When value.length() already reaches digitNum, the loop runs zero times.
		for (int i = 0; i < digitNum - value.length(); i++) {// 补0
			autoGenCode.append(ZERO);
		}
		// The counter text is appended exactly as stored. The increment below parses it with
		// Integer.valueOf, so with digitNum 5, "007" is returned as "00007" but stored back as
		// "8". Non-numeric text throws NumberFormatException.
		autoGenCode.append(value);
		// 更新
		ps.setDisplayValue(String.valueOf(Integer.valueOf(value) + 1));
		// The incremented counter is written while the row lock is still held, so the next caller
		// reads the new value. An unchecked exception here rolls the transaction back under
		// Spring's default rule.
		parameterSettingDao.update(ps);

		return autoGenCode.toString();
	}
	
	/**
	 * Returns null for blank arguments or when no setting exists; otherwise it returns prefix +
	 * padded code, e.g. prefix "A" with "00042" gives "A00042".
	 */
	@Override
	public String getAutoGenerateCode(String paramTypeCode, String paramValue, int digitNum, String prefix) {
        if (StringUtils.isBlank(paramTypeCode) || StringUtils.isBlank(paramValue)) {
            return null;
        }
        String code = getAutoGenerateCode(paramTypeCode, paramValue, digitNum);
        return code == null ? null : prefix + code;
    }
	
	/**
	 * Adds value to the counter under the same row lock, so a negative value moves it back: "43"
	 * with value 10 stores "53", and with -3 stores "40". Does nothing when no setting matches;
	 * non-numeric text throws NumberFormatException.
	 */
	@Override
	public void alterAutoGenCodeNum(String paramTypeCode, String paramValue, int value) {
		ParameterSetting ps = findOneByParameterTypeAndValue(paramTypeCode, paramValue);
		if (ps == null) {
			return;
		}
		String displayValue = lockedDisplayValue(ps);
		// 更新
		ps.setDisplayValue(String.valueOf(Integer.valueOf(displayValue) + value));
		parameterSettingDao.update(ps);
	}

	/**
	 * Reads the counter with its row locked until the transaction ends, so concurrent calls take turns.
	 */
	private String lockedDisplayValue(ParameterSetting ps) {
		// Selects the row by the id of the entity already found. queryForObject throws when no row
		// matches, and the lock lasts only as long as the surrounding transaction.
		return jdbcTemplate.queryForObject("select displayValue from common_parametersetting where id = ? for update",
				String.class, ps.getId());
	}
	
	
	/**
	 * Builds one placeholder per value, e.g. three values give "in (?,?,?)", and binds the values
	 * in list order. Rows whose beenDeleted is not 0 are excluded.
	 */
	@Override
	public List<String> getParameterIdsByValues(List<String> values){
		if(CollectionUtils.isNotEmpty(values)){
			StringBuffer sb = new StringBuffer();
			sb.append("select id from common_parametersetting where value in (");
			for(int i = 0;i<values.size();i++){
				if(i == values.size()-1){
					sb.append("?");
				}else{
					sb.append("?,");
				}
			}
			sb.append(") and beenDeleted=0");
			
			return jdbcTemplate.queryForList(sb.toString(), String.class, values.toArray());
		}
		// A null or empty list returns null, not an empty list.
		return null;
	}
	
	
	private static final String ZERO = "0";
    
    private static final Logger log = LoggerFactory.getLogger(ParameterSettingServiceImpl.class);
	
	/**
	 * Receives every plain CRUD and query call, as well as the counter writes.
	 */
	@Resource
	private IParameterSettingDao parameterSettingDao = null;
	
	/**
	 * Used only by updateDBConfig, to find or create the parameter type of a new setting.
	 */
	@Resource
	private IParameterTypeService parameterTypeService;
	
	/**
	 * Runs the raw SQL against common_parametersetting: the locking counter read and the id lookup
	 * by value.
	 */
	@Resource
	private JdbcTemplate jdbcTemplate;

}
