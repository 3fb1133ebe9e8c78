/*
 * Parameter setting entity in common_parametersetting: a key and its content under one
 * ParameterType, plus sort order, an optional owning user and a value-type tag.
 */
package com.valdanix.common.model;

import com.valdanix.framework.core.utils.mapper.JsonMapper;
import com.valdanix.framework.model.BakDeleteModel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * 参数设置: value is the key within its type, displayValue the content.
 */
@Entity
@Table(name = "common_parametersetting")
public class ParameterSetting extends BakDeleteModel {

	private String value;
	private String displayValue;
	/**
	 * Loaded eagerly with the setting; with cascade empty, saving or deleting a setting never
	 * touches its type.
	 */
	private ParameterType parameterType;
	private Integer orderIndex;
	private String userId;
	/**
	 * Free text; nothing here limits it to a fixed set of values.
	 */
	private String parameterValueType;

	/**
	 * The no-argument constructor lets Hibernate build instances when it loads rows.
	 */
	public ParameterSetting() {
		super();
	}

	@Column(name = "value")
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Column(name = "displayValue")
	public String getDisplayValue() {
		return displayValue;
	}

	public void setDisplayValue(String displayValue) {
		this.displayValue = displayValue;
	}

	@ManyToOne(fetch = FetchType.EAGER, cascade = {})
	@JoinColumn(name = "parameterType_id")
	public ParameterType getParameterType() {
		return parameterType;
	}

	public void setParameterType(ParameterType parameterType) {
		this.parameterType = parameterType;
	}

	@Column(name = "orderIndex")
	public Integer getOrderIndex() {
		return orderIndex;
	}

	public void setOrderIndex(Integer orderIndex) {
		this.orderIndex = orderIndex;
	}

	/**
	 * Owner of a phrase-book entry (/common/cyy); null for system settings.
	 */
	@Column(name = "userId")
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Column(name = "parameterValueType")
	public String getParameterValueType() {
		return parameterValueType;
	}

	public void setParameterValueType(String parameterValueType) {
		this.parameterValueType = parameterValueType;
	}

	/**
	 * The record as JSON, as the load handler answers it.
	 */
	public String toJson() {
		// A new JsonMapper is built on every call, so nothing is shared between calls.
		return new JsonMapper().toJson(this);
	}
}
