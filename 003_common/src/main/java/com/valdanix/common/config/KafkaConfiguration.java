/*
 * Spring configuration that builds the Kafka publish/subscribe service from the bound
 * SpsKafkaProperties. The client config is created from the bootstrap servers and client id, and
 * every extra property is merged into it. That config and a service manager are then combined into
 * the service bean named kafkaSPS.
 */
package com.valdanix.common.config;

import com.valdanix.common.service.ISubscribePublishService;
import com.valdanix.common.service.imp.kafka.KafkaSubscribePublishServiceImpl;
import com.valdanix.util.kafka.ClientServiceConfig;
import com.valdanix.util.kafka.IServiceManager;
import com.valdanix.util.kafka.manager.DefaultServiceManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Description: 将kafka配置和类的初始化提取出来，通过定义不同Bean加载
 */
@Configuration
@EnableConfigurationProperties(SpsKafkaProperties.class)
public class KafkaConfiguration {

    @Autowired
    private SpsKafkaProperties properties;

    /**
      * Description: kafka的配置参数
      * @return
      */
    @Bean
    public ClientServiceConfig serviceConfig() {
        ClientServiceConfig serviceConfig = new ClientServiceConfig(properties.getBootstrapServers(), properties.getClientId());
        // Extra Kafka settings from the properties map are copied after construction, so they
        // travel with the config into both the producer and every consumer.
        serviceConfig.putAll(properties.getProperties());
        return serviceConfig;
    }

    @Bean
    @ConditionalOnMissingBean(IServiceManager.class)
    public IServiceManager serviceManager(){
        return new DefaultServiceManager();
    }

    /**
      * Description: 发布订阅的实现
      * @param serviceConfig
      * @return
      */
    @Bean("kafkaSPS")
    public ISubscribePublishService publicService(ClientServiceConfig serviceConfig, IServiceManager serviceManager) {
        // The service registers its producer and each consumer with this manager, so the manager
        // bean ends up holding every Kafka client the service starts.
        return new KafkaSubscribePublishServiceImpl(serviceConfig, serviceManager);
    }

}
