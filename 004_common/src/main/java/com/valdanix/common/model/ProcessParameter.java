/*
 * Entity for common_processparameter holding a process definition id and an activity id as plain
 * string columns, with no mapped link to another entity.
 */
package com.valdanix.common.model;

import com.valdanix.framework.model.BaseModel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 流程参数: one row per process definition and activity.
 */
@Entity
@Table(name = "common_processparameter")
public class ProcessParameter extends BaseModel {

	private String processDefinitionId;
	private String activityId;

	public ProcessParameter() {
		super();
	}

	@Column(name = "processDefinitionId")
	public String getProcessDefinitionId() {
		return processDefinitionId;
	}

	public void setProcessDefinitionId(String processDefinitionId) {
		this.processDefinitionId = processDefinitionId;
	}

	@Column(name = "activityId")
	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}
}
