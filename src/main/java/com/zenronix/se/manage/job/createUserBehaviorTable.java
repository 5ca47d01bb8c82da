package com.zenronix.se.manage.job;

import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.manage.api.ReportStatisticsService;
import com.zenronix.se.search.config.SearchProcessConfig;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.Scheduled;

@Configuration
public class createUserBehaviorTable {

    private static final Logger log = LoggerFactory.getLogger(createUserBehaviorTable.class);

    @Autowired
    ReportStatisticsService reportStatisticsService;

    @Autowired
    private CacheClient cacheClient;

    @Autowired
    private SearchProcessConfig searchProcessConfig;

    /**
     * 创建 behavior表  与 删除保留期之前的 behavior 表  每月28日至月末每天23：50执行
     * seconds minutes hours dayOfMonth month dayOfWeek
     */
    @Scheduled(cron = "0 50 23 28-31 * ?")
    protected void statisticUserBehavior() {
        try {
            // Runs nightly on days 28 to 31, so a month gets up to four runs, fewer in short
            // months, each with the same arguments. A run in month M adds the partition of M+1:
            // nextMonth is day 01 of M+1 and its rows end before day 01 of M+2, both yyyyMMdd.
            LocalDate now = LocalDate.now();
            // 定义日期格式
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMdd");

            // 下月时间
            LocalDate nextMonthDate = now.plusMonths(1).withDayOfMonth(1);
            String nextMonth = nextMonthDate.format(formatter);

            Long seChannelType = (Long) cacheClient.get("{SEARCH}_DEFAULT_CHANNEL_TYPE");
            // logLifeMonth is parsed as a count of months: "3" in month M targets the table for
            // day 01 of M-3. A non-numeric value throws and is only logged at 59.
            String lifeTime = searchProcessConfig.getManage().get(seChannelType).logLifeMonth;
            // 保留期之前的 behavior表
            LocalDate threeMonthsAgo = now.minusMonths(Integer.parseInt(lifeTime)).withDayOfMonth(1);
            String monthToDelete = threeMonthsAgo.format(DateTimeFormatter.ofPattern("yyyyMMdd"));

            // Cleanup runs first in the same try, so an exception here skips table creation for
            // that night.
            reportStatisticsService.cleanOldBehaviorTable(monthToDelete);

            // next month's partition (rows up to the first day of the month after)
            reportStatisticsService.createBehaviorTable(nextMonth, now.plusMonths(2).withDayOfMonth(1).format(formatter));

        } catch (Exception e) {
            log.error("定时任务失败，失败原因为:", e);
        }


    }


}
