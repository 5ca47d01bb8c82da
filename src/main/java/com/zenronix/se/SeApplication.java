/*
 * Starts the Spring Boot service with scheduling on, scanning com.zenronix.se for components and
 * its dao packages for MyBatis mappers, with SeBeanNameGenerator naming both.
 */
package com.zenronix.se;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.scheduling.annotation.EnableScheduling;

/**
 * 搜索引擎服务启动类
 */
@SpringBootApplication(scanBasePackages = "com.zenronix.se", nameGenerator = SeBeanNameGenerator.class)
@MapperScan(basePackages = "com.zenronix.se.**.dao", nameGenerator = SeBeanNameGenerator.class)
@EnableScheduling
public class SeApplication {

    public static void main(String[] args) {
        SpringApplication.run(SeApplication.class, args);
    }
}
