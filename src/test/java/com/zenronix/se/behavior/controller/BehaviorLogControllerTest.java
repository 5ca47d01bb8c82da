/*
 * Runs the same add, single, list, listPage, update, save and delete sequence against each of the
 * four behaviour-log route prefixes. Each run tags its rows with a fresh traceId, so the single,
 * list and page filters match only that run's rows. The end state is two rows deleted and the
 * refusals that follow, so nothing is left behind.
 */
package com.zenronix.se.behavior.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenronix.se.SeTestBase;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/** The four behaviour-log route sets, each through add, single, list, listPage, update, save and delete. */
class BehaviorLogControllerTest extends SeTestBase {

    /**
     * The test runs once for each prefix.
     */
    @ParameterizedTest
    @ValueSource(strings = {"/seaddpurchaseinlog", "/seaddpurchaseoutlog", "/secollectioninlog", "/secommdetailinlog"})
    void logRoutesKeepOneRowPerId(String route) throws Exception {
        // nanoTime makes the traceId unique per run, so rows from other runs or other prefixes
        // never match the filters.
        String traceId = String.valueOf(System.nanoTime());
        String trace = "{\"traceId\":\"" + traceId + "\"";
        JSONObject added = postJson(route + "/add", trace + ",\"searchId\":7}");
        assertEquals("0", added.getString("code"));
        long id = added.getJSONObject("data").getLongValue("id");

        // Only one row carries this traceId at this point, so single finds it.
        assertEquals(7, searchId(postJson(route + "/single", trace + "}")));
        // The update answers with the changed row.
        assertEquals(8, searchId(postJson(route + "/update", "{\"id\":" + id + ",\"searchId\":8}")));
        JSONArray list = postJson(route + "/list", trace + "}").getJSONArray("data");
        assertEquals(1, list.size());
        assertEquals(8, list.getJSONObject(0).getIntValue("searchId"));

        // A save without an id inserts a second row with the same traceId.
        long second = postJson(route + "/save", trace + ",\"searchId\":9}").getJSONObject("data").getLongValue("id");
        // A save with an id updates that row instead.
        assertEquals(10, searchId(postJson(route + "/save", "{\"id\":" + second + ",\"searchId\":10}")));
        // Page 2 of size 1 over the two rows: both totals are 2 and the page holds one row.
        JSONObject page = postJson(route + "/listPage", trace + ",\"pageNo\":2,\"pageSize\":1}");
        assertEquals(2, page.getIntValue("recordsTotal"));
        assertEquals(2, page.getIntValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
        // With two rows matching the traceId, single refuses.
        assertThat(failure(route + "/single", trace + "}")).hasMessage("查询信息（单个）失败：存在多条对应的信息");

        assertEquals("0", postJson(route + "/delete", "{\"id\":" + id + "}").getString("code"));
        assertEquals("0", postJson(route + "/delete", "{\"id\":" + second + "}").getString("code"));
        // A second delete of the same id is refused because the row is gone.
        assertThat(failure(route + "/delete", "{\"id\":" + id + "}")).hasMessage("删除信息失败：不存在对应的信息");
        assertThat(failure(route + "/update", "{\"id\":" + id + ",\"searchId\":1}")).hasMessage("修改信息失败：不存在对应的信息");
    }

    /**
     * Reads searchId from the row under data.
     */
    private static int searchId(JSONObject rsp) {
        return rsp.getJSONObject("data").getIntValue("searchId");
    }

    /**
     * MockMvc wraps the controller's exception, so the cause carries the controller's message.
     */
    private Throwable failure(String path, String json) {
        return assertThrows(Exception.class, () -> postJson(path, json)).getCause();
    }
}
