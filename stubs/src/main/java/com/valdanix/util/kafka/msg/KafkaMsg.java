/*
 * Replacement for the maker's Kafka client library (com.valdanix.util.kafka), which cannot be had:
 * written from this project's callers.
 */
package com.valdanix.util.kafka.msg;

import com.alibaba.fastjson.JSON;

/**
 * One record to send: topic, optional key, and the value as text (a String as is, anything else as
 * JSON).
 */
public class KafkaMsg {

    private final String topic;
    private final String key;
    private final String value;

    private KafkaMsg(String topic, String key, String value) {
        this.topic = topic;
        this.key = key;
        this.value = value;
    }

    public static KafkaMsg buildMsg(String topic, String key, Object msg) {
        return new KafkaMsg(topic, key, msg instanceof String ? (String) msg : JSON.toJSONString(msg));
    }

    public static KafkaMsg buildMsg(String topic, Object msg) {
        return buildMsg(topic, null, msg);
    }

    public String getTopic() {
        return topic;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
