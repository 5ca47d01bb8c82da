/*
 * Each hour at minute zero, Spring's scheduler calls optimizeData, which logs a start line, runs
 * OptimizeDataService.getRaNerResult and logs an end line. No lock or catch surrounds the call, so
 * an exception skips the end log.
 */
package com.zenronix.se.manage.job;

import com.zenronix.se.manage.api.OptimizeDataService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.Scheduled;

@Configuration
public class optimizeDataTask {

    private static final Logger log = LoggerFactory.getLogger(optimizeDataTask.class);

    @Autowired
    OptimizeDataService optimizeDataService;

    @Scheduled(cron = "0 0 */1 * * ?")
    protected void optimizeData(){
        log.info("数据优化定时任务=============start");
        optimizeDataService.getRaNerResult();
        log.info("数据优化定时任务=============end");
    }

}
