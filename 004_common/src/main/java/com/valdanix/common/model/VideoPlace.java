/*
 * Maps a video location to the common_videoplace table through annotated getters, with a code, a
 * display name, an order index and the id of its parent location. Locations form a tree through
 * parentId, and a top-level location stores -1 there instead of a real id.
 */
package com.valdanix.common.model;

import com.valdanix.framework.model.BaseModel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 视频位置信息表
 */
@Entity
@Table(name = "common_videoplace")
public class VideoPlace extends BaseModel {

	private String code;
	private String name;
	// 上级位置id（顶级位置为 -1）
	private String parentId;
	private Integer orderIndex;

	@Column(name = "code")
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Column(name = "name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "parentId")
	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	@Column(name = "orderIndex")
	public Integer getOrderIndex() {
		return orderIndex;
	}

	public void setOrderIndex(Integer orderIndex) {
		this.orderIndex = orderIndex;
	}
}
