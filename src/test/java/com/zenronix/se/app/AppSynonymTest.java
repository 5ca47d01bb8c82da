/*
 * Tests the synonym and correction routes from start to finish. It adds, saves, reads and deletes
 * rows, checks the Redis entry built for a group word, and regenerates the synonym file, which
 * both synonym-file routes serve. Every row the tests touch has a synonym list starting with a4.
 * After each test those rows are deleted and the file is rewritten, so the next test and the
 * served file begin without them.
 */
package com.zenronix.se.app;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ohaotian.plugin.cache.CacheClient;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;

/** Synonyms and corrections through the app routes, and the synonym file they write and serve raw. */
class AppSynonymTest extends AppTestBase {

    /**
     * Reads the remote-synonym cache entry that adding a group builds.
     */
    @Autowired
    private CacheClient cacheClient;

    /**
     * The delete runs before the rewrite, so the regenerated file no longer holds the test groups.
     */
    @AfterEach
    void removeRowsAndRewriteTheFile() throws Exception {
        jdbc.update("delete from stand_se_correction where SYNONYM_LIST like 'a4%'");
        postJson("/seSynonymAndCorrection/rewriteFile", "");
    }

    @Test
    void correctionsAreAddedSavedReadAndDeleted() throws Exception {
        // The add answers with the new row under data, and its id drives the later save, read and
        // delete.
        long id = postJson("/seSynonymAndCorrection/addSeCorrection", "{\"synonymList\":\"a4甲,a4乙\",\"type\":\"0\",\"status\":\"启用\"}")
                .getJSONObject("data").getLongValue("id");
        // The save carries an id, so it changes the correction list and type of the existing row.
        postJson("/seSynonymAndCorrection/saveSeCorrection", "{\"id\":" + id + ",\"correctionList\":\"a4丙\",\"type\":\"1\"}");
        assertEquals("a4丙", postJson("/seSynonymAndCorrection/querySeCorrectionSingle", "{\"id\":" + id + "}")
                .getJSONObject("data").getString("correctionList"));
        // Filtering by the exact synonym list should match only the row added above.
        JSONObject page = postJson("/seSynonymAndCorrection/querySeCorrectionListPage", "{\"synonymList\":\"a4甲,a4乙\",\"pageNo\":1,\"pageSize\":10}");
        assertEquals(1, page.getIntValue("recordsTotal"));
        postJson("/seSynonymAndCorrection/deleteSeCorrection", "{\"id\":" + id + "}");
        // The same filter finds nothing after the delete.
        assertThat(postJson("/seSynonymAndCorrection/querySeCorrectionList", "{\"synonymList\":\"a4甲,a4乙\"}").getJSONArray("data")).isEmpty();
    }

    @Test
    void aGroupWordIsCachedWithTheCompoundWordsThatEndWithIt() throws Exception {
        // A type-0 group of three words; the entry keyed by a4机 is expected to hold the other two
        // words of the group.
        long id = postJson("/seSynonymAndCorrection/addSeCorrection", "{\"synonymList\":\"a4机,a4智a4机,a4板\",\"type\":\"0\",\"status\":\"启用\"}")
                .getJSONObject("data").getLongValue("id");
        // The finally deletes through the route, because that delete also rebuilds the cache keys;
        // the row cleanup after each test does not.
        try {
            assertEquals("a4智a4机,a4板", JSON.parseObject(cacheClient.get("ucc_search_remote_synonym_cache_a4机", String.class)).getString("synonymList"));
        } finally {
            // the delete rebuilds the keys without the group
            postJson("/seSynonymAndCorrection/deleteSeCorrection", "{\"id\":" + id + "}");
        }
    }

    @Test
    void rewriteFileWritesTheEnabledGroupsThatBothSynonymFileRoutesServe() throws Exception {
        // Seeds three rows: an enabled group of three words, an enabled type-1 group with a
        // correction, and a disabled (停用) group that must stay out of the file.
        jdbc.update("insert into stand_se_correction (SYNONYM_LIST, CORRECTION_LIST, TYPE, STATUS) values"
                + " ('a4甲,a4乙,a4丙', null, '0', '启用'), ('a4苹过,a4平果', 'a4苹果', '1', '启用'), ('a4丁,a4戊', null, '0', '停用')");
        // The rewrite takes an empty body.
        assertEquals("0000", postJson("/seSynonymAndCorrection/rewriteFile", "").getString("respCode"));
        String file = text(get("/seSynonymAndCorrection/synonymFile").param("isOnLine", "true"));
        // A group of three words becomes its three pairs (a4甲–a4乙, a4甲–a4丙, a4乙–a4丙), and each
        // word of the type-1 row is mapped to its correction with =>. The file is split on the
        // platform line separator that the rewrite writes with.
        assertThat(file.split(System.lineSeparator())).contains("a4甲,a4乙", "a4甲,a4丙", "a4乙,a4丙", "a4苹过=>a4苹果", "a4平果=>a4苹果")
                .noneMatch(line -> line.contains("a4丁"));
        // Both synonym-file routes serve the same content.
        assertEquals(file, text(get("/seComm/synonymFile").param("isOnLine", "true")));
    }

    @Test
    void synchroUploadsTheGroupsAndCorrectionsOfTheSelectedRows() throws Exception {
        // The status a4 marks this row alone for selection. The list uses a full-width comma and
        // has a space inside "a4 平果".
        jdbc.update("insert into stand_se_correction (SYNONYM_LIST, CORRECTION_LIST, TYPE, STATUS) values ('a4苹过，a4 平果', 'a4苹果', '1', 'a4')");
        // The synchro selects rows by status and answers with the uploaded file's URL in fileList.
        JSONObject rsp = postJson("/seSynonymAndCorrection/synchro", "{\"status\":\"a4\"}");
        String url = rsp.getJSONArray("fileList").getJSONObject(0).getString("url");
        assertThat(url).endsWith("/search-engine/synonyms.txt");
        // The file is fetched from this program by its path from /search-engine/ onward. It has
        // one line for the group and one for the correction, split on \r\n. The full-width comma
        // comes out as " , " and the inner space is gone.
        assertThat(text(get(url.substring(url.indexOf("/search-engine/"))))
                .split("\r\n")).containsExactly("a4苹过 , a4平果", "a4苹过 , a4平果 => a4苹果");
    }

    @Test
    void seCommRewriteFileReplacesTheFileItServes() throws Exception {
        // The content parameter replaces the whole file.
        mockMvc.perform(post("/seComm/rewriteFile").param("content", "a5甲,a5乙"));
        assertEquals("a5甲,a5乙", text(get("/seComm/synonymFile").param("isOnLine", "true")));
        // With isOnLine false, the same file is sent as an attachment named synonyms.txt.
        mockMvc.perform(get("/seComm/synonymFile").param("isOnLine", "false"))
                .andExpect(header().string("Content-Disposition", "attachment; filename=synonyms.txt"));
    }

    /**
     * Decodes the body as UTF-8 whatever charset the response declares, so the Chinese words
     * compare correctly.
     */
    private String text(org.springframework.test.web.servlet.RequestBuilder request) throws Exception {
        return mockMvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }
}
