/*
 * Replacement for the maker's Kafka client library (com.valdanix.util.kafka), which cannot be had:
 * written from this project's callers.
 */
package com.valdanix.util.kafka.manager;

import com.valdanix.util.kafka.IService;
import com.valdanix.util.kafka.IServiceManager;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultServiceManager implements IServiceManager {

    private final Collection<IService> services = new CopyOnWriteArrayList<>();

    @Override
    public void register(IService service) {
        services.add(service);
    }

    @Override
    public Collection<IService> getAllService() {
        return services;
    }
}
