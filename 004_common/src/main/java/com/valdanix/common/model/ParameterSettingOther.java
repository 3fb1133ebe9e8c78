/*
 * Entity for common_parametersettingother holding a parameter's code, name and unit as plain
 * columns; it extends BaseModel rather than BakDeleteModel as the other parameter entities here
 * do.
 */
package com.valdanix.common.model;

import com.valdanix.framework.model.BaseModel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 其他参数设置: a code with its name and unit.
 */
@Entity
@Table(name = "common_parametersettingother")
public class ParameterSettingOther extends BaseModel {

	private String parameterCode;
	private String parameterName;
	/**
	 * Stored as given, with no fixed list of units.
	 */
	private String parameterUnit;

	public ParameterSettingOther() {
		super();
	}

	@Column(name = "parameterCode")
	public String getParameterCode() {
		return parameterCode;
	}

	public void setParameterCode(String parameterCode) {
		this.parameterCode = parameterCode;
	}

	@Column(name = "parameterName")
	public String getParameterName() {
		return parameterName;
	}

	public void setParameterName(String parameterName) {
		this.parameterName = parameterName;
	}

	@Column(name = "parameterUnit")
	public String getParameterUnit() {
		return parameterUnit;
	}

	public void setParameterUnit(String parameterUnit) {
		this.parameterUnit = parameterUnit;
	}
}
