/*
 * Department category entity in common_departmentcategory with code, name and sort order; the grid
 * DTO carries these three plus id.
 */
package com.valdanix.common.model;

import com.valdanix.framework.model.BakDeleteModel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 作业单位分类
 */
@Entity
@Table(name = "common_departmentcategory")
public class DepartmentCategory extends BakDeleteModel {

	private String code;
	private String name;
	/**
	 * Integer rather than int, so an unset order stays null rather than 0.
	 */
	private Integer orderIndex;

	public DepartmentCategory() {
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

	@Column(name = "orderIndex")
	public Integer getOrderIndex() {
		return orderIndex;
	}

	public void setOrderIndex(Integer orderIndex) {
		this.orderIndex = orderIndex;
	}
}
