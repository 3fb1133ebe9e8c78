/*
 * Holds two string key constants: dataContent and businessDataType.
 */
package com.valdanix.common.protocol.protocol;

public interface CommonMsgParams {

	public static final String DATA_CONTENT = "dataContent";
	public static final String BUSINESS_DATA_TYPE = "businessDataType";
}
