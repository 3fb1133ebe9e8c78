/*
 * Exposes the kafka.broker.list property as a Spring bean, which the Kafka services read before
 * building producers and consumers.
 */
package com.valdanix.common.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

@Configuration
public class KafkaConfiguration {
	@Value("${kafka.broker.list:}")
	private String brokerList;

	public String getBrokerList() {
		return brokerList;
	}

}
