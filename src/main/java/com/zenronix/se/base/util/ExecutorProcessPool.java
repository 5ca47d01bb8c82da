/*
 * Singleton that runs Runnables either on one shared cached pool, created along with the instance,
 * or on a caller-supplied ExecutorService. The logging variant wraps the task so the worker
 * thread's name is logged before and after it runs. The no-log variant hands the task to the pool
 * unchanged.
 */
package com.zenronix.se.base.util;

import java.util.concurrent.ExecutorService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 任务提交到线程池执行
 */
public class ExecutorProcessPool {

    private static final Logger log = LoggerFactory.getLogger(ExecutorProcessPool.class);

    private static final ExecutorProcessPool INSTANCE = new ExecutorProcessPool();

    /**
     * 未指定线程池时使用的公共线程池
     */
    private final ExecutorService executor = ExecutorServiceFactory.getInstance().createCachedThreadPool();

    private ExecutorProcessPool() {
    }

    public static ExecutorProcessPool getInstance() {
        return INSTANCE;
    }

    /**
     * 在公共线程池中执行任务
     */
    public void executeByCustomThread(Runnable task) {
        executeByCustomThread(task, executor);
    }

    /**
     * 在指定线程池中执行任务，记录任务开始与结束
     */
    public void executeByCustomThread(Runnable task, ExecutorService executorService) {
        executorService.execute(() -> {
            log.info("线程任务开始：{}", Thread.currentThread().getName());
            // If the task throws, the end message is not logged and the exception propagates out
            // of the wrapper on the worker thread.
            task.run();
            log.info("线程任务结束：{}", Thread.currentThread().getName());
        });
    }

    /**
     * 在指定线程池中执行任务，不记录日志
     */
    public void executeByCustomThreadNoLog(Runnable task, ExecutorService executorService) {
        executorService.execute(task);
    }
}
