/*
 * JPA entity in common_video_c_limit holding an on/off switch and daily and monthly time amounts.
 * They are wrapper types, so an unset value reads as null rather than false or 0; the unit of the
 * amounts is not fixed here.
 */
package com.valdanix.common.model;

import com.valdanix.framework.model.BaseModel;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 通用设置
 */
@Entity
@Table(name = "common_video_c_limit")
public class VideoCommonLimit extends BaseModel {

	private Boolean isOn;
	private Float everyDayTime;
	private Float everyMonthTime;
	
	public Boolean getIsOn() {
		return isOn;
	}
	public void setIsOn(Boolean isOn) {
		this.isOn = isOn;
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
}
