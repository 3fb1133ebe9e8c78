/*
 * Four device link modes; each key is the upper-case name, and only MULTICAST has a Chinese label
 * differing from its key.
 */
package com.valdanix.common.enums;

/**
 * 视频设备链接类型
 */
public enum LinkModeEnum
{
	TCP("TCP", "TCP"),
	UDP("UDP", "UDP"),
	MULTICAST("MULTICAST", "多播"),
	RTP("RTP", "RTP"),
	;
	
	private final String key;
	private final String value;
	
	private LinkModeEnum(String key, String value)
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
