package com.valdanix.common.dto;

import com.valdanix.common.model.BidContract;
import com.valdanix.common.model.BidSection;

import java.util.Date;

/**
 * Grid row for a BidContract: the contract with its section flattened to sectionId and sectionName.
 */
public class BidContractDTO {

	private String id;
	private String code;
	private String sectionId;
	private String sectionName;
	private Date createTime;

	public BidContractDTO() {
	}

	/**
	 * Copies the contract into this DTO and returns this; a contract without a section leaves the
	 * section fields null.
	 */
	public BidContractDTO transfer(BidContract bidContract) {
		this.id = bidContract.getId();
		this.code = bidContract.getCode();
		this.createTime = bidContract.getCreateTime();
		BidSection section = bidContract.getSection();
		if (section != null) {
			this.sectionId = section.getId();
			this.sectionName = section.getName();
		}
		return this;
	}

	public String getId() {
		return id;
	}

	public String getCode() {
		return code;
	}

	public String getSectionId() {
		return sectionId;
	}

	public String getSectionName() {
		return sectionName;
	}

	public Date getCreateTime() {
		return createTime;
	}
}
