/*
 * Enumerates seven service types, each paired with a lowercase three-letter code that getName()
 * returns.
 */
package com.valdanix.common.service;

public enum ServiceTypeEnum {
	ACS("acs"),
	APS("aps"),
	CCS("ccs"),
	MQS("mqs"),
	SPS("sps"),
	FSS("fss"),
	CAS("cas");

	private String name;

	ServiceTypeEnum(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
