/*
 * Runs one query through the 1.0.0 query analysis and through the console's seQa route, and checks
 * both answers in the same way. The seQa answer wraps the analysis under data.
 */
package com.zenronix.se.app;

import com.alibaba.fastjson.JSONObject;
import com.zenronix.se.search.SearchTestBase;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;

/** The app's query analysis, 1.0.0 and 3.0.0 (the console's seQa routes call the 3.0.0 one), on the search skus. */
class AppQueryAnalysisTest extends SearchTestBase {

    private static final String V1 = "/search-engine-group/1.0.0/com.zenronix.se.app.ability.search.qa.SeQueryAnalysisService/";

    @Test
    void bothVersionsAnalyseTheQueryAndItsHits() throws Exception {
        // The same assertions apply to both answers, so the two versions must return identical
        // field names.
        for (JSONObject rsp : Arrays.asList(postJson(V1 + "singleAnalysis", "{\"queryStr\":\"咖啡机\"}"),
                postJson("/search/v3/data/seQa/singleAnalysis", "{\"queryStr\":\"咖啡机\"}").getJSONObject("data"))) {
            assertEquals("0000", rsp.getString("respCode"));
            assertThat(rsp.getJSONArray("participle")).isNotEmpty();
            JSONObject hit = rsp.getJSONArray("queryResults").getJSONObject(0);
            // The first hit is the coffee machine among the search skus. Its name tokens, joined
            // without spaces, give back the name without its spaces.
            assertEquals("德龙 咖啡机 全自动", hit.getString("commodityName"));
            // the name's tokens
            assertEquals("德龙咖啡机全自动", String.join("", hit.getJSONArray("commodityNameParticiples").toJavaList(String.class)));
        }
    }
}
