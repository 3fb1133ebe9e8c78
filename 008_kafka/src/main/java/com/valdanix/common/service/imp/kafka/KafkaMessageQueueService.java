/*
 * Sends and receives JSON-mapped messages through Kafka behind a queue-name interface, with one
 * service manager holding the producer and the consumers it starts. The constructors only store
 * the config and manager. kafkaInit must then run to create and start the single producer that
 * sendMessage uses; it does nothing when no bootstrap servers are configured. Each receiveMessage
 * call builds, starts and registers its own consumer in the queue's group, waits for one record
 * and parses it into the requested class. kafkaStop stops whatever services the manager reports.
 */
package com.valdanix.common.service.imp.kafka;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.valdanix.common.service.IMessageQueueService;
import com.valdanix.common.util.StringUtils;
import com.valdanix.util.kafka.ClientServiceConfig;
import com.valdanix.util.kafka.IProducer;
import com.valdanix.util.kafka.IService;
import com.valdanix.util.kafka.IServiceManager;
import com.valdanix.util.kafka.consumer.SimpleConsumer;
import com.valdanix.util.kafka.consumer.SimpleConsumerConfig;
import com.valdanix.util.kafka.manager.DefaultServiceManager;
import com.valdanix.util.kafka.msg.KafkaMsg;
import com.valdanix.util.kafka.producer.SimpleProcuder;
import com.valdanix.util.kafka.producer.SimpleProducerConfig;

import java.util.Iterator;
import java.util.UUID;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.apache.kafka.clients.consumer.ConsumerConfig;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.ConsumerRecords;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KafkaMessageQueueService implements IMessageQueueService {
    private static final Logger LOGGER = LoggerFactory.getLogger(KafkaMessageQueueService.class);
    /**
     * Client settings copied with putAll into every producer and consumer config after the
     * bootstrap servers and client id are given.
     */
    ClientServiceConfig serviceConfig;
    private IProducer producer;
    /**
     * Registry shared by the producer and all consumers; the one-argument constructor supplies a
     * DefaultServiceManager.
     */
    private IServiceManager manager;

    public KafkaMessageQueueService(ClientServiceConfig serviceConfig) {
        this(serviceConfig, new DefaultServiceManager());
    }

    public KafkaMessageQueueService(ClientServiceConfig serviceConfig, IServiceManager manager) {
        this.serviceConfig = serviceConfig;
        this.manager = manager;
    }

    @PostConstruct
    public void kafkaInit() {
        // With blank bootstrap servers no producer is built. Once a producer has started, the null
        // check stops repeated calls from building a second one.
        if (StringUtils.isBlank(serviceConfig.getBootstrapServers())) {
            return;
        }
        if (producer == null) {
            SimpleProducerConfig producerConfig = new SimpleProducerConfig(serviceConfig.getBootstrapServers(), "MQS");
            producerConfig.putAll(serviceConfig);
            producer = new SimpleProcuder(producerConfig);
            producer.register(manager);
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
        // Each service is stopped inside its own try, so one failing stop does not keep the rest
        // from being stopped; such errors are only logged.
        for (IService service : manager.getAllService()) {
            try {
                service.stop();
            } catch (Exception e) {
                LOGGER.error("service stop error: {}", e.getMessage());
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

    @Override
    public <Msg> void sendMessage(String queueName, Msg msg) {
        // The queue name goes into KafkaMsg.buildMsg together with the payload. A send failure is
        // logged with the message text and rethrown to the caller.
        KafkaMsg kafkaMsg = KafkaMsg.buildMsg(queueName, msg);
        try {
            producer.send(kafkaMsg);
        } catch (Exception e) {
            LOGGER.error("failed send msg:" + msg, e);
            throw e;
        }
    }

    /**
     * 阻塞的
     */
    @Override
    public <Msg> Msg receiveMessage(String queueName, Class<Msg> clazz) {
        Preconditions.checkNotNull(queueName, "queueName is null");
        // A random client id for each call; the queue name is the group id, so calls share the
        // group's committed offsets.
        SimpleConsumerConfig consumerConfig = new SimpleConsumerConfig(serviceConfig.getBootstrapServers(), "MQS" + UUID.randomUUID().toString(), queueName);
        consumerConfig.putAll(serviceConfig);
        // Limiting each poll to one record means commitSync later commits only past that record,
        // so later records stay for the next call in the same group.
        consumerConfig.put(ConsumerConfig.MAX_POLL_RECORDS_CONFIG, 1);
        SimpleConsumer consumer = new SimpleConsumer(consumerConfig);
        try {
            consumer.start();
        } catch (Exception e) {
            LOGGER.error("consumer start error: {}", e.getMessage());
            throw e;
        }
        // Every receive call adds another consumer to the manager. It is stopped once its record
        // is committed; kafkaStop stops one still waiting.
        consumer.register(manager);
        KafkaConsumer<String, String> kafkaConsumer = consumer.getConsumer();
        try {
            kafkaConsumer.subscribe(Lists.newArrayList(queueName));
        } catch (Exception e) {
            LOGGER.error("subscribe error: {}", e.getMessage());
            throw e;
        }
        // Integer.MAX_VALUE milliseconds makes the poll wait until a record arrives or that
        // timeout passes. If it returns no records, null is returned and nothing is committed.
        ConsumerRecords<String, String> consumerRecords = kafkaConsumer.poll(Integer.MAX_VALUE);
        if (!consumerRecords.isEmpty()) {
            Iterator<ConsumerRecord<String, String>> iterator = consumerRecords.iterator();
            if (iterator.hasNext()) {
                ConsumerRecord<String, String> consumerRecord = iterator.next();
                // The record value is parsed as JSON into clazz before the commit, so a parse
                // exception leaves the record uncommitted.
                Msg msg = JSON.parseObject(consumerRecord.value(), clazz);
                kafkaConsumer.commitSync();
                consumer.stop();
                return msg;
            }
        }
        return null;
    }

}
