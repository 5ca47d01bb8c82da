package com.zenronix.se.app;

import com.alibaba.fastjson.JSONObject;
import com.zenronix.se.manage.ConsoleTestBase;

import java.util.List;
import java.util.stream.Collectors;

import org.elasticsearch.client.RequestOptions;
import org.elasticsearch.client.core.CountRequest;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * The norm query ability searches the ES index normspu, which only the console's index build
 * writes (the seeded norm model's table norm_spu into an index made from the type-4 template).
 */
class NormQueryTest extends ConsoleTestBase {

    @Test
    void normSearchAnswersTheNormSpusOfTheIndexTheConsoleBuilt() throws Exception {
        awaitSettings();
        // the query's words are analysed on the sku index
        ensureSkuIndex();
        cacheClient.delete("synch_esindex_lock_normspu");
        form("indexTemplate/syncTaskReTry", "mId", 1, "iType", 4, "indexSName", "normspu", "seChannelType", 1);
        await("norm SPUs in normspu", () -> count("normspu") == 4);
        cacheClient.getkeys("ES_NORM_SE_SEARCH_*").forEach(cacheClient::delete);

        List<JSONObject> phones = normSearch("手机");
        assertThat(phones).extracting(spu -> spu.getLong("skuId")).containsExactlyInAnyOrder(200001L, 200002L);
        assertThat(phones).extracting(spu -> spu.getString("vcommodityName")).contains("华为 Mate 60 手机");
        // the same query again, answered from the cache: page 0 and size 0 take the defaults
        assertThat(normSearch("手机", 0, 0)).extracting(spu -> spu.getLong("skuId")).containsExactlyInAnyOrder(200001L, 200002L);
        assertThat(normSearch("签字笔")).extracting(spu -> spu.getLong("skuId")).containsExactlyInAnyOrder(200003L, 200004L);
    }

    private List<JSONObject> normSearch(String queryStr) throws Exception {
        return normSearch(queryStr, 1, 10);
    }

    private List<JSONObject> normSearch(String queryStr, int pageNo, int pageSize) throws Exception {
        String body = "{\"queryStr\":\"" + queryStr + "\",\"pageNo\":" + pageNo + ",\"pageSize\":" + pageSize + ","
                + "\"comSortList\":[{\"orderByColumn\":\"_score\",\"orderType\":1}]}";
        JSONObject rsp = postJson("/search-engine-group/1.0.0/com.zenronix.se.app.ability.SeAppNormQueryService/search", body);
        assertThat(rsp.getString("code")).isEqualTo("0");
        return rsp.getJSONArray("skuList").stream().map(JSONObject.class::cast).collect(Collectors.toList());
    }

    private long count(String index) {
        try {
            return client.count(new CountRequest(index), RequestOptions.DEFAULT).getCount();
        } catch (Exception e) {
            return -1;
        }
    }
}
