/*
 * JPA entity for one video channel row in common_videochannel, holding its numbering, name, order,
 * memo, pan-tilt-zoom type, recording flag and two pairs of coordinates, and pointing to its
 * VideoDevice. toJson hand-builds a flat JSON object of these values, and toString dumps every
 * field by reflection. Two fields start with defaults, ptzType 4 and beenHasVideo 0, so a freshly
 * built channel already prints them.
 */
package com.valdanix.common.model;

import com.valdanix.common.enums.VideoChannelPTZTypeEnum;
import com.valdanix.framework.model.BaseModel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * 视频通道信息表
 */
@Entity
@Table(name = "common_videochannel")
public class VideoChannel extends BaseModel {

	/**
	 * channelNum, channelCode, channelName and orderIndex get explicit column names on their
	 * getters and videoDevice a join column; memo and the fields declared below have getters with
	 * no mapping annotation.
	 */
	private String channelNum;
	private String channelCode;
	private VideoDevice videoDevice;
	private String channelName;
	private Integer orderIndex;
	private String memo;
	
	
	//通道编号(平台统一编号)
	private String channelId;
	//云台类型（1：全方位云台，2：只有变焦，不带转动，3：只有转动，不带变焦，4：无云台，无变焦）
	private Integer ptzType = VideoChannelPTZTypeEnum.NO.getKey();
	//是否录像
	private Integer beenHasVideo = 0;
	//被监控通道位置信息
	private Double longitude;
	/**
	 * All four coordinates are nullable Double values; toJson writes a null one as an empty
	 * string, e.g. "latitude":"", and a set one as Double's text, e.g. 30.25 as "30.25".
	 */
	private Double latitude;
	//监控位置信息
	private Double longitudeDone;
	private Double latitudeDone;
	
	
	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public Integer getPtzType() {
		return ptzType;
	}

	public void setPtzType(Integer ptzType) {
		this.ptzType = ptzType;
	}

	public Integer getBeenHasVideo() {
		return beenHasVideo;
	}

	public void setBeenHasVideo(Integer beenHasVideo) {
		this.beenHasVideo = beenHasVideo;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitudeDone() {
		return longitudeDone;
	}

	public void setLongitudeDone(Double longitudeDone) {
		this.longitudeDone = longitudeDone;
	}

	public Double getLatitudeDone() {
		return latitudeDone;
	}

	public void setLatitudeDone(Double latitudeDone) {
		this.latitudeDone = latitudeDone;
	}

	public VideoChannel() {
		super();
	}

	@Column(name = "channelNum")
	public String getChannelNum() {
		return channelNum;
	}

	public void setChannelNum(String channelNum) {
		this.channelNum = channelNum;
	}

	@Column(name = "channelCode")
	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	/**
	 * EAGER fetching loads the device along with every channel, and the empty cascade means saving
	 * or deleting a channel never saves or deletes its VideoDevice, which must already be
	 * persisted.
	 */
	@ManyToOne(fetch = FetchType.EAGER, cascade = {})
	@JoinColumn(name = "videoDeviceId")
	public VideoDevice getVideoDevice() {
		return videoDevice;
	}

	public void setVideoDevice(VideoDevice videoDevice) {
		this.videoDevice = videoDevice;
	}

	@Column(name = "channelName")
	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	@Column(name = "orderIndex")
	public Integer getOrderIndex() {
		return orderIndex;
	}

	public void setOrderIndex(Integer orderIndex) {
		this.orderIndex = orderIndex;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	/**
	 * JSON is built by hand, and every value, numbers included, is written as a quoted string;
	 * text values are escaped. channelNum, channelCode, channelName and orderIndex are not
	 * null-checked, so a null one prints as the text null, e.g. "orderIndex":"null".
	 */
	public String toJson() {
		StringBuilder json = new StringBuilder();
		json.append("{");
		// Key order is fixed and the last pair, latitudeDone, ends without a comma; adding a field
		// after it means adding a comma to that line.
		json.append("\"id\":").append("\"").append(StringEscapeUtils.escapeJson(super.getId())).append("\",");
		json.append("\"channelNum\":").append("\"")
				.append(StringEscapeUtils.escapeJson(this.getChannelNum())).append("\",");
		json.append("\"channelCode\":").append("\"")
				.append(StringEscapeUtils.escapeJson(this.getChannelCode())).append("\",");
		// A missing device gives "videoDeviceId":"" rather than failing; otherwise the device's id
		// is escaped like the other text values.
		json.append("\"videoDeviceId\":")
				.append("\"")
				.append(this.videoDevice == null ? "" : StringEscapeUtils.escapeJson(this.videoDevice
						.getId())).append("\",");
		json.append("\"channelName\":").append("\"")
				.append(StringEscapeUtils.escapeJson(this.getChannelName())).append("\",");
		json.append("\"orderIndex\":").append("\"")
				.append(this.getOrderIndex()).append("\",");
		json.append("\"channelId\":").append("\"")
				.append(this.getChannelId() == null? "" : StringEscapeUtils.escapeJson(this.getChannelId())).append("\",");
		// A null ptzType prints as an empty string, while the default taken from NO gives
		// "ptzType":"4".
		json.append("\"ptzType\":").append("\"")
				.append(this.getPtzType() == null? "" : this.getPtzType()).append("\",");
		// Unlike the other optional values, a null beenHasVideo prints "0", matching the field's
		// starting value.
		json.append("\"beenHasVideo\":").append("\"")
				.append(this.getBeenHasVideo() == null ? "0" : this.getBeenHasVideo()).append("\",");
		json.append("\"longitude\":").append("\"")
				.append(this.getLongitude() == null? "" : this.getLongitude()).append("\",");
		json.append("\"latitude\":").append("\"")
				.append(this.getLatitude() == null? "" : this.getLatitude()).append("\",");
		json.append("\"longitudeDone\":").append("\"")
				.append(this.getLongitudeDone() == null? "" : this.getLongitudeDone()).append("\",");
		json.append("\"latitudeDone\":").append("\"")
				.append(this.getLatitudeDone() == null? "" : this.getLatitudeDone()).append("\"");
		json.append("}");
		return json.toString();
	}

	/**
	 * Reflection walks every field, including videoDevice, so the output also holds whatever that
	 * device's toString returns.
	 */
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}
}
