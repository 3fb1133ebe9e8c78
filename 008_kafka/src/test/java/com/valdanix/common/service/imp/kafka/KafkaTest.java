/*
 * Runs both Kafka subscribe-publish services and the message queue against an embedded broker. The
 * bean built by KafkaConfiguration and a service built directly from the same ClientServiceConfig
 * both go through publishSubscribe, each on its own pair of topics so their messages cannot mix.
 * publishSubscribe subscribes two listeners, publishes, checks what arrives, and then checks that
 * stopping the service ends the consumer threads the subscriptions started. The last test checks
 * that the configuration starts without a reachable broker.
 */
package com.valdanix.common.service.imp.kafka;

import static org.junit.jupiter.api.Assertions.*;

import com.valdanix.common.AbstractKafkaMsgListener;
import com.valdanix.common.config.KafkaConfiguration;
import com.valdanix.common.service.ISubscribePublishService;
import com.valdanix.util.kafka.ClientServiceConfig;
import com.valdanix.util.kafka.msg.IKafkaMsgListener;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.kafka.clients.consumer.ConsumerRecords;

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

    // Public fields let the queue turn this into a message and build it back from Item.class.
    public static class Item {
        public String name;
        public int count;
    }

    // Each message is recorded as "topic:msg" so the test can tell which topic it came from.
    static class Listener extends AbstractKafkaMsgListener {
        final BlockingQueue<String> got = new LinkedBlockingQueue<>();

        @Override
        protected void handleMessage(String topic, String msg) {
            got.add(topic + ":" + msg);
        }
    }

    @Test
    void kafkaSPS() throws Exception {
        // kafkaStop is on the implementation, not on the interface, hence the cast.
        publishSubscribe(kafkaSPS, ((KafkaSubscribePublishServiceImpl) kafkaSPS)::kafkaStop, "a1", "a2");
    }

    @Test
    void kafkaSubscribePublishService008() throws Exception {
        // kafkaInit has to run before the service is used.
        KafkaSubscribePublishService sps = new KafkaSubscribePublishService(serviceConfig);
        sps.kafkaInit();
        publishSubscribe(sps, sps::kafkaStop, "b1", "b2");
    }

    void publishSubscribe(ISubscribePublishService sps, Runnable kafkaStop, String t1, String t2) throws Exception {
        // A snapshot of the threads taken first lets the consumer threads started below be told
        // apart from any that already existed.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Listener listener = new Listener();
        sps.subscribeMessage(listener, Arrays.asList(t1, t2));
        BlockingQueue<String> plain = new LinkedBlockingQueue<>();
        // The raw listener on t1 alone returns true to confirm each batch, and its values go into
        // plain.
        sps.subscribeMessage(new IKafkaMsgListener() {
            @Override
            public boolean onProcessAndConfirm(ConsumerRecords<String, String> records) {
                records.forEach(r -> plain.add(r.value()));
                return true;
            }

            @Override
            public void onFaild(Throwable error) {
            }
        }, Arrays.asList(t1));
        sps.publishMessage(t1, "hello");
        // The map is sent as the JSON {"a":1}.
        sps.publishMessage(t2, "k", Collections.singletonMap("a", 1));
        String first = listener.got.poll(30, TimeUnit.SECONDS), second = listener.got.poll(30, TimeUnit.SECONDS);
        // The results are sorted because messages on two topics can arrive in either order.
        assertEquals(Arrays.asList(t1 + ":hello", t2 + ":{\"a\":1}"), Arrays.asList(first, second).stream().sorted().toList());
        assertEquals("hello", plain.poll(30, TimeUnit.SECONDS));
        assertTrue(sps.syncPublishMessage("sync", "k", "x"));
        // Unsubscribing throws a RuntimeException.
        assertThrows(RuntimeException.class, () -> sps.unsubscribeMessage(listener, Arrays.asList(t1)));
        // kafkaStop ends the consumers that the subscriptions started
        List<Thread> consumers = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> !before.contains(t) && t.getName().startsWith("kafka-consumer-")).toList();
        // There is one consumer thread for each subscribeMessage call, so two in all.
        assertEquals(2, consumers.size());
        kafkaStop.run();
        for (Thread consumer : consumers) {
            // Each thread gets up to 30 seconds to finish after kafkaStop.
            consumer.join(30000);
            assertFalse(consumer.isAlive());
        }
    }

    @Test
    void messageQueue() {
        KafkaMessageQueueService queue = new KafkaMessageQueueService(serviceConfig);
        queue.kafkaInit();
        // Two items, n1/1 and n2/2, are sent to the one-partition topic.
        for (int i = 1; i <= 2; i++) {
            Item item = new Item();
            item.name = "n" + i;
            item.count = i;
            queue.sendMessage("queue", item);
        }
        for (int i = 1; i <= 2; i++) {
            // receiveMessage blocks, so the 60-second limit stops a hang, and the items have to
            // come back in the order they were sent.
            Item got = assertTimeoutPreemptively(Duration.ofSeconds(60), () -> queue.receiveMessage("queue", Item.class));
            assertEquals("n" + i, got.name);
            assertEquals(i, got.count);
        }
        queue.kafkaStop();
    }

    @Test
    void startsWithoutBroker() {
        // A fresh context that is not given the embedded broker's address, with max.block.ms at
        // 1000, still has to yield the kafkaSPS bean within 60 seconds.
        assertTimeoutPreemptively(Duration.ofSeconds(60), () -> new ApplicationContextRunner().withUserConfiguration(KafkaConfiguration.class)
                .withPropertyValues("sps.kafka.properties.max.block.ms=1000").run(ctx -> assertNotNull(ctx.getBean("kafkaSPS"))));
    }
}
