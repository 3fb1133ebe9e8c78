/*
 * Replacement for the maker's Kafka client library (com.valdanix.util.kafka), which cannot be had:
 * written from this project's callers.
 */
package com.valdanix.util.kafka.msg;

import org.apache.kafka.clients.consumer.ConsumerRecords;

public interface IKafkaMsgListener {

    /** Handles one polled batch; true = processed, the consumer then commits its offsets. */
    boolean onProcessAndConfirm(ConsumerRecords<String, String> records);

    /** Called with any error met while polling or processing. */
    void onFaild(Throwable error);
}
