/*
 * Fixed set of three work-zone types, each pairing a stored code with a Chinese display label.
 */
package com.valdanix.common.common;

/**
 * 工区类型: key is WorkZoneType.code, value the display label.
 */
public enum WorkZoneTypeEnum
{
	POINT("point", "点"),
	LINE("line", "线"),
	FACE("face", "面");

	private final String key;
	private final String value;

	private WorkZoneTypeEnum(String key, String value)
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
