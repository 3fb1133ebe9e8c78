/*
 * JPA entity for one registration row in common_datafixreg, holding a data type, a date flag and a
 * reason, each given its column name by @Column on its getter.
 */
package com.valdanix.common.model;

import com.valdanix.framework.model.BakDeleteModel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 补传数据登记表
 */
@Entity
@Table(name = "common_datafixreg")
public class CommonDataFixReg extends BakDeleteModel {
	
	/**
	 * 数据类型
	 */
	public String dataType;
	
	/**
	 * 日期
	 */
	private String dateFlag;
	
	/**
	 * 补传原因
	 */
	private String reason;
	public CommonDataFixReg() {
		super();
	}

	/**
	 * dataType is a plain String, so nothing restricts it to the keys of
	 * CommonDataFixRegDataTypeEnum such as "car_gps"; likewise dateFlag is free text whose format
	 * is not fixed here.
	 */
	@Column(name = "f_data_type")
	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	@Column(name = "f_date_flag")
	public String getDateFlag() {
		return dateFlag;
	}

	public void setDateFlag(String dateFlag) {
		this.dateFlag = dateFlag;
	}
	@Column(name = "f_reason")
	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}
}
