/*
 * JPA entity in common_video_e_limit keeping, for one user id, daily and monthly allowances, what
 * remains of each, the current day's total, the last viewing time and a monitoring flag. The class
 * only stores these values through plain getters and setters; no method here updates the remaining
 * or current figures, so any relation between allowance, remaining and current values has to be
 * kept by the code that sets them.
 */
package com.valdanix.common.model;

import com.valdanix.framework.model.BakDeleteModel;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * 用户单独限制设置
 */
@Entity
@Table(name = "common_video_e_limit")
public class VideoEveryLimit extends BakDeleteModel {
	
	//用户id
	private String userId;

	private Float everyDayTime;
	private Float everyMonthTime;
	private Float remainDayTime;
	private Float remainMonthTime;
	private Float currentDayTime;
	private Date lastVideoTime;
	
	//是否正在监控
	private Boolean isMonitor;
	
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public Float getEveryDayTime() {
		return everyDayTime;
	}
	public void setEveryDayTime(Float everyDayTime) {
		this.everyDayTime = everyDayTime;
	}
	public Float getEveryMonthTime() {
		return everyMonthTime;
	}
	public void setEveryMonthTime(Float everyMonthTime) {
		this.everyMonthTime = everyMonthTime;
	}
	public Float getRemainDayTime() {
		return remainDayTime;
	}
	public void setRemainDayTime(Float remainDayTime) {
		this.remainDayTime = remainDayTime;
	}
	public Float getRemainMonthTime() {
		return remainMonthTime;
	}
	public void setRemainMonthTime(Float remainMonthTime) {
		this.remainMonthTime = remainMonthTime;
	}
	public Float getCurrentDayTime() {
		return currentDayTime;
	}
	public void setCurrentDayTime(Float currentDayTime) {
		this.currentDayTime = currentDayTime;
	}
	/**
	 * TIMESTAMP keeps the time of day as well as the date; this is the only getter here with a
	 * mapping annotation.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	public Date getLastVideoTime() {
		return lastVideoTime;
	}
	public void setLastVideoTime(Date lastVideoTime) {
		this.lastVideoTime = lastVideoTime;
	}
	public Boolean getIsMonitor() {
		return isMonitor;
	}
	public void setIsMonitor(Boolean isMonitor) {
		this.isMonitor = isMonitor;
	}
}
