/*
 * Parameter type entity in common_parametertype: a code and a name, filed under at most one
 * ParameterTypeGroup through parameterTypeGroup_id.
 */
package com.valdanix.common.model;

import com.valdanix.framework.model.BakDeleteModel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * 参数类型; no userId column here (the phrase-book SQL filters on an unqualified userId).
 */
@Entity
@Table(name = "common_parametertype")
public class ParameterType extends BakDeleteModel {

	private String code;
	private String name;
	/**
	 * May be null; the parameter type tree then places the type under its root. Loaded eagerly,
	 * with no cascade to the group.
	 */
	private ParameterTypeGroup parameterTypeGroup;

	public ParameterType() {
		super();
	}

	@Column(name = "code")
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Column(name = "name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@ManyToOne(fetch = FetchType.EAGER, cascade = {})
	@JoinColumn(name = "parameterTypeGroup_id")
	public ParameterTypeGroup getParameterTypeGroup() {
		return parameterTypeGroup;
	}

	public void setParameterTypeGroup(ParameterTypeGroup parameterTypeGroup) {
		this.parameterTypeGroup = parameterTypeGroup;
	}
}
