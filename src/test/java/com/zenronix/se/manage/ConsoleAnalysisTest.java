/*
 * Runs the console's analysis routes through MockMvc against seeded rows. One test extracts core
 * words after loading rewrite words into the cache, and another uploads a query-word workbook,
 * waits for the analysed file, reads its cells, then deletes both files. The last test reads the
 * synonym and word files served for a remote analyzer, including the answer to a conditional
 * request. Waits go through await, since the cache sync and the analysis run finish after the
 * route answers.
 */
package com.zenronix.se.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.search.SearchTestBase;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

/**
 * Core-word extraction, query-analysis files through the console's routes, and the synonym file for a
 * remote analyzer.
 */
class ConsoleAnalysisTest extends SearchTestBase {

    @Autowired
    private CacheClient cacheClient;

    @Test
    void coreWordsOfAQueryWithItsRewriteAndWordTypes() throws Exception {
        // One enabled and one disabled word type, plus a common word CT咖啡 mapped to its rewrite
        // 德龙咖啡机.
        jdbc.batchUpdate(
            "replace into stand_se_analytic_words_type values ('ct_on', 'CT类目', 1, 1, now(), now()), ('ct_off', 'CT停用', 0, 2, now(), now())",
            "replace into stand_se_common_words_record values (98002, 'CT咖啡', 1, now(), now())",
            "replace into stand_se_common_words_mapping_record values (98002, 98002, '德龙咖啡机', 1, 1, now(), now())");
        // Sync type 1 loads the rewrite words into the cache.
        postForm("/search/v3/data/syncCache/initSyncCache", "initSyncType", "1");
        // The cache field is the lower-cased word, so it is read as ct咖啡.
        await("rewrite word cached", () -> String.valueOf(cacheClient.hget("{SEARCH}_REWRITE_WORD", "ct咖啡")).contains("德龙咖啡机"));

        JSONObject words = postForm("/search/v3/data/analysis/coreWordExtraction", "pName", "CT咖啡").getJSONObject("data");
        assertEquals("德龙咖啡机", words.getString("rewriteWord"));
        // the rewritten query's words, joined by full-width commas
        assertThat(words.getString("analysisWord").split("，")).contains("咖啡");
        // Only enabled word types appear in the map of type id to name.
        assertThat(words.getJSONObject("wordTypeMap")).containsEntry("ct_on", "CT类目").doesNotContainKey("ct_off");
    }

    @Test
    void queryAnalysisFileIsUploadedRunListedDownloadedAndDeleted() throws Exception {
        JSONObject uploaded = JSON.parseObject(mockMvc.perform(multipart("/search/v3/data/seQa/upload")
                .file(new MockMultipartFile("file", "ct-words.xlsx", null, queryWordsXlsx("保温杯"))))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8)).getJSONObject("data");
        // "0000" is this route's success code.
        assertEquals("0000", uploaded.getString("respCode"));
        // the run names its file after the same upload id (the middle part of the name)
        String name = "_" + uploaded.getString("downloadFileName").split("_")[1] + "_";

        // the uploaded file at once, the analysed one when the run ends
        await("both files listed", () -> file(name, "after") != null && file(name, "before") != null);
        JSONObject analysed = file(name, "before");
        // Only the URL's path is used, so MockMvc serves the download inside the test.
        byte[] download = mockMvc.perform(get(URI.create(analysed.getString("fileurl")).getPath())).andReturn().getResponse().getContentAsByteArray();
        // Every cell of the first sheet becomes text as DataFormatter displays it, row by row.
        try (Workbook workbook = WorkbookFactory.create(new ByteArrayInputStream(download))) {
            DataFormatter cells = new DataFormatter();
            List<String> texts = java.util.stream.StreamSupport.stream(workbook.getSheetAt(0).spliterator(), false)
                    .flatMap(row -> java.util.stream.StreamSupport.stream(row.spliterator(), false)).map(cells::formatCellValue)
                    .collect(Collectors.toList());
            // the query and the names of its hits
            assertThat(texts).contains("保温杯").anyMatch(text -> text.startsWith("膳魔师 保温杯"));
        }

        // One file goes through the single-id route and the other through the list route.
        assertEquals("0000", postForm("/search/v3/data/seQa/deleteById", "id", file(name, "after").getString("id"))
                .getJSONObject("data").getString("respCode"));
        assertEquals("0000", postForm("/search/v3/data/seQa/deleteByIds", "ids", analysed.getString("id"))
                .getJSONObject("data").getString("respCode"));
        assertEquals(null, file(name, "after"));
        assertEquals(null, file(name, "before"));
        // MockMvc wraps the route's exception, so its message is read from the cause; no ids at
        // all are refused.
        assertEquals("ID列表不能为空", assertThrows(Exception.class, () -> postForm("/search/v3/data/seQa/deleteByIds")).getCause().getMessage());
    }

    @Test
    void synonymFileHoldsTheEnabledGroups() throws Exception {
        // Columns after the word and its synonyms are a flag and a status: flag 0 makes 98101
        // one-way and flag 1 makes 98102 two-way, while status 0 leaves 98103 out.
        jdbc.update("replace into stand_se_synonym_words values (98101, 'ct手机', '移动电话,手提电话', 0, 1, now(), now()),"
                + " (98102, 'ct电视', '电视机', 1, 1, now(), now()), (98103, 'ct停用', '停用词', 1, 0, now(), now())");
        String file = mockMvc.perform(get("/seAppStatic/config/synonymFile")).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        // one-way: main word => synonyms and itself; two-way: all words
        assertThat(file.split("\\R")).contains("ct手机=>移动电话,手提电话,ct手机", "ct电视,电视机").doesNotContain("ct停用,停用词");

        // the word file: enabled frequent words and the words of enabled synonym groups, unchanged since Last-Modified: 304
        jdbc.update("replace into stand_se_frequent_used_words values (98104, 'ct词库词', 1, 1, now(), now()), (98105, 'ct停用词', 1, 0, now(), now())");
        org.springframework.mock.web.MockHttpServletResponse words = mockMvc.perform(get("/seAppStatic/config/wordFile")).andReturn().getResponse();
        assertThat(words.getContentAsString(StandardCharsets.UTF_8).split("\\R")).contains("ct词库词", "移动电话", "电视机").doesNotContain("ct停用词");
        // Sending back the Last-Modified value as If-Modified-Since gets 304 when nothing changed.
        assertEquals(304, mockMvc.perform(get("/seAppStatic/config/wordFile").header("If-Modified-Since", words.getHeader("Last-Modified")))
                .andReturn().getResponse().getStatus());
    }

    /**
     * Lists up to 1000 files of one category and answers the first whose name contains the upload
     * id part, or null when none does.
     */
    private JSONObject file(String name, String category) {
        try {
            return postForm("/search/v3/data/seQa/downloadFileList", "category", category, "pageSize", "1000")
                    .getJSONObject("data").getJSONArray("rows").toJavaList(JSONObject.class).stream()
                    .filter(row -> row.getString("filename").contains(name)).findFirst().orElse(null);
        } catch (Exception e) {
            // The checked exception is wrapped so this can run inside the await conditions.
            throw new IllegalStateException(e);
        }
    }
}
