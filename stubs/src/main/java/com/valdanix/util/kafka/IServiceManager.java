/*
 * Replacement for the maker's Kafka client library (com.valdanix.util.kafka), which cannot be had:
 * written from this project's callers.
 */
package com.valdanix.util.kafka;

import java.util.Collection;

/** Keeps the services that register with it. */
public interface IServiceManager {

    void register(IService service);

    Collection<IService> getAllService();
}
