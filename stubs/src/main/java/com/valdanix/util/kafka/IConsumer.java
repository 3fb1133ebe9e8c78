/*
 * Replacement for the maker's Kafka client library (com.valdanix.util.kafka), which cannot be had:
 * written from this project's callers.
 */
package com.valdanix.util.kafka;

import com.valdanix.util.kafka.msg.IKafkaMsgListener;

import java.util.regex.Pattern;

public interface IConsumer extends IService {

    /**
     * Subscribes to the topics matching the pattern and hands each polled batch to the listener, on
     * a thread of its own.
     */
    void subscribe(Pattern pattern, IKafkaMsgListener listener);
}
