/*
 * Numbers the four pan-tilt-zoom capability levels 1 to 4 with Chinese labels; VideoChannel's
 * ptzType defaults to NO's key, 4, and stores only that Integer.
 */
package com.valdanix.common.enums;

public enum VideoChannelPTZTypeEnum
{
	PZT(1, "全方位云台"),
	NOPT(2, "只有变焦，不带转动"),
	NOZ(3, "只有转动，不带变焦"),
	NO(4, "无云台，无变焦");
	
	private final Integer key;
	private final String value;
	
	private VideoChannelPTZTypeEnum(Integer key, String value)
	{
		this.key = key;
		this.value = value;
	}

	public Integer getKey()
	{
		return key;
	}

	public String getValue()
	{
		return value;
	}	
}
