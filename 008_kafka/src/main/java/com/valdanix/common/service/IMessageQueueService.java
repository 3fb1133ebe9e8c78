package com.valdanix.common.service;

/** A named message queue: send a message, receive one as an object of a given class. */
public interface IMessageQueueService {

    boolean containsQueue(String queueName);

    long getRemainSize(String queueName);

    <Msg> void sendMessage(String queueName, Msg msg);

    /** Blocks until a message arrives. */
    <Msg> Msg receiveMessage(String queueName, Class<Msg> clazz);
}
