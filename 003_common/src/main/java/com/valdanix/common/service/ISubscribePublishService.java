/*
 * Contract for publishing objects to topics, with or without a key and with or without waiting for
 * delivery, and for attaching Kafka message listeners to a list of topics.
 */
package com.valdanix.common.service;

import com.valdanix.util.kafka.msg.IKafkaMsgListener;

import java.util.List;

public interface ISubscribePublishService {
    /**发布消息*/
    void publishMessage(String topic, Object msg);
    
    /**发布消息*/
    void publishMessage(String topic, String key, Object msg);

    /**发布消息，只有在确认消息发送成功后才会返回*/
    boolean syncPublishMessage(String topic, String key, Object msg);
    
    /**消费消息，groupid会自动分配，遇到故障时，会出现重复消费的情况，如有特殊需求，请自行处理*/
    void subscribeMessage(IKafkaMsgListener messageListener, List<String> topics);
    
    /**消息订阅，特定groupid，当前版本中，请保证同一个groupid只会有一个消息监听者，如有多个，他们之间会发生消息竞争，只留其中一个能获取到消息*/
    default void subscribeMessage(String groupId, IKafkaMsgListener messageListener, List<String> topics){
        // The default ignores groupId and delegates to the auto-group overload, so an
        // implementation must override it to honour the given group.
        subscribeMessage(messageListener, topics);
    }
    
    /**取消消息订阅，目前未实现，不要用*/
    void unsubscribeMessage(IKafkaMsgListener messageListener, List<String> topics);
}
