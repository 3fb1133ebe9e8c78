/*
 * JPA entity for one detail row in common_datafixreg_detal, tied to a registration only by the
 * string commonDataFixRegId. Each row names a business object by code and id, carries a date flag
 * and a from-to time range, and takes its column names from the @Column on each getter.
 */
package com.valdanix.common.model;

import com.valdanix.framework.model.BakDeleteModel;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * 补传数据明细
 */
@Entity
@Table(name = "common_datafixreg_detal")
public class CommonDataFixRegDetail extends BakDeleteModel {

	/**
	 * 补传数据登记ID
	 */
	public String commonDataFixRegId;
	/**
	 * 业务主键
	 */
	public String businessCode;
	/**
	 * 日期
	 */
	private String dateFlag;
	/**
	 * 补传开始时间
	 */
	private Date fixTimeFrom;
	
	/**
	 * 补传结束时间
	 */
	private Date fixTimeTo;
	
	/**
	 * 业务对象ID
	 */
	private String businessId;

	@Column(name = "f_business_code")
	public String getBusinessCode() {
		return businessCode;
	}

	public void setBusinessCode(String businessCode) {
		this.businessCode = businessCode;
	}

	@Column(name = "f_date_flag")
	public String getDateFlag() {
		return dateFlag;
	}

	public void setDateFlag(String dateFlag) {
		this.dateFlag = dateFlag;
	}
	/**
	 * Both ends of the range are stored as TIMESTAMP, keeping the time of day; nothing here checks
	 * that fixTimeFrom is not after fixTimeTo.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "f_fix_time_from")
	public Date getFixTimeFrom() {
		return fixTimeFrom;
	}

	public void setFixTimeFrom(Date fixTimeFrom) {
		this.fixTimeFrom = fixTimeFrom;
	}
	
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "f_fix_time_to")
	public Date getFixTimeTo() {
		return fixTimeTo;
	}

	public void setFixTimeTo(Date fixTimeTo) {
		this.fixTimeTo = fixTimeTo;
	}
	@Column(name = "f_business_id")
	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}
	/**
	 * A plain String holding the registration's id rather than a mapped relation, so fetching a
	 * detail does not fetch its CommonDataFixReg, which must be looked up separately by this
	 * value.
	 */
	@Column(name = "f_common_data_fix_reg_id")
	public String getCommonDataFixRegId() {
		return commonDataFixRegId;
	}

	public void setCommonDataFixRegId(String commonDataFixRegId) {
		this.commonDataFixRegId = commonDataFixRegId;
	}
}
