/*
 * Bound bean for the sps.kafka.* keys: two named settings and a free map for every other client
 * setting, with a local broker address as the only default.
 */
package com.valdanix.common.config;

import java.util.HashMap;
import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Kafka settings of the publish/subscribe service: sps.kafka.bootstrap-servers,
 * sps.kafka.client-id, and any other kafka-clients setting under sps.kafka.properties (e.g.
 * sps.kafka.properties.max.block.ms=10000).
 */
@ConfigurationProperties(prefix = "sps.kafka")
public class SpsKafkaProperties {

    private String bootstrapServers = "localhost:9092";

    /**
     * No default, so it stays null when sps.kafka.client-id is absent.
     */
    private String clientId;

    /**
     * Starts as an empty map, so readers get no null when no sps.kafka.properties keys are set.
     */
    private Map<String, String> properties = new HashMap<>();

    public String getBootstrapServers() {
        return bootstrapServers;
    }

    public void setBootstrapServers(String bootstrapServers) {
        this.bootstrapServers = bootstrapServers;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }
}
