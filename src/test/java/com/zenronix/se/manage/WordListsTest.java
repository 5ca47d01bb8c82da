/*
 * Drives the synonym, stop-word and common-word routes through form posts and spreadsheet uploads,
 * and checks the stored rows with JdbcTemplate and the cached copies in the {SEARCH}_SYNONYM_WORD
 * and {SEARCH}_REWRITE_WORD hashes. In the cases checked here the routes refuse to edit or delete
 * an enabled entry, so each test disables an entry through its status route before changing or
 * removing it. Imports answer with successNums and a failList of per-row messages. Test words
 * carry a prefix such as m2, m3 or m7, so count queries and like filters pick only rows made here.
 */
package com.zenronix.se.manage;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletResponse;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/** Synonym words, stop words (with the stop-word file), common (rewrite) words. */
class WordListsTest extends ConsoleTestBase {

    /**
     * Route prefixes, each with a trailing slash so route names can be appended.
     */
    private static final String SYN = "searchSynonymWords/";
    private static final String STOP = "searchStops/";
    private static final String COMMON = "searchCommonWord/";

    @Test
    void synonymsMergeIntoOneGroupAndReachTheCacheWhileEnabled() throws Exception {
        // Type 1 links the words both ways, as the cache check below shows.
        form(SYN + "addSynonymWordsInfo", "mainWord", "m2主词", "simWords", "m2甲,m2乙", "type", "1");
        // the same main word and type again: only the new words join the group
        form(SYN + "addSynonymWordsInfo", "mainWord", "m2主词", "simWords", "m2乙,m2丙", "type", "1");
        // The partial main word "m2主" is enough to find the group.
        JSONObject page = form(SYN + "querySearchSynonymWords", "mainWord", "m2主", "pageNo", "1", "pageSize", "10")
                .getJSONObject("data");
        // One record means the second add joined the existing group instead of making a new one.
        assertEquals(1, page.getIntValue("recordsTotal"));
        // Main word first, then the similar words in the order added; m2乙, sent twice, appears
        // once.
        assertEquals("m2主词,m2甲,m2乙,m2丙", page.getJSONArray("rows").getJSONObject(0).getString("wordContent"));
        // two-way: each word finds the others
        assertThat(cacheClient.hget("{SEARCH}_SYNONYM_WORD", "m2丙").split(",")).containsExactlyInAnyOrder("m2主词", "m2甲", "m2乙");

        String id = jdbcTemplate.queryForObject("select id from stand_se_synonym_words where main_word = 'm2主词'", String.class);
        // A newly added group is enabled, so editing it is refused.
        assertEquals("启用状态，不允许修改！", refusal(SYN + "updateSynonymWordsInfo", "id", id, "mainWord", "m2主词",
                "simWords", "m2甲", "type", "0", "sStatus", "1"));
        assertEquals("启用状态，不允许删除！", refusal(SYN + "deleteSynonymWordsInfo", "id", id, "sStatus", "1"));
        // the stored status counts, not the one the request gives
        assertEquals("启用状态，不允许删除！", refusal(SYN + "deleteSynonymWordsInfo", "id", id, "sStatus", "0"));
        // After both refusals the row is still there.
        assertEquals(1, count("stand_se_synonym_words where main_word = 'm2主词'"));

        // Disabling the group removes its words from the cache.
        form(SYN + "updateSynonymWordsStatus", "id", id, "sStatus", "0", "mainWord", "m2主词");
        assertThat(cacheClient.hget("{SEARCH}_SYNONYM_WORD", "m2主词")).isNull();
        // Type 0 is one-way and is allowed now that the group is disabled.
        form(SYN + "updateSynonymWordsInfo", "id", id, "mainWord", "m2主词", "simWords", "m2甲", "type", "0", "sStatus", "0");
        // The one-way form is main word, "=>", the words, and the main word again: m2主词 with m2甲
        // gives "m2主词=>m2甲,m2主词".
        assertEquals("m2主词=>m2甲,m2主词", form(SYN + "querySearchSynonymWords", "mainWord", "m2主词", "flag", "true",
                "sStatus", "0").getJSONObject("data").getJSONArray("rows").getJSONObject(0).getString("wordContent"));
        form(SYN + "deleteSynonymWordsInfo", "id", id, "sStatus", "0", "simWords", "m2甲");
        assertEquals(0, count("stand_se_synonym_words where main_word = 'm2主词'"));
    }

    @Test
    void synonymImportTakesTheTemplateRowsAndExportGivesThemBack() throws Exception {
        // The header must match the template in this order; the swapped header below is rejected.
        String[] header = {"同义词类型", "主词名称", "同义词内容"};
        // The first row has two words; the second row has empty content and must fail.
        JSONObject imported = upload(SYN + "importSynonymWords", header, new String[]{"单向", "m2导入", "m2导一,m2导二"},
                new String[]{"双向", "m2无词", ""});
        assertEquals("0", imported.getString("code"));
        assertEquals(1, imported.getJSONObject("data").getIntValue("successNums"));
        assertEquals("同义词内容不能为空!", imported.getJSONObject("data").getJSONArray("failList").getJSONObject(0).getString("failMsg"));
        // "单向" is stored as type 0.
        assertEquals(0, jdbcTemplate.queryForObject("select type from stand_se_synonym_words where main_word = 'm2导入'", Integer.class));
        // The export answers with the rows as JSON text under jsonString.
        assertThat(form(SYN + "exportSynonymWords").getJSONObject("data").getString("jsonString"))
                .contains("\"单向\"", "\"m2导入\"", "\"m2导一,m2导二\"");

        JSONObject wrong = upload(SYN + "importSynonymWords", new String[]{"主词名称", "同义词类型", "同义词内容"});
        // A wrong header rejects the whole upload with code "9999" rather than failing row by row.
        assertEquals("9999", wrong.getString("code"));
        assertEquals("上传失败:请确保使用正确的excel模板!", wrong.getString("message"));
    }

    @Test
    void stopWordsRefuseDuplicatesAndTheStopFileListsTheEnabledOnes() throws Exception {
        form(STOP + "addStopWordsInfo", "stopWord", "m3停");
        // The same stop word twice is refused.
        assertEquals("停用词名称重复！", refusal(STOP + "addStopWordsInfo", "stopWord", "m3停"));
        // each listed row as its table holds it: the id that the other routes take, enabled
        JSONObject row = form(STOP + "queryStopWordsList", "stopWord", "m3", "pageNo", "1", "pageSize", "10").getJSONObject("data")
                .getJSONArray("rows").getJSONObject(0);
        assertEquals("m3停", row.getString("stopWord"));
        assertEquals(1, row.getIntValue("sstatus"), "the status, named as Jackson names Lombok's getSStatus");
        String id = row.getString("id");

        // Without If-Modified-Since the whole stop-word file is returned.
        MockHttpServletResponse file = stopFile(null);
        // Splitting on an optional carriage return accepts both line-ending styles.
        assertThat(file.getContentAsString(StandardCharsets.UTF_8).split("\r?\n")).contains("m3停");
        // unchanged since the client's copy: an empty answer
        assertEquals("", stopFile(file.getHeader("Last-Modified")).getContentAsString());

        // A new stop word is enabled, so deleting it is refused.
        assertEquals("启用状态，不允许删除！", refusal(STOP + "deleteStopWordsInfo", "id", id, "sStatus", "1"));
        form(STOP + "updateStopWordsStatus", "id", id, "sStatus", "0");
        // Disabled words are left out of the file.
        assertThat(stopFile(null).getContentAsString(StandardCharsets.UTF_8)).doesNotContain("m3停");
        form(STOP + "updateStopWordsInfo", "id", id, "sStatus", "0", "stopWord", "m3停改");
        form(STOP + "deleteStopWordsInfo", "id", id, "sStatus", "0");
        // The like pattern matches both the first name and the renamed "m3停改".
        assertEquals(0, count("stand_se_stop_words where stop_word like 'm3停%'"));
    }

    @Test
    void stopWordImportCountsDuplicatesAsFailuresAndExportListsAll() throws Exception {
        form(STOP + "addStopWordsInfo", "stopWord", "m3已有");
        // The second row repeats an existing word, so exactly one row fails.
        JSONObject imported = upload(STOP + "importStopWords", new String[]{"停用词名称"}, new String[]{"m3导入"},
                new String[]{"m3已有"}).getJSONObject("data");
        assertEquals(1, imported.getIntValue("successNums"));
        assertEquals("停用词名称重复!", imported.getJSONArray("failList").getJSONObject(0).getString("failMsg"));
        // The export contains words from both the add and the import.
        assertThat(form(STOP + "exportStopWords").getJSONObject("data").getString("jsonString")).contains("\"m3导入\"", "\"m3已有\"");
    }

    @Test
    void commonWordCachesItsWeightiestRewriteWhileEnabled() throws Exception {
        // Two rewrites with weights 1 and 2; the cache keeps only the weightier one, m7乙.
        form(COMMON + "addCommonWordInfo", "wName", "m7主", "commWordList",
                "[{\"wReName\":\"m7甲\",\"wReWeight\":1},{\"wReName\":\"m7乙\",\"wReWeight\":2}]");
        assertEquals("m7乙", rewrite("m7主"));
        // The listed rewrites put the weight-2 word first.
        assertEquals("m7乙,m7甲", form(COMMON + "querySearchCommonWord", "wName", "m7主", "pageNo", "1", "pageSize", "10")
                .getJSONObject("data").getJSONArray("rows").getJSONObject(0).getString("reName"));

        String wId = jdbcTemplate.queryForObject("select w_id from stand_se_common_words_record where w_name = 'm7主'", String.class);
        String list = "[{\"wReName\":\"m7丙\",\"wReWeight\":3}]";
        // An enabled common word cannot be edited.
        assertEquals("启用状态不允许编辑！", refusal(COMMON + "updateCommonWordInfo", "wId", wId, "wName", "m7主", "commWordList", list));
        form(COMMON + "updateCommonWordStatus", "wId", wId, "wStatus", "0");
        // The cache is emptied after the status change commits, not within the call, so the test
        // polls.
        await(() -> rewrite("m7主") == null, "rewrite cache refresh after the commit");
        // The new list replaces the old mappings, so only m7丙 remains.
        form(COMMON + "updateCommonWordInfo", "wId", wId, "wName", "m7主", "commWordList", list);
        assertEquals(Arrays.asList("m7丙"), jdbcTemplate.queryForList("select w_re_name from stand_se_common_words_mapping_record"
                + " where w_id = ?", String.class, wId));
        form(COMMON + "deleteCommonWordInfo", "wId", wId);
        // Deleting the word removes its mapping rows as well.
        assertEquals(0, count("stand_se_common_words_mapping_record where w_id = " + wId));
    }

    @Test
    void commonWordRefusesDuplicatesAndRewritesEqualToTheWord() throws Exception {
        form(COMMON + "addCommonWordInfo", "wName", "m7重", "commWordList", "[{\"wReName\":\"m7改\",\"wReWeight\":1}]");
        // A duplicate name is refused even with an empty rewrite list.
        assertEquals("词语内容名称重复！", refusal(COMMON + "addCommonWordInfo", "wName", "m7重", "commWordList", "[]"));
        // A rewrite equal to its own word is refused, and the message starts with that word.
        assertEquals("m7同:改写词与词语内容相同！", refusal(COMMON + "addCommonWordInfo", "wName", "m7同", "commWordList",
                "[{\"wReName\":\"m7同\",\"wReWeight\":1}]"));
        // the whole add is rolled back
        assertEquals(0, count("stand_se_common_words_record where w_name = 'm7同'"));
    }

    @Test
    void commonWordImportAddsRowsToExistingWordsAndExportListsThem() throws Exception {
        form(COMMON + "addCommonWordInfo", "wName", "m7旧", "commWordList", "[{\"wReName\":\"m7旧改\",\"wReWeight\":1}]");
        // Rows in order: a new rewrite for an existing word, a new word, and a word with an empty
        // rewrite, which fails.
        JSONObject imported = upload(COMMON + "importCommonWord", new String[]{"主词", "改写词"}, new String[]{"m7旧", "m7新改"},
                new String[]{"m7导入", "m7导改"}, new String[]{"m7无改", ""}).getJSONObject("data");
        assertEquals(2, imported.getIntValue("successNums"));
        assertEquals(1, imported.getIntValue("failNums"));
        // m7旧 now has two mappings: the one it was added with and the imported one.
        assertEquals(2, count("stand_se_common_words_mapping_record m join stand_se_common_words_record w on w.w_id = m.w_id"
                + " where w.w_name = 'm7旧'"));
        assertThat(form(COMMON + "exportCommonWord").getJSONObject("data").getString("jsonString")).contains("\"m7新改\"", "\"m7导改\"");
    }

    private String rewrite(String word) {
        // The cached value is JSON; the helper returns its wReName, or null when the word is not
        // cached.
        String cached = cacheClient.hget("{SEARCH}_REWRITE_WORD", word);
        return cached == null ? null : JSONObject.parseObject(cached).getString("wReName");
    }

    private MockHttpServletResponse stopFile(String since) throws Exception {
        // DATA is the data route prefix; the header is added only when a time is given.
        return mockMvc.perform(since == null ? get(DATA + STOP + "stopFile") : get(DATA + STOP + "stopFile")
                .header("If-Modified-Since", since)).andReturn().getResponse();
    }

    private int count(String from) {
        // The from-clause is joined into the SQL as given, so callers pass only literal text.
        return jdbcTemplate.queryForObject("select count(*) from " + from, Integer.class);
    }
}
