/*
 * JPA entity in common_datafixreg_sign recording a task against a registration: the registration's
 * id as a plain string, a task code and id, and a time. Columns are named by @Column on each
 * getter, and no mapped relation links the row to CommonDataFixReg, so the two are joined only by
 * matching commonDataFixRegId.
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
 * 补传数据任务签名
 */
@Entity
@Table(name = "common_datafixreg_sign")
public class CommonDataFixRegSignature extends BakDeleteModel {
	
	/**
	 * 补传数据登记ID
	 */
	public String commonDataFixRegId;

	/**
	 * 任务代码
	 */
	public String taskCode;
	
	/**
	 * 任务ID
	 */
	private String taskId;
	
	/**
	 * 补传时间
	 */
	private Date fixTime;
	@Column(name = "f_common_data_fix_reg_id")
	public String getCommonDataFixRegId() {
		return commonDataFixRegId;
	}

	public void setCommonDataFixRegId(String commonDataFixRegId) {
		this.commonDataFixRegId = commonDataFixRegId;
	}
	@Column(name = "f_task_code")
	public String getTaskCode() {
		return taskCode;
	}

	public void setTaskCode(String taskCode) {
		this.taskCode = taskCode;
	}
	@Column(name = "f_task_id")
	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}
	/**
	 * TIMESTAMP keeps both the date and the time of day, unlike the String dateFlag held by the
	 * other registration classes.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "f_fix_time")
	public Date getFixTime() {
		return fixTime;
	}

	public void setFixTime(Date fixTime) {
		this.fixTime = fixTime;
	}
}
