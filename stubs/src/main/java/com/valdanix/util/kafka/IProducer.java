/*
 * Replacement for the maker's Kafka client library (com.valdanix.util.kafka), which cannot be had:
 * written from this project's callers.
 */
package com.valdanix.util.kafka;

import com.valdanix.util.kafka.msg.KafkaMsg;

import java.util.concurrent.Future;

import org.apache.kafka.clients.producer.RecordMetadata;

public interface IProducer extends IService {

    /** Sends without waiting; the Future completes when the broker has the record. */
    Future<RecordMetadata> send(KafkaMsg msg);
}
