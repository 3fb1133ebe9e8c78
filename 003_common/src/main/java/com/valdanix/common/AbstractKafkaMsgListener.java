/*
 * Turns batch-level Kafka delivery into per-message handling: each record in a batch goes to the
 * subclass's handleMessage by topic and string value, and reported failures are logged with the
 * concrete subclass's logger.
 */
package com.valdanix.common;

import com.valdanix.util.kafka.msg.IKafkaMsgListener;

import org.apache.kafka.clients.consumer.ConsumerRecords;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractKafkaMsgListener implements IKafkaMsgListener{

    private final Logger LOG = LoggerFactory.getLogger(this.getClass());
    
    /**处理单条消息*/
    protected abstract void handleMessage(String topic, String msg);
    
    @Override
    public boolean onProcessAndConfirm(ConsumerRecords<String, String> records) {
        if(records != null){
            records.forEach((record) -> handleMessage(record.topic(), record.value()));
        }
        // The batch is always confirmed, even when records is null; an exception from
        // handleMessage propagates instead and skips the remaining records.
        return true;
    }

    @Override
    public void onFaild(Throwable error) {
        LOG.error("", error);
    }

}
