/*
 * Provides publish/subscribe messaging over Kafka as the Spring bean kafkaSPS. After injection,
 * kafkaInit builds and starts one producer when a broker list is configured, and publishMessage
 * wraps each message in a KafkaMsg and sends it through that producer. Each subscribeMessage call
 * starts its own consumer, records it in a static list and attaches the listener to the given
 * topics. At shutdown, kafkaStop stops the producer and then each recorded consumer.
 */
package com.valdanix.common.service.imp.kafka;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.valdanix.common.config.KafkaConfiguration;
import com.valdanix.common.service.AbstractMessageListener;
import com.valdanix.common.service.ISubscribePublishService;
import com.valdanix.common.util.StringUtils;
import com.valdanix.util.kafka.IConsumer;
import com.valdanix.util.kafka.IProducer;
import com.valdanix.util.kafka.consumer.SimpleConsumer;
import com.valdanix.util.kafka.consumer.SimpleConsumerConfig;
import com.valdanix.util.kafka.msg.KafkaMsg;
import com.valdanix.util.kafka.producer.SimpleProcuder;
import com.valdanix.util.kafka.producer.SimpleProducerConfig;

import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("kafkaSPS")
public class KafkaSubscribePublishService implements ISubscribePublishService {

    private static final Logger LOGGER = LoggerFactory.getLogger(KafkaSubscribePublishService.class);

    @Autowired
    KafkaConfiguration kafkaConfiguration;
    /**
     * Null until kafkaInit starts it, and it stays null when the broker list is blank or the start
     * fails.
     */
    private IProducer producer;
    /**
     * Static and shared by every instance, and each consumer added here is stopped on shutdown.
     * Safe for concurrent calls.
     */
    private final static List<IConsumer> consumers = Lists.newCopyOnWriteArrayList();

    @PostConstruct
    public void kafkaInit() {
        // With no broker list configured, the bean finishes starting without a producer.
        if (StringUtils.isBlank(kafkaConfiguration.getBrokerList())) {
            return;
        }
        // The null check means a repeated init keeps a producer that already started instead of
        // building another.
        if (producer == null) {
            producer = new SimpleProcuder(new SimpleProducerConfig(kafkaConfiguration.getBrokerList(), "SPS"));
            try {
                producer.start();
            } catch (Exception e) {
                LOGGER.error("producer start error: {}", e.getMessage());
                // dropped, so a later init tries again
                producer = null;
            }
        }
    }

    @PreDestroy
    public void kafkaStop() {
        if (producer != null) {
            try {
                producer.stop();
            } catch (Exception e) {
                LOGGER.error("producer stop error: {}", e.getMessage());
            }
        }

        if (consumers.size() > 0) {
            // Each stop has its own try, so one failing consumer does not keep the others running.
            for (IConsumer consumer : consumers) {
                try {
                    consumer.stop();
                } catch (Exception ee) {
                    LOGGER.error("consumer stop error: {}", ee.getMessage());
                }
            }
        }
    }

    @Override
    public void publishMessage(String topic, Object msg) {
        // Both checks throw NullPointerException before any KafkaMsg is built.
        Preconditions.checkNotNull(topic, "topic is null");
        Preconditions.checkNotNull(msg, "msg is null");
        KafkaMsg kafkaMsg = KafkaMsg.buildMsg(topic, msg);
        try {
            producer.send(kafkaMsg);
        } catch (Exception e) {
            LOGGER.error("failed publish msg:" + msg, e);
            // Rethrown after logging, so the caller sees the send failure.
            throw e;
        }
    }

    @Override
    public void subscribeMessage(AbstractMessageListener messageListener,
                                 List<String> topics) {
        Preconditions.checkNotNull(messageListener, "messageListener is null");
        Preconditions.checkNotNull(topics, "topics is null");
        // An empty list is rejected with IllegalStateException, but a list holding only blank
        // topics passes and leaves a started consumer with no subscription.
        Preconditions.checkState(topics.size() > 0, "invalid topics");

        // The random UUID suffix makes this value differ on every call, so no two subscribeMessage
        // calls build identical consumer configs.
        String groupId = "SPS" + UUID.randomUUID().toString();
        IConsumer consumer = new SimpleConsumer(new SimpleConsumerConfig(
                kafkaConfiguration.getBrokerList(), "SPS", groupId));
        try {
            consumer.start();
        } catch (Exception e) {
            LOGGER.error("consumer start error: {}", e.getMessage());
            throw e;
        }

        // The consumer is added only after start succeeds, so a consumer that failed to start is
        // never in the shutdown list.
        consumers.add(consumer);

        for (String topic : topics) {
            if (StringUtils.isBlank(topic)) {
                continue;
            }
            // A topic containing * is compiled as a regular expression and must be valid, e.g.
            // order\..* matches order.created; any other topic is subscribed by its exact name.
            if (topic.contains("*")) {
                consumer.subscribe(Pattern.compile(topic), messageListener);
            } else {
                consumer.subscribe(Lists.newArrayList(topic), messageListener);
            }
        }
    }

    @Override
    public void unsubscribeMessage(AbstractMessageListener messageListener,
                                   List<String> topics) {
        // Always throws RuntimeException, leaving every existing subscription unchanged.
        throw new RuntimeException("取消订阅，一个消费者重新订阅");
    }

}
