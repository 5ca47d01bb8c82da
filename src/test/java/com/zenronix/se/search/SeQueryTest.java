/*
 * Searches the commodities that SearchTestBase synced into the sku index through the HTTP routes
 * and checks which skus come back and which search level answered. query builds a channel-1
 * request for the first 50 hits, and skuIds reads each hit's skuId, a helper other test classes
 * reuse. The levels seen here are L0 for an exact category name, L1 for a sku id and L3 for full
 * text. One test changes indexed documents and sets them back in finally.
 */
package com.zenronix.se.search;

import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.elasticsearch.action.support.WriteRequest;
import org.elasticsearch.action.update.UpdateRequest;
import org.elasticsearch.client.RequestOptions;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;

/** The search routes, associational words and the query forwarder, over the synced sku index. */
class SeQueryTest extends SearchTestBase {

    /**
     * queryStr goes into the JSON unescaped, so it must not contain quotes or backslashes.
     */
    private static String query(String queryStr) {
        return "{\"queryStr\":\"" + queryStr + "\",\"seChannelType\":1,\"from\":0,\"size\":50}";
    }

    /**
     * Follows esResultBO.hits.hits down to each _source, keeping the hit order.
     */
    static List<Long> skuIds(JSONObject rsp) {
        return rsp.getJSONObject("esResultBO").getJSONObject("hits").getJSONArray("hits").stream()
                .map(hit -> ((JSONObject) hit).getJSONObject("_source").getLong("skuId")).collect(Collectors.toList());
    }

    @Test
    void searchFindsTheSyncedCommodities() throws Exception {
        JSONObject rsp = postJson("/sequery/search", query("保温杯"));
        assertEquals("0", rsp.getString("code"));
        // Only the two cups belong to this category; the third sku is left out.
        assertThat(skuIds(rsp)).containsExactlyInAnyOrder(9700011L, 9700012L);
        // a category name is matched exactly at L0
        assertEquals("L0", rsp.getString("searchType"));

        // simpleSearch answers with a result string, so the id is looked for in quotes inside it.
        assertThat(postJson("/sequery/simpleSearch", query("咖啡机")).getString("result")).contains("\"9700021\"");
    }

    @Test
    void levelsFallBackFromExactToFullText() throws Exception {
        // an id only at L1; other phrases in full text at L3
        JSONObject byId = postJson("/sequery/search", query("9700021"));
        // A numeric sku id is answered at L1 with exactly that sku.
        assertEquals("L1", byId.getString("searchType"));
        assertThat(skuIds(byId)).containsExactly(9700021L);
        JSONObject fullText = postJson("/sequery/search", query("全自动咖啡机"));
        assertEquals("L3", fullText.getString("searchType"));
        assertThat(skuIds(fullText)).contains(9700021L);
    }

    @Test
    void emptyQueryKeepsOnlyTheFilteredCategory() throws Exception {
        // With no words, only the filter decides the hits: level-3 category 97302 holds just the
        // coffee machine.
        JSONObject rsp = postJson("/sequery/search", "{\"queryStr\":\"\",\"seChannelType\":1,\"from\":0,\"size\":50,"
                + "\"mustTermsList\":[{\"name\":\"l3_category_id\",\"valueList\":[\"97302\"]}]}");
        assertThat(skuIds(rsp)).containsExactly(9700021L);
    }

    @Test
    void anExistsTermLeavesOutEmptyValues() throws Exception {
        // One cup gets a real upc and the other an empty string; the exists term must treat the
        // empty string as missing.
        setUpc("9700011", "U1");
        setUpc("9700012", "");
        try {
            JSONObject rsp = postJson("/sequery/search", "{\"queryStr\":\"保温杯\",\"seChannelType\":1,\"from\":0,\"size\":50,"
                    + "\"mustTermsList\":[{\"name\":\"upc\",\"exists\":true}]}");
            assertThat(skuIds(rsp)).containsExactly(9700011L);
        } finally {
            // Both fields are set back to null.
            setUpc("9700011", null);
            setUpc("9700012", null);
        }
    }

    private void setUpc(String skuId, String upc) throws Exception {
        // Updates only the upc field; the IMMEDIATE refresh makes the change visible to the very
        // next search.
        client.update(new UpdateRequest("commodity_index", skuId).doc(Collections.singletonMap("upc", upc))
                .setRefreshPolicy(WriteRequest.RefreshPolicy.IMMEDIATE), RequestOptions.DEFAULT);
    }

    @Test
    void categoryListGivesTheFiltersOfTheHits() throws Exception {
        JSONObject rsp = postJson("/sequery/categoryList", query("保温杯"));
        // Each filter pairs a field with the distinct values among the hits; both cups share one
        // brand and one category, so each list has one value.
        assertThat(rsp.getJSONArray("queryFilterList").toJavaList(JSONObject.class)).anySatisfy(filter -> {
            assertEquals("brand_name", filter.getString("filterId"));
            assertThat(filter.getJSONArray("filterValues")).containsExactly("膳魔师");
        }).anySatisfy(filter -> {
            assertEquals("l3_category_name", filter.getString("filterId"));
            assertThat(filter.getJSONArray("filterValues")).containsExactly("保温杯");
        });
    }

    @Test
    void associationalSuggestsSkuNamesByPrefix() throws Exception {
        // Suggestions are whole sku names that begin with the typed prefix.
        assertThat(postJson("/SeAssociational/associational", "{\"query\":\"膳魔\"}").getJSONArray("options"))
                .containsExactlyInAnyOrder("膳魔师 保温杯 500ml 红色", "膳魔师 保温杯 350ml 蓝色");
    }

    @Test
    void forwarderAnswersWithTheQueryService() throws Exception {
        // The forwarder answers in the same esResultBO shape, so skuIds can read it.
        assertThat(skuIds(postJson("/queryTest/query433", query("咖啡机")))).containsExactly(9700021L);
    }
}
