/*
 * Replacement for the maker's framework library (com.valdanix.framework), which cannot be had:
 * written from this project's callers.
 */
package com.valdanix.framework.core.common;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * The database kind of the running program, from the setting db.type (mysql by default; MariaDB is
 * mysql).
 */
@Component
public class StaticDBType {

    private static String dbType = "mysql";

    @Value("${db.type:mysql}")
    public void setDbType(String type) {
        dbType = type;
    }

    public static String getDbType() {
        return dbType;
    }
}
