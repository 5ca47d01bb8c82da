package com.zenronix.se;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

/**
 * The thread pools that the console injects by name and nothing else defines: "taskExecutor" runs
 * the index sync tasks, "threadPoolTaskExecutor" the @Async cache syncs and word imports.
 */
@Configuration
public class SeExecutorConfiguration {

    @Bean(name = "taskExecutor")
    public ThreadPoolTaskExecutor taskExecutor() {
        return executor("se-task-");
    }

    @Bean(name = "threadPoolTaskExecutor")
    public ThreadPoolTaskExecutor threadPoolTaskExecutor() {
        return executor("se-async-");
    }

    private static ThreadPoolTaskExecutor executor(String threadNamePrefix) {
        ThreadPoolTaskExecutor executor = new ThreadPoolTaskExecutor();
        executor.setCorePoolSize(2);
        executor.setMaxPoolSize(8);
        executor.setQueueCapacity(200);
        executor.setThreadNamePrefix(threadNamePrefix);
        return executor;
    }
}
