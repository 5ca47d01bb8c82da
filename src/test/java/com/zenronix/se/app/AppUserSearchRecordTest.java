/*
 * Tests a user's search records over the 3.0.0 search-record ability. It writes search-in logs for
 * one user through the 1.0.0 behaviour-log ability. It then lists them, deletes one by the id that
 * the log call returned, and lists again. All log rows of that user are removed after each test.
 */
package com.zenronix.se.app;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;

/** A user's search records (the search logs) and their deletion, through the 3.0.0 ability. */
class AppUserSearchRecordTest extends AppTestBase {

    /**
     * The method name is appended to this prefix for each call.
     */
    private static final String ABILITY = "/search-engine-group/3.0.0/com.zenronix.se.app.ability.SeAppUserSearchRecordService/";
    /**
     * Writes one search-in log row per call.
     */
    private static final String LOG = "/search-engine-group/1.0.0/com.zenronix.se.app.ability.SeBehaviorLogAbilityService/putSearchInLog";

    @AfterEach
    void removeLogs() {
        // Uses the same user id that every call in this class writes with.
        jdbc.update("delete from stand_se_in_log where USER_ID = 'a12user'");
    }

    @Test
    void aDeletedRecordIsNoLongerListed() throws Exception {
        // The raw answer of the log call is the new record's id, and it is used for the delete
        // below.
        String first = postText(LOG, "{\"queryStr\":\"a12保温杯\",\"userId\":\"a12user\"}");
        postText(LOG, "{\"queryStr\":\"a12咖啡机\",\"userId\":\"a12user\"}");
        // The order of the listed records is not fixed, so only membership is checked.
        assertThat(words(postJson(ABILITY + "queryUserSearchRecord", "{\"userId\":\"a12user\"}"))).containsExactlyInAnyOrder("a12保温杯", "a12咖啡机");

        // busiCode "0" means the delete removed a record.
        assertEquals("0", postJson(ABILITY + "deleteUserSearchRecord", "{\"recordIds\":[\"" + first + "\"]}").getString("busiCode"));
        JSONObject records = postJson(ABILITY + "queryUserSearchRecord", "{\"userId\":\"a12user\"}");
        assertThat(words(records)).containsExactly("a12咖啡机");
        // recordsTotal counts what is left after the delete: one of the two.
        assertEquals(1, records.getIntValue("recordsTotal"));
        // nothing to delete
        assertEquals("1", postJson(ABILITY + "deleteUserSearchRecord", "{\"recordIds\":[\"" + first + "0\"]}").getString("busiCode"));
    }

    /**
     * Reduces the listed rows to their search words.
     */
    private List<String> words(JSONObject records) {
        return records.getJSONArray("rows").toJavaList(JSONObject.class).stream().map(r -> r.getString("searchWord"))
                .collect(java.util.stream.Collectors.toList());
    }
}
