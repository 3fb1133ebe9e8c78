/*
 * Replacement for the maker's Kafka client library (com.valdanix.util.kafka), which cannot be had:
 * written from this project's callers.
 */
package com.valdanix.util.kafka;

import java.util.HashMap;
import java.util.Map;

import org.apache.kafka.clients.CommonClientConfigs;

/**
 * Kafka client settings, as kafka-clients names them. putAll adds only the keys not yet set, so the
 * values given to a constructor win over shared settings; put replaces.
 */
public class ClientServiceConfig extends HashMap<String, Object> {

    public ClientServiceConfig(String bootstrapServers, String clientId) {
        if (bootstrapServers != null) {
            put(CommonClientConfigs.BOOTSTRAP_SERVERS_CONFIG, bootstrapServers);
        }
        if (clientId != null) {
            put(CommonClientConfigs.CLIENT_ID_CONFIG, clientId);
        }
    }

    @Override
    public void putAll(Map<? extends String, ?> m) {
        if (m != null) {
            m.forEach((k, v) -> {
                if (v != null) {
                    putIfAbsent(k, v);
                }
            });
        }
    }

    public String getBootstrapServers() {
        return (String) get(CommonClientConfigs.BOOTSTRAP_SERVERS_CONFIG);
    }
}
