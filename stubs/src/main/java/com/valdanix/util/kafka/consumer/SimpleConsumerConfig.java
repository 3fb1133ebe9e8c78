/*
 * Replacement for the maker's Kafka client library (com.valdanix.util.kafka), which cannot be had:
 * written from this project's callers.
 */
package com.valdanix.util.kafka.consumer;

import com.valdanix.util.kafka.ClientServiceConfig;

import org.apache.kafka.clients.consumer.ConsumerConfig;

public class SimpleConsumerConfig extends ClientServiceConfig {

    public SimpleConsumerConfig(String bootstrapServers, String clientId, String groupId) {
        super(bootstrapServers, clientId);
        if (groupId != null) {
            put(ConsumerConfig.GROUP_ID_CONFIG, groupId);
        }
    }
}
