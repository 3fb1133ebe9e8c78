/*
 * Turns a batch of consumer records into per-record calls: onProcessAndConfirm passes each
 * record's topic and value to the subclass's handleMessage and returns true once all of them are
 * handled, while onFaild only logs the throwable.
 */
package com.valdanix.common;

import com.valdanix.common.service.AbstractMessageListener;
import com.valdanix.util.kafka.msg.IKafkaMsgListener;

import org.apache.kafka.clients.consumer.ConsumerRecords;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractKafkaMsgListener extends AbstractMessageListener implements IKafkaMsgListener{

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    protected abstract void handleMessage(String topic,String message);

    @Override
    public boolean onProcessAndConfirm(ConsumerRecords<String, String> records) {
        // A null batch is skipped and still confirmed with true.
        if(records!=null){
            records.forEach(consumerRecord -> {
                handleMessage(consumerRecord.topic(), consumerRecord.value());
            });
        }
        return true;
    }

    @Override
    public void onFaild(Throwable throwable) {
        LOG.error("" ,throwable);
    }
}
