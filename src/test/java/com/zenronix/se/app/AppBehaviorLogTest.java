/*
 * Checks that the behaviour-log ability, in both its 1.0.0 and 3.0.0 routes, writes exactly one
 * row into each log table under a single trace id. The 1.0.0 test lets putSearchInLog create the
 * trace and then posts the other six logs with it. The 3.0.0 test reads traceId and searchId from
 * the search answer and passes the ids that the in logs return on to their out logs. Both tests
 * end in assertOneRowEach, and removeLogs then deletes every table's rows for that trace.
 */
package com.zenronix.se.app;

import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;

/** Each put*Log of the behaviour-log ability, 1.0.0 (MyBatis) and 3.0.0 (JFinal), reaches its table. */
class AppBehaviorLogTest extends AppTestBase {

    private static final String V1 = "/search-engine-group/1.0.0/com.zenronix.se.app.ability.SeBehaviorLogAbilityService/";
    private static final String V3 = "/search-engine-group/3.0.0/com.zenronix.se.behavior.api.SeBehaviorLogAbilityService/";
    private static final String[] LOGS = {"putSearchOutLog", "putAddPurchaseInLog", "putAddPurchaseOutLog", "putCommDetailInLog",
        "putCommDetailOutLog", "putCollectionInLog"};
    /**
     * There are seven tables, one for putSearchInLog and one for each of the six puts in LOGS, so
     * assertOneRowEach expects a row in every table.
     */
    private static final String[] TABLES = {"stand_se_in_log", "stand_se_out_log", "stand_se_add_purchase_in_log", "stand_se_add_purchase_out_log",
        "stand_se_comm_detail_in_log", "stand_se_comm_detail_out_log", "stand_se_collection_in_log"};

    /**
     * Set by each test from the search log's answer; both the count and the cleanup read it.
     */
    private String trace;

    @AfterEach
    void removeLogs() {
        for (String table : TABLES) {
            jdbc.update("delete from " + table + " where TRACE_ID = ?", trace);
        }
    }

    @Test
    void version1PutsEachLogUnderTheTraceItsSearchStarted() throws Exception {
        // the search log makes the trace id when the caller has none
        trace = postText(V1 + "putSearchInLog", "{\"queryStr\":\"a10\",\"userId\":\"a10user\"}");
        // The trace id made by the service is all digits.
        assertThat(trace).matches("\\d+");
        String log = "{\"traceId\":\"" + trace + "\",\"searchId\":1,\"skuId\":\"1\",\"userId\":\"a10user\",\"memIdIn\":\"a10member\"}";
        for (String put : LOGS) {
            postText(V1 + put, log);
        }
        assertOneRowEach();
        // a trace id from the caller is kept
        assertEquals("976401", postText(V1 + "putSearchInLog", "{\"traceId\":\"976401\",\"searchId\":1,\"queryStr\":\"a10\"}"));
        // This trace is not the one held in the trace field, so removeLogs would miss its row; it
        // is deleted here.
        jdbc.update("delete from stand_se_in_log where TRACE_ID = 976401");
    }

    @Test
    void version3MakesTheIdsAndPutsEachLog() throws Exception {
        // Here userId is a number, where the 1.0.0 payloads send it as a string.
        JSONObject search = postJson(V3 + "putSearchInLog", "{\"queryStr\":\"a10\",\"userId\":7}");
        trace = search.getString("traceId");
        // The ids are written as bare JSON numbers, unquoted, in every following payload.
        String ids = "\"traceId\":" + trace + ",\"searchId\":" + search.getString("searchId");
        postText(V3 + "putSearchOutLog", "{" + ids + ",\"recordsTotal\":\"1\"}");
        // the out logs belong to the in log whose id it answered
        String addId = postJson(V3 + "putAddPurchaseInLog", "{" + ids + ",\"skuId\":\"1\",\"userId\":7}").getString("addId");
        postText(V3 + "putAddPurchaseOutLog", "{" + ids + ",\"addId\":" + addId + "}");
        String detailId = postJson(V3 + "putCommDetailInLog", "{" + ids + ",\"skuId\":\"1\",\"userId\":7}").getString("detailId");
        postText(V3 + "putCommDetailOutLog", "{" + ids + ",\"detailId\":" + detailId + "}");
        postJson(V3 + "putCollectionInLog", "{" + ids + ",\"skuId\":\"1\",\"memIdIn\":\"a10member\"}");
        assertOneRowEach();
    }

    private void assertOneRowEach() {
        for (String table : TABLES) {
            // The table name is the assertion message, so a failure names the table that did not
            // get its row.
            assertEquals(1, jdbc.queryForObject("select count(*) from " + table + " where TRACE_ID = ?", Integer.class, trace), table);
        }
    }
}
