/*
 * Tests the report endpoints under Statistics/ against behaviour logs written today through the
 * log routes. The logs are written once for the whole class: three searches by two users, one of
 * which leads to a detail view. The tests read the operations report, the word cloud and the
 * dynamic report. They run the nightly sum and prune through ReportStatisticsService, and they
 * check how optimisation records are listed and reviewed. Because other logs from the same day may
 * exist, the counts are checked as lower bounds where they cover the whole day.
 */
package com.zenronix.se.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenronix.se.manage.api.ReportStatisticsService;

import java.time.LocalDate;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Reports (Statistics/*) over the behaviour logs that the program's own logging (the behaviour-log ability
 * SeBehaviorLogAbilityService 3.0.0) writes today, and the optimisation records.
 */
class ReportTest extends ConsoleTestBase {

    /**
     * Route prefix under which each behaviour-log method is posted to as its own path.
     */
    private static final String LOG = "/search-engine-group/3.0.0/com.zenronix.se.behavior.api.SeBehaviorLogAbilityService/";
    /**
     * Today in ISO yyyy-MM-dd form, used as both the start and the end of most report ranges.
     */
    private static final String TODAY = LocalDate.now().toString();
    private static boolean logged;

    @Autowired
    private ReportStatisticsService reportStatisticsService;

    /** two users search 报表测试词 (5 results, one search leads to a detail view), one searches 报表无结果词 (none) */
    @BeforeEach
    void searchLogsOfToday() throws Exception {
        if (logged) {
            return;
        }
        // The first search's trace id is kept so the detail view below can be tied to it.
        long trace1 = search(880001, 81, "报表测试词", 5);
        search(880002, 82, "报表测试词", 5);
        search(880003, 81, "报表无结果词", 0);
        // Only the first of the two searches for the word leads to a detail view, which gives
        // clickPv 1 out of value 2.
        log("putCommDetailInLog", "{\"traceId\":" + trace1 + ",\"searchId\":880001,\"userId\":81,\"skuId\":\"100101\"}");
        logged = true;
    }

    @Test
    void todaysOperationsReportCountsTodaysSearches() throws Exception {
        JSONObject report = form("Statistics/selectReportStatistics", "startTime", TODAY, "endTime", TODAY).getJSONObject("data");
        // The counts are lower bounds because other searches may have been logged today; at least
        // 3 searches came from at least 2 users (81 and 82).
        assertThat(report.getJSONObject("pv").getLong("total")).isGreaterThanOrEqualTo(3L);
        assertThat(report.getJSONObject("uv").getLong("total")).isGreaterThanOrEqualTo(2L);
    }

    @Test
    void wordCloudGivesTheTopAndTheNoResultWordsOfToday() throws Exception {
        // Flag "1" gives the topWord list and flag "4" the noResultWord list.
        List<JSONObject> top = words("1", "topWord");
        assertThat(top).anySatisfy(word -> {
            assertThat(word.getString("name")).isEqualTo("报表测试词");
            assertThat(word.getLong("value")).isEqualTo(2L);
            assertThat(word.getLong("clickPv")).isEqualTo(1L);
            // 1 click out of 2 searches is formatted as "50.00%".
            assertThat(word.getString("clickPvRate")).isEqualTo("50.00%");
        });
        // The second word's only search logged 0 results, so it is in the no-result list, and the
        // first word, with 5 results, is not.
        assertThat(words("4", "noResultWord")).extracting(word -> word.getString("name")).contains("报表无结果词").doesNotContain("报表测试词");
    }

    @Test
    void aRangeReadsTheDailyStatisticsOfTheNightlyJob() throws Exception {
        // the nightly job (statisticUserBehavior) sums a day's logs; here the day is today
        reportStatisticsService.incrementStatistics(TODAY.substring(0, 7).replace("-", ""), TODAY);
        // A range that starts yesterday reads the daily statistics that the line above wrote for
        // today.
        JSONObject report = form("Statistics/selectReportStatistics", "startTime", LocalDate.now().minusDays(1).toString(),
                "endTime", TODAY).getJSONObject("data");
        assertThat(report.getJSONObject("pv").getLong("total")).isGreaterThanOrEqualTo(3L);
        // The two searches for the word are summed into search_total 2.
        assertThat(jdbc.queryForObject("select search_total from stand_se_word_statistics where query_str = '报表测试词'", Long.class)).isEqualTo(2L);
    }

    @Test
    void nightlyPruningDropsTheOldWordStatisticsAndKeepsTheDailyOnes() {
        // 40 days back is older than the 30-day cutoff used below, so the seeded row falls under
        // the prune.
        String day = LocalDate.now().minusDays(40).toString();
        jdbc.update("insert into stand_se_word_statistics (word_id, create_time, sync_date, word_type, query_str, search_total)"
                + " values (98402, now(), ?, '0', '过期词', 1)", day);
        jdbc.update("insert into stand_se_increment_statistics (statistics_id, create_time, sync_date, search_pv)"
                + " values (98402, now(), ?, 1)", day);
        try {
            // as the nightly job (statisticUserBehavior) prunes: what is older than 30 days
            reportStatisticsService.deleteWordStatistic(LocalDate.now().minusDays(30).toString());
            // The word statistics row is deleted, while the daily increment row of the same day
            // stays.
            assertThat(jdbc.queryForObject("select count(*) from stand_se_word_statistics where word_id = 98402", Integer.class)).isZero();
            assertThat(jdbc.queryForObject("select count(*) from stand_se_increment_statistics where statistics_id = 98402", Integer.class))
                    .isEqualTo(1);
        } finally {
            // Both seeded rows are removed even if an assertion fails.
            jdbc.update("delete from stand_se_word_statistics where word_id = 98402");
            jdbc.update("delete from stand_se_increment_statistics where statistics_id = 98402");
        }
    }

    @Test
    void dynamicReportRunsTheStoredQueryOfItsMenu() throws Exception {
        assertThat(form("Statistics/selectConfigureReportTabName").getJSONObject("data").getJSONArray("rows").toJavaList(JSONObject.class))
                .anySatisfy(tab -> assertThat(tab.getString("tabName")).isEqualTo("搜索"));
        // leftId 1 selects the menu whose stored query gives the columns day, pv and uv.
        JSONObject page = form("Statistics/getDynamicReportData", "leftId", 1, "startTime", TODAY, "endTime", TODAY,
                "pageNo", 1, "pageSize", 10).getJSONObject("data");
        assertThat(page.getJSONArray("title").toJavaList(JSONObject.class)).extracting(head -> head.getString("dataIndex"))
                .containsExactly("day", "pv", "uv");
        // The range covers only today, so the first row is today's.
        JSONObject today = page.getJSONArray("rows").getJSONObject(0);
        assertThat(today.getString("day")).isEqualTo(TODAY);
        assertThat(today.getLong("pv")).isGreaterThanOrEqualTo(3L);
    }

    @Test
    void optimisationRecordsAreListedByReviewState() throws Exception {
        // The three records carry res_status 0, 1 and 4, and each list route returns only the one
        // in its state.
        jdbc.update("insert into stand_se_optimize_record (optimize_id, create_time, query_str, recognize_result, resolution, res_status)"
                + " values (1, now(), '华为手机', '品牌:华为;类目:手机', 'HC|HP', 0), (2, now(), '小米', '品牌:小米', 'HP', 1),"
                + " (3, now(), '得力', '品牌:得力', 'HP', 4)");
        assertThat(optimise("getUnauditedOptimizeRecord")).containsExactly(1L);
        assertThat(optimise("getAuditedOptimizeRecord")).containsExactly(2L);
        assertThat(optimise("getAutoOptimizeRecordList")).containsExactly(3L);
    }

    @Test
    void reviewAddsTheAcceptedCategoryAndBrandWords() throws Exception {
        // replace into lets the test run again over rows that already exist; type 98301 is a brand
        // type on the field brand_name.
        jdbc.update("replace into stand_se_frequent_used_words_type (type_id, t_name, index_field, index_type, t_status, t_weight)"
                + " values (98301, '品牌', 'brand_name', 2, 1, 1)");
        jdbc.update("replace into stand_se_optimize_record (optimize_id, create_time, query_str, recognize_result, resolution, res_status)"
                + " values (11, now(), '象印保温壶', '品牌:象印;类目:保温壶', 'HC|HP', 0), (12, now(), '虎牌焖烧杯', '品牌:虎牌;类目:焖烧杯', 'HC|HP', 0)");
        try {
            // accepted: the category becomes a level-4 catalog, the brand a frequent word of the brand type
            form("Statistics/dealOptimizeRecord", "resStatus", 1, "dealDataList", "[{\"optimizeId\":11,\"reviewResult\":\"HC|HP\"}]");
            assertThat(jdbc.queryForObject("select count(*) from stand_se_catalog_record where c_name = '保温壶' and c_level = 4", Integer.class)).isEqualTo(1);
            assertThat(jdbc.queryForObject("select type_id from stand_se_frequent_used_words where f_word = '象印'", Long.class)).isEqualTo(98301L);
            // accepted in part (3): only the part the review names
            form("Statistics/dealOptimizeRecord", "resStatus", 3, "dealDataList", "[{\"optimizeId\":12,\"reviewResult\":\"HP\"}]");
            assertThat(jdbc.queryForObject("select count(*) from stand_se_frequent_used_words where f_word = '虎牌'", Integer.class)).isEqualTo(1);
            assertThat(jdbc.queryForObject("select count(*) from stand_se_catalog_record where c_name = '焖烧杯'", Integer.class)).isZero();
            // The record keeps the resStatus it was reviewed with.
            assertThat(jdbc.queryForObject("select res_status from stand_se_optimize_record where optimize_id = 12", Integer.class)).isEqualTo(3);
            // the automatic review undoes an adoption: its category and brand word go again
            form("Statistics/dealAutoOptimizeRecord", "resStatus", 2, "dealDataList",
                    "[{\"optimizeId\":11,\"reviewResult\":\"HC|HP\",\"recognizeResult\":\"品牌:象印;类目:保温壶\"}]");
            assertThat(jdbc.queryForObject("select count(*) from stand_se_catalog_record where c_name = '保温壶'", Integer.class)).isZero();
            assertThat(jdbc.queryForObject("select count(*) from stand_se_frequent_used_words where f_word = '象印'", Integer.class)).isZero();
        } finally {
            // The seeded records are removed even if an assertion fails.
            jdbc.update("delete from stand_se_optimize_record where optimize_id in (11, 12)");
        }
    }

    /**
     * Returns the optimizeIds on the first page, of size 10, of the given list route.
     */
    private List<Long> optimise(String route) throws Exception {
        return form("Statistics/" + route, "pageNo", 1, "pageSize", 10).getJSONObject("data").getJSONArray("rows")
                .toJavaList(JSONObject.class).stream().map(row -> row.getLong("optimizeId")).collect(java.util.stream.Collectors.toList());
    }

    /**
     * Returns the named list from today's word-cloud data for the given flag.
     */
    private List<JSONObject> words(String flag, String list) throws Exception {
        return form("Statistics/selectWordCloudData", "flag", flag, "startTime", TODAY, "endTime", TODAY).getJSONObject("data")
                .getJSONArray(list).toJavaList(JSONObject.class);
    }

    /** a search's in and out logs, as the search writes them; the in log's trace id */
    private long search(long searchId, long userId, String queryStr, int recordsTotal) throws Exception {
        // The in log's response holds the traceId; the out log then carries that traceId and the
        // same searchId, with recordsTotal and pageNo sent as strings.
        long traceId = JSON.parseObject(log("putSearchInLog", "{\"searchId\":" + searchId + ",\"userId\":" + userId
                + ",\"queryStr\":\"" + queryStr + "\",\"pageNo\":\"1\"}")).getLongValue("traceId");
        log("putSearchOutLog", "{\"traceId\":" + traceId + ",\"searchId\":" + searchId + ",\"recordsTotal\":\"" + recordsTotal
                + "\",\"pageNo\":\"1\"}");
        return traceId;
    }

    /**
     * Posts the JSON body to the log route and returns the raw response text, decoded as UTF-8.
     */
    private String log(String method, String body) throws Exception {
        return mockMvc.perform(post(LOG + method).contentType(MediaType.APPLICATION_JSON).content(body)).andReturn().getResponse()
                .getContentAsString(java.nio.charset.StandardCharsets.UTF_8);
    }
}
