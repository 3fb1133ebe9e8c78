/*
 * Kafka-backed publish/subscribe service. A single producer, created and started after
 * construction, sends every published message. Each subscribe call builds and starts its own
 * consumer with a fresh client id and a pattern over the given topics. The producer and all
 * consumers register with the shared service manager, and kafkaStop stops everything it holds on
 * shutdown. kafkaInit must run before any publish call, because the producer stays null when no
 * bootstrap servers are set or its start fails.
 */
package com.valdanix.common.service.imp.kafka;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.valdanix.common.service.ISubscribePublishService;
import com.valdanix.util.kafka.ClientServiceConfig;
import com.valdanix.util.kafka.IConsumer;
import com.valdanix.util.kafka.IProducer;
import com.valdanix.util.kafka.IService;
import com.valdanix.util.kafka.IServiceManager;
import com.valdanix.util.kafka.consumer.SimpleConsumer;
import com.valdanix.util.kafka.consumer.SimpleConsumerConfig;
import com.valdanix.util.kafka.manager.DefaultServiceManager;
import com.valdanix.util.kafka.msg.IKafkaMsgListener;
import com.valdanix.util.kafka.msg.KafkaMsg;
import com.valdanix.util.kafka.producer.SimpleProcuder;
import com.valdanix.util.kafka.producer.SimpleProducerConfig;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KafkaSubscribePublishServiceImpl implements ISubscribePublishService{

    private static final Logger logger = LoggerFactory.getLogger(KafkaSubscribePublishServiceImpl.class);
    
    private final ClientServiceConfig serviceConfig;

    private final IServiceManager manager;
    
    /**
     * Null until kafkaInit succeeds.
     */
    private IProducer producer;
    
    public KafkaSubscribePublishServiceImpl(ClientServiceConfig serviceConfig) {
        // Uses a newly created DefaultServiceManager that no other bean holds.
        this(serviceConfig, new DefaultServiceManager()); 
    }
    
    public KafkaSubscribePublishServiceImpl(ClientServiceConfig serviceConfig, IServiceManager manager) {
        this.serviceConfig = serviceConfig;
        this.manager = manager;
    }
    
    @PostConstruct
    public void kafkaInit(){
        // With no bootstrap servers configured, init is skipped entirely and the service has no
        // producer.
        if(Strings.isNullOrEmpty(serviceConfig.getBootstrapServers())){
            return;
        }
        
        // The null check makes a repeated init reuse an already started producer.
        if(producer == null){
            SimpleProducerConfig producerConfig = new SimpleProducerConfig(serviceConfig.getBootstrapServers(), "SPS");
            producerConfig.putAll(serviceConfig);
            producer = new SimpleProcuder(producerConfig);
            // Registered before start, so the manager keeps it even when start fails, and
            // kafkaStop still tries to stop it.
            producer.register(manager);
            // A start failure is logged and the producer dropped, so a later init tries again.
            try {
                producer.start();
            } catch (Exception e) {
                logger.error(e.toString(), e);
                producer = null;
            }
        }
    }
    
    @PreDestroy
    public void kafkaStop(){
        // Each service is stopped on its own; an exception from one is logged and the loop goes on
        // with the rest.
        for(IService service: manager.getAllService()){
            try{
                service.stop();
            }catch(Exception e){
                logger.error("service stop error", e);
            }
        }
    }

    /**发布消息，随机发送到某个分区*/
    @Override
    public void publishMessage(String topic, Object msg) {
        publishMessage(topic, null, msg);
    }

    /**发布消息，以key为依据发送到某个分区*/
    @Override
    public void publishMessage(String topic, String key, Object msg) {
        Preconditions.checkNotNull(topic, "topic is null");
        Preconditions.checkNotNull(msg, "msg is null");
        // topic and msg must be non-null, while key may be null.
        KafkaMsg kafkaMsg = KafkaMsg.buildMsg(topic, key, msg);
        // The send result is not kept, so a delivery failure is not reported to the caller.
        producer.send(kafkaMsg);
    }


    /**同步发布消息，只有在确认消息发送成功后才返回结果*/
    @Override
    public boolean syncPublishMessage(String topic, String key, Object msg) {
        // Taken before validation, so the logged cost covers building the message as well as the
        // send.
        final long startTime = System.currentTimeMillis();
        
        Preconditions.checkNotNull(topic, "topic is null");
        Preconditions.checkNotNull(msg, "msg is null");
        KafkaMsg kafkaMsg = KafkaMsg.buildMsg(topic, key, msg);
        
        try {
            // Blocks up to 3 seconds for the acknowledgement; a timeout, an interruption or a send
            // failure ends in the catch and yields false.
            producer.send(kafkaMsg).get(3L, TimeUnit.SECONDS);
            logger.debug("syncPublishMessage sent, cost:{}. topic:{} key:{}", System.currentTimeMillis() - startTime, topic, key);
            return true;
        } catch (Exception e) {
            logger.error("syncPublishMessage exception, cost:{}. topic:{} key:{}", System.currentTimeMillis() - startTime, topic, key, e);
            return false;
        }
    }


    /**订阅消息，groupid自动分配，错误消息不保证不丢失，目前，如有特殊需求，请自行处理*/
    @Override
    public void subscribeMessage(IKafkaMsgListener messageListener, List<String> topics) {
        // A random group per call means each such subscriber receives every message on its topics,
        // independent of other subscribers.
        String groupId = "SPS" + UUID.randomUUID().toString();
        subscribeMessage(groupId, messageListener, topics);
    }

    /**消息订阅，特定groupid，当前版本中，请保证同一个groupid只会有一个消息监听者，如有多个，他们之间会发生消息竞争，只留其中一个能获取到消息*/
    @Override
    public void subscribeMessage(String groupId, IKafkaMsgListener messageListener, List<String> topics) {
        Preconditions.checkNotNull(messageListener, "messageListener is null");
        Preconditions.checkNotNull(topics, "topics is null");
        // Only an empty list is rejected here; a list holding only null or empty names passes and
        // is rejected after the pattern loop.
        Preconditions.checkState(topics.size() > 0, "invalid topics");
        
        // Each consumer gets its own random client id, while the group id comes from the caller.
        SimpleConsumerConfig consumerConfig = new SimpleConsumerConfig(serviceConfig.getBootstrapServers(), "SPS" + UUID.randomUUID().toString(), groupId);
        consumerConfig.putAll(serviceConfig);
        IConsumer consumer = new SimpleConsumer(consumerConfig);
        try {
            // A start failure is logged and thrown to the caller.
            consumer.start();
        } catch (Exception e) {
            logger.error("consumer start error", e);
            throw e;
        }
        // Registering with the manager lets kafkaStop stop this consumer.
        consumer.register(manager);
        
        // 将所有非空topic拼成 (t1)|(t2) 形式的正则
        StringBuilder sb = new StringBuilder();
        for(String topic: topics){
            if(Strings.isNullOrEmpty(topic)){
                continue;
            }
            // Topic names go into the pattern quoted, as literal text, for example ["a","","b"]
            // gives "(\Qa\E)|(\Qb\E)".
            sb.append("(").append(Pattern.quote(topic)).append(")").append("|");
        }
        // At least one non-empty topic is required. Drops the trailing "|".
        Preconditions.checkState(sb.length() > 0, "invalid topics");
        sb.setLength(sb.length()-1);
        String topic = sb.toString();
        // One consumer covers all listed topics; because the names are quoted, each alternative
        // matches only its exact topic name.
        consumer.subscribe(Pattern.compile(topic), messageListener);
        logger.info("subscribeMessage, groupId:{} topic:{}", groupId, topic);
    }
    
    /**取消订阅消息，功能暂不开放，调用时抛出异常*/
    @Override
    public void unsubscribeMessage(IKafkaMsgListener messageListener, List<String> topics) {
        // Unsubscribing is not supported, so every call throws.
        throw new RuntimeException("取消订阅，一个消费者重新订阅");
    }
}
