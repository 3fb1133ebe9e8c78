/*
 * Video device entity in common_videodevice: identifying and sorting fields, a channel cap,
 * retention figures, a token with a timestamp, a many-to-one link to its VideoPlace and the list
 * of VideoChannel rows that point back to it.
 */
package com.valdanix.common.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.valdanix.framework.model.BaseModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

/**
 * 视频设备信息表
 */
@Entity
@Table(name = "common_videodevice")
public class VideoDevice extends BaseModel {

	private String deviceCode;
	private String name;
	private String billId;
	private Integer orderIndex;
	// 通道数上限
	private Integer deviceNum;
	/**
	 * Loaded eagerly through videoPlaceId; with no cascade, an unsaved place is not saved along
	 * with the device.
	 */
	private VideoPlace videoPlace;
	/**
	 * Starts empty, so a new device never has a null list; as the inverse side (mappedBy
	 * videoDevice) this list writes nothing, since each VideoChannel's own videoDevice sets the
	 * foreign key.
	 */
	private List<VideoChannel> videoChannels = new ArrayList<VideoChannel>();
	// 留存视频
	private Long residue;
	// 限制留存视频（小时）
	private Integer limitResidue;
	/**
	 * Kept in the token column as given; lastTokenTime is stored beside it.
	 */
	private String token;
	private Date lastTokenTime;

	@Column(name = "deviceCode")
	public String getDeviceCode() {
		return deviceCode;
	}

	public void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}

	@Column(name = "name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "billId")
	public String getBillId() {
		return billId;
	}

	public void setBillId(String billId) {
		this.billId = billId;
	}

	@Column(name = "orderIndex")
	public Integer getOrderIndex() {
		return orderIndex;
	}

	public void setOrderIndex(Integer orderIndex) {
		this.orderIndex = orderIndex;
	}

	@Column(name = "deviceNum")
	public Integer getDeviceNum() {
		return deviceNum;
	}

	public void setDeviceNum(Integer deviceNum) {
		this.deviceNum = deviceNum;
	}

	@ManyToOne(fetch = FetchType.EAGER, cascade = {})
	@JoinColumn(name = "videoPlaceId")
	public VideoPlace getVideoPlace() {
		return videoPlace;
	}

	public void setVideoPlace(VideoPlace videoPlace) {
		this.videoPlace = videoPlace;
	}

	/**
	 * Loaded eagerly by a separate select (no join, so device lists and pages keep one row per
	 * device), readable after the transaction; kept out of JSON to avoid a loop.
	 */
	@JsonIgnore
	@OneToMany(mappedBy = "videoDevice", fetch = FetchType.EAGER, cascade = {})
	@Fetch(FetchMode.SELECT)
	public List<VideoChannel> getVideoChannels() {
		return videoChannels;
	}

	public void setVideoChannels(List<VideoChannel> videoChannels) {
		this.videoChannels = videoChannels;
	}

	@Column(name = "residue")
	public Long getResidue() {
		return residue;
	}

	public void setResidue(Long residue) {
		this.residue = residue;
	}

	@Column(name = "limitResidue")
	public Integer getLimitResidue() {
		return limitResidue;
	}

	public void setLimitResidue(Integer limitResidue) {
		this.limitResidue = limitResidue;
	}

	@Column(name = "token")
	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * TIMESTAMP keeps the time of day as well as the date.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "lastTokenTime")
	public Date getLastTokenTime() {
		return lastTokenTime;
	}

	public void setLastTokenTime(Date lastTokenTime) {
		this.lastTokenTime = lastTokenTime;
	}
}
