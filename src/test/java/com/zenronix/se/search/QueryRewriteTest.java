package com.zenronix.se.search;

import com.alibaba.fastjson.JSONObject;
import com.zenronix.se.search.config.SearchProcessConfig;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * With RaNER and vectors turned on for channel 1, the dic query analysis rewrites a full-text
 * query from the entities of the RaNER stand-in, and the search runs the rewritten query.
 */
class QueryRewriteTest extends SearchTestBase {

    @AfterEach
    void turnOff() {
        SearchProcessConfig.VectorConfig vector = searchProcessConfig.getVector().get(1L);
        vector.searchUseRaner = "0";
        vector.searchUseVector = "0";
    }

    @Test
    void searchRunsTheQueryRewrittenFromTheEntities() throws Exception {
        SearchProcessConfig.VectorConfig vector = searchProcessConfig.getVector().get(1L);
        String query = "{\"queryStr\":\"德龙全自动咖啡机\",\"seChannelType\":1,\"from\":0,\"size\":10}";
        // off: the analyzer's tokens
        assertThat(postJson("/sequery/search", query).getString("queryBody")).doesNotContain("德龙全自动 咖啡机");

        vector.searchUseRaner = "1";
        vector.searchUseVector = "1";
        JSONObject rsp = postJson("/sequery/search", query);
        // the core product 咖啡机 that RaNER found is split from the rest of the query
        assertThat(rsp.getString("queryBody")).contains("\"query\":\"德龙全自动 咖啡机\"");
        assertThat(SeQueryTest.skuIds(rsp)).contains(9700021L);
    }
}
