/*
 * Provides the primary ThreadPoolTaskExecutor bean, sized from the CPU count, which is injected
 * wherever one is wanted, such as the dictionary loaders.
 */
package com.zenronix.se.nlp.alu.service.config;

import java.util.concurrent.ThreadPoolExecutor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

@Configuration
@EnableAsync
public class TaskPoolConfig {
    private static final Logger log = LoggerFactory.getLogger(TaskPoolConfig.class);

    @Bean
    @Primary
    public ThreadPoolTaskExecutor asyncServiceExecutor() {
        log.info("start asyncServiceExecutor");
        // With 4 processors this gives 8 core threads, a queue of 400 and at most 16 threads.
        // Threads beyond the core start only once the queue is full, and past that the submitting
        // thread runs the task itself. Idle threads, core ones included, end after 60 seconds.
        ThreadPoolTaskExecutor executor = new VisibleThreadPoolTaskExecutor();
        //获CPU的工作核心数
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        //核心线程池大小
        executor.setCorePoolSize(availableProcessors * 2);
        //超时是否结束
        executor.setAllowCoreThreadTimeOut(true);
        //最大线程池数量
        executor.setMaxPoolSize(availableProcessors*4);
        //线程活跃时间（秒）
        executor.setKeepAliveSeconds(60);
        //阻塞最大时间-秒，为了优雅地结束线程
        executor.setAwaitTerminationSeconds(60);
        //排队最大队列
        executor.setQueueCapacity(availableProcessors*100);
        //线程名称前缀
        executor.setThreadNamePrefix("async-service-");
        //当线程池中资源已经全部耗尽，添加新线程被拒绝时，会调用RejectedExecutionHandler.rejectedExecution方法
        executor.setRejectedExecutionHandler(new ThreadPoolExecutor.CallerRunsPolicy());
        //初始化
        executor.initialize();
        return executor;
    }
}
