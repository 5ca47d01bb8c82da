/*
 * Drives the console's log and search-record routes through MockMvc and checks the JSON answers,
 * the database rows and the cache. The run-log test first waits for the settings load and the node
 * state key. It then reads, logs to and clears the start log, and waits for the key to come back
 * so later tests find it. The search-record tests read stand_se_in_log, stand_se_out_log and the
 * action tables by the search id each insert returns. One test saves a cache key and its rows,
 * then restores the key and deletes the rows in a finally block, leaving shared state as it found
 * it.
 */
package com.zenronix.se.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenronix.se.es.EsTestBase;
import com.zenronix.se.manage.config.SearchClusterConfig;
import com.zenronix.se.search.config.SearchProcessConfig;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/** The run log, and user actions, search records and the user's search history. */
class ConsoleLogTest extends EsTestBase {

    /**
     * The cluster name is the node's state key in the cache, a whole line of the start log, and
     * the last word of the clear message.
     */
    @Autowired
    private SearchClusterConfig searchClusterConfig;

    /**
     * Read directly, both to see the node state key and to save and restore the user-action key
     * around one test.
     */
    @Autowired
    private com.ohaotian.plugin.cache.CacheClient cacheClient;

    /**
     * Holds the per-channel settings; a non-null entry for channel 1 shows the settings poll has
     * run at least once.
     */
    @Autowired
    private SearchProcessConfig searchProcessConfig;

    @Test
    void runLogShowsTheStartAndIsCleared() throws Exception {
        // clearing drops the node state keys: only after the start's settings load
        await("channel 1's settings", () -> searchProcessConfig.getEsFields().get(1L) != null);
        // the state key lapses with its TTL until the next poll writes it again
        ConsoleTestBase.await(() -> cacheClient.get(searchClusterConfig.getName()) != null, "node state key written");
        // The start log is an array of lines in data: one line must equal the node name, one must
        // begin with the record-total text, and one must hold a Spring ' - Started ' line.
        JSONArray start = form("/search/v3/data/log/getRunStartLog").getJSONArray("data");
        assertThat(start).contains(searchClusterConfig.getName());
        assertThat(start.toJavaList(String.class)).anyMatch(line -> line.startsWith("当前记录总量为："))
                .anyMatch(line -> line.contains(" - Started "));
        // Logs a distinctive INFO line from this test's thread, so the general log can be checked
        // for it below; the expected suffix is level, thread name main, logger class name and
        // message.
        LoggerFactory.getLogger(ConsoleLogTest.class).info("m23运行日志");
        // This route answers one object with both logs: the start lines under runStartLog and the
        // general lines under logMessages.
        JSONObject all = form("/search/v3/data/log/getAllRunLog").getJSONObject("data");
        assertThat(all.getJSONArray("runStartLog").toJavaList(String.class)).anyMatch(line -> line.contains(" - Started "));
        assertThat(all.getJSONArray("logMessages").toJavaList(String.class))
                .anyMatch(line -> line.endsWith(" INFO [main] " + ConsoleLogTest.class.getName() + " - m23运行日志"));

        // After the clear, the start log keeps no Started line and ends with a line naming this
        // node as cleared.
        assertEquals("清理完成", form("/search/v3/data/log/clearRunStartLog").getString("data"));
        assertThat(form("/search/v3/data/log/getRunStartLog").getJSONArray("data").toJavaList(String.class))
                .noneMatch(line -> line.contains(" - Started "))
                .anyMatch(line -> line.endsWith("节点清理完成：" + searchClusterConfig.getName()));
        // the node writes its state key again at its next settings poll (later tests' setting changes flag it)
        ConsoleTestBase.await(() -> cacheClient.get(searchClusterConfig.getName()) != null, "node state key written again");
    }

    /**
     * Each insert answers a search id, which keys the query text in stand_se_in_log and the
     * records total in stand_se_out_log.
     */
    @Test
    void searchRecordAndUserActionsAreLogged() throws Exception {
        // The numbers go as form strings, and RECORDS_TOTAL is read back as a String, so '3' is
        // compared as text.
        String searchId = form("/search/v3/data/search/insertSearchRecord", "queryStr", "CT保温杯", "pageNo", "1", "pageSize", "10",
                "total", "1", "recordsTotal", "3").getString("data");
        assertEquals("CT保温杯", jdbc.queryForObject("select QUERY_STR from stand_se_in_log where SEARCH_ID = ?", String.class, searchId));
        assertEquals("3", jdbc.queryForObject("select RECORDS_TOTAL from stand_se_out_log where SEARCH_ID = ?", String.class, searchId));
        // the same query again is the same search, in a trace of its own
        assertEquals(searchId, form("/search/v3/data/search/insertSearchRecord", "queryStr", "CT保温杯", "pageNo", "2", "pageSize", "10")
                .getString("data"));

        // collection, adding to the cart and the detail page join the last search
        String[] tables = {"stand_se_collection_in_log", "stand_se_add_purchase_in_log", "stand_se_comm_detail_in_log"};
        // actionType is the index into tables: 0 checks the collection table, 1 the add-to-cart
        // table and 2 the detail-page table.
        for (int action = 0; action < tables.length; action++) {
            mockMvc.perform(post("/search/v3/data/search/insertUserActionRecord").param("actionType", String.valueOf(action))
                    .param("skuId", "97990011").param("skuName", "CT杯").param("supplierId", "97801")).andExpect(status().isOk());
            // contains rather than an exact list, so rows for the same SKU from other searches do
            // not fail the check.
            assertThat(jdbc.queryForList("select SEARCH_ID from " + tables[action] + " where SKU_ID = '97990011'", String.class))
                    .as(tables[action]).contains(searchId);
        }
        // With no skuId or other SKU fields, the route answers 400 Bad Request.
        mockMvc.perform(post("/search/v3/data/search/insertUserActionRecord").param("actionType", "0"))
                .andExpect(status().isBadRequest());
    }

    /**
     * A search without queryStr still yields a search id, and the search after it is stored with
     * its own text.
     */
    @Test
    void aSearchWithoutQueryTextAndTheNextSearchAreBothRecorded() throws Exception {
        String key = "{SEARCH}_USER_ACTION_1";
        // The key's value before the test: finally deletes the key if it was absent and sets the
        // old value back otherwise.
        Object cached = cacheClient.get(key);
        // Both ids start as null, so finally still runs if an insert fails; in SQL, SEARCH_ID =
        // NULL matches no row, so a null id deletes nothing.
        String first = null;
        String second = null;
        try {
            first = form("/search/v3/data/search/insertSearchRecord", "pageNo", "1", "pageSize", "10", "total", "0", "recordsTotal", "0")
                    .getString("data");
            second = form("/search/v3/data/search/insertSearchRecord", "queryStr", "CT杯", "pageNo", "1", "pageSize", "10")
                    .getString("data");
            // Only non-null is checked for the first id, since that search has no query text to
            // compare.
            assertThat(first).isNotNull();
            assertEquals("CT杯", jdbc.queryForObject("select QUERY_STR from stand_se_in_log where SEARCH_ID = ?", String.class, second));
        } finally {
            for (String searchId : new String[]{first, second}) {
                jdbc.update("delete from stand_se_in_log where SEARCH_ID = ?", searchId);
                jdbc.update("delete from stand_se_out_log where SEARCH_ID = ?", searchId);
            }
            if (cached == null) {
                cacheClient.delete(key);
            } else {
                cacheClient.set(key, cached);
            }
        }
    }

    /**
     * Inserting a search also lists a user search record for user 1. Deleting it by recordId
     * answers busiCode 0, and a delete that matches nothing answers busiCode 1.
     */
    @Test
    void userSearchRecordsAreListedAndDeleted() throws Exception {
        form("/search/v3/data/search/insertSearchRecord", "queryStr", "CT记录", "pageNo", "1", "pageSize", "10");
        // rows is a raw JSONArray, so each row is cast; the first row with this word is used, and
        // none found fails with AssertionError.
        JSONObject record = records().stream().map(row -> (JSONObject) row)
                .filter(row -> "CT记录".equals(row.getString("searchWord"))).findFirst().orElseThrow(AssertionError::new);
        assertEquals("1", record.getString("userId"));

        String recordId = record.getString("recordId");
        // The delete route takes a JSON body with a recordIds array, so it goes through json
        // rather than form.
        assertEquals("0", json("/search/v3/data/userSearchRecord/deleteUserSearchRecord", "{\"recordIds\":[\"" + recordId + "\"]}")
                .getJSONObject("data").getString("busiCode"));
        assertThat(records().stream().map(row -> ((JSONObject) row).getString("recordId"))).doesNotContain(recordId);
        // nothing deleted: no record of that id
        assertEquals("1", json("/search/v3/data/userSearchRecord/deleteUserSearchRecord", "{\"recordIds\":[\"1\"]}")
                .getJSONObject("data").getString("busiCode"));
    }

    /**
     * Lists user 1's search records through the JSON query route and returns data.rows.
     */
    private JSONArray records() throws Exception {
        return json("/search/v3/data/userSearchRecord/queryUserSearchRecord", "{\"userId\":\"1\"}").getJSONObject("data").getJSONArray("rows");
    }

    /**
     * Posts the body as application/json and decodes the response as UTF-8, so the Chinese text in
     * answers reads correctly.
     */
    private JSONObject json(String route, String body) throws Exception {
        return JSON.parseObject(mockMvc.perform(post(route).contentType(MediaType.APPLICATION_JSON).content(body))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    /**
     * Routes here are full paths, unlike ConsoleTestBase.form, which prefixes /search/v3/data/;
     * the name, value pairs go straight to postForm.
     */
    private JSONObject form(String route, String... params) throws Exception {
        return postForm(route, params);
    }
}
