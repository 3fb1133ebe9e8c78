/*
 * Publishes messages to Kafka and subscribes listeners to topics, mapping the
 * ISubscribePublishService contract onto the util.kafka producer and consumer types. kafkaInit
 * builds one shared producer after construction, and both publish paths send through it; the
 * synchronous path waits on the send result and returns a success flag. Each subscribe call builds
 * and starts its own consumer with a fresh client id and listens on a regex built from the topic
 * list. The producer and every consumer register with one service manager, which kafkaStop walks
 * at shutdown to stop them.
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

/**
 * kafka实现订阅发布
 */
public class KafkaSubscribePublishService implements ISubscribePublishService {

    private static final Logger LOGGER = LoggerFactory.getLogger(KafkaSubscribePublishService.class);

    /**
     * Copied entry by entry into each producer and consumer config through putAll, so any extra
     * keys it holds reach the Kafka clients.
     */
    private final ClientServiceConfig serviceConfig;

    /**
     * Registry shared by the producer and all consumers; kafkaStop finds what to stop only through
     * it.
     */
    private final IServiceManager manager;

    /**
     * Set only by kafkaInit, and reset to null there when start fails.
     */
    private IProducer producer;

    public KafkaSubscribePublishService(ClientServiceConfig serviceConfig) {
        // Uses a fresh DefaultServiceManager created for this service.
        this(serviceConfig, new DefaultServiceManager());
    }

    public KafkaSubscribePublishService(ClientServiceConfig serviceConfig, IServiceManager manager) {
        this.serviceConfig = serviceConfig;
        this.manager = manager;
    }


    @PostConstruct
    public void kafkaInit() {
        // With no bootstrap servers configured, no producer is created.
        if (Strings.isNullOrEmpty(serviceConfig.getBootstrapServers())) {
            return;
        }

        // The null check keeps a repeated call from building a second producer once one has
        // started.
        if (producer == null) {
            // procuder config
            SimpleProducerConfig producerConfig =
                    new SimpleProducerConfig(serviceConfig.getBootstrapServers(), "SPS");
            producerConfig.putAll(serviceConfig);
            // init producer
            producer = new SimpleProcuder(producerConfig);
            // Registration comes before start, so the manager keeps the producer even when start
            // fails and kafkaStop still calls stop on it.
            producer.register(manager);
            // start producer; on failure it is dropped, so a later init tries again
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
        // stop all kafka services
        for (IService service : manager.getAllService()) {
            // Each stop failure is logged and the loop goes on, so one failing service does not
            // keep the others running.
            try {
                service.stop();
            } catch (Exception e) {
                LOGGER.error("service stop error: {}", e.getMessage());
            }
        }

    }

    @Override
    public void publishMessage(String topic, Object msg) {
        // The key is passed on as null to buildMsg.
        publishMessage(topic, null, msg);
    }

    @Override
    public void publishMessage(String topic, String key, Object msg) {
        // The null checks run before the try, so they throw rather than being logged.
        Preconditions.checkNotNull(topic, "topic is null");
        Preconditions.checkNotNull(msg, "msg is null");
        KafkaMsg kafkaMsg = KafkaMsg.buildMsg(topic, key, msg);
        // Send errors are logged and passed to the caller.
        try {
            producer.send(kafkaMsg);
        } catch (Exception e) {
            LOGGER.error("failed publish msg:" + msg, e);
            throw e;
        }
    }
    
	@Override
	public boolean syncPublishMessage(String topic, String key, Object msg) {
		// This timestamp is reused for two timings: building the message, then the blocking send.
		long time = System.currentTimeMillis();
		LOGGER.debug("syncPublishMessage begin. topic[{}] key[{}]", topic, key);
		Preconditions.checkNotNull(topic, "topic is null");
		Preconditions.checkNotNull(msg, "msg is null");
		
		KafkaMsg kafkaMsg = KafkaMsg.buildMsg(topic, key, msg);
		LOGGER.debug("syncPublishMessage buildMsg. cost[{}] topic[{}] key[{}]", System.currentTimeMillis() - time, topic, key);
		time = System.currentTimeMillis();
		try {
			// block until the send completes, at most 3 seconds
			producer.send(kafkaMsg).get(3, TimeUnit.SECONDS);
			LOGGER.debug("syncPublishMessage end. cost[{}] topic[{}] key[{}]", System.currentTimeMillis() - time, topic, key);
			// True only when the send completes within the timeout; a timeout, interruption or
			// send failure goes to the catch and yields false instead of an exception.
			return true;
		} catch (Exception e) {
			LOGGER.error("syncPublishMessage error. cost[{}] topic[{}] key[{}]", System.currentTimeMillis() - time, topic, key);
			LOGGER.error("failed publish msg:" + msg, e);
		}
		return false;
	}

    @Override
    public void subscribeMessage(IKafkaMsgListener messageListener, List<String> topics) {
        // A random group id for each call puts every such subscription in its own consumer group,
        // so it receives all messages on its topics instead of sharing them.
        String groupId = "SPS" + UUID.randomUUID().toString();
        subscribeMessage(groupId, messageListener, topics);
    }

    @Override
    public void subscribeMessage(String groupId, IKafkaMsgListener messageListener, List<String> topics) {
        Preconditions.checkNotNull(messageListener, "messageListener is null");
        Preconditions.checkNotNull(topics, "topics is null");
        // An empty list fails here; a list of only null or empty names passes and is caught by the
        // check on the built pattern.
        Preconditions.checkState(topics.size() > 0, "invalid topics");
        SimpleConsumerConfig consumerConfig =
                new SimpleConsumerConfig(serviceConfig.getBootstrapServers(), "SPS" + UUID.randomUUID()
                        .toString(), groupId);
        // consumer config
        consumerConfig.putAll(serviceConfig);
        // init consumer
        IConsumer consumer = new SimpleConsumer(consumerConfig);
        // start consumer
        try {
            // A start failure is logged and thrown to the caller.
            consumer.start();
        } catch (Exception e) {
            LOGGER.error("consumer start error: {}", e.getMessage());
            throw e;
        }
        // kafkaStop stops every service the manager returns, which covers this consumer.
        consumer.register(manager);
        // subscribe topic
        StringBuilder sb = new StringBuilder();
        for (String topic : topics) {
            // Null or empty names are skipped and add no alternative to the pattern.
            if (Strings.isNullOrEmpty(topic)) {
                continue;
            }
            // Each topic becomes one regex alternative in its own group, quoted, so topic names
            // are read as literal text.
            sb.append("(").append(Pattern.quote(topic)).append(")").append("|");
        }
        Preconditions.checkState(sb.length() > 0, "invalid topics");
        // Drops the trailing "|" left by the loop, e.g. ["a", "b"] builds "(\Qa\E)|(\Qb\E)|"
        // and becomes "(\Qa\E)|(\Qb\E)".
        sb.setLength(sb.length() - 1);
        consumer.subscribe(Pattern.compile(sb.toString()), messageListener);
    }

    @Override
    public void unsubscribeMessage(IKafkaMsgListener messageListener, List<String> topics) {
        // Every call throws a RuntimeException, whatever the arguments.
        throw new RuntimeException("取消订阅，一个消费者重新订阅");
    }

}
