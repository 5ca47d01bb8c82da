package com.zenronix.se.search;

import com.alibaba.fastjson.JSONObject;
import com.zenronix.se.base.ability.bo.ExecuteSearchReqBO;
import com.zenronix.se.manage.ConsoleTestBase;
import com.zenronix.se.manage.util.MilvusUtil;
import com.zenronix.se.nlp.api.SearchAnalysisService;

import java.util.Collections;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * The dic query analysis's vector recall (nlp.dic SearchAnalysisServiceImpl.analysisSimilarityRecallVector, no caller in
 * the program): ES knn on the enabled type-3 vector index, else Milvus on the type-5 collection,
 * each registered and built by the console with vectors of the vector stand-in; vectors on in memory.
 */
class VectorRecallTest extends ConsoleTestBase {

    @Autowired
    private SearchAnalysisService searchAnalysisService;

    private String started;
    private int startedType;

    @BeforeEach
    void vectorsOn() throws Exception {
        awaitSettings();
        searchProcessConfig.getVector().get(1L).searchUseVector = "1";
    }

    @AfterEach
    void vectorsOff() throws Exception {
        searchProcessConfig.getVector().get(1L).searchUseVector = "0";
        form("esIndex/stopEsIndex", "indexSName", started, "IType", startedType, "seChannelType", 1);
        if (startedType == 5) {
            // the Milvus server is the program's too
            MilvusUtil.delCollect(started);
        }
    }

    @Test
    void recallsTheNearestSkusFromTheEsVectorIndex() throws Exception {
        build("vector_sku_es", 3);
        Map<Long, JSONObject> hits = recall("华为 Mate 60 手机 黑色");
        assertThat(hits).isNotEmpty();
        assertThat(Collections.max(hits.values(), (a, b) -> Double.compare(a.getDouble("score"), b.getDouble("score")))
                .getLong("sku_id")).isEqualTo(100101L);
        assertThat(hits.get(100101L).getLong("commodity_id")).isEqualTo(1001L);
        // the index registry's detail of the vector index
        JSONObject detail = form("esIndex/queryIndexInfo", "indexSName", started, "seChannelType", 1).getJSONObject("data");
        assertThat(detail.getLong("docCount")).isGreaterThanOrEqualTo(4L);
        assertThat(com.alibaba.fastjson.JSON.parseArray(detail.getString("vectorFields"))).containsExactly(
                new JSONObject().fluentPut("name", "commodity_name_emberdding").fluentPut("dims", 768));
    }

    @Test
    void recallsFromTheMilvusCollectionWhenNoEsVectorIndexIsEnabled() throws Exception {
        build("vector_sku_milvus", 5);
        cacheClient.hdel("{SEARCH}_INDEX", new String[]{"indexEsVectorName"});
        Map<Long, JSONObject> hits = recall("得力 签字笔 0.5mm 黑色");
        assertThat(hits).containsKey(100301L);
        assertThat(hits.get(100301L).getLong("commodity_id")).isEqualTo(1003L);
        assertThat(form("esIndex/queryIndexInfo", "indexSName", started, "seChannelType", 1).getJSONObject("data")
                .getString("vectorFields")).contains("\"dimension\":768,\"name\":\"commodity_name_emberdding\"");
    }

    private void build(String name, int type) throws Exception {
        buildVectorIndex(name, type);
        started = name;
        startedType = type;
    }

    private Map<Long, JSONObject> recall(String queryStr) {
        // the index names as the console's start wrote them (another program's cache sync on this Redis may rewrite the hash)
        cacheClient.hset("{SEARCH}_INDEX", startedType == 3 ? "indexEsVectorName" : "indexMilvusVectorName", started);
        ExecuteSearchReqBO req = new ExecuteSearchReqBO();
        req.setQueryStr(queryStr);
        req.setSize(3);
        req.setSeChannelType(1L);
        return searchAnalysisService.analysisSimilarityRecallVector(req);
    }
}
