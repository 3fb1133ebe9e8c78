/*
 * Lists service providers, each carrying a short lowercase code that getName() returns.
 */
package com.valdanix.common.service;

public enum ServiceProviderEnum {
	Aliyun("ali"),
	Baidu("bce"),
	Amazon("aws"),
	Own("own");

	private String name;

	ServiceProviderEnum(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
