/*
 * Entity for common_bidsectiondetail with name, code and region id columns; unlike BidSection it
 * has no category or order, and it holds no link to a section.
 */
package com.valdanix.common.model;

import com.valdanix.framework.model.BakDeleteModel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 标段明细
 */
@Entity
@Table(name = "common_bidsectiondetail")
public class BidSectionDetail extends BakDeleteModel {

	private String name;
	private String code;
	private String xzqhId;

	public BidSectionDetail() {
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
}
