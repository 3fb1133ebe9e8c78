/*
 * Replacement for the maker's Kafka client library (com.valdanix.util.kafka), which cannot be had:
 * written from this project's callers.
 */
package com.valdanix.util.kafka;

/** A Kafka client with a life cycle. */
public interface IService {

    void start();

    void stop();

    /** Hands this service to the manager, which keeps it. */
    void register(IServiceManager manager);
}
