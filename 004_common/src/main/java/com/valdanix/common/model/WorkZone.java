/*
 * Maps a work zone to the common_workzone table, and rows are removed through the soft-delete base
 * class BakDeleteModel. Each zone has a name, a code, a free-text parameter column and a reference
 * to its WorkZoneType. The JPA mapping sits on the getters, so the persistence provider reads and
 * writes through these accessors.
 */
package com.valdanix.common.model;

import com.valdanix.framework.model.BakDeleteModel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * 工区
 */
@Entity
@Table(name = "common_workzone")
public class WorkZone extends BakDeleteModel {

	private String name;
	private String code;
	/**
	 * 工区参数 (geometry of the point, line or face), kept as text.
	 */
	private String params;
	private WorkZoneType workZoneType;

	public WorkZone() {
		super();
	}

	@Column(name = "name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "code")
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Lob
	@Column(name = "params")
	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}

	/**
	 * The type is loaded eagerly with every zone, and the empty cascade list means saving or
	 * deleting a zone never saves or deletes its WorkZoneType, which must already exist.
	 */
	@ManyToOne(fetch = FetchType.EAGER, cascade = {})
	@JoinColumn(name = "workZoneType_id")
	public WorkZoneType getWorkZoneType() {
		return workZoneType;
	}

	public void setWorkZoneType(WorkZoneType workZoneType) {
		this.workZoneType = workZoneType;
	}
}
