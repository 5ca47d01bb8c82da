/*
 * Runs once after the Spring context starts and asks ReportStatisticsService to create behavior
 * table partitions for two consecutive months. checkTableStatus builds three month-start names in
 * yyyyMMdd form. It passes the current and next month, or, when the clock is just before 23:50 on
 * the month's last day, the next and following month. @Order(1) sets its place among other
 * ApplicationRunners.
 */
package com.zenronix.se.manage.config;

import com.zenronix.se.manage.api.ReportStatisticsService;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

/**
 * 服务启动后加载表分区检查方法
 */
@Component
@Order(1)
public class AfterRunnerCheckTable implements ApplicationRunner{
    private static final Logger log = LoggerFactory.getLogger(ApplicationRunner.class);

    @Autowired
    ReportStatisticsService reportStatisticsService;

    @Override
    public void run(ApplicationArguments args){
        checkTableStatus();
    }

    /**
     * 检测表分区操作，在月底的最后十分钟创建下个月的表分区
     */
    private void checkTableStatus(){
        LocalDateTime now = LocalDateTime.now();
        // 创建YearMonth实例，表示当前月份
        YearMonth yearMonth = YearMonth.from(now);
        // 获取本月的结束日期，即最后一天的日期对象
        int lastDayOfMonth = yearMonth.atEndOfMonth().getDayOfMonth();
        // 创建LocalDateTime实例，表示本月最后一天的23:50
        LocalDateTime endOfMonth = LocalDateTime.of(now.getYear(), now.getMonthValue(), lastDayOfMonth, 23, 50);
        // 计算现在和月末结束时间的差值，获取分钟
        Duration between = Duration.between(now, endOfMonth);
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMdd");
        // 获取第一个分区的名字（本月）
        LocalDate firstDayOfMonth = LocalDate.from(now.withDayOfMonth(1));
        String month = firstDayOfMonth.format(formatter);
        // 获取第二个分区的名字（下个月）
        LocalDate ne = LocalDate.now().plusMonths(1);// 获取当前日期并加上一个月
        LocalDate firstDayOfNeMonth = ne.withDayOfMonth(1);// 获取下一个月第一天
        String nextMonth = firstDayOfNeMonth.format(formatter);
        // 获取第三个分区的名字（下下个月）
        LocalDate next = LocalDate.now().plusMonths(2);// 获取当前日期并加上两个月
        LocalDate firstDayOfNextMonth = next.withDayOfMonth(1);// 获取下下个月第一天
        String thirdMonth = firstDayOfNextMonth.format(formatter);


        // 当时间为本月的最后十分钟时，创建下个月的表分区
        if ((between.toMinutes() <= 10) && (!between.isNegative())) {
            log.info("当前时间在本月的最后十分钟，创建下个月的表分区");
            reportStatisticsService.createBehaviorTable( nextMonth,thirdMonth);
        } else {
            log.info("当前时间不在本月的最后十分钟，创建本月的表分区");
            reportStatisticsService.createBehaviorTable( month, nextMonth);
        }
    }

}
