/*
 * Drives the mall search routes over the search skus and checks paging, filters, recommendation
 * order and the Redis result cache. The search tests depend on the two thermos hits, and the cache
 * test rebuilds the key under which a search stores its sorted list, to check the entry exists.
 */
package com.zenronix.se.app;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.app.ability.bo.SeAppSearchReqBO;
import com.zenronix.se.base.util.DeflaterUtils;
import com.zenronix.se.search.SearchTestBase;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

/** The mall search routes over the search core and the sort chain, with the Redis result cache. */
class AppQueryTest extends SearchTestBase {

    @Autowired
    private CacheClient cacheClient;

    @Test
    void searchPagesTheSortedHitsAndCachesThem() throws Exception {
        // The 2 hits at page size 1 make 2 pages, and page 2 carries one sku.
        JSONObject page = postJson("/seAppQuery/search", "{\"queryStr\":\"保温杯\",\"pageNo\":2,\"pageSize\":1}");
        assertEquals(2, page.getIntValue("recordsTotal"));
        assertThat(page.getJSONArray("skuList")).hasSize(1);
        // the sorted list is cached without its paging
        SeAppSearchReqBO key = new SeAppSearchReqBO();
        key.setQueryStr("保温杯");
        // The key request carries -1 for both paging fields, so one cached list serves every page.
        // Its JSON, compressed by zipString, must match the search's own key exactly, or the
        // lookup misses.
        key.setPageNo(-1);
        key.setPageSize(-1);
        assertNotNull(cacheClient.get("ES_SE_SEARCH_" + DeflaterUtils.zipString(JSON.toJSONString(key))));
    }

    @Test
    void searchCountsWholePagesAndAnswersAPagePastTheEndWithTheLastPage() throws Exception {
        // Clearing all cached searches makes this answer come from a fresh search instead of from
        // the list cached by another test.
        cacheClient.getkeys("ES_SE_SEARCH_*").forEach(cacheClient::delete);
        // 2 hits at page size 1 make 2 pages; page 3 answers page 2 with its hit
        JSONObject page = postJson("/seAppQuery/search", "{\"queryStr\":\"保温杯\",\"pageNo\":3,\"pageSize\":1}");
        // total is the number of pages, 2, and the page past the end is answered as page 2.
        assertEquals(2, page.getIntValue("total"));
        assertEquals(2, page.getIntValue("pageNo"));
        assertThat(page.getJSONArray("skuList")).hasSize(1);
    }

    @Test
    void categoryListGivesTheFilters() throws Exception {
        // One of the filters for the coffee-machine query has exactly one value, the coffee
        // machine's brand.
        assertThat(postJson("/seAppQuery/categoryList", "{\"queryStr\":\"咖啡机\"}").getJSONArray("queryFilterList")
                .toJavaList(JSONObject.class)).anySatisfy(filter -> assertThat(filter.getJSONArray("filterValues")).containsExactly("德龙"));
    }

    @Test
    void recommendOrdersTheRecommendedSkus() throws Exception {
        // The expected order puts the sku with the higher sale price first. The prices come back
        // as 19900.0 and 15900.0, next to the sku and commodity ids as numbers.
        JSONObject rsp = postJson("/seAppQuery/recommend", "{\"pageNo\":1,\"pageSize\":10,"
                + "\"recProductReqBO\":{\"pname\":\"保温杯\",\"sortField\":\"sale_price\",\"timeOrder\":1}}");
        // the recommendation's text fields taken onto the sku's numbers
        assertThat(rsp.getJSONArray("skuList").toJavaList(JSONObject.class)).extracting(sku -> sku.getString("skuName"),
                sku -> sku.getLong("skuId"), sku -> sku.getLong("commodityId"), sku -> sku.getDouble("salePrice"))
                .containsExactly(tuple("膳魔师 保温杯 500ml 红色", 9700011L, 970001L, 19900.0),
                        tuple("膳魔师 保温杯 350ml 蓝色", 9700012L, 970001L, 15900.0));
    }
}
