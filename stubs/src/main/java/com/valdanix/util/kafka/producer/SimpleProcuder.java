/*
 * Replacement for the maker's Kafka client library (com.valdanix.util.kafka), which cannot be had:
 * written from this project's callers.
 */
package com.valdanix.util.kafka.producer;

import com.valdanix.util.kafka.IProducer;
import com.valdanix.util.kafka.IServiceManager;
import com.valdanix.util.kafka.msg.KafkaMsg;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.clients.producer.RecordMetadata;
import org.apache.kafka.common.serialization.StringSerializer;

/**
 * A KafkaProducer of String keys and values; start creates it (no connection is made before the
 * first send).
 */
public class SimpleProcuder implements IProducer {

    private final SimpleProducerConfig config;
    private volatile KafkaProducer<String, String> producer;

    public SimpleProcuder(SimpleProducerConfig config) {
        this.config = config;
    }

    @Override
    public synchronized void start() {
        if (producer == null) {
            Map<String, Object> props = new HashMap<>(config);
            producer = new KafkaProducer<>(props, new StringSerializer(), new StringSerializer());
        }
    }

    @Override
    public synchronized void stop() {
        if (producer != null) {
            producer.close();
            producer = null;
        }
    }

    @Override
    public void register(IServiceManager manager) {
        manager.register(this);
    }

    @Override
    public Future<RecordMetadata> send(KafkaMsg msg) {
        return producer.send(new ProducerRecord<>(msg.getTopic(), msg.getKey(), msg.getValue()));
    }
}
