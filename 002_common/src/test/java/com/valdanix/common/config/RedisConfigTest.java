package com.valdanix.common.config;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.core.env.MapPropertySource;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.listener.ChannelTopic;
import org.springframework.data.redis.listener.RedisMessageListenerContainer;

class RedisConfigTest {

    @Test
    void listenerReceivesPublishedMessage() throws Exception {
        try (AnnotationConfigApplicationContext ctx = new AnnotationConfigApplicationContext()) {
            // addFirst puts these entries ahead of every other property source, so they win over
            // any redis.* values from the environment; they must be added before refresh, which
            // creates the beans.
            ctx.getEnvironment().getPropertySources().addFirst(new MapPropertySource("test",
                    Map.of("redis.host", "127.0.0.1", "redis.port", "6379", "redis.timeout", "3000")));
            ctx.register(RedisConfig.class);
            ctx.refresh();

            // The nanoTime suffix gives each run its own channel, so messages from other runs or
            // tests never reach this listener.
            String channel = "redis-config-test-" + System.nanoTime();
            BlockingQueue<String> got = new LinkedBlockingQueue<>();
            ctx.getBean(RedisMessageListenerContainer.class).addMessageListener((message, pattern) -> got.add(
                    new String(message.getChannel(), StandardCharsets.UTF_8) + ":" + new String(message.getBody(), StandardCharsets.UTF_8)),
                    new ChannelTopic(channel));

            // The template is built here over the context's connection factory, and
            // afterPropertiesSet must run before it is used to finish its setup.
            StringRedisTemplate template = new StringRedisTemplate(ctx.getBean(RedisConnectionFactory.class));
            template.afterPropertiesSet();
            String received = null;
            // subscribing happens asynchronously: publish until the listener is attached
            for (int i = 0; i < 50 && received == null; i++) {
                template.convertAndSend(channel, "hello");
                // Each attempt waits up to 200 ms, so 50 attempts give the subscription about 10
                // seconds before the loop ends with received still null and the assertion fails.
                received = got.poll(200, TimeUnit.MILLISECONDS);
            }
            assertEquals(channel + ":hello", received);
        }
    }
}
