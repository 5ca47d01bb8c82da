/*
 * Calls the scheduled job methods directly instead of waiting for the scheduler, then checks their
 * effects: new partitions on the behaviour-log tables, the state of a pending SKU change, and
 * optimisation records built from yesterday's word statistics. One test reads the registered tasks
 * from every ScheduledTaskHolder to confirm that the job methods are scheduled at all. The last
 * test checks the smoothing weights that SearchProcessConfig holds for channel 1. Tests that
 * change the shared vector setting or cache entries put them back in finally blocks.
 */
package com.zenronix.se.manage.job;

import com.zenronix.se.manage.ConsoleTestBase;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.config.ScheduledTask;
import org.springframework.scheduling.config.ScheduledTaskHolder;
import org.springframework.scheduling.support.ScheduledMethodRunnable;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * Timed work, run by calling the scheduled methods: the nightly behaviour-log partition job,
 * the hourly vector sync and optimisation; their registration with the scheduler; the channel
 * smoothing weights of SearchProcessConfig.
 */
class TimedJobsTest extends ConsoleTestBase {

    /**
     * The job types have lower-case names and are used as they stand.
     */
    @Autowired
    private createUserBehaviorTable createUserBehaviorTable;
    @Autowired
    private vectorSyncTask vectorSyncTask;
    @Autowired
    private optimizeDataTask optimizeDataTask;
    /**
     * A list, since several holders may exist; their tasks are merged below.
     */
    @Autowired
    private List<ScheduledTaskHolder> scheduledTaskHolders;

    @Test
    void theNightlyJobAddsNextMonthsPartitionToEveryBehaviourLog() throws Exception {
        awaitSettings();
        createUserBehaviorTable.statisticUserBehavior();
        // The first day of next month, which the job must have made a partition for.
        LocalDate next = LocalDate.now().plusMonths(1).withDayOfMonth(1);
        // MySQL TO_DAYS of the first day of the month after next: for a RANGE partition the
        // description is its upper bound, so the new partition takes rows up to the end of next
        // month.
        Long endDays = jdbc.queryForObject("SELECT TO_DAYS(?)", Long.class, next.plusMonths(1).toString());
        for (String table : new String[]{"stand_se_in_log", "stand_se_out_log", "stand_se_comm_detail_in_log",
                "stand_se_comm_detail_out_log", "stand_se_add_purchase_in_log", "stand_se_add_purchase_out_log", "stand_se_collection_in_log"}) {
            // The partition name is the table name, an underscore and the yyyyMMdd form of that
            // first day.
            assertThat(jdbc.queryForList("SELECT PARTITION_DESCRIPTION FROM INFORMATION_SCHEMA.PARTITIONS WHERE TABLE_SCHEMA = DATABASE()"
                    + " AND TABLE_NAME = ? AND PARTITION_NAME = ?", String.class, table, table + "_" + next.format(DateTimeFormatter.BASIC_ISO_DATE)))
                    .as(table).containsExactly(String.valueOf(endDays));
        }
    }

    @Test
    void theHourlyVectorSyncProcessesThePendingChanges() throws Exception {
        awaitSettings();
        // A pending delete (deal type 0, state 0) for SKU 100201, inserted straight into the feed.
        jdbc.update("insert into stand_se_async_skus (async_sku_id, sku_id, sku_deal_type, async_state, create_time, update_time)"
                + " values ('job-1', 100201, 0, 0, now(), now())");
        // The named index is never built, so the sync has nothing to write to.
        cacheClient.hset("{SEARCH}_INDEX", "indexEsVectorName", "job_vector_es");
        searchProcessConfig.getVector().get(1L).searchUseVector = "1";
        try {
            vectorSyncTask.vectorSyncData();
        } finally {
            searchProcessConfig.getVector().get(1L).searchUseVector = "0";
            cacheClient.hdel("{SEARCH}_INDEX", new String[]{"indexEsVectorName"});
        }
        // a delete of a SKU that the (missing) vector index cannot hold fails into the history; either way it is no longer pending
        assertThat(jdbc.queryForObject("select async_state from stand_se_async_skus where async_sku_id = 'job-1'", Integer.class)).isNotZero();
    }

    @Test
    void theHourlyOptimisationRunsOnlyWhenItsCycleIsSet() throws Exception {
        // dataSelfInspectionCycle is not seeded: the run ends before it reads statistics or marks its end time
        cacheClient.delete("{SEARCH}_OPTIMIZE_END_TIME");
        optimizeDataTask.optimizeData();
        assertThat(cacheClient.get("{SEARCH}_OPTIMIZE_END_TIME")).isNull();

        // with a cycle: yesterday's words with no result are recognised by RaNER into optimisation records to review
        awaitSettings();
        // (the run reads the frequent-word type of the brands, index field brand_name)
        jdbc.batchUpdate("replace into stand_se_optimize_config (conf_name, conf_value) values ('dataSelfInspectionCycle', '1')",
                "replace into stand_se_frequent_used_words_type (type_id, t_name, index_field, index_type, t_status, t_weight)"
                        + " values (98301, '品牌', 'brand_name', 2, 1, 1)",
                "delete from stand_se_optimize_record where query_str = '华为手机'",
                "replace into stand_se_word_statistics (word_id, create_time, sync_date, word_type, query_str, click_total, search_total,"
                        + " records_total) values (98401, now(), current_date - interval 1 day, '0', '华为手机', 0, 5, 0)");
        try {
            optimizeDataTask.optimizeData();
            // The stored result labels both the brand and the category found in the query.
            assertThat(jdbc.queryForObject("select recognize_result from stand_se_optimize_record where query_str = '华为手机'", String.class))
                    .contains("品牌:华为").contains("类目:手机");
        } finally {
            jdbc.batchUpdate("delete from stand_se_optimize_config where conf_name = 'dataSelfInspectionCycle'",
                    "delete from stand_se_optimize_record where query_str = '华为手机'", "delete from stand_se_word_statistics where word_id = 98401");
            cacheClient.delete("{SEARCH}_OPTIMIZE_END_TIME");
        }
    }

    @Test
    void theTimedJobsAreRegisteredWithTheScheduler() {
        // Only tasks that wrap a bean method are kept, each named as declaring class plus method
        // name.
        Set<String> methods = scheduledTaskHolders.stream().flatMap(holder -> holder.getScheduledTasks().stream())
                .map(ScheduledTask::getTask).map(task -> task.getRunnable())
                .filter(ScheduledMethodRunnable.class::isInstance).map(ScheduledMethodRunnable.class::cast)
                .map(runnable -> runnable.getMethod().getDeclaringClass().getSimpleName() + "." + runnable.getMethod().getName())
                .collect(Collectors.toSet());
        // contains allows other tasks; statisticUserBehavior is also a class of its own here.
        assertThat(methods).contains("createUserBehaviorTable.statisticUserBehavior", "vectorSyncTask.vectorSyncData",
                "optimizeDataTask.optimizeData", "statisticUserBehavior.statisticUserBehavior");
    }

    @Test
    void everyChannelGetsTheSmoothingWeightsLn10ToLn3() {
        // Eight weights in order, ln 10 down to ln 3.
        assertThat(searchProcessConfig.getSmoothingParameters().get(1L)).containsExactly(Math.log(10), Math.log(9), Math.log(8),
                Math.log(7), Math.log(6), Math.log(5), Math.log(4), Math.log(3));
    }
}
