package com.zenronix.se.search;

import com.alibaba.fastjson.JSONObject;
import com.zenronix.se.search.config.SearchProcessConfig;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * The sort chain: a relevance-sorted full-text search weighs each SKU by the query words its
 * fields hold and smooths by their positions; the supplier checks against the ESB stand-in, turned on
 * for channel 1, drop SKUs out of stock or not sold in the buyer's area.
 */
class SortChainTest extends SearchTestBase {

    @BeforeEach
    void turnOnSupplierChecks() {
        SearchProcessConfig.SortConfig sort = searchProcessConfig.getSort().get(1L);
        sort.searchRecallSupplierNotSupport = "1";
        sort.searchRecallGetNewStockById = "1";
        sort.searchRecallCheckAreaLimit = "1";
    }

    @AfterEach
    void turnOffSupplierChecks() {
        searchProcessConfig.getSort().get(1L).searchRecallSupplierNotSupport = "0";
    }

    private List<Long> search(boolean stock, boolean area) throws Exception {
        JSONObject rsp = postJson("/seAppQuery/search", "{\"queryStr\":\"保温杯\",\"pageNo\":1,\"pageSize\":10,\"esbVendorBoList\":"
                + "[{\"vendorId\":97801,\"hsn\":\"97801\",\"getNewStockById\":" + stock + ",\"checkAreaLimit\":" + area
                + ",\"province\":1,\"city\":2,\"county\":3}]}");
        return rsp.getJSONArray("skuList").toJavaList(JSONObject.class).stream().map(sku -> sku.getLong("skuId"))
                .collect(Collectors.toList());
    }

    @Test
    void relevanceSortWeighsAndSmoothsTheHits() throws Exception {
        List<JSONObject> skus = postJson("/seAppQuery/search", "{\"queryStr\":\"膳魔师 保温杯 红色\",\"pageNo\":1,\"pageSize\":10,"
                + "\"comSortList\":[{\"orderByColumn\":\"_score\",\"orderType\":1}]}").getJSONArray("skuList").toJavaList(JSONObject.class);
        assertThat(skus).extracting(sku -> sku.getLong("skuId")).containsExactly(9700011L, 9700012L);
        // the red cup holds every word of the query, the blue one not 红色
        assertThat(skus.get(0).getDouble("weight")).isGreaterThan(skus.get(1).getDouble("weight"));
        assertThat(skus.get(0).getString("weightDesc")).contains("红色");
        assertThat(skus.get(0).getDouble("smoothingWeight")).isPositive();
    }

    @Test
    void stockCheckDropsSkusOutOfStock() throws Exception {
        assertThat(search(true, false)).containsExactly(9700011L);
    }

    @Test
    void areaCheckDropsSkusNotSoldInTheArea() throws Exception {
        assertThat(search(false, true)).containsExactly(9700012L);
    }
}
