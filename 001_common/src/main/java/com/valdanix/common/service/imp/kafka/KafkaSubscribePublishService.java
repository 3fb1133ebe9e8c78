/*
 * Publishes and subscribes messages through Kafka as a Spring component. After injection,
 * kafkaInit creates and starts one shared producer if a broker list is configured, and
 * publishMessage sends through that producer, so publishing relies on a successful init. Each
 * subscribeMessage call builds and starts its own consumer, records it in a static list, and
 * subscribes it with a pattern joined from the topic names. On shutdown, kafkaStop stops the
 * producer and every recorded consumer.
 */
package com.valdanix.common.service.imp.kafka;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.valdanix.common.AbstractKafkaMsgListener;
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
     * Set only by kafkaInit; it is null when no broker list is configured or when the start
     * failed.
     */
    private IProducer producer;

    //用于存consuner，用于程序停止时优雅的停止consumer
    private static final List<IConsumer> consumers = Lists.newCopyOnWriteArrayList();


    @PostConstruct
    public void kafkaInit(){
        if (StringUtils.isBlank(kafkaConfiguration.getBrokerList()))
            return;

        // The null check keeps an already started producer if init runs again.
        if (producer == null) {
            producer = new SimpleProcuder(new SimpleProducerConfig(kafkaConfiguration.getBrokerList(),"SPS"));
            try{
                producer.start();
            } catch (Exception e) {
                // A start failure is logged and the producer dropped, so a later init tries again.
                LOGGER.error("producer start error: {}",e.getMessage());
                producer = null;
            }
        }
    }

    /*
    * 容器销毁时优雅的停止 producer 和 consumer
    * */
    @PreDestroy
    public void kafkaStop() {
        if (producer != null) {
            try{
                producer.stop();
            } catch (Exception e) {
                LOGGER.error("producer stop error: {}",e.getMessage());
            }
        }
        // The consumers list is static, so this stops the consumers registered by any instance of
        // the class.
        if (consumers.size() > 0) {
            // Each stop has its own try, so one failing consumer does not keep the others running.
            for (IConsumer consumer : consumers) {
                try {
                    consumer.stop();
                } catch (Exception ee) {
                    LOGGER.error("consumer stop error: {}",ee.getMessage());
                }
            }
        }
    }


    /**
     * 功能描述 发布消息topic
     */
    @Override
    public void publishMessage(String topic, Object msg) {
        // Delegates with a null key, which the three-argument form accepts.
        publishMessage(topic,null, msg);

    }

    /**
     * @descriprion 发布消息，注意key可以为null
     */
    @Override
    public void publishMessage ( String topic,String key, Object msg) {
        //不为null进入，否则抛出异常
        Preconditions.checkNotNull(topic,"topic is null");
        Preconditions.checkNotNull(msg,"msg is null");
        /**
         * 就是创建一个Key,value 见 kafkaMsg
         */
        KafkaMsg kafkaMsg = KafkaMsg.buildMsg(topic,key,msg);
        // Send failures are logged and rethrown to the caller.
        try {
            producer.send(kafkaMsg);
        } catch (Exception e) {
            LOGGER.error("failed publish msg:" + msg, e);
            throw e;
        }
    }

    @Override
    public void subscribeMessage(AbstractMessageListener messageListener, List<String> topics) {
        // Because each call makes a fresh random group id, each subscriber is in its own Kafka
        // consumer group and receives every message on its topics instead of sharing them with
        // other subscribers.
        String groupId = "SPS"+ UUID.randomUUID().toString();
        subscribeMessage(groupId,messageListener, topics);
    }

    /**
     * 订阅topic，非空的topic以正则"或"组合后交给监听器处理
     */
    @Override
    public void subscribeMessage(String groupId,AbstractMessageListener messageListener, List<String> topics) {
        Preconditions.checkNotNull(messageListener, "messageListener is null");
        Preconditions.checkNotNull(topics, "topics is null");
        // checkState throws IllegalStateException for an empty list, before any consumer is
        // created.
        Preconditions.checkState(topics.size() > 0, "invalid topics");
        // Each consumer also gets its own random "SPS"-prefixed string, separate from the given
        // group id.
        IConsumer consumer = new SimpleConsumer(new SimpleConsumerConfig(kafkaConfiguration.getBrokerList(),
                "SPS"+ UUID.randomUUID().toString(),
                groupId));

        try {
            consumer.start();
        } catch (Exception e) {
            LOGGER.error("consumer start error: {}",e.getMessage());
            // A consumer whose start fails is rethrown here before it is registered, so kafkaStop
            // never sees it.
            throw e;
        }
        // Registered once started, so kafkaStop calls stop on it.
        consumers.add(consumer);
        StringBuilder sb = new StringBuilder();
        // Each topic is quoted as a regex alternative, so regex characters in a name, such as '.',
        // are literal. For example, ["a", "b"] gives "(\Qa\E)|(\Qb\E)|".
        for(String topic:topics){
            // Blank names are skipped, so if every name is blank the pattern is an empty string.
            if (StringUtils.isBlank(topic)) {
                continue;
            }
            sb.append("(");
            sb.append(Pattern.quote(topic));
            sb.append(")");
            sb.append("|");
        }
        // The cast requires an AbstractKafkaMsgListener, and any other listener throws
        // ClassCastException here, after the consumer has already started and been registered.
        consumer.subscribe(Pattern.compile(sb.toString()), (AbstractKafkaMsgListener)messageListener);

    }

    @Override
    public void unsubscribeMessage(AbstractMessageListener messageListener, List<String> topics) {
        // Every call throws, so a consumer stays subscribed until kafkaStop.
        throw new RuntimeException("取消订阅，一个消费者重新订阅");
    }
}
