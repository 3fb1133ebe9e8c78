/*
 * Replacement for the maker's framework library (com.valdanix.framework), which cannot be had:
 * written from this project's callers.
 */
package com.valdanix.framework.model;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * An entity that is deleted softly: beenDeleted is 0 while live and 1 once deleted.
 */
@MappedSuperclass
public abstract class BakDeleteModel extends BaseModel {

    private Integer beenDeleted = 0;
    private Date createTime;
    private Date lastChangeTime;
    private Date deletedTime;

    @PrePersist
    protected void onCreate() {
        Date now = new Date();
        if (createTime == null) {
            createTime = now;
        }
        if (beenDeleted == null) {
            beenDeleted = 0;
        }
        lastChangeTime = now;
    }

    @PreUpdate
    protected void onChange() {
        lastChangeTime = new Date();
        if (beenDeleted != null && beenDeleted == 1 && deletedTime == null) {
            deletedTime = lastChangeTime;
        }
    }

    @Column(name = "beenDeleted")
    public Integer getBeenDeleted() {
        return beenDeleted;
    }

    public void setBeenDeleted(Integer beenDeleted) {
        this.beenDeleted = beenDeleted;
    }

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "createTime", updatable = false)
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "lastChangeTime")
    public Date getLastChangeTime() {
        return lastChangeTime;
    }

    public void setLastChangeTime(Date lastChangeTime) {
        this.lastChangeTime = lastChangeTime;
    }

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "deletedTime")
    public Date getDeletedTime() {
        return deletedTime;
    }

    public void setDeletedTime(Date deletedTime) {
        this.deletedTime = deletedTime;
    }
}
