/*
 * Tests the guide-catalog endpoints, which take JSON bodies, and the endpoints that link search
 * words to guide catalogs, which mostly take form posts. The first test chains add, update,
 * single, listPage, delete and list on the id that add returns. The second test writes a catalog
 * row straight into the database, then adds a relation, lists it, reorders it and deletes it. It
 * checks results in both the responses and the relation table through jdbcTemplate.
 */
package com.zenronix.se.manage;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/** Guide-catalog CRUD (/data/uccguidecatalog, JSON bodies) and the console's search-word relations to guide catalogs. */
class GuideCatalogTest extends ConsoleTestBase {

    /**
     * The prefix is relative: form from the base class takes it as it stands, while the JSON
     * update call puts DATA in front of it.
     */
    private static final String REL = "searchGuideCatalogRel/";

    @Test
    void guideCatalogAddReadUpdateAndDelete() throws Exception {
        // The id sits two levels deep, because the response's data wraps the service's own data
        // object, which holds guideCatalogId.
        long id = json("/data/uccguidecatalog/add", "{\"catalogName\":\"m9导购\",\"catalogLevel\":3}").getJSONObject("data")
                .getJSONObject("data").getLongValue("guideCatalogId");
        // The key is a JSON object left open, so each call either closes it with "}" to send only
        // the id or adds fields first; for example, id 42 with "}" gives {"guideCatalogId":42}.
        String key = "{\"guideCatalogId\":" + id;
        json("/data/uccguidecatalog/update", key + ",\"catalogName\":\"m9导购改\"}");
        assertEquals("m9导购改", json("/data/uccguidecatalog/single", key + "}").getJSONObject("data").getJSONObject("data")
                .getString("catalogName"));
        // the page lists level-3 catalogs
        assertThat(json("/data/uccguidecatalog/listPage", "{\"pageNo\":1,\"pageSize\":100}").getJSONObject("data").toJSONString())
                .contains("m9导购改");
        json("/data/uccguidecatalog/delete", key + "}");
        // After delete, a list filtered by the same id must come back with an empty data array.
        assertThat(json("/data/uccguidecatalog/list", key + "}").getJSONObject("data").getJSONArray("data")).isEmpty();
    }

    @Test
    void searchWordRelationAddListReorderAndDelete() throws Exception {
        // The catalog row is written straight into the table with the fixed id 990901, so that the
        // relation calls below can name it.
        jdbcTemplate.update("insert into ucc_guide_catalog (guide_catalog_id, catalog_name, catalog_level) values (990901, 'm9类目', 3)");
        // The relation is added with operType 1 on the nested catalogInfo fields, and a respCode
        // of "0000" is read as success.
        assertEquals("0000", form(REL + "addSearchGuideCatalogRel", "searchWord", "m9词", "catalogInfo.operType", "1",
                "catalogInfo.guideCatalogId", "990901", "catalogInfo.catalogName", "m9类目").getJSONObject("data").getString("respCode"));
        JSONObject page = form(REL + "qrySearchGuideCatalogRelList", "searchWord", "m9词", "pageNo", "1", "pageSize", "10")
                .getJSONObject("data");
        assertEquals(990901L, page.getJSONArray("rows").getJSONObject(0).getLongValue("guideCatalogId"));
        // The group list is queried with the prefix "m9" and still returns the full word "m9词", so
        // this query does not need an exact word.
        assertThat(form(REL + "qrySearchGuideCatalogRelGroupList", "searchWord", "m9", "pageNo", "1", "pageSize", "10")
                .toJSONString()).contains("\"searchWord\":\"m9词\"");
        // a catalog the word already has is not offered again
        assertThat(form(REL + "qrySearchGuideCatalogRelCanAddCatalogList", "searchWord", "m9词", "catalogName", "m9类目",
                "pageNo", "1", "pageSize", "10").getJSONObject("data").getJSONArray("rows")).isEmpty();

        // The reorder goes through the JSON route and sends the word's whole catalog list, with
        // viewOrder 5, which the next query reads back from the relation table.
        json(DATA + REL + "updateSearchGuideCatalogRel", "{\"searchWord\":\"m9词\",\"catalogInfoList\":[{\"operType\":1,"
                + "\"guideCatalogId\":990901,\"catalogName\":\"m9类目\",\"viewOrder\":5}]}");
        assertEquals(5, jdbcTemplate.queryForObject("select view_order from ucc_search_guide_catalog_rel where search_word = 'm9词'",
                Integer.class));
        form(REL + "deleteSearchGuideCatalogRel", "searchWord", "m9词", "guideCatalogIdList", "990901");
        assertEquals(0, jdbcTemplate.queryForObject("select count(*) from ucc_search_guide_catalog_rel where search_word = 'm9词'",
                Integer.class));
        // An empty searchWord does not throw; the rejection comes back as a respDesc in the data
        // object.
        assertEquals("入参搜索词不能为空", form(REL + "addSearchGuideCatalogRel", "searchWord", "").getJSONObject("data")
                .getString("respDesc"));
    }

    /**
     * Posts the body as application/json and decodes the response as UTF-8, so the Chinese values
     * compare correctly, then parses it into a JSONObject.
     */
    private JSONObject json(String path, String body) throws Exception {
        return JSONObject.parseObject(mockMvc.perform(post(path).contentType(MediaType.APPLICATION_JSON).content(body))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }
}
