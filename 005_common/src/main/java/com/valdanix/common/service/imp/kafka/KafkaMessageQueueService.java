package com.valdanix.common.service.imp.kafka;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.valdanix.common.config.KafkaConfiguration;
import com.valdanix.common.service.IMessageQueueService;
import com.valdanix.common.util.StringUtils;
import com.valdanix.util.kafka.IConsumer;
import com.valdanix.util.kafka.IProducer;
import com.valdanix.util.kafka.consumer.IConsumerConfig;
import com.valdanix.util.kafka.consumer.SimpleConsumer;
import com.valdanix.util.kafka.consumer.SimpleConsumerConfig;
import com.valdanix.util.kafka.msg.KafkaMsg;
import com.valdanix.util.kafka.producer.SimpleProcuder;
import com.valdanix.util.kafka.producer.SimpleProducerConfig;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.ConsumerRecords;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * @Description: kafka消息队列
 */

@Component("kafkaMQS")
public class KafkaMessageQueueService implements IMessageQueueService {

    private final static Logger LOGGER = LoggerFactory.getLogger(KafkaMessageQueueService.class);

    @Autowired
    KafkaConfiguration kafkaConfiguration;
    protected IConsumerConfig config;
    private IProducer producer;
    /**
     * Static, so every instance shares one list, and shutdown stops every consumer that
     * receiveMessage has registered and not yet stopped. Safe for concurrent calls.
     */
    private final static List<IConsumer> consumers = Lists.newCopyOnWriteArrayList();

    @PostConstruct
    public void kafkaInit() {
        // A blank broker list leaves the producer null and starts nothing.
        if (StringUtils.isBlank(kafkaConfiguration.getBrokerList())) {
            return;
        }
        // This guard stops a repeated init from creating a second producer.
        if (producer == null) {
            producer = new SimpleProcuder(new SimpleProducerConfig(kafkaConfiguration.getBrokerList(), "MQS"));
            // A failed start is logged and the producer dropped, so a later init tries again; the
            // bean still finishes initialising.
            try {
                producer.start();
            } catch (Exception e) {
                LOGGER.error("producer start error: {}", e.getMessage());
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

        if (!CollectionUtils.isEmpty(consumers)) {
            // Each stop has its own try, so one failing consumer does not keep the others running.
            for (IConsumer consumer : consumers) {
                try {
                    consumer.stop();
                } catch (Exception e) {
                    LOGGER.error("consumer stop error: {}", e.getMessage());
                }
            }
        }
    }

    @Override
    public boolean containsQueue(String queueName) {
        return false;
    }

    @Override
    public long getRemainSize(String queueName) {
        return 0;
    }

    /**
     * Wraps msg in a KafkaMsg addressed to queueName. A send failure is logged and thrown to the
     * caller.
     */
    @Override
    public <Msg> void sendMessage(String queueName, Msg msg) {
        KafkaMsg kafkaMsg = KafkaMsg.buildMsg(queueName, msg);
        try {
            producer.send(kafkaMsg);
        } catch (Exception e) {
            LOGGER.error("failed send msg:" + msg, e);
            throw e;
        }
    }

    /**
     * Each call starts a new consumer, registers it for shutdown and returns at most one message
     * parsed from JSON into clazz; the consumer is stopped once that message is committed.
     */
    @Override
    public <Msg> Msg receiveMessage(String queueName, Class<Msg> clazz) {
        Preconditions.checkNotNull(queueName, "queueName is null");

        // The "MQS" prefix plus a random UUID makes this value different on every call.
        SimpleConsumerConfig consumerConfig = new SimpleConsumerConfig(
                kafkaConfiguration.getBrokerList(), "MQS" + UUID.randomUUID().toString(), queueName);
        // Limits each poll to one record, which matches the single message returned.
        consumerConfig.put("max.poll.records", 1);
        SimpleConsumer consumer = new SimpleConsumer(consumerConfig);
        try {
            consumer.start();
        } catch (Exception e) {
            LOGGER.error("consumer start error: {}", e.getMessage());
            throw e;
        }
        consumers.add(consumer);

        KafkaConsumer kafkaConsumer = consumer.getConsumer();
        try {
            kafkaConsumer.subscribe(Lists.newArrayList(queueName));
        } catch (Exception e) {
            LOGGER.error("subscribe error: {}", e.getMessage());
            throw e;
        }

        // Waits up to Integer.MAX_VALUE milliseconds, about 24.8 days, for records to arrive.
        ConsumerRecords<String, String> consumerRecords = kafkaConsumer.poll(Integer.MAX_VALUE);
        if (!consumerRecords.isEmpty()) {
            Iterator<ConsumerRecord<String, String>> recordIterator = consumerRecords.iterator();
            // Only the first record is parsed, and any others in the batch are ignored.
            if (recordIterator.hasNext()) {
                ConsumerRecord<String, String> record = recordIterator.next();
                Msg msg = JSON.parseObject(record.value(), clazz);
                kafkaConsumer.commitSync();
                consumer.stop();
                consumers.remove(consumer);
                return msg;
            }
        }
        // Returned when the poll comes back empty.
        return null;
    }

}
