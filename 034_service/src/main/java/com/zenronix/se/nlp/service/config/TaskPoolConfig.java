/*
 * Defines the primary ThreadPoolTaskExecutor bean, sized from the CPU count. InitDictionaryConfig
 * submits its dictionary-loading workers to this pool. With 4 processors the pool has 8 core
 * threads, 16 maximum and a queue of 400.
 */
package com.zenronix.se.nlp.service.config;

import java.util.concurrent.ThreadPoolExecutor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

/***
 * 配置线程池实例信息
 */
@Configuration
@EnableAsync
public class TaskPoolConfig {

    private static final Logger log = LoggerFactory.getLogger(TaskPoolConfig.class);

    /**
     * 配置线程池
     */
    @Bean
    @Primary
    public ThreadPoolTaskExecutor asyncServiceExecutor() {
        log.info("start asyncServiceExecutor");
        ThreadPoolTaskExecutor executor = new VisibleThreadPoolTaskExecutor();

        int availableProcessors = Runtime.getRuntime().availableProcessors();

        //配置核心线程数
        executor.setCorePoolSize(availableProcessors * 2);
        // Core threads also expire after 60 idle seconds, so the pool can shrink to zero once
        // startup loading is done.
        executor.setAllowCoreThreadTimeOut(true);

        //配置最大线程数
        executor.setMaxPoolSize(availableProcessors * 4);

        //配置每个线程的存活时间
        executor.setKeepAliveSeconds(60);

        // On shutdown, waits up to 60 seconds for running tasks.
        executor.setAwaitTerminationSeconds(60);
        // Threads beyond the core count are created only once this queue is full. With 4
        // processors that means after 400 waiting tasks, and extra tasks are then handed to the
        // caller.
        executor.setQueueCapacity(availableProcessors * 100);
        //配置线程池中的线程的名称前缀
        executor.setThreadNamePrefix("async-service-");
        //配置拒绝策略
        //rejection-policy：当pool已经达到max size的时候，如何处理新任务
        //CALLER_RUNS：不在新线程中执行任务，而是由调用者所在的线程来执行
        executor.setRejectedExecutionHandler(
                new ThreadPoolExecutor.CallerRunsPolicy()
        );
        //执行初始化
        executor.initialize();
        return executor;
    }

}
