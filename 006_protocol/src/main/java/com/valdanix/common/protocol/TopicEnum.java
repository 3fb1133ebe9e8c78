package com.valdanix.common.protocol;

/**
 * Holds a single topic, so valueOf accepts only "RYKQ_CHECK".
 */
public enum TopicEnum {
	
	/**
	 * HXT  RYKQ_CHECK
	 */
	RYKQ_CHECK
}
