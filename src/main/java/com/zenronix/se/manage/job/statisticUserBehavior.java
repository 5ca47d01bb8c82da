/*
 * Once a day at 00:10, takes a cache-backed distributed lock, then has ReportStatisticsService
 * fold yesterday's search activity into its monthly statistics and delete word statistics older
 * than 30 days. The lock key carries DateUtil.getCurrentDateNew(), so instances that build the
 * same key contend for one lock, and only the instance whose flag is true releases it.
 */
package com.zenronix.se.manage.job;

import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.manage.api.ReportStatisticsService;
import com.zenronix.se.manage.constants.JedisHelper;
import com.zenronix.se.manage.util.DateUtil;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.Scheduled;

@Configuration
public class statisticUserBehavior {

    private static final Logger log = LoggerFactory.getLogger(statisticUserBehavior.class);

    @Autowired
    ReportStatisticsService reportStatisticsService;

    @Autowired
    private CacheClient cacheClient;

    /**
     * 更新昨天搜索词设备数量和搜索次数（每天 00:10）
     */
    @Scheduled(cron = "0 10 0 * * ?")
    protected void statisticUserBehavior() {

        String lockKey = "user_action_statistic_" + DateUtil.getCurrentDateNew();

        // flag starts false so that the finally block skips the release when the lock call throws
        // before assigning it.
        Boolean flag = false;
        try {
            //加入分布式锁
            flag = JedisHelper.tryGetDistributedLock(cacheClient, lockKey, false, null);
            if (!flag) {
                log.info("-----------用户行为统计定时任务有其他进程正在执行中,直接返回----");
                return;
            }

            // 昨天所在月份
            String yearMonth = DateUtil.getYesMonth();

            // 昨天日期
            String yesterdayDate = DateUtil.getYesterday();

            log.info("昨天月为:{},昨天日期为:{}", yearMonth, yesterdayDate);

            // Both service calls share one try, so if this update throws, the 30-day cleanup below
            // is skipped for that run and only the error is logged.
            reportStatisticsService.incrementStatistics(yearMonth, yesterdayDate);

            // 删除统计搜索词表中30天前的数据
            LocalDate date30DaysAgo = LocalDate.now().minusDays(30);

            // 将 LocalDate 格式化为字符串
            DateTimeFormatter formatter2 = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            // The cutoff is today minus 30 days, not yesterday minus 30, formatted as yyyy-MM-dd.
            String formatted30Date = date30DaysAgo.format(formatter2);

            reportStatisticsService.deleteWordStatistic(formatted30Date);

        } catch (Exception e) {
            log.error("定时任务失败，失败原因为:", e);
        } finally {
            log.error("释放锁:--");
            // This runs on every exit path after this run acquired the lock, including exceptions.
            if (Boolean.TRUE.equals(flag)) {
                JedisHelper.releaseDistributedLock(cacheClient, lockKey, null);
            }
        }


    }


}
