/*
 * Coordinates pushing batches into Elasticsearch through static state shared by all callers.
 * transfer puts a batch on a transfer queue and submits a SeAsyncPushDataService task to a lazily
 * built pool, and each task takes one batch. The first transfer while no watcher is running also
 * starts SeEsPushThreadShutDownService. The watcher shuts the pool down once the queue drains and
 * then resets the started flag. setElasticsearchUtil and setSeEsPushThreadShutDownService must be
 * called before the first transfer, because pushData and shutdownExecutor use them directly.
 */
package com.zenronix.se.es.async;

import cn.hutool.core.thread.ExecutorBuilder;
import cn.hutool.core.thread.ThreadFactoryBuilder;

import com.alibaba.fastjson.JSONObject;
import com.zenronix.se.es.util.ElasticsearchUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.LinkedTransferQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.util.CollectionUtils;

/**
 *
 * 流程控制器
 *
 */
@EnableAsync
public class SeSyncInfoManager {

    private static final Logger log = LoggerFactory.getLogger(SeSyncInfoManager.class);

    //单例模式
    private SeSyncInfoManager(){}

    /**
     * All state and operations are static, so this eagerly created instance carries none of its
     * own.
     */
    private static SeSyncInfoManager seSyncInfoManager = new SeSyncInfoManager();

    public static SeSyncInfoManager getInstance(){
        return seSyncInfoManager;
    }


    /**
     * Values of the started flag: 1 means a watcher is running, 0 means none is.
     */
    public static final Integer SHUTDOWN_PROGRAM_STARTED = 1;

    public static final Integer SHUTDOWN_PROGRAM_NO_STARTED = 0;

    //同步信息队列
    private static LinkedTransferQueue<List<Map<String, JSONObject>>> syncInfoQueue = new LinkedTransferQueue<>();

    private static ElasticsearchUtil elasticsearchUtil;

    public static void setElasticsearchUtil(ElasticsearchUtil elasticsearchUtil) {
        SeSyncInfoManager.elasticsearchUtil = elasticsearchUtil;
    }

    //推送线程关闭服务
    private static SeEsPushThreadShutDownService seEsPushThreadShutDownService;


    public static void setSeEsPushThreadShutDownService(SeEsPushThreadShutDownService seEsPushThreadShutDownService) {
        SeSyncInfoManager.seEsPushThreadShutDownService = seEsPushThreadShutDownService;
    }

    //数据推送线程池
    private static ExecutorService executor;

    //是否启动关闭线程程序
    private static Integer WHETHER_START_SHUTDOWN_PROGRAM = 0;

    /**
     * Core 5, max 10, with an unbounded LinkedBlockingQueue; with an unbounded queue a
     * ThreadPoolExecutor never grows past its core size, so at most 5 pushes run at once.
     */
    private static void initExecutor(){
        ThreadFactory threadFactory = new ThreadFactoryBuilder().setNamePrefix("ES-ASYNC-PUSH-THREAD-").build();
        executor = ExecutorBuilder.create()
                .setCorePoolSize(5)
                .setMaxPoolSize(10)
                .setKeepAliveTime(2000, TimeUnit.MILLISECONDS)
                .setWorkQueue(new LinkedBlockingQueue<>())
                .setThreadFactory(threadFactory)
                .build();
    }


    /**
     *
     * 数据入队
     *
     * @param  source 要推送到ES的数据
     * @param  indexName ES上的索引名称
     * @return 是否添加队列成功
     */
    public static Boolean transfer(List<Map<String, JSONObject>> source, String indexName){
        log.info("======================数据入队开始 === 线程名称：{}", Thread.currentThread().getName());
        // A null or empty batch is rejected with false before anything is queued or submitted.
        if (CollectionUtils.isEmpty(source)){
            log.error("数据入队时， 数据不能为空");
            return false;
        }
        try {
            // The queue is unbounded, so put does not wait; an exception is only logged, and a
            // push task is still submitted.
            syncInfoQueue.put(source);
        } catch (Exception e){
            log.error("数据入队时，发生异常:"+e);
        }
        // One task is submitted per batch, so tasks and queued batches stay one to one.
        pushData(indexName);
        return true;
    }

    /**
     * 数据推送以及推送队列管理
     */
    private static void pushData(String indexName) {
        // A new pool is built on first use and again after the watcher has shut down the
        // previous one.
        synchronized (SeSyncInfoManager.class) {
            if (null == executor || executor.isShutdown()) {
                //初始化线程池
                initExecutor();
            }
            // The task carries this transfer's index name, but it writes whichever batch is at the
            // queue head when it runs.
            SeAsyncPushDataService seAsyncPushDataService = new SeAsyncPushDataService();
            seAsyncPushDataService.setIndexName(indexName);
            seAsyncPushDataService.setElasticsearchUtil(elasticsearchUtil);
            executor.submit(seAsyncPushDataService);
        }
        // Called outside the lock; it starts at most one watcher until that watcher resets the
        // flag.
        shutdownExecutor();
    }



    /**
     * 关闭线程池
     */
    private static void shutdownExecutor(){
        // Unlocked fast path: once a watcher is running, later transfers skip the lock entirely.
        if(!SHUTDOWN_PROGRAM_STARTED.equals(WHETHER_START_SHUTDOWN_PROGRAM)){
            //加锁后再次检查，保证关闭程序只启动一次
            synchronized (WHETHER_START_SHUTDOWN_PROGRAM){
                if(SHUTDOWN_PROGRAM_STARTED.equals(WHETHER_START_SHUTDOWN_PROGRAM)){
                    return;
                }
                WHETHER_START_SHUTDOWN_PROGRAM = SHUTDOWN_PROGRAM_STARTED;
            }
            log.info("==================启动数据推送线程关闭程序启动");
            // The watcher receives the executor that is current at this moment; if this bean is
            // the Spring proxy, the @Async call returns at once.
            seEsPushThreadShutDownService.setExecutor(executor);
           seEsPushThreadShutDownService.shutdownThread();
        }
}



    /**
     * 获取队列中的数据
     * @return 源数据
     */
    public static List<Map<String, JSONObject>> takeSource(){
        List<Map<String, JSONObject>> sources = new ArrayList<>();
        try {
            // take blocks until a batch exists; on interruption, the empty list created above is
            // returned.
            sources = syncInfoQueue.take();
        } catch (InterruptedException e) {
            log.error("取数据时，发生异常");
        }
        if (null != sources){
            log.info("线程：{} === 成功取到{}条数据", Thread.currentThread().getName(), sources.size());
        }
        return sources;
    }


    /**
     * 判断消息队列是否为空
     * @return 队列中是否有数据
     */
    public static Boolean isNoSource(){
        // Only a snapshot; another thread may add or take a batch right after this returns.
        return syncInfoQueue.isEmpty();
    }

    /**
     * 将线程关闭程序启动标识置为未启动
     */
    public static void setWhetherStartShutdownProgramNo() {
        log.info("已将线程关闭程序启动标识置为，0：未启动");
        // Lets the next transfer start a new watcher for the pool that pushData will rebuild.
        WHETHER_START_SHUTDOWN_PROGRAM = SHUTDOWN_PROGRAM_NO_STARTED;
    }
}
