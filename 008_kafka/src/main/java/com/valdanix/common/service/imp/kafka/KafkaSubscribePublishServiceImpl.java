/*
 * Sends messages to Kafka topics through one shared producer and reads them through a new consumer
 * built on each subscribeMessage call. kafkaInit builds the producer from the shared
 * ClientServiceConfig. The producer and every consumer register with the same IServiceManager, and
 * kafkaStop walks that manager to stop them all. kafkaInit must have run and succeeded before
 * publishing, because both publish paths use the producer field directly. The asynchronous publish
 * passes send errors back to the caller, while syncPublishMessage waits on the send result and
 * reports failure as false.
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
 * 使用kafka作为消息总线服务
 * 
 */
public class KafkaSubscribePublishServiceImpl implements ISubscribePublishService {

	private static final Logger logger = LoggerFactory.getLogger(KafkaSubscribePublishServiceImpl.class);

	private final ClientServiceConfig serviceConfig;

	/**
	 * Holds the producer and every consumer registered by this class; kafkaStop stops whatever it
	 * holds.
	 */
	private final IServiceManager manager;

	// 发布器
	private IProducer producer;

	public KafkaSubscribePublishServiceImpl(ClientServiceConfig serviceConfig) {
		// Uses a fresh DefaultServiceManager, so services are tracked per instance.
		this(serviceConfig, new DefaultServiceManager());
	}

	public KafkaSubscribePublishServiceImpl(ClientServiceConfig serviceConfig, IServiceManager manager) {
		this.serviceConfig = serviceConfig;
		this.manager = manager;
	}

	@PostConstruct
	public void kafkaInit() {
		// With no bootstrap servers configured, init returns quietly and the producer stays null.
		if (Strings.isNullOrEmpty(serviceConfig.getBootstrapServers())) {
			return;
		}

		// Repeated calls leave a producer that is already set as it is.
		if (producer == null) {
			SimpleProducerConfig producerConfig = new SimpleProducerConfig(serviceConfig.getBootstrapServers(),
					"SPS");

			// Copies all client settings onto the producer config, alongside the bootstrap servers
			// given to its constructor.
			producerConfig.putAll(serviceConfig);

			producer = new SimpleProcuder(producerConfig);

			producer.register(manager);

			// start service; on failure the producer is dropped, so a later init tries again
			try {
				producer.start();
			} catch (Exception e) {
				logger.error("producer start error", e);
				producer = null;
			}
		}
	}

	@PreDestroy
	public void kafkaStop() {
		// Each service is stopped in its own try block, so one failing stop is logged and the rest
		// still stop.
		for (IService service : manager.getAllService()) {
			try {
				service.stop();
			} catch (Exception e) {
				logger.error("service stop error", e);
			}
		}
	}

	@Override
	public void publishMessage(String topic, Object msg) {
		// The two-argument form sends with a null key.
		publishMessage(topic, null, msg);
	}

	@Override
	public void publishMessage(String topic, String key, Object msg) {
		Preconditions.checkNotNull(topic, "topic is null");
		Preconditions.checkNotNull(msg, "msg is null");

		KafkaMsg kafkaMsg = KafkaMsg.buildMsg(topic, key, msg);

		// Send failures are logged and thrown to the caller.
		try {
			producer.send(kafkaMsg);
		} catch (Exception e) {
			logger.error("failed publish msg:" + msg, e);
			throw e;
		}
	}

	@Override
	public boolean syncPublishMessage(String topic, String key, Object msg) {
		long time = System.currentTimeMillis();

		Preconditions.checkNotNull(topic, "topic is null");
		Preconditions.checkNotNull(msg, "msg is null");

		KafkaMsg kafkaMsg = KafkaMsg.buildMsg(topic, key, msg);

		logger.debug("syncPublishMessage buildMsg, cost[{}] topic[{}] key[{}]", //
				System.currentTimeMillis() - time, //
				topic, //
				key);

		// The timer is reset after the message is built, so the two debug lines report build cost
		// and send cost separately.
		time = System.currentTimeMillis();

		// Any exception from send, or from waiting up to three seconds on its result, is logged
		// and turns into a false result instead of propagating.
		try {
			// 同步发送，等待实时消息到队列的确认
			producer.send(kafkaMsg).get(3, TimeUnit.SECONDS);

			logger.debug("syncPublishMessage sent, cost[{}]. topic[{}] key[{}]", //
					System.currentTimeMillis() - time, //
					topic, //
					key);

			return true;

		} catch (Exception e) {
			logger.error("syncPublishMessage sent error, cost[{}]. topic[{}] key[{}]", //
					System.currentTimeMillis() - time, //
					topic, //
					key);

			logger.error(e.toString(), e);
		}

		return false;
	}

	@Override
	public void subscribeMessage(IKafkaMsgListener messageListener, List<String> topics) {
		// 用于服务的多实例同时订阅消息队列的消息的场景. 消费者 consumer 将收到属于这个 topic 下的完整消息
		String groupId = "SPS" + UUID.randomUUID().toString();

		// Each call gets a new group id, so two calls on the same topics each receive every
		// message.
		subscribeMessage(groupId, messageListener, topics);
	}

	@Override
	public void subscribeMessage(String groupId, IKafkaMsgListener messageListener, List<String> topics) {
		Preconditions.checkNotNull(messageListener, "messageListener is null");
		Preconditions.checkNotNull(topics, "topics is null");
		// An empty list fails here; a list holding only null or empty names passes and is caught
		// by the check after the loop.
		Preconditions.checkState(topics.size() > 0, "invalid topics");

		// The second argument is "SPS" plus a random UUID, so it differs for each consumer, while
		// the group id is the caller's.
		SimpleConsumerConfig consumerConfig = new SimpleConsumerConfig( //
				serviceConfig.getBootstrapServers(), //
				"SPS" + UUID.randomUUID().toString(), //
				groupId);

		consumerConfig.putAll(serviceConfig);

		IConsumer consumer = new SimpleConsumer(consumerConfig);

		try {
			// A start failure is logged and thrown to the caller.
			consumer.start();
		} catch (Exception e) {
			logger.error("consumer start error", e);
			throw e;
		}

		// Registering with the manager lets kafkaStop stop the consumer.
		consumer.register(manager);

		StringBuilder sb = new StringBuilder();
		for (String topic : topics) {
			// Null or empty names are skipped rather than rejected.
			if (Strings.isNullOrEmpty(topic)) {
				continue;
			}

			sb.append("(");
			sb.append(Pattern.quote(topic));
			sb.append(")");
			sb.append("|");
		}
		// Fails when every name was skipped, which also keeps the trim below from setting a
		// negative length; ["orders"] builds "(\Qorders\E)|" and the trim drops the final "|".
		Preconditions.checkState(sb.length() > 0, "invalid topics");
		// 去除最后一个多余的|
		sb.setLength(sb.length() - 1);

		String topic = sb.toString();

		// Each topic is quoted as literal text in a regex group and the groups are joined with
		// "|", e.g. ["orders", "audit"] becomes "(\Qorders\E)|(\Qaudit\E)".
		consumer.subscribe(Pattern.compile(topic), messageListener);

		// Logs the combined pattern text rather than the caller's list.
		logger.info("subscribeMessage, groupId[{}] topic[{}]", groupId, topic);
	}

	@Override
	public void unsubscribeMessage(IKafkaMsgListener messageListener, List<String> topics) {
		// Every call throws; the message text says to unsubscribe by having a consumer subscribe
		// again.
		throw new RuntimeException("取消订阅，一个消费者重新订阅");
	}

}
