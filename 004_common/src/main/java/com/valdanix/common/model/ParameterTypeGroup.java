package com.valdanix.common.model;

import com.valdanix.framework.model.BakDeleteModel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 参数类型分组; groups form a tree through parentId, "-1" being the top.
 */
@Entity
@Table(name = "common_parametertypegroup")
public class ParameterTypeGroup extends BakDeleteModel {

	private String code;
	private String name;
	private String parentId;

	public ParameterTypeGroup() {
		super();
	}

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

	/**
	 * JSON built by hand, every value a quoted string, null written as "".
	 */
	public String toJson() {
		StringBuilder json = new StringBuilder();
		json.append("{");
		json.append("\"id\":\"").append(text(super.getId())).append("\",");
		json.append("\"code\":\"").append(text(this.getCode())).append("\",");
		json.append("\"name\":\"").append(text(this.getName())).append("\",");
		json.append("\"parentId\":\"").append(text(this.getParentId())).append("\"");
		json.append("}");
		return json.toString();
	}

	static String text(Object value) {
		if (value == null) {
			return "";
		}
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '"': sb.append("\\\""); break;
			case '\\': sb.append("\\\\"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '\t': sb.append("\\t"); break;
			default:
				if (c < 0x20) {
					sb.append(String.format("\\u%04x", (int) c));
				} else {
					sb.append(c);
				}
			}
		}
		return sb.toString();
	}
}
