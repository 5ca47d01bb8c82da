/*
 * Spring thread pool executor that logs a snapshot of the pool's counters each time a task is
 * submitted, then hands the task to the standard execute.
 */
package com.zenronix.se.nlp.alu.service.config;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

/**
 * 提交任务时打印线程池状况的线程池
 */
public class VisibleThreadPoolTaskExecutor extends ThreadPoolTaskExecutor {

    private static final long serialVersionUID = 1L;

    private static final Logger log = LoggerFactory.getLogger(VisibleThreadPoolTaskExecutor.class);

    @Override
    public void execute(Runnable task) {
        // The counts are read before super.execute, so the task being submitted is not yet
        // included in the submitted, active or queued figures.
        log.info("{}线程池：已提交任务{}，已完成{}，活动线程{}，队列{}", getThreadNamePrefix(),
                getThreadPoolExecutor().getTaskCount(), getThreadPoolExecutor().getCompletedTaskCount(),
                getActiveCount(), getThreadPoolExecutor().getQueue().size());
        super.execute(task);
    }
}
