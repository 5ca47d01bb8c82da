/*
 * Exercises frequent words, their types and analytic word types through the console's form and
 * upload routes, checking the database rows, two Redis hashes and the refusal messages. Words and
 * types refuse edits and deletes while enabled, so each test disables before changing. Each test
 * makes its own types with its own prefix (m4, m5, m6) for names and fields, so tests don't see
 * each other's rows. The word import runs in the background and is polled through its schedule
 * route until success and failure counts add up to the rows read.
 */
package com.zenronix.se.manage;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.commons.io.IOUtils;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/** Frequent words (with the import progress and the CSV word file), frequent-word types, analytic word types. */
class FrequentWordsTest extends ConsoleTestBase {

    /**
     * Route prefixes under the console base for words, types and analytic types.
     */
    private static final String WORDS = "frequentUsedWords/";
    private static final String TYPES = "frequentUsedWordsType/";
    private static final String ANALYTIC = "analyticWordsType/";
    /**
     * Redis hash of enabled frequent words: the field is the word, and the value is JSON text that
     * includes the type's indexField.
     */
    private static final String CACHE = "{SEARCH}_TYPE_SKU_FREQUENT";

    /**
     * A word added under a type enters the hash; disabling it removes the field, and only a
     * disabled word may be edited or deleted.
     */
    @Test
    void frequentWordIsCachedWithItsTypeWhileEnabled() throws Exception {
        String typeId = addType("m4类目", "m4_field");
        form(WORDS + "addFrequentUsedWordsInfo", "fWord", "m4词", "typeId", typeId);
        assertThat(cacheClient.hget(CACHE, "m4词")).contains("\"indexField\":\"m4_field\"");
        assertEquals("m4类目", form(WORDS + "queryFrequentUsedWordsList", "fWord", "m4词", "pageNo", "1", "pageSize", "10")
                .getJSONObject("data").getJSONArray("rows").getJSONObject(0).getString("tname"));

        String id = jdbcTemplate.queryForObject("select id from stand_se_frequent_used_words where f_word = 'm4词'", String.class);
        // The word is still enabled (fStatus 1), so the edit is refused with the code's own
        // message.
        assertEquals("启用状态，不允许修改！", refusal(WORDS + "updateFrequentUsedWordsInfo", "id", id, "fStatus", "1", "fWord", "m4词"));
        form(WORDS + "updateFrequentUsedWordsStatus", "id", id, "fStatus", "0", "fWord", "m4词");
        assertThat(cacheClient.hget(CACHE, "m4词")).isNull();
        form(WORDS + "updateFrequentUsedWordsInfo", "id", id, "fStatus", "0", "fWord", "m4词改", "typeId", typeId);
        form(WORDS + "deleteFrequentUsedWordsInfo", "id", id, "fStatus", "0");
        assertEquals(0, count("stand_se_frequent_used_words where id = " + id));
    }

    /**
     * The same word under the same type is refused, but the same word with no typeId is stored as
     * a second row.
     */
    @Test
    void frequentWordMayRepeatOnlyUnderAnotherType() throws Exception {
        String typeId = addType("m4重类目", "m4_dup");
        form(WORDS + "addFrequentUsedWordsInfo", "fWord", "m4重", "typeId", typeId);
        assertEquals("频用词名称和品牌重复！", refusal(WORDS + "addFrequentUsedWordsInfo", "fWord", "m4重", "typeId", typeId));
        form(WORDS + "addFrequentUsedWordsInfo", "fWord", "m4重");
        assertEquals(2, count("stand_se_frequent_used_words where f_word = 'm4重'"));
    }

    @Test
    void frequentWordImportRunsInTheBackgroundAndReportsItsProgress() throws Exception {
        cacheClient.delete("import_frequent_used_words_rsp");
        // A header row, then two words: the first names a new type with its field, and the second
        // names a missing type with an empty field, so it fails.
        JSONObject started = upload(WORDS + "importFrequentUsedWords", new String[]{"频用词名称", "频用词类目名称", "索引字段"},
                new String[]{"m4导入", "m4新类目", "m4_new"}, new String[]{"m4缺字段", "m4无此类目", ""});
        assertEquals("0", started.getString("code"));
        JSONObject[] progress = new JSONObject[1];
        // Polls until data is present and success plus failure equal insertNums; for this file, 1
        // + 1 = 2. schedule returns null for a non-zero code, so the loop keeps waiting.
        await(() -> (progress[0] = schedule()) != null && progress[0].getIntValue("successNums") + progress[0].getIntValue("failNums")
                == progress[0].getIntValue("insertNums"), "frequent-word import");
        assertEquals(1, progress[0].getIntValue("successNums"));
        assertThat(progress[0].getJSONArray("failList").getJSONObject(0).getString("failMsg")).contains("频用词类目不存在，且导入索引字段为空！");
        // a category the file names and the database lacks is made with the file's index field
        assertEquals("m4_new", jdbcTemplate.queryForObject("select t.index_field from stand_se_frequent_used_words w"
                + " join stand_se_frequent_used_words_type t on t.type_id = w.type_id where w.f_word = 'm4导入'", String.class));

        // The CSV lists each word as word,type,field; splitting on \r?\n accepts either line
        // ending.
        String csv = mockMvc.perform(get(DATA + WORDS + "wordFileCsv")).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        assertThat(csv.split("\r?\n")).contains("m4导入,m4新类目,m4_new");
        // jsonString is Base64 of gzip-compressed JSON, so it is decoded and then unzipped before
        // the names are searched.
        String zipped = form(WORDS + "exportFrequentUsedWords").getJSONObject("data").getString("jsonString");
        String exported = IOUtils.toString(new GZIPInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(zipped))),
                StandardCharsets.UTF_8);
        assertThat(exported).contains("\"m4导入\"", "\"m4新类目\"");
    }

    /**
     * Type names and index fields are each unique. A type's status carries its words out of the
     * words hash and back in, and its weight is cached under its index field.
     */
    @Test
    void typeRulesAndTheTypeStatusCarryItsWordsInAndOutOfTheCache() throws Exception {
        String typeId = addType("m5类目", "m5_field");
        // A taken name is refused, and so is a taken index field under a new name.
        assertEquals("类目名称重复！", refusal(TYPES + "addFrequentUsedWordsTypeInfo", "tName", "m5类目", "indexField", "m5_x", "tWeight", "1"));
        assertEquals("索引字段重复！", refusal(TYPES + "addFrequentUsedWordsTypeInfo", "tName", "m5别名", "indexField", "m5_field", "tWeight", "1"));
        form(WORDS + "addFrequentUsedWordsInfo", "fWord", "m5词", "typeId", typeId);
        // wordSum counts the type's words: here, the one just added.
        assertEquals(1, form(TYPES + "queryFrequentUsedWordsTypeList", "tName", "m5类目", "pageNo", "1", "pageSize", "10")
                .getJSONObject("data").getJSONArray("rows").getJSONObject(0).getIntValue("wordSum"));
        // An enabled type cannot be deleted.
        assertEquals("启用状态，不允许删除！", refusal(TYPES + "deleteFrequentUsedWordsTypeInfo", "typeId", typeId, "tStatus", "0"));

        // the cache follows after the commit, on another thread
        form(TYPES + "updateFrequentUsedWordsTypeStatus", "typeId", typeId, "tStatus", "0");
        // Polled for up to the base's 60 seconds.
        await(() -> cacheClient.hget(CACHE, "m5词") == null, "words of a disabled type leave the cache");
        // Even when disabled, a type that still has words cannot be deleted.
        assertEquals("类目被使用，不能删除！", refusal(TYPES + "deleteFrequentUsedWordsTypeInfo", "typeId", typeId, "tStatus", "0"));
        form(TYPES + "updateFrequentUsedWordsTypeStatus", "typeId", typeId, "tStatus", "1");
        await(() -> cacheClient.hget(CACHE, "m5词") != null, "words of an enabled type return to the cache");
        // addType sent weight 2, which the {SEARCH}_TYPE_SKU hash holds under the type's index
        // field as the text 2.0.
        assertEquals("2.0", cacheClient.hget("{SEARCH}_TYPE_SKU", "m5_field"));

        // A weight change is refused while the type is enabled; after disabling, the update stores
        // 3.
        assertEquals("启用状态，不允许修改！", refusal(TYPES + "updateFrequentUsedWordsTypeInfo", "typeId", typeId, "tStatus", "0", "tWeight", "3"));
        form(TYPES + "updateFrequentUsedWordsTypeStatus", "typeId", typeId, "tStatus", "0");
        form(TYPES + "updateFrequentUsedWordsTypeInfo", "typeId", typeId, "tStatus", "0", "tWeight", "3");
        assertEquals(3f, jdbcTemplate.queryForObject("select t_weight from stand_se_frequent_used_words_type where type_id = ?",
                Float.class, typeId));
    }

    @Test
    void typeImportRefusesTakenNamesAndExportListsTheTypes() throws Exception {
        String typeId = addType("m5已有", "m5_old");
        // A header row, then two types; the second reuses a taken name, so one succeeds and one
        // fails.
        JSONObject imported = upload(TYPES + "importFrequentUsedWordsTypes", new String[]{"频用词类目名", "对应索引字段"},
                new String[]{"m5导入", "m5_in"}, new String[]{"m5已有", "m5_other"}).getJSONObject("data");
        assertEquals(1, imported.getIntValue("successNums"));
        assertEquals("频用词类目名称重复!", imported.getJSONArray("failList").getJSONObject(0).getString("failMsg"));
        // Unlike the word export, this jsonString holds the names as plain text.
        assertThat(form(TYPES + "exportFrequentUsedWordsTypes").getJSONObject("data").getString("jsonString"))
                .contains("\"m5导入\"", "\"m5_in\"");
        // a type without words may be deleted once disabled
        form(TYPES + "updateFrequentUsedWordsTypeStatus", "typeId", typeId, "tStatus", "0");
        form(TYPES + "deleteFrequentUsedWordsTypeInfo", "typeId", typeId, "tStatus", "0");
        assertEquals(0, count("stand_se_frequent_used_words_type where t_name = 'm5已有'"));
    }

    @Test
    void analyticTypesComeFromUnusedFrequentTypesAndMoveUpAndDown() throws Exception {
        addType("m6类目", "m6_a");
        // A frequent type's index field is offered for analytic types until an analytic type takes
        // it.
        assertThat(unusedFields()).contains("m6_a");
        // analyticWordsList is one form field holding a JSON array; the three types are added in
        // this order.
        form(ANALYTIC + "addAnalyticWordsTypeInfo", "analyticWordsList", "[{\"tName\":\"m6一\",\"indexField\":\"m6_a\"},"
                + "{\"tName\":\"m6二\",\"indexField\":\"m6_b\"},{\"tName\":\"m6三\",\"indexField\":\"m6_c\"}]");
        assertThat(unusedFields()).doesNotContain("m6_a");
        List<JSONObject> rows = analyticRows();
        assertThat(rows).extracting(row -> row.getString("indexField")).containsExactly("m6_a", "m6_b", "m6_c");
        // The first row cannot move up and the last cannot move down.
        assertThat(rows.get(0).getBoolean("isUp")).isFalse();
        assertThat(rows.get(2).getBoolean("isDown")).isFalse();

        // m6_c up turns a,b,c into a,c,b; then m6_a down turns it into c,a,b.
        form(ANALYTIC + "upAnalyticWordsType", "indexField", "m6_c");
        form(ANALYTIC + "downAnalyticWordsType", "indexField", "m6_a");
        assertThat(analyticRows()).extracting(row -> row.getString("indexField")).containsExactly("m6_c", "m6_a", "m6_b");

        // An enabled analytic type cannot be deleted; after disabling, deleting by indexField
        // leaves the other two in order.
        assertEquals("启用状态不允许删除！", refusal(ANALYTIC + "deleteAnalyticWordsTypeInfo", "indexField", "m6_b"));
        form(ANALYTIC + "updateAnalyticWordsTypeStatus", "indexField", "m6_b", "tStatus", "0", "tName", "m6二");
        form(ANALYTIC + "deleteAnalyticWordsTypeInfo", "indexField", "m6_b", "tName", "m6二");
        assertThat(analyticRows()).extracting(row -> row.getString("indexField")).containsExactly("m6_c", "m6_a");
    }

    /**
     * Adds a type with weight 2 and reads its id back by name; names are unique, so one row comes
     * back.
     */
    private String addType(String name, String field) throws Exception {
        form(TYPES + "addFrequentUsedWordsTypeInfo", "tName", name, "indexField", field, "tWeight", "2");
        return jdbcTemplate.queryForObject("select type_id from stand_se_frequent_used_words_type where t_name = ?", String.class, name);
    }

    /**
     * Returns data for a code-0 answer and null otherwise, so await keeps polling; checked
     * exceptions are wrapped because a BooleanSupplier cannot throw them.
     */
    private JSONObject schedule() {
        try {
            JSONObject answer = form(WORDS + "importFrequentUsedWordsSchedule");
            return "0".equals(answer.getString("code")) ? answer.getJSONObject("data") : null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The index fields of frequent types still offered for a new analytic type.
     */
    private List<String> unusedFields() throws Exception {
        return form(ANALYTIC + "queryNotUsedFrequentUsedWords").getJSONObject("data").getJSONArray("rows")
                .toJavaList(JSONObject.class).stream().map(row -> row.getString("indexField")).collect(java.util.stream.Collectors.toList());
    }

    /**
     * The tName filter m6 keeps this test's analytic rows, up to ten of them.
     */
    private List<JSONObject> analyticRows() throws Exception {
        return form(ANALYTIC + "queryAnalyticWordsTypeList", "tName", "m6", "pageNo", "1", "pageSize", "10")
                .getJSONObject("data").getJSONArray("rows").toJavaList(JSONObject.class);
    }

    /**
     * from is the table plus where clause, joined into the SQL; callers pass fixed text or ids
     * read from the database.
     */
    private int count(String from) {
        return jdbcTemplate.queryForObject("select count(*) from " + from, Integer.class);
    }
}
