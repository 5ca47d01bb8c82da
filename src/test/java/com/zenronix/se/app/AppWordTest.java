/*
 * Tests the app word routes. Words go through add, save, single, listPage, delete, list and a
 * refused update. aliWord and chatGptWord split commodity names into words for the init
 * dictionary. The rewrite writes the enabled init words to the file that synonymFile returns. Each
 * test's rows are marked by the a3 prefix, the a3/alinlp/chatGPT sources, or commodity 976101, and
 * all of them are removed afterwards.
 */
package com.zenronix.se.app;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;

/** The app word routes over the behaviour word service; aliWord and chatGptWord fill the init dictionary. */
class AppWordTest extends AppTestBase {

    @AfterEach
    void removeRows() {
        // Removes the three kinds of rows these tests create, in one batch.
        jdbc.batchUpdate("delete from stand_se_word where WORD like 'a3%'",
                "delete from stand_se_init_dic where SOURCE in ('a3', 'alinlp', 'chatGPT')",
                "delete from ucc_commodity where commodity_id = 976101");
    }

    @Test
    void wordsAreAddedSavedReadAndDeleted() throws Exception {
        // The add answers with the new row under data; its id is used for every later call.
        long id = postJson("/seAppWord/add", "{\"word\":\"a3甲\"}").getJSONObject("data").getLongValue("id");
        assertEquals("0", postJson("/seAppWord/save", "{\"id\":" + id + ",\"word\":\"a3乙\"}").getString("code"));
        assertEquals("a3乙", postJson("/seAppWord/single", "{\"id\":" + id + "}").getJSONObject("data").getString("word"));
        // a page below 1 is the first page
        JSONObject page = postJson("/seAppWord/listPage", "{\"word\":\"a3乙\",\"pageNo\":0,\"pageSize\":0}");
        // A pageSize of 0 still returns the row, and pageNo comes back as 1.
        assertEquals(1, page.getIntValue("pageNo"));
        assertEquals(1, page.getIntValue("recordsTotal"));
        postJson("/seAppWord/delete", "{\"id\":" + id + "}");
        assertThat(postJson("/seAppWord/list", "{\"word\":\"a3乙\"}").getJSONArray("data")).isEmpty();
        // The row is gone, so the update fails, and refusal returns the message of the exception's
        // cause.
        assertEquals("修改信息失败：不存在对应的信息", refusal("/seAppWord/update", "{\"id\":" + id + ",\"word\":\"a3丙\"}"));
    }

    @Test
    void aliWordAndChatGptWordAddTheWordsOfCommodityNames() throws Exception {
        // replace into lets a rerun overwrite commodity 976101. 保温 is seeded as an existing
        // dictionary word, so aliWord must skip it.
        jdbc.batchUpdate("replace into ucc_commodity (commodity_id, commodity_name) values (976101, '象印焖烧杯 保温饭盒')",
                "insert into stand_se_init_dic (ID, DIC, TYPE, SOURCE) values (976101, '保温', 'ncl', 'a3')");
        // aliWord starts at page 0 and writes its words under the source alinlp.
        assertEquals("0000", postJson("/seAppWord/aliWord", "{\"startPage\":0}").getString("respCode"));
        // single characters and words already in the dictionary stay out
        assertThat(dic("alinlp")).contains("烧杯", "饭盒").doesNotContain("焖", "保温");
        // the ability path takes the start page alone; the chat's words go in unchecked
        String chatGptWord = "/search-engine-group/1.0.0/com.zenronix.se.app.ability.SeAppWordService/chatGptWord";
        assertEquals("0000", postJson(chatGptWord, "0").getString("respCode"));
        // chatGptWord writes under the source chatGPT, and there 保温 appears even though it is
        // already in the dictionary.
        assertThat(dic("chatGPT")).contains("烧杯", "保温");
    }

    @Test
    void rewriteFileWritesTheEnabledInitWordsThatSynonymFileServes() throws Exception {
        // One row has status '1' and is expected in the file; the other has status 停用 and is
        // expected out of it.
        jdbc.update("insert into stand_se_init_dic (ID, DIC, TYPE, SOURCE, STATUS) values"
                + " (976102, 'a3启用词', 'ncl', 'a3', '1'), (976103, 'a3停用词', 'ncl', 'a3', '停用')");
        // the start-up rewrite may still hold the file for a moment
        for (int i = 0; i < 50 && !"0000".equals(postJson("/seAppWord/rewriteFile", "{}").getString("respCode")); i++) {
            // Retries at most 50 times, 100 ms apart, so the wait lasts about five seconds at most
            // before the read below.
            Thread.sleep(100);
        }
        // The file comes back as the bytes of the data field and is decoded as UTF-8.
        String words = new String(postJson("/seAppWord/synonymFile", "").getBytes("data"), StandardCharsets.UTF_8);
        assertThat(words.split(System.lineSeparator())).contains("a3启用词").doesNotContain("a3停用词");
    }

    /**
     * Lists the dictionary words of one source, to check what each word route added.
     */
    private List<String> dic(String source) {
        return jdbc.queryForList("select DIC from stand_se_init_dic where SOURCE = ?", String.class, source);
    }
}
