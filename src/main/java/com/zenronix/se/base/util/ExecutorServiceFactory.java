/*
 * Singleton factory that returns a new JDK thread pool on every call and keeps no reference to it,
 * so shutting each pool down is the caller's job.
 */
package com.zenronix.se.base.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池创建工厂
 */
public class ExecutorServiceFactory {

    private static final ExecutorServiceFactory INSTANCE = new ExecutorServiceFactory();

    private ExecutorServiceFactory() {
    }

    public static ExecutorServiceFactory getInstance() {
        return INSTANCE;
    }

    /**
     * 按需创建线程、空闲线程复用的线程池
     */
    public ExecutorService createCachedThreadPool() {
        return Executors.newCachedThreadPool();
    }

    /**
     * 固定线程数的线程池
     *
     * @param threadCount 线程数
     */
    public ExecutorService createCustomThreadPool(int threadCount) {
        // A threadCount below 1 makes newFixedThreadPool throw IllegalArgumentException. Its queue
        // is unbounded, so extra tasks wait instead of being rejected.
        return Executors.newFixedThreadPool(threadCount);
    }
}
