package com.valdanix.common.model;

import com.valdanix.framework.model.BaseModel;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 用户单独限制明细
 */
@Entity
@Table(name = "common_video_e_limit_detail")
public class VideoEveryLimitDetail extends BaseModel {

}
