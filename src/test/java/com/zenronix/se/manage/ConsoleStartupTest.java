package com.zenronix.se.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.SeTestBase;
import com.zenronix.se.search.config.SearchProcessConfig;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Start-up work: SearchFieldBuilderConfig's cache sync (initSyncCache) and settings poll, which fills the
 * per-channel settings of SearchProcessConfig from the seeded channel 1, and AfterRunnerCheckTable's
 * behaviour-log partition.
 */
class ConsoleStartupTest extends SeTestBase {

    @Autowired
    private CacheClient cacheClient;

    @Autowired
    private SearchProcessConfig searchProcessConfig;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void startSyncsCachesAndFillsPerChannelSettings() throws Exception {
        // the keys are read together once all are there (a sync of another program on this Redis rewrites them too)
        Object[] synced = new Object[3];
        await(() -> (synced[0] = cacheClient.hget("{SEARCH}_CONFIG", "esFields")) != null
                & (synced[1] = cacheClient.hget("{SEARCH}_INDEX", "indexEsSkuName")) != null
                & (synced[2] = cacheClient.get("{SEARCH}_DEFAULT_CHANNEL_TYPE")) != null, "initSyncCache");
        assertThat(JSON.parseArray((String) synced[0], JSONObject.class)).anyMatch(row -> row.getLong("seChannelType") == 1L
                && "sku_name^3,brand_name^1,l3_category_name^1".equals(row.getString("confValue")));
        assertThat(synced[1]).isEqualTo("commodity_index");
        assertThat(synced[2]).isEqualTo(1L);

        // the poll finds this node flagged by the sync and loads the settings of every channel
        await(() -> searchProcessConfig.getEsFields().get(1L) != null, "settings poll");
        assertThat(searchProcessConfig.getReCall().get(1L).tokenExpireTime).isEqualTo("1800");
        assertThat(searchProcessConfig.getSort().get(1L).searchSortWeightWay).isEqualTo("default");
        assertThat(searchProcessConfig.getManage().get(1L).logLifeMonth).isEqualTo("3");
        assertThat(searchProcessConfig.getVector().get(1L).searchUseVector).isEqualTo("0");
        Map<String, BigDecimal> esFields = searchProcessConfig.getEsFields().get(1L);
        assertThat(esFields).containsOnlyKeys("skuName", "brandName", "l3CategoryName");
        assertThat(esFields.get("skuName")).isEqualByComparingTo("0.6");
        assertThat(esFields.get("brandName")).isEqualByComparingTo("0.2");
        assertThat(searchProcessConfig.getRelevanceFieldMatching().get(1L)).isEqualTo("skuId,commodityId");
        assertThat(searchProcessConfig.getRelevanceChineseFieldMatching().get(1L)).isEqualTo("skuName,brandName");
    }

    @Test
    void startAddsTheMonthPartitionToEveryBehaviourLog() {
        // the partition is named after this month's first day and holds rows up to next month's first day
        // (in the last ten minutes of a month the start adds next month's instead)
        LocalDateTime now = LocalDateTime.now();
        LocalDate first = now.toLocalDate().withDayOfMonth(1);
        if (now.plusMinutes(20).getMonth() != now.getMonth()) {
            first = first.plusMonths(1);
        }
        String start = first.format(DateTimeFormatter.BASIC_ISO_DATE);
        Long endDays = jdbcTemplate.queryForObject("SELECT TO_DAYS(?)", Long.class, first.plusMonths(1).toString());
        String[] tables = {"stand_se_in_log", "stand_se_out_log", "stand_se_comm_detail_in_log",
                "stand_se_comm_detail_out_log", "stand_se_add_purchase_in_log", "stand_se_add_purchase_out_log",
                "stand_se_collection_in_log"};
        for (String table : tables) {
            List<String> bounds = jdbcTemplate.queryForList("SELECT PARTITION_DESCRIPTION FROM INFORMATION_SCHEMA.PARTITIONS"
                    + " WHERE TABLE_SCHEMA = DATABASE() AND TABLE_NAME = ? AND PARTITION_NAME = ?", String.class,
                    table, table + "_" + start);
            assertThat(bounds).as(table).containsExactly(String.valueOf(endDays));
        }
    }

    private static void await(BooleanSupplier done, String what) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < deadline, what + " did not finish");
            Thread.sleep(200);
        }
    }
}
