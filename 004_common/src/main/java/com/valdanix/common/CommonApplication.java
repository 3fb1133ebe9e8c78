/*
 * Boot entry point that swaps Spring Boot's JPA setup for native Hibernate:
 * HibernateJpaAutoConfiguration is excluded, and the beans below build a SessionFactory over the
 * application's DataSource and a HibernateTransactionManager bound to that factory.
 */
package com.valdanix.common;

import java.util.Properties;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.orm.jpa.HibernateJpaAutoConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.orm.hibernate5.HibernateTransactionManager;
import org.springframework.orm.hibernate5.LocalSessionFactoryBean;

import org.hibernate.SessionFactory;

/**
 * Starts the common module: the controllers, services and DAOs of com.valdanix, the other parts'
 * configuration classes, a Hibernate SessionFactory over the entities and its transaction manager.
 */
@SpringBootApplication(scanBasePackages = "com.valdanix", exclude = HibernateJpaAutoConfiguration.class)
public class CommonApplication {

    public static void main(String[] args) {
        SpringApplication.run(CommonApplication.class, args);
    }

    /**
     * Neither placeholder has a default, so startup fails unless both hibernate.dialect and
     * hibernate.hbm2ddl.auto are defined.
     */
    @Bean
    public LocalSessionFactoryBean sessionFactory(DataSource dataSource,
            @Value("${hibernate.dialect}") String dialect, @Value("${hibernate.hbm2ddl.auto}") String ddl) {
        LocalSessionFactoryBean factory = new LocalSessionFactoryBean();
        factory.setDataSource(dataSource);
        // Only classes in this package are mapped; an entity placed elsewhere is unknown to the
        // SessionFactory.
        factory.setPackagesToScan("com.valdanix.common.model");
        Properties properties = new Properties();
        properties.setProperty("hibernate.dialect", dialect);
        properties.setProperty("hibernate.hbm2ddl.auto", ddl);
        factory.setHibernateProperties(properties);
        return factory;
    }

    @Bean
    public HibernateTransactionManager transactionManager(SessionFactory sessionFactory) {
        // Spring injects the SessionFactory produced by the LocalSessionFactoryBean above, so
        // transactions and sessions share one factory.
        return new HibernateTransactionManager(sessionFactory);
    }
}
