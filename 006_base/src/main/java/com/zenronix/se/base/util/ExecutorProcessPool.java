package com.zenronix.se.base.util;

import java.util.concurrent.ExecutorService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 线程池任务提交工具（单例）
 */
public class ExecutorProcessPool {

    private static final Logger log = LoggerFactory.getLogger(ExecutorProcessPool.class);

    private static final ExecutorProcessPool INSTANCE = new ExecutorProcessPool();

    private ExecutorProcessPool() {
    }

    public static ExecutorProcessPool getInstance() {
        return INSTANCE;
    }

    /**
     * 在指定线程池中执行任务
     *
     * @param task            任务
     * @param executorService 线程池
     */
    public void executeByCustomThread(Runnable task, ExecutorService executorService) {
        log.debug("提交任务到线程池：{}", executorService);
        executorService.execute(task);
    }
}
