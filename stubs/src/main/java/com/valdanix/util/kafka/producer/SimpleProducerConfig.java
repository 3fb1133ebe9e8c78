/*
 * Replacement for the maker's Kafka client library (com.valdanix.util.kafka), which cannot be had:
 * written from this project's callers.
 */
package com.valdanix.util.kafka.producer;

import com.valdanix.util.kafka.ClientServiceConfig;

public class SimpleProducerConfig extends ClientServiceConfig {

    public SimpleProducerConfig(String bootstrapServers, String clientId) {
        super(bootstrapServers, clientId);
    }
}
