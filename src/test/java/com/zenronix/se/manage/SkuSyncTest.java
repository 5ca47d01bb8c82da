/*
 * Drives the SKU change feed and the vector sync over HTTP, and checks the results in
 * Elasticsearch and in the stand_se_async_skus tables. Before each test the settings are awaited,
 * vectors are switched on for channel 1 and the seeded SKUs are fully synced into commodity_index.
 * A vector index named VECTOR_INDEX is then built and named in the {SEARCH}_INDEX cache hash;
 * after each test vectors are switched off and that index is stopped. addSkuChange posts one SKU
 * with a deal type, and rows pages through the feed by one field. The tests expect vectorSync to
 * move pending rows (asyncState 0) to 1 on success and to 2 on failure.
 */
package com.zenronix.se.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenronix.se.es.ability.SeDataSyncAbilityService;
import com.zenronix.se.es.ability.bo.SeDataSyncServiceReqBo;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.elasticsearch.action.delete.DeleteRequest;
import org.elasticsearch.action.get.GetRequest;
import org.elasticsearch.client.RequestOptions;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * The SKU change feed (skuSync/addSkuChange) and the vector sync of the pending changes into
 * the enabled ES vector index, from the sku documents of the sku index (the ES full sync) and vectors of the
 * vector stand-in; failures go to the history and are retried by dealSyncFailed.
 */
class SkuSyncTest extends ConsoleTestBase {

    /**
     * Its es_index row is deleted before each build, so every test registers the index anew.
     */
    static final String VECTOR_INDEX = "skusync_vector_es";

    @Autowired
    private SeDataSyncAbilityService seDataSyncAbilityService;

    @BeforeEach
    void vectorIndexOfTheSeededSkus() throws Exception {
        awaitSettings();
        // The setting is changed on the shared in-memory config object, not through a route, so
        // vectorsOff must switch it back for the tests that follow.
        searchProcessConfig.getVector().get(1L).searchUseVector = "1";
        syncSkuIndexAndBuildVectorIndex(VECTOR_INDEX);
    }

    @AfterEach
    void vectorsOff() throws Exception {
        searchProcessConfig.getVector().get(1L).searchUseVector = "0";
        // IType 3 matches the type the index is built with in syncSkuIndexAndBuildVectorIndex.
        form("esIndex/stopEsIndex", "indexSName", VECTOR_INDEX, "IType", 3, "seChannelType", 1);
    }

    @Test
    void vectorSyncWritesAndDeletesTheChangedSkusOfTheFeed() throws Exception {
        // Deleting 100301 first means that finding it after the sync proves the sync wrote it; the
        // refresh policy makes the delete visible at once.
        client.delete(new DeleteRequest(VECTOR_INDEX, "100301").setRefreshPolicy("true"), RequestOptions.DEFAULT);
        // As the assertions below show, deal type 2 leads to a write of the SKU and deal type 0 to
        // its removal from the vector index.
        addSkuChange(2, 100301L);
        addSkuChange(0, 100101L);
        assertThat(rows("asyncState", 0)).extracting(row -> row.getLong("skuId")).containsExactlyInAnyOrder(100301L, 100101L);

        form("skuSync/vectorSync");
        Map<String, Object> doc = client.get(new GetRequest(VECTOR_INDEX, "100301"), RequestOptions.DEFAULT).getSourceAsMap();
        assertThat(doc).containsEntry("commodity_name", "得力签字笔");
        // Each name vector holds 768 numbers.
        assertThat((List<?>) doc.get("commodity_name_emberdding")).hasSize(768);
        assertThat(docExists(VECTOR_INDEX, "100101")).isFalse();
        assertThat(rows("asyncState", 1)).extracting(row -> row.getLong("skuId")).containsExactlyInAnyOrder(100301L, 100101L);
    }

    @Test
    void aVectorServiceFailureIsRecordedOnceAndTheSyncGoesOn() throws Exception {
        String url = searchProcessConfig.getVector().get(1L).searchVectorUrl;
        // An address with no vector service behind it; the original URL saved above is put back in
        // finally.
        searchProcessConfig.getVector().get(1L).searchVectorUrl = "http://127.0.0.1:8092/no-vector";
        String asyncSkuId = null;
        try {
            addSkuChange(2, 100301L);
            // The feed id of this change is kept so that finally can remove its rows from both
            // tables.
            asyncSkuId = jdbc.queryForObject("select async_sku_id from stand_se_async_skus where sku_id = 100301 and async_state = 0",
                    String.class);
            // Code "0" shows the sync run as a whole still succeeds when one SKU fails.
            assertThat(form("skuSync/vectorSync").getJSONObject("data").getString("code")).isEqualTo("0");
            assertThat(rows("asyncState", 2)).extracting(row -> row.getLong("skuId")).contains(100301L);
            // Exactly one history row: the failure is recorded once, not once per attempt.
            assertThat(jdbc.queryForObject("select count(*) from stand_se_async_skus_history where async_sku_id = ?", Integer.class,
                    asyncSkuId)).isEqualTo(1);
        } finally {
            searchProcessConfig.getVector().get(1L).searchVectorUrl = url;
            jdbc.update("delete from stand_se_async_skus where async_sku_id = ?", asyncSkuId);
            jdbc.update("delete from stand_se_async_skus_history where async_sku_id = ?", asyncSkuId);
        }
    }

    @Test
    void aSkuMissingFromTheSkuIndexFailsIntoTheHistoryAndIsRetried() throws Exception {
        // 999999 is not among the seeded SKUs, so the sync finds no source document for it.
        addSkuChange(1, 999999L);
        form("skuSync/vectorSync");
        // containsExactly also shows that no other change failed.
        assertThat(rows("asyncState", 2)).extracting(row -> row.getLong("skuId")).containsExactly(999999L);
        assertThat(jdbc.queryForObject("select async_error from stand_se_async_skus_history where sku_id = 999999", String.class))
                .startsWith("[ES_EMPTY]ES查询数据为null");

        // Clearing the error first means the error checked below can only have come from the
        // retry.
        jdbc.update("update stand_se_async_skus_history set async_error = null where sku_id = 999999");
        mockMvc.perform(post("/search/v3/data/skuSync/dealSyncFailed").contentType(MediaType.APPLICATION_JSON)
                .content("{\"skuIds\":[999999]}"));
        // still missing: the retry records the failure again
        assertThat(jdbc.queryForMap("select async_state, async_error from stand_se_async_skus_history where sku_id = 999999"))
                .containsEntry("async_state", 2).hasEntrySatisfying("async_error", error -> assertThat((String) error).startsWith("[ES_EMPTY]"));
    }

    private void addSkuChange(int dealType, long skuId) throws Exception {
        String rsp = mockMvc.perform(post("/search/v3/data/skuSync/addSkuChange").contentType(MediaType.APPLICATION_JSON)
                .content("{\"skuIds\":[" + skuId + "],\"dealType\":" + dealType + "}")).andReturn().getResponse()
                .getContentAsString(StandardCharsets.UTF_8);
        // Every change must be accepted with code "0", or the test stops here.
        assertThat(JSON.parseObject(rsp).getString("code")).isEqualTo("0");
    }

    private List<JSONObject> rows(String name, Object value) throws Exception {
        // A page size of 50 is taken to be enough for all rows that one test adds.
        return form("skuSync/queryStandSeAsyncSkus", name, value, "pageNo", 1, "pageSize", 50).getJSONObject("data")
                .getJSONArray("rows").toJavaList(JSONObject.class);
    }

    /** the seeded SKUs in the sku index (the ES full sync), and a vector index of them (registered and built by the console) */
    private void syncSkuIndexAndBuildVectorIndex(String name) throws Exception {
        ensureSkuIndex();
        // An empty request asks for the full sync of all data.
        seDataSyncAbilityService.syncAllData(new SeDataSyncServiceReqBo());
        // The full sync is waited on, so the test continues only once both seeded SKUs are in
        // commodity_index.
        await("seeded skus in the sku index", () -> docExists("commodity_index", "100101") && docExists("commodity_index", "100301"));
        // The refresh makes the new documents searchable for the vector build that reads them.
        client.indices().refresh(new org.elasticsearch.action.admin.indices.refresh.RefreshRequest("commodity_index"), RequestOptions.DEFAULT);
        jdbc.update("delete from es_index where index_s_name = ?", name);
        buildVectorIndex(name, 3);
        // The cache names this ES index as the vector index, and the next line drops the other
        // vector-index name from the hash, so only the ES name is set.
        cacheClient.hset("{SEARCH}_INDEX", "indexEsVectorName", name);
        cacheClient.hdel("{SEARCH}_INDEX", new String[]{"indexMilvusVectorName"});
    }
}
