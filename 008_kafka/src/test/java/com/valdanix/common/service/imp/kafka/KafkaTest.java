package com.valdanix.common.service.imp.kafka;

import static org.junit.jupiter.api.Assertions.*;

import com.valdanix.common.AbstractKafkaMsgListener;
import com.valdanix.common.config.KafkaConfiguration;
import com.valdanix.common.service.ISubscribePublishService;
import com.valdanix.util.kafka.ClientServiceConfig;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.kafka.test.context.EmbeddedKafka;

/**
 * The Kafka services against a broker started in-process, through the kafkaSPS bean that
 * KafkaConfiguration builds.
 */
@SpringBootTest(classes = KafkaConfiguration.class, properties = {"sps.kafka.bootstrap-servers=${spring.embedded.kafka.brokers}",
        "logging.level.org.apache=WARN", "logging.level.kafka=WARN", "logging.level.state=WARN"})
@EmbeddedKafka(partitions = 1, topics = {"a1", "a2", "b1", "b2", "sync", "queue"})
class KafkaTest {

    @Autowired
    @Qualifier("kafkaSPS")
    ISubscribePublishService kafkaSPS;

    @Autowired
    ClientServiceConfig serviceConfig;

    public static class Item {
        public String name;
        public int count;
    }

    static class Listener extends AbstractKafkaMsgListener {
        final BlockingQueue<String> got = new LinkedBlockingQueue<>();

        @Override
        protected void handleMessage(String topic, String msg) {
            got.add(topic + ":" + msg);
        }
    }

    @Test
    void kafkaSPS() throws Exception {
        publishSubscribe(kafkaSPS, "a1", "a2");
    }

    @Test
    void kafkaSubscribePublishService008() throws Exception {
        KafkaSubscribePublishService sps = new KafkaSubscribePublishService(serviceConfig);
        sps.kafkaInit();
        try {
            publishSubscribe(sps, "b1", "b2");
        } finally {
            sps.kafkaStop();
        }
    }

    void publishSubscribe(ISubscribePublishService sps, String t1, String t2) throws Exception {
        Listener listener = new Listener();
        sps.subscribeMessage(listener, Arrays.asList(t1, t2));
        sps.publishMessage(t1, "hello");
        sps.publishMessage(t2, "k", Collections.singletonMap("a", 1));
        String first = listener.got.poll(30, TimeUnit.SECONDS), second = listener.got.poll(30, TimeUnit.SECONDS);
        assertEquals(Arrays.asList(t1 + ":hello", t2 + ":{\"a\":1}"), Arrays.asList(first, second).stream().sorted().toList());
        assertTrue(sps.syncPublishMessage("sync", "k", "x"));
        assertThrows(RuntimeException.class, () -> sps.unsubscribeMessage(listener, Arrays.asList(t1)));
    }

    @Test
    void messageQueue() {
        KafkaMessageQueueService queue = new KafkaMessageQueueService(serviceConfig);
        queue.kafkaInit();
        for (int i = 1; i <= 2; i++) {
            Item item = new Item();
            item.name = "n" + i;
            item.count = i;
            queue.sendMessage("queue", item);
        }
        for (int i = 1; i <= 2; i++) {
            Item got = assertTimeoutPreemptively(Duration.ofSeconds(60), () -> queue.receiveMessage("queue", Item.class));
            assertEquals("n" + i, got.name);
            assertEquals(i, got.count);
        }
        queue.kafkaStop();
    }

    @Test
    void startsWithoutBroker() {
        assertTimeoutPreemptively(Duration.ofSeconds(60), () -> new ApplicationContextRunner().withUserConfiguration(KafkaConfiguration.class)
                .withPropertyValues("sps.kafka.properties.max.block.ms=1000").run(ctx -> assertNotNull(ctx.getBean("kafkaSPS"))));
    }
}
