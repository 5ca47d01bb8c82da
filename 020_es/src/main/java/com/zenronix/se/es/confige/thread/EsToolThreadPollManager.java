/*
 * Builds three independent thread pools as named Spring beans and enables Spring's async method
 * support. The first is a Spring-managed pool sized from the machine's processor count, with a
 * fixed queue and keep-alive. The other two are plain ThreadPoolExecutor pools whose sizes come
 * from properties with defaults. Each of the two plain pools has its own thread-naming counter,
 * and no state is shared between pools.
 */
package com.zenronix.se.es.confige.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

/**
 * 线程池资源配置管理类
 */
@EnableAsync
@Configuration
public class EsToolThreadPollManager {
	private static final Logger log = LoggerFactory.getLogger(EsToolThreadPollManager.class);

	/**
	 * 获得当前机器的核心数
	 */
	public static final int PROCESSORS = Runtime.getRuntime().availableProcessors();
	/**
	 * 空闲线程的存活时间（秒）
	 */
	public static final int KEEP_ALIVE_TIME = 10;
	// 配置队列容量，默认值为Integer.MAX_VALUE
	private static final int QUEUE_CAPACITY = 200;
	// 配置线程池中的线程的名称前缀
	private static final String THREAD_NAME_PREFIX = "ES-TOOL-ASYNC-";

	/**
	 * Settings for searchExecutorService: by default 50 core threads, 100 maximum, a keep-alive of
	 * 5 that the pool reads as minutes, and a queue of 1000.
	 */
	@Value("${search.executor.corePoolSize:50}")
	private int corePoolSize;

	@Value("${search.executor.maximumPoolSize:100}")
	private int maximumPoolSize;

	@Value("${search.executor.keepAliveTime:5}")
	private long keepAliveTime;

	@Value("${search.executor.queueCapacity:1000}")
	private int queueCapacity;

	/**
	 * The same four settings for esbSearchExecutorService, read from their own property keys with
	 * the same defaults.
	 */
	@Value("${search.esb.executor.corePoolSize:50}")
	private int esbCorePoolSize;

	@Value("${search.esb.executor.maximumPoolSize:100}")
	private int esbMaximumPoolSize;

	@Value("${search.esb.executor.keepAliveTime:5}")
	private long esbKeepAliveTime;

	@Value("${search.esb.executor.queueCapacity:1000}")
	private int esbQueueCapacity;
	/**
	 * 配置线程池
	 */
	@Bean("EsToolAsyncExecutor")
	public Executor payAsyncExecutor() {

		// Sizes follow the processor count, so with 8 processors the pool keeps 16 core threads
		// and grows to at most 32. It only grows past the core threads once the 200-slot queue is
		// full.
		ThreadPoolTaskExecutor executor = new ThreadPoolTaskExecutor();
		//配置核心线程数
		//核心线程数=当前机器核心数x2
		executor.setCorePoolSize(PROCESSORS*2);
		//配置最大线程数，最大线程为所有线程数
		executor.setMaxPoolSize(PROCESSORS*4);
		//配置队列大小，队列为阻塞队列
		executor.setQueueCapacity(QUEUE_CAPACITY);
		//配置线程池中的线程IDLE后，达到KEEP_ALIVE_TIME后的销毁时间
		executor.setKeepAliveSeconds(KEEP_ALIVE_TIME);
		//配置线程池中的线程的名称值前缀
		executor.setThreadNamePrefix(THREAD_NAME_PREFIX);
		//配置拒绝策略：被拒绝的任务由调用线程直接执行
		executor.setRejectedExecutionHandler(new ThreadPoolExecutor.CallerRunsPolicy());
		//任务执行完成/队列对象可被销毁，线程池才执行结束
		executor.setWaitForTasksToCompleteOnShutdown(true);
		//等待存活任务执行完成时长，超时会导致线程池对象销毁，即使还存在执行中的任务
		executor.setAwaitTerminationSeconds(120);
		//准备就绪，初始化
		executor.initialize();
		return executor;
	}

	/**
	 * 检索应用的线程池
	 */
	@Bean("searchExecutorService")
	public ExecutorService searchExecutorService(){
		log.info("initialization searchExecutorService");
		// Extra threads beyond corePoolSize are created only after the 1000-slot queue fills. Once
		// max threads are busy and the queue is full, the default abort policy rejects tasks. The
		// constructor throws IllegalArgumentException if maximumPoolSize is below corePoolSize or
		// queueCapacity is not positive.
		return new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.MINUTES, new LinkedBlockingQueue<Runnable>(queueCapacity), new ThreadFactory() {
			// Each factory has its own counter, so thread numbers start at 1 per pool.
			final AtomicInteger sn = new AtomicInteger();
			@Override
			public Thread newThread(Runnable runnable) {
				Thread t = new Thread(runnable);
				t.setName("SEARCH_THREAD-NO_" + sn.incrementAndGet());
				return t;
			}
		});
	}


	/**
	 * 调用eSb接口的线程池
	 */
	@Bean("esbSearchExecutorService")
	public ExecutorService executorService(){
		log.info("initialization esbSearchExecutorService");
		// Same construction as searchExecutorService but with the esb settings, giving a separate
		// pool whose load does not queue behind search tasks.
		return new ThreadPoolExecutor(esbCorePoolSize, esbMaximumPoolSize, esbKeepAliveTime, TimeUnit.MINUTES, new LinkedBlockingQueue<Runnable>(esbQueueCapacity), new ThreadFactory() {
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
