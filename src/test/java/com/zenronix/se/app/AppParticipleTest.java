/*
 * Checks the init-dictionary routes. One test adds words of two types and exports the dictionary
 * files, fetching each file through download. The other takes one word through add, save, single
 * read, page, delete and list. Every word the tests add has source a9, so removeRows can delete
 * exactly those rows.
 */
package com.zenronix.se.app;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/** The init dictionary routes: its CRUD and the dictionary files of dicExport. */
class AppParticipleTest extends AppTestBase {

    @AfterEach
    void removeRows() {
        jdbc.update("delete from stand_se_init_dic where SOURCE = 'a9'");
    }

    @Test
    void dicExportWritesOneFilePerRequestedType() throws Exception {
        postJson("/seParticiple/addSeInitDic", "{\"dic\":\"a9品牌\",\"type\":\"nbd\",\"source\":\"a9\"}");
        postJson("/seParticiple/addSeInitDic", "{\"dic\":\"a9颜色\",\"type\":\"ncor\",\"source\":\"a9\"}");
        // Of the two types exported, nbd maps to brand.dic and nvd to vendor.dic, and the files
        // come back in the order the types were requested.
        List<JSONObject> files = postJson("/seParticiple/dicExport", "{\"exportType\":[\"nbd\",\"nvd\"]}").getJSONArray("fileList")
                .toJavaList(JSONObject.class);
        assertThat(files).extracting(f -> f.getString("name")).containsExactly("brand.dic", "vendor.dic");
        // The brand file holds the a9 brand word on its own line. The colour word, of type ncor,
        // which was not exported, is not in it. The next assertion rebuilds the vendor file from
        // the database, one word per line in id order, and requires an exact match.
        assertThat(download(files.get(0)).split("\n")).contains("a9品牌").doesNotContain("a9颜色");
        // one word a line; a type without words (no vendor words unless another test made some) gives an empty file
        assertEquals(jdbc.queryForList("select concat(DIC, '\\n') from stand_se_init_dic where TYPE = 'nvd' order by ID", String.class)
                .stream().collect(java.util.stream.Collectors.joining()), download(files.get(1)));
    }

    @Test
    void initWordsAreAddedSavedReadAndDeleted() throws Exception {
        // The id of the new word comes back under data and is used for the save and the delete.
        long id = postJson("/seParticiple/addSeInitDic", "{\"dic\":\"a9甲\",\"type\":\"ncg\",\"source\":\"a9\"}").getJSONObject("data").getLongValue("id");
        postJson("/seParticiple/saveSeInitDic", "{\"id\":" + id + ",\"status\":\"停用\"}");
        assertEquals("停用", postJson("/seParticiple/querySeInitDicSingle", "{\"dic\":\"a9甲\"}").getJSONObject("data").getString("status"));
        assertEquals(1, postJson("/seParticiple/querySeInitDicListPage", "{\"source\":\"a9\",\"pageNo\":1,\"pageSize\":10}").getIntValue("recordsTotal"));
        postJson("/seParticiple/deleteSeInitDic", "{\"id\":" + id + "}");
        assertThat(postJson("/seParticiple/querySeInitDicList", "{\"source\":\"a9\"}").getJSONArray("data")).isEmpty();
    }

    private String download(JSONObject file) throws Exception {
        String url = file.getString("url");
        // The file url is absolute; only the part from /search-engine/ on is replayed through
        // mockMvc, since the scheme and host in front of it are dropped.
        return mockMvc.perform(get(url.substring(url.indexOf("/search-engine/")))).andReturn().getResponse()
                .getContentAsString(StandardCharsets.UTF_8);
    }
}
