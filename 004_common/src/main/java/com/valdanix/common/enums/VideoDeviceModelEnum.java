/*
 * Names device model codes, with key and value identical in every constant. Constant names replace
 * dots with underscores, so HKWEB2_3 has key "HKWEB2.3" and valueOf("HKWEB2.3") throws; match on
 * getKey() instead.
 */
package com.valdanix.common.enums;

public enum VideoDeviceModelEnum
{
	HK7200("HK7200", "HK7200"),
	HK8200("HK8200", "HK8200"),
	HK8600("HK8600", "HK8600"),
	HKWEB2_3("HKWEB2.3", "HKWEB2.3"),
	HKWEB3_0("HKWEB3.0", "HKWEB3.0"),
	HKYSYOCX("HKYSYOCX", "HKYSYOCX"),
	
	DH("DH", "DH"),
	DH3("DH3", "DH3"),
	
	HB("HB", "HB"),
	XH("XH", "XH"),
	;
	
	private final String key;
	private final String value;
	
	private VideoDeviceModelEnum(String key, String value)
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
