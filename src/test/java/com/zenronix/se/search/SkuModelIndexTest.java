package com.zenronix.se.search;

import com.alibaba.fastjson.JSONObject;
import com.zenronix.se.manage.ConsoleTestBase;

import org.elasticsearch.action.admin.indices.refresh.RefreshRequest;
import org.elasticsearch.client.RequestOptions;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * The sku index as a user builds it after a fresh start: the console's rebuild makes it from the type-2
 * template and fills it from the seeded sku model (se_sku_model over the ucc_* tables); the search finds it.
 */
class SkuModelIndexTest extends ConsoleTestBase {

    private static final String NAME = "sku_model_test";

    @Test
    void consoleBuildsTheSkuIndexFromTheSkuModel() throws Exception {
        awaitSettings();
        cacheClient.delete("synch_esindex_lock_" + NAME);
        jdbc.update("delete from es_sync_record where index_s_name = ?", NAME);
        form("indexTemplate/syncTaskReTry", "indexSName", NAME, "iType", 2, "mId", 3, "seChannelType", 1);
        awaitSync(NAME);
        client.indices().refresh(new RefreshRequest(NAME), RequestOptions.DEFAULT);
        JSONObject doc = elasticsearchUtil.getDocById(NAME, "100301");
        assertThat(doc.getJSONArray("l3_category_name")).containsExactly("签字笔");
        assertThat(doc.getJSONArray("channel_id")).containsExactly(1);

        JSONObject rsp = postJson("/sequery/search", "{\"queryStr\":\"签字笔\",\"seChannelType\":1,\"from\":0,\"size\":10,\"indexName\":\"" + NAME + "\"}");
        assertThat(SeQueryTest.skuIds(rsp)).containsExactly(100301L);
    }
}
