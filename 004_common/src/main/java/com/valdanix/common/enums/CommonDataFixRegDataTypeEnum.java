/*
 * Names the data types, each pairing a lowercase code key such as car_gps with a Chinese display
 * label; there is no lookup by key, so callers scan values() and compare getKey().
 */
package com.valdanix.common.enums;

public enum CommonDataFixRegDataTypeEnum
{
	CAR_GPS("car_gps", "车辆GPS"),
	PERSON_GPS("person_gps", "人员GPS"),
	WEIGHT("weight", "地磅数据"),
	H2O("h2o", "含水率数据"),
	IC("ic", "刷卡数据"),
	CAR_WEIGHT("car_weight", "车载称重"),
	KQ("kq", "考勤记录"),
	INDS("inds", "终端运行数据");

	private final String key;
	private final String value;
	
	private CommonDataFixRegDataTypeEnum(String key, String value)
	{
		this.key = key;
		this.value = value;
	}

	public String getKey()
	{
		return key;
	}

	public String getValue()
	{
		return value;
	}
}
