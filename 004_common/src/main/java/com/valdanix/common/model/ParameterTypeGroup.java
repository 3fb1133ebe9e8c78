package com.valdanix.common.model;

import com.valdanix.framework.core.utils.mapper.JsonMapper;
import com.valdanix.framework.model.BakDeleteModel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 参数类型分组; groups form a tree through parentId, "-1" being the top.
 */
@Entity
@Table(name = "common_parametertypegroup")
public class ParameterTypeGroup extends BakDeleteModel {

	private String code;
	private String name;
	private String parentId;

	public ParameterTypeGroup() {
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

	@Column(name = "parentId")
	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	/**
	 * The record as JSON, as the load handler answers it.
	 */
	public String toJson() {
		return new JsonMapper().toJson(this);
	}
}
