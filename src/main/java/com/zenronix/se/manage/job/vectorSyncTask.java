/*
 * Each hour at minute zero, Spring's scheduler calls vectorSyncData, which brackets
 * SearchSkuSyncService.vectorSync with start and end log lines. With no catch, an exception from
 * the sync leaves out the end line and goes to the scheduler.
 */
package com.zenronix.se.manage.job;

import com.zenronix.se.manage.api.SearchSkuSyncService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.Scheduled;

@Configuration
public class vectorSyncTask {

    private static final Logger log = LoggerFactory.getLogger(vectorSyncTask.class);

    @Autowired
    private SearchSkuSyncService searchSkuService;

    /**
     * 定时任务，每小时执行一次向量数据同步
     */
    @Scheduled(cron = "0 0 */1 * * ?")
    protected void vectorSyncData() {
        log.info("向量数据同步定时任务=============start");
        searchSkuService.vectorSync();
        log.info("向量数据同步定时任务=============end");
    }
}
