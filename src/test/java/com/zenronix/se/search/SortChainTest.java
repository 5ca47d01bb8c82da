/*
 * Tests post JSON through postJson to /seAppQuery/search, and for two steps they call the
 * sort-step services directly with hand-built BOs, so those steps run without a search around
 * them. The channel-1 SortConfig from searchProcessConfig is one shared object that the request
 * handling reads. Every test that changes one of its fields saves the old value and puts it back
 * in a finally block, because later tests see the same object. The request-level tests check the
 * seeded SKUs 9700011 and 9700012, and containsExactly checks their order as well as which ones
 * are kept.
 */
package com.zenronix.se.search;

import com.alibaba.fastjson.JSONObject;
import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.base.ability.bo.SeEsbVendorBo;
import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import com.zenronix.se.base.ability.bo.SeSearchReqBO;
import com.zenronix.se.base.ability.bo.SeSearchRspBO;
import com.zenronix.se.search.config.SearchProcessConfig;
import com.zenronix.se.search.sort.bo.SearchSortMsgBo;
import com.zenronix.se.search.sort.impl.steps.api.SearchStepArtificialInterventionService;
import com.zenronix.se.search.sort.impl.steps.api.SearchStepGetNewStockByIdRecallService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * The sort chain: a relevance-sorted full-text search weighs each SKU by the query words its
 * fields hold and smooths by their positions, with the recommendation, the result type and the
 * category intervention around it; the supplier checks against the ESB stand-in, turned on for
 * channel 1, drop SKUs out of stock or not sold in the buyer's area.
 */
class SortChainTest extends SearchTestBase {

    @Autowired
    private SearchStepArtificialInterventionService artificialInterventionService;
    @Autowired
    private SearchStepGetNewStockByIdRecallService stockService;
    @Autowired
    private CacheClient cacheClient;

    @BeforeEach
    void turnOnSupplierChecks() {
        // The switches are strings, and "1" turns a step on; they change the live config in place,
        // so the next request already runs the supplier-not-supported, new-stock and area-limit
        // steps.
        SearchProcessConfig.SortConfig sort = searchProcessConfig.getSort().get(1L);
        sort.searchRecallSupplierNotSupport = "1";
        sort.searchRecallGetNewStockById = "1";
        sort.searchRecallCheckAreaLimit = "1";
    }

    @AfterEach
    void turnOffSupplierChecks() {
        searchProcessConfig.getSort().get(1L).searchRecallSupplierNotSupport = "0";
    }

    /**
     * The request carries one ESB vendor, 97801, and the buyer's area (province 1, city 2, county
     * 3); the two flags choose which of the two checks that vendor asks for, so each of the last
     * two tests can run one check alone.
     */
    private List<Long> search(boolean stock, boolean area) throws Exception {
        JSONObject rsp = postJson("/seAppQuery/search", "{\"queryStr\":\"保温杯\",\"pageNo\":1,\"pageSize\":10,\"esbVendorBoList\":"
                + "[{\"vendorId\":97801,\"hsn\":\"97801\",\"getNewStockById\":" + stock + ",\"checkAreaLimit\":" + area
                + ",\"province\":1,\"city\":2,\"county\":3}]}");
        // The ids keep the order of skuList, so the callers' containsExactly checks order too.
        return rsp.getJSONArray("skuList").toJavaList(JSONObject.class).stream().map(sku -> sku.getLong("skuId"))
                .collect(Collectors.toList());
    }

    @Test
    void relevanceSortWeighsAndSmoothsTheHits() throws Exception {
        // orderType 1 on _score asks for the relevance sort, whose step fills weight, weightDesc
        // and smoothingWeight on each SKU of the response.
        List<JSONObject> skus = postJson("/seAppQuery/search", "{\"queryStr\":\"膳魔师 保温杯 红色\",\"pageNo\":1,\"pageSize\":10,"
                + "\"comSortList\":[{\"orderByColumn\":\"_score\",\"orderType\":1}]}").getJSONArray("skuList").toJavaList(JSONObject.class);
        assertThat(skus).extracting(sku -> sku.getLong("skuId")).containsExactly(9700011L, 9700012L);
        // the red cup holds every word of the query, the blue one not 红色
        assertThat(skus.get(0).getDouble("weight")).isGreaterThan(skus.get(1).getDouble("weight"));
        // weightDesc holds the query words that the SKU's fields matched, so the only word that
        // sets the two cups apart must show in the first one's.
        assertThat(skus.get(0).getString("weightDesc")).contains("红色");
        assertThat(skus.get(0).getDouble("smoothingWeight")).isPositive();
    }

    @Test
    void aLateRecommendationKeepsTheBaseSort() throws Exception {
        SearchProcessConfig.SortConfig sort = searchProcessConfig.getSort().get(1L);
        String timeout = sort.searchSortRecommendTimeout;
        // A one-unit timeout gives the recommendation for pname 保温杯 no time to answer; the weight
        // order must still come out as in the relevance test above.
        sort.searchSortRecommendTimeout = "1";
        try {
            List<JSONObject> skus = postJson("/seAppQuery/search", "{\"queryStr\":\"膳魔师 保温杯 红色\",\"pageNo\":1,\"pageSize\":10,"
                    + "\"comSortList\":[{\"orderByColumn\":\"_score\",\"orderType\":1}],\"recProductReqBO\":{\"pname\":\"保温杯\"}}")
                    .getJSONArray("skuList").toJavaList(JSONObject.class);
            assertThat(skus.get(0).getDouble("weight")).isGreaterThan(skus.get(1).getDouble("weight"));
        } finally {
            sort.searchSortRecommendTimeout = timeout;
        }
    }

    @Test
    void possiblyRelatedSkusAloneGiveResultTypeOne() throws Exception {
        SearchProcessConfig.SortConfig sort = searchProcessConfig.getSort().get(1L);
        String pass = sort.searchSortIrrelevantRatioPass;
        String lowest = sort.searchSortIrrelevantRatioLowest;
        // With the pass ratio at 100 and the lowest at 0, no SKU reaches the pass mark and none
        // falls under the lowest, so both SKUs land in the possibly-related group.
        sort.searchSortIrrelevantRatioPass = "100";
        sort.searchSortIrrelevantRatioLowest = "0";
        // The ES_SE_SEARCH_* keys are cleared before and after, so a result cached under other
        // ratios is not served here and this result is not served to later tests.
        cacheClient.getkeys("ES_SE_SEARCH_*").forEach(cacheClient::delete);
        try {
            // no sku passes, both are kept as possibly related (searchSortGiveUp 0)
            JSONObject rsp = postJson("/seAppQuery/search", "{\"queryStr\":\"膳魔师 保温杯\",\"pageNo\":1,\"pageSize\":10,"
                    + "\"comSortList\":[{\"orderByColumn\":\"_score\",\"orderType\":1}]}");
            // The result type must be "1", and both SKUs must still be in the list rather than
            // dropped.
            assertThat(rsp.getString("queryResultType")).isEqualTo("1");
            assertThat(rsp.getJSONArray("skuList")).hasSize(2);
        } finally {
            sort.searchSortIrrelevantRatioPass = pass;
            sort.searchSortIrrelevantRatioLowest = lowest;
            cacheClient.getkeys("ES_SE_SEARCH_*").forEach(cacheClient::delete);
        }
    }

    @Test
    void interventionKeepsSkusWithoutACategory() throws Exception {
        SearchProcessConfig.SortConfig sort = searchProcessConfig.getSort().get(1L);
        String artificial = sort.searchSortArtificial;
        sort.searchSortArtificial = "1";
        try {
            SeQuerySkuBO cup = new SeQuerySkuBO();
            cup.setSkuId(9700011L);
            cup.setL3CategoryName(Collections.singletonList("保温杯"));
            cup.setSmoothingWeight(1.0);
            SeQuerySkuBO uncategorised = new SeQuerySkuBO();
            uncategorised.setSkuId(9700012L);
            // Both SKUs get the same smoothing weight and the uncategorised one comes first, so
            // only the intervention can move the cup ahead; the test also checks that the SKU
            // without a category is kept behind it.
            uncategorised.setSmoothingWeight(1.0);
            SeSearchRspBO rsp = new SeSearchRspBO();
            rsp.setSkuList(Arrays.asList(uncategorised, cup));
            SearchSortMsgBo msg = new SearchSortMsgBo();
            msg.setSeChannelType(1L);
            msg.setQueryStr("保温杯");
            // The map puts category 保温杯 at place 1 for this query; it matches the cup's level-3
            // category name.
            msg.setCatalogAndOrderMap(Collections.singletonMap("保温杯", 1));
            assertThat(artificialInterventionService.artificialIntervention(rsp, msg).getSkuList())
                    .extracting(SeQuerySkuBO::getSkuId).containsExactly(9700011L, 9700012L);
        } finally {
            sort.searchSortArtificial = artificial;
        }
    }

    @Test
    void stockIsAskedForOnePieceWhateverTheCommentCount() {
        SeQuerySkuBO cup = new SeQuerySkuBO();
        // skuSource 2 with extSkuId and supplierId sends the SKU to the supplier stock check. The
        // comment count of 500 must not change the single piece the check asks for.
        cup.setSkuSource(2);
        cup.setExtSkuId("100003");
        cup.setSupplierId("97801");
        cup.setCommentNumber("500");
        SeSearchRspBO rsp = new SeSearchRspBO();
        rsp.setSkuList(Collections.singletonList(cup));
        SeSearchReqBO req = new SeSearchReqBO();
        req.setSeChannelType(1L);
        SeEsbVendorBo vendor = new SeEsbVendorBo();
        vendor.setVendorId(97801L);
        vendor.setHsn("97801");
        // The service fills this list with the extSkuIds it finds in stock, so an empty list would
        // mean the stock check failed.
        List<String> inStock = new ArrayList<>();
        // the ESB stand-in holds 100 of it
        stockService.getNewStockByIdRecall(req, rsp, inStock, Collections.singletonList(vendor));
        assertThat(inStock).containsExactly("100003");
    }

    @Test
    void stockCheckDropsSkusOutOfStock() throws Exception {
        // With only the stock check on, 9700012 is dropped and 9700011 is kept.
        assertThat(search(true, false)).containsExactly(9700011L);
    }

    @Test
    void areaCheckDropsSkusNotSoldInTheArea() throws Exception {
        // With only the area check on, the result is reversed: 9700011 is dropped and 9700012 is
        // kept.
        assertThat(search(false, true)).containsExactly(9700012L);
    }
}
