/*
 * Replacement for the maker's framework library (com.valdanix.framework), which cannot be had:
 * written from this project's callers.
 */
package com.valdanix.framework.model;

import com.valdanix.framework.uuid.UUIDGenerator;

import java.io.Serializable;

import org.hibernate.engine.spi.SharedSessionContractImplementor;
import org.hibernate.id.IdentifierGenerator;

/**
 * Keeps an id the caller set before save; makes a new one otherwise.
 */
public class PresetOrUuidGenerator implements IdentifierGenerator {

    @Override
    public Serializable generate(SharedSessionContractImplementor session, Object object) {
        String id = ((BaseModel) object).getId();
        return id != null && !id.isEmpty() ? id : UUIDGenerator.getUUID();
    }
}
