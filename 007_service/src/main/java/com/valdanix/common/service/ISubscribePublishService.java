/*
 * Defines a topic-based publish/subscribe contract. Producers publish an object to a topic,
 * optionally with a tag, or synchronously with a boolean result. Listeners subscribe to or
 * unsubscribe from lists of topics.
 */
package com.valdanix.common.service;

import java.util.List;

public interface ISubscribePublishService {

    /**
     * 发布消息
     */
    void publishMessage(String topic, Object msgObj);

    /**
     * topic和tag共同组成一条消息的逻辑标识。
     */
    void publishMessage(String topic, String tag, Object msgObj);

    /**
     * 同步发布消息
     */
    boolean syncPublishMessage(String topic, String tag, Object msgObj);

    /**
     * 订阅消息。
     * <p>
     * 并设置订阅消息回调
     *
     * @see AbstractMessageListener
     */
    void subscribeMessage(AbstractMessageListener msgListener, List<String> topics);

    /**
     * 默认忽略 groupId，按普通订阅处理。
     */
    default void subscribeMessage(String groupId, AbstractMessageListener messageListener, List<String> topics) {
        // The groupId is discarded, so an implementation that does not override this method
        // handles a grouped subscription exactly like a plain one.
        subscribeMessage(messageListener, topics);
    }

    /**
     * 退订消息。
     */
    void unsubscribeMessage(AbstractMessageListener msgListener, List<String> topics);

}
