/*
 * Defines four named thread pools for asynchronous Elasticsearch work. EsToolAsyncExecutor is a
 * Spring ThreadPoolTaskExecutor sized from the CPU count and fixed constants.
 * searchExecutorService, sortExecutorService and esbSearchExecutorService are plain
 * ThreadPoolExecutors sized from the search.*, search.sort.* and search.esb.* properties. Callers
 * pick a pool by bean name; the pools share no state, and each thread factory keeps its own naming
 * counter.
 */
package com.zenronix.se.es.confige.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

@EnableAsync
@Configuration
public class EsToolThreadPollManager {

    private static final Logger log = LoggerFactory.getLogger(EsToolThreadPollManager.class);

    /**
     * Read once at class load; on an 8-core machine EsToolAsyncExecutor gets 16 core and 32
     * maximum threads.
     */
    public static final int PROCESSORS = Runtime.getRuntime().availableProcessors();

    public static final int KEEP_ALIVE_TIME = 10;

    /**
     * Used only by EsToolAsyncExecutor; the queueCapacity properties below apply to the other
     * pools.
     */
    private static final int QUEUE_CAPACITY = 200;

    private static final String THREAD_NAME_PREFIX = "ES-TOOL-ASYNC-";

    @Value("${search.executor.corePoolSize:5}")
    private int corePoolSize;
    @Value("${search.executor.maximumPoolSize:100}")
    private int maximumPoolSize;
    /**
     * Applied with TimeUnit.MINUTES, so the default 5 keeps idle threads above the core size for
     * five minutes, whereas KEEP_ALIVE_TIME is in seconds.
     */
    @Value("${search.executor.keepAliveTime:5}")
    private long keepAliveTime;
    @Value("${search.executor.queueCapacity:1000}")
    private int queueCapacity;

    @Value("${search.sort.executor.corePoolSize:5}")
    private int sortCorePoolSize;
    @Value("${search.sort.executor.maximumPoolSize:100}")
    private int sortMaximumPoolSize;
    @Value("${search.sort.executor.keepAliveTime:5}")
    private long sortKeepAliveTime;
    @Value("${search.sort.executor.queueCapacity:1000}")
    private int sortQueueCapacity;

    @Value("${search.esb.executor.corePoolSize:10}")
    private int esbCorePoolSize;
    @Value("${search.esb.executor.maximumPoolSize:100}")
    private int esbMaximumPoolSize;
    @Value("${search.esb.executor.keepAliveTime:5}")
    private long esbKeepAliveTime;
    @Value("${search.esb.executor.queueCapacity:1000}")
    private int esbQueueCapacity;


    /**
     * es工具异步线程池
     *
     * @return asyncExecutor
     */
    @Bean("EsToolAsyncExecutor")
    public Executor payAsyncExecutor() {
        // Threads beyond the core size start only once the 200-slot queue is full. When the
        // maximum threads are also busy, CallerRunsPolicy runs the task on the submitting thread,
        // which slows submitters instead of dropping work.
        ThreadPoolTaskExecutor executor = new ThreadPoolTaskExecutor();
        //核心线程池大小
        executor.setCorePoolSize(PROCESSORS * 2);
        //最大线程数
        executor.setMaxPoolSize(PROCESSORS * 4);
        //任务队列的大小
        executor.setQueueCapacity(QUEUE_CAPACITY);
        //线程池维护线程所允许的空闲时间（单位：秒）
        executor.setKeepAliveSeconds(KEEP_ALIVE_TIME);
        //线程名前缀
        executor.setThreadNamePrefix(THREAD_NAME_PREFIX);
        //拒绝策略：由调用线程处理该任务
        executor.setRejectedExecutionHandler(new ThreadPoolExecutor.CallerRunsPolicy());
        // 当调度器shutdown被调用时等待当前被调度的任务完成
        executor.setWaitForTasksToCompleteOnShutdown(true);
        // 设置优雅终止等待时间，超时终止线程池
        executor.setAwaitTerminationSeconds(120);
        //调度器初始化
        executor.initialize();
        // On context shutdown the pool is shut down without interrupting, so running and queued
        // tasks may finish, for up to 120 seconds.
        return executor;
    }


    /**
     * 召回线程池
     *
     * @return searchExecutorService
     */
    @Bean("searchExecutorService")
    public ExecutorService searchExecutorService() {
        log.info("initialization searchExecutorService");
        // With the defaults, tasks queue once 5 threads are busy, the pool grows toward 100 only
        // after 1000 tasks are waiting, and further submissions throw RejectedExecutionException
        // because no handler is given.
        return new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime,
                TimeUnit.MINUTES, new LinkedBlockingQueue<>(queueCapacity), new ThreadFactory() {
            // One counter per factory, so this pool names its threads SEARCH_RECALL_THREAD-NO_1,
            // _2 and so on, independent of the other pools.
            final AtomicInteger sn = new AtomicInteger();

            @Override
            public Thread newThread(Runnable runnable) {
                Thread t = new Thread(runnable);
                t.setName("SEARCH_RECALL_THREAD-NO_" + sn.incrementAndGet());
                return t;
            }
        });
    }

    /**
     * 排序线程池
     *
     * @return sortExecutorService
     */
    @Bean("sortExecutorService")
    public ExecutorService sortExecutorService() {
        log.info("initialization sortExecutorService");
        // Same construction as the recall pool but with separate threads and queue, so a full
        // recall queue does not block sort work.
        return new ThreadPoolExecutor(sortCorePoolSize, sortMaximumPoolSize, sortKeepAliveTime,
                TimeUnit.MINUTES, new LinkedBlockingQueue<>(sortQueueCapacity), new ThreadFactory() {
            final AtomicInteger sn = new AtomicInteger();

            @Override
            public Thread newThread(@NotNull Runnable runnable) {
                Thread t = new Thread(runnable);
                t.setName("SEARCH_SORT_THREAD-NO_" + sn.incrementAndGet());
                return t;
            }
        });
    }

    /**
     * 召回esb线程池
     *
     * @return esbSearchExecutorService
     */
    @Bean("esbSearchExecutorService")
    public ExecutorService executorService() {
        log.info("initialization esbSearchExecutorService");
        // The defaults start ten core threads, twice the other property-driven pools; queueing and
        // rejection behave as in the recall pool.
        return new ThreadPoolExecutor(esbCorePoolSize, esbMaximumPoolSize, esbKeepAliveTime,
                TimeUnit.MINUTES, new LinkedBlockingQueue<>(esbQueueCapacity), new ThreadFactory() {
            final AtomicInteger sn = new AtomicInteger();

            @Override
            public Thread newThread(Runnable runnable) {
                Thread t = new Thread(runnable);
                t.setName("ESB_SEARCH_THREAD-NO_" + sn.incrementAndGet());
                return t;
            }
        });
    }
}
