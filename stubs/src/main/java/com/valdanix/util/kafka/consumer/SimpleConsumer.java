/*
 * Replacement for the maker's Kafka client library (com.valdanix.util.kafka), which cannot be had:
 * written from this project's callers.
 */
package com.valdanix.util.kafka.consumer;

import com.valdanix.util.kafka.IConsumer;
import com.valdanix.util.kafka.IServiceManager;
import com.valdanix.util.kafka.msg.IKafkaMsgListener;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.kafka.clients.consumer.ConsumerConfig;
import org.apache.kafka.clients.consumer.ConsumerRecords;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.common.errors.WakeupException;
import org.apache.kafka.common.serialization.StringDeserializer;

/**
 * A KafkaConsumer of String keys and values. start creates it; the caller may poll it itself
 * (getConsumer), or subscribe with a listener, which starts a poll loop on a thread of its own.
 * Unless the settings say otherwise, a new group reads from the earliest offset and offsets are
 * committed only when the listener confirms.
 */
public class SimpleConsumer implements IConsumer {

    private final SimpleConsumerConfig config;
    private volatile KafkaConsumer<String, String> consumer;
    private volatile Thread loop;
    private volatile boolean running;

    public SimpleConsumer(SimpleConsumerConfig config) {
        this.config = config;
    }

    @Override
    public synchronized void start() {
        if (consumer == null) {
            Map<String, Object> props = new HashMap<>(config);
            props.putIfAbsent(ConsumerConfig.AUTO_OFFSET_RESET_CONFIG, "earliest");
            props.putIfAbsent(ConsumerConfig.ENABLE_AUTO_COMMIT_CONFIG, false);
            consumer = new KafkaConsumer<>(props, new StringDeserializer(), new StringDeserializer());
        }
    }

    @Override
    public synchronized void subscribe(Pattern pattern, IKafkaMsgListener listener) {
        KafkaConsumer<String, String> c = consumer;
        c.subscribe(pattern);
        running = true;
        loop = new Thread(() -> {
            try {
                while (running) {
                    try {
                        ConsumerRecords<String, String> records = c.poll(Duration.ofSeconds(1));
                        if (!records.isEmpty() && listener.onProcessAndConfirm(records)) {
                            c.commitSync();
                        }
                    } catch (WakeupException e) {
                        throw e;
                    } catch (Exception e) {
                        listener.onFaild(e);
                    }
                }
            } catch (WakeupException e) {
                // stop() asked the loop to end
            } finally {
                c.close();
            }
        }, "kafka-consumer-" + config.get(ConsumerConfig.CLIENT_ID_CONFIG));
        loop.setDaemon(true);
        loop.start();
    }

    @Override
    public synchronized void stop() {
        if (consumer == null) {
            return;
        }
        if (loop != null) {
            running = false;
            consumer.wakeup();
            loop = null;
        } else {
            consumer.close();
        }
        consumer = null;
    }

    @Override
    public void register(IServiceManager manager) {
        manager.register(this);
    }

    public KafkaConsumer<String, String> getConsumer() {
        return consumer;
    }
}
