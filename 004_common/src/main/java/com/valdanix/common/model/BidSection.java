/*
 * Bid section entity in common_bidsection with name, code, region id, category code and sort
 * position, each a plain column named like its property; BidContract points to it through
 * section_id.
 */
package com.valdanix.common.model;

import com.valdanix.framework.model.BakDeleteModel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 标段
 */
@Entity
@Table(name = "common_bidsection")
public class BidSection extends BakDeleteModel {

	private String name;
	private String code;
	private String xzqhId;
	/**
	 * Stored as free text; nothing in this class restricts its values.
	 */
	private String categoryCode;
	/**
	 * Integer rather than int, so a section with no position stores NULL instead of 0.
	 */
	private Integer orderIndex;

	public BidSection() {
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

	/**
	 * 行政区划ID
	 */
	@Column(name = "xzqhId")
	public String getXzqhId() {
		return xzqhId;
	}

	public void setXzqhId(String xzqhId) {
		this.xzqhId = xzqhId;
	}

	@Column(name = "categoryCode")
	public String getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	@Column(name = "orderIndex")
	public Integer getOrderIndex() {
		return orderIndex;
	}

	public void setOrderIndex(Integer orderIndex) {
		this.orderIndex = orderIndex;
	}
}
