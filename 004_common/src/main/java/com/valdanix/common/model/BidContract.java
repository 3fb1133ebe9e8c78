/*
 * Contract entity in common_bidcontract holding a code and a reference to one BidSection through
 * the section_id column.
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
 * 施工合同(标段招标情况)
 */
@Entity
@Table(name = "common_bidcontract")
public class BidContract extends BakDeleteModel {

	private String code;
	/**
	 * Loaded eagerly with the contract, and with cascade empty no save or delete of the contract
	 * reaches the section; the DTO copes with a null section.
	 */
	private BidSection section;

	public BidContract() {
		super();
	}

	@Column(name = "code")
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * 所属标段; the DAO joins it under the alias "section".
	 */
	@ManyToOne(fetch = FetchType.EAGER, cascade = {})
	@JoinColumn(name = "section_id")
	public BidSection getSection() {
		return section;
	}

	public void setSection(BidSection section) {
		this.section = section;
	}
}
