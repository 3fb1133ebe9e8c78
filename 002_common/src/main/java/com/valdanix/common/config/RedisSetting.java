/*
 * Plain bean that Spring Boot fills from redis.* keys through its setters; a key left unset keeps
 * the initializer on its field, so an empty configuration gives database 0 at localhost:6379 with
 * pooling switched on.
 */
package com.valdanix.common.config;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Redis connection and pool settings, bound from the "redis" prefix; localhost by default.
 */
@ConfigurationProperties(prefix = "redis")
public class RedisSetting {
    private int database = 0;
    private String host = "localhost";
    private int port = 6379;
    /**
     * The only setting without a default: it stays null unless redis.password is given.
     */
    private String password;
    private int timeout = 2000;
    private boolean usePool = true;
    /**
     * Relaxed binding maps keys such as redis.max-total and redis.max-idle to these fields; for
     * example redis.max-total=16 replaces the default 8 while the other pool values keep theirs.
     */
    private int maxTotal = 8;
    private int maxIdle = 8;
    private int minIdle = 0;
    /**
     * Held as a long, while every other number here is an int.
     */
    private long maxWait = -1;

    public int getDatabase() {
        return database;
    }

    public void setDatabase(int database) {
        this.database = database;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public boolean isUsePool() {
        return usePool;
    }

    public void setUsePool(boolean usePool) {
        this.usePool = usePool;
    }

    public int getMaxTotal() {
        return maxTotal;
    }

    public void setMaxTotal(int maxTotal) {
        this.maxTotal = maxTotal;
    }

    public int getMaxIdle() {
        return maxIdle;
    }

    public void setMaxIdle(int maxIdle) {
        this.maxIdle = maxIdle;
    }

    public int getMinIdle() {
        return minIdle;
    }

    public void setMinIdle(int minIdle) {
        this.minIdle = minIdle;
    }

    public long getMaxWait() {
        return maxWait;
    }

    public void setMaxWait(long maxWait) {
        this.maxWait = maxWait;
    }
}
