/*
 * Relates search words that start with a8 to two seeded guide catalogs, through the app routes,
 * the 3.0.0 add ability and the 3.0.0 sku-change recording. The catalog entries come from the CUP
 * and POT templates, with operType filled in by String.format: 1 adds a relation, 2 removes one,
 * and 3 is refused as unknown. Each test starts from makeCatalogs. removeRows deletes the
 * relations found by the a8 prefix, the two catalogs and the recorded sku changes, and drops the
 * cache field of the word that the cache test uses.
 */
package com.zenronix.se.app;

import com.alibaba.fastjson.JSONObject;
import com.ohaotian.plugin.cache.CacheClient;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/** Search-word to guide-catalog relations through the app routes, and the 3.0.0 relation and sku-change abilities. */
class AppGuideCatalogRelTest extends AppTestBase {

    private static final String ROUTE = "/cnnc/estore/searchGuideCatalogRel/";
    private static final String V3 = "/search-engine-group/3.0.0/com.zenronix.se.app.ability.";
    /**
     * The %d takes the operType, so a single template serves adding, removing and the refused
     * case.
     */
    private static final String CUP = "{\"operType\":%d,\"guideCatalogId\":976301,\"catalogName\":\"a8杯具\",\"viewOrder\":1}";
    private static final String POT = "{\"operType\":%d,\"guideCatalogId\":976302,\"catalogName\":\"a8壶具\",\"viewOrder\":2}";

    @Autowired
    private CacheClient cacheClient;

    @BeforeEach
    void makeCatalogs() {
        jdbc.update("replace into ucc_guide_catalog (guide_catalog_id, catalog_name) values (976301, 'a8杯具'), (976302, 'a8壶具')");
    }

    @AfterEach
    void removeRows() {
        jdbc.batchUpdate("delete from ucc_search_guide_catalog_rel where search_word like 'a8%'",
                "delete from ucc_guide_catalog where guide_catalog_id in (976301, 976302)",
                "delete from stand_se_async_skus where sku_id in (9763011, 9763012)");
        // Removing this hash field lets the next run of the cache test start without a leftover
        // entry.
        cacheClient.hdel("{SEARCH}_GUIDE_CATALOG_CACHE", "a8清空");
    }

    @Test
    void aSearchWordsRelationsAreUpdatedListedAndDeleted() throws Exception {
        String word = "\"searchWord\":\"a8保温\"";
        assertEquals("0000", postJson(ROUTE + "updateSearchGuideCatalogRel", "{" + word + ",\"catalogInfoList\":["
                + String.format(CUP, 1) + "," + String.format(POT, 1) + "]}").getString("respCode"));
        // The first update relates 976301 and 976302, and this one removes 976302 (operType 2), so
        // only 976301 is still related.
        postJson(ROUTE + "updateSearchGuideCatalogRel", "{" + word + ",\"catalogInfoList\":[" + String.format(POT, 2) + "]}");

        assertThat(catalogIds(postJson(ROUTE + "qrySearchGuideCatalogRelList", "{" + word + ",\"pageNo\":1,\"pageSize\":10}"))).containsExactly(976301L);
        JSONObject group = postJson(ROUTE + "qrySearchGuideCatalogRelGroupList", "{" + word + ",\"pageNo\":1,\"pageSize\":10}")
                .getJSONArray("rows").getJSONObject(0);
        // The group list gathers the word's catalogs under its first row, which again holds only
        // 976301. The can-add list that follows gives the a8 catalogs the word is not yet related
        // to, which is 976302.
        assertThat(group.getJSONArray("catalogInfoList").toJavaList(JSONObject.class)).extracting(c -> c.getLong("guideCatalogId"))
                .containsExactly(976301L);
        // the catalogs the word has no relation to yet
        assertThat(catalogIds(postJson(ROUTE + "qrySearchGuideCatalogRelCanAddCatalogList", "{" + word + ",\"catalogName\":\"a8\",\"pageNo\":1,\"pageSize\":10}")))
                .containsExactly(976302L);

        // Deleting by the word alone removes all of its relations, and after that the list has no
        // rows array.
        assertEquals("0000", postJson(ROUTE + "deleteSearchGuideCatalogRel", "{" + word + "}").getString("respCode"));
        // a word without relations gets no rows
        assertNull(postJson(ROUTE + "qrySearchGuideCatalogRelList", "{" + word + ",\"pageNo\":1,\"pageSize\":10}").getJSONArray("rows"));
    }

    @Test
    void anUpdateThatRemovesAllOfAWordsCatalogsDropsItsCacheEntry() throws Exception {
        String word = "\"searchWord\":\"a8清空\"";
        // The word is related to one catalog, and the next update removes that catalog, which
        // leaves the word with none.
        postJson(ROUTE + "updateSearchGuideCatalogRel", "{" + word + ",\"catalogInfoList\":[" + String.format(CUP, 1) + "]}");
        assertEquals("0000", postJson(ROUTE + "updateSearchGuideCatalogRel", "{" + word + ",\"catalogInfoList\":["
                + String.format(CUP, 2) + "]}").getString("respCode"));
        // no field left, not even an empty list, which the search's sort would fail to read as a map
        assertNull(cacheClient.hget("{SEARCH}_GUIDE_CATALOG_CACHE", "a8清空"));
    }

    @Test
    void updateAndDeleteRefuseIncompleteRequests() throws Exception {
        // A blank search word is refused before any catalog entry is read.
        assertEquals("入参搜索词不能为空", postJson(ROUTE + "updateSearchGuideCatalogRel", "{\"searchWord\":\" \"}").getString("respDesc"));
        assertEquals("未知的操作类型", postJson(ROUTE + "updateSearchGuideCatalogRel",
                "{\"searchWord\":\"a8保温\",\"catalogInfoList\":[" + String.format(CUP, 3) + "]}").getString("respDesc"));
        assertEquals("入参类目ID、类目名称不能为空", postJson(ROUTE + "updateSearchGuideCatalogRel",
                "{\"searchWord\":\"a8保温\",\"catalogInfoList\":[{\"operType\":1,\"guideCatalogId\":976301}]}").getString("respDesc"));
        // A delete without a search word answers with code 8888 rather than 0000.
        assertEquals("8888", postJson(ROUTE + "deleteSearchGuideCatalogRel", "{}").getString("respCode"));
    }

    @Test
    void version3AbilitiesAddARelationAndRecordSkuChanges() throws Exception {
        String add = V3 + "SeAddSearchGuideCatalogRelAbilityService/addSearchGuideCatalogRel";
        assertEquals("0000", postJson(add, "{\"searchWord\":\"a8焖烧\",\"catalogInfo\":" + String.format(CUP, 1) + "}").getString("respCode"));
        assertThat(catalogIds(postJson(ROUTE + "qrySearchGuideCatalogRelList", "{\"searchWord\":\"a8焖烧\",\"pageNo\":1,\"pageSize\":10}")))
                .containsExactly(976301L);
        // The add ability refuses an unknown operType in the same way as the update route.
        assertEquals("未知的操作类型", postJson(add, "{\"searchWord\":\"a8焖烧\",\"catalogInfo\":" + String.format(CUP, 3) + "}").getString("respDesc"));

        // result counts the sku ids that were recorded. Each sku gets a row with sku_deal_type 2,
        // the dealType that was sent, and async_state 0.
        assertEquals(2, postJson(V3 + "SeAppSkuSyncService/recordSkuChanges", "{\"skuIds\":[9763011,9763012],\"dealType\":2}").getIntValue("result"));
        assertEquals(2, jdbc.queryForObject("select count(*) from stand_se_async_skus where sku_id in (9763011, 9763012)"
                + " and sku_deal_type = 2 and async_state = 0", Integer.class));
    }

    /**
     * This throws if the page has no rows array, as happens for a word without relations.
     */
    private List<Long> catalogIds(JSONObject page) {
        return page.getJSONArray("rows").toJavaList(JSONObject.class).stream().map(c -> c.getLong("guideCatalogId"))
                .collect(java.util.stream.Collectors.toList());
    }
}
