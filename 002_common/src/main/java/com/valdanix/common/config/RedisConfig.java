/*
 * Builds the Redis connection and pub/sub beans from the properties bound into RedisSetting. The
 * pool settings bean feeds the Jedis connection factory, and Spring injects that factory into the
 * message listener container. Because this is a @Configuration class, the direct call to
 * jedisPoolConfig() inside redisConnectionFactory() returns the same pool config bean rather than
 * a second instance.
 */
package com.valdanix.common.config;

import java.util.concurrent.Executors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.connection.jedis.JedisConnectionFactory;
import org.springframework.data.redis.listener.RedisMessageListenerContainer;

import redis.clients.jedis.JedisPoolConfig;

@Configuration
@EnableConfigurationProperties(RedisSetting.class)
public class RedisConfig {
    @Autowired
    RedisSetting setting;

    @Bean
    public RedisMessageListenerContainer redisMessageListenerContainer(RedisConnectionFactory redisConnectionFactory) {
        RedisMessageListenerContainer container = new RedisMessageListenerContainer();
        container.setConnectionFactory(redisConnectionFactory);
        // Two separate cached pools are used: one runs the subscription loop and the other
        // dispatches received messages to listeners, and both grow threads on demand with no upper
        // bound.
        container.setSubscriptionExecutor(Executors.newCachedThreadPool());
        container.setTaskExecutor(Executors.newCachedThreadPool());
        return container;
    }

    @Bean
    public JedisConnectionFactory redisConnectionFactory() {
        JedisConnectionFactory factory = new JedisConnectionFactory();
        factory.setDatabase(setting.getDatabase());
        factory.setHostName(setting.getHost());
        factory.setPort(setting.getPort());
        factory.setPassword(setting.getPassword());
        factory.setTimeout(setting.getTimeout());
        factory.setUsePool(setting.isUsePool());
        // These pool limits take effect only when the usePool flag set above is true.
        factory.setPoolConfig(jedisPoolConfig());

        return factory;
    }

    @Bean
    public JedisPoolConfig jedisPoolConfig() {
        JedisPoolConfig jedisPoolConfig = new JedisPoolConfig();
        jedisPoolConfig.setMaxTotal(setting.getMaxTotal());
        jedisPoolConfig.setMaxIdle(setting.getMaxIdle());
        jedisPoolConfig.setMinIdle(setting.getMinIdle());
        // The maxWait setting is passed straight through as milliseconds.
        jedisPoolConfig.setMaxWaitMillis(setting.getMaxWait());

        return jedisPoolConfig;
    }

}
