/*
 * Replacement for the maker's framework library (com.valdanix.framework), which cannot be had:
 * written from this project's callers.
 */
package com.valdanix.framework.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

import org.hibernate.annotations.GenericGenerator;

/**
 * Base of every entity: a String id, generated on save when null and kept when preset.
 */
@MappedSuperclass
public abstract class BaseModel implements Serializable {

    private String id;

    public BaseModel() {
    }

    @Id
    @GeneratedValue(generator = "presetOrUuid")
    @GenericGenerator(name = "presetOrUuid", strategy = "com.valdanix.framework.model.PresetOrUuidGenerator")
    @Column(name = "id", length = 64)
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
