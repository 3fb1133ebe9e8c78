package com.valdanix.common.model;

import com.valdanix.framework.model.BaseModel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 工区类型; code is a WorkZoneTypeEnum key (point, line, face).
 */
@Entity
@Table(name = "common_workzonetype")
public class WorkZoneType extends BaseModel {

	private String code;
	private String name;
	/**
	 * 0 = in use; the DAO only returns rows with status 0.
	 */
	private Integer status = 0;

	public WorkZoneType() {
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

	@Column(name = "status")
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
