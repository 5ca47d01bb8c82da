/*
 * Periodically triggers a search cache refresh through SeQueryService. The refresh runs as a
 * background task, so the scheduled method returns before the refresh finishes, and any failure is
 * only logged.
 */
package com.zenronix.se.search.job;

import com.ohaotian.plugin.common.util.DateUtils;
import com.zenronix.se.search.ability.SeQueryService;

import java.util.Date;
import java.util.concurrent.CompletableFuture;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * 定时器刷新服务
 *
 */
@Component
public class RefreshCacheTimer {
    private static final Logger log = LoggerFactory.getLogger(RefreshCacheTimer.class);

    @Autowired
    SeQueryService seQueryService;


    /**
     * The property timing.task.cron overrides the default. The default fires at second 0 of
     * minutes 0, 22 and 44, and only within hour 0.
     */
    @Scheduled(cron = "${timing.task.cron:0 */22 0 * * ?}")
    public void timerToNow() {
        String now = DateUtils.dateToStrLong(new Date());
        log.info("{} 搜索缓存 定时刷新开启！", now);

        CompletableFuture<Void> runFuture;
        // runAsync hands the refresh to another thread, so the log line at the end of this method
        // can run before the refresh has finished.
        runFuture = CompletableFuture.runAsync(() -> {
            log.info("The cache refresh timing task starts");
            seQueryService.refreshCache();
            log.info("Cache refresh timing task execution end");
        });

        // Exceptions from refreshCache surface in this callback rather than in the scheduler
        // thread, so this is the only place a failure gets recorded.
        runFuture.whenComplete((result, e) -> {
            if (e != null) {
                log.error("{} 搜索缓存 异步执行异常！ ex:{}", now, e.getMessage(),e);
            }
        });

        log.info("{} 搜索缓存 异步执行！", now);
    }
}
