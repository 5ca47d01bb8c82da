/*
 * Posts JSON bodies to the console's search, category-list, recommendation and associational-word
 * routes for one coffee-machine query and its brand. It checks the first SKU, the filter values,
 * the recommended names, and the title of the first trajectory step when the trace is switched on.
 */
package com.zenronix.se.manage;

import com.alibaba.fastjson.JSONObject;
import com.zenronix.se.search.SearchTestBase;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;

/** The console's search, category list and recommendation, and the associational words. */
class ConsoleSearchTest extends SearchTestBase {

    @Test
    void consoleSearchTracesItsTime() throws Exception {
        // With logTrajectoryOpen true, the answer carries logTrajectory, whose first step title is
        // checked below.
        JSONObject rsp = postJson("/search/v3/data/seAppQuery/search",
                "{\"queryStr\":\"咖啡机\",\"pageNo\":1,\"pageSize\":10,\"logTrajectoryOpen\":true}");
        assertEquals(9700021L, rsp.getJSONArray("skuList").getJSONObject(0).getLongValue("skuId"));
        assertEquals("完整搜索", rsp.getJSONArray("logTrajectory").getJSONObject(0).getString("title"));

        JSONObject filters = postJson("/search/v3/data/seAppQuery/categoryList", "{\"queryStr\":\"咖啡机\",\"logTrajectoryOpen\":true}");
        // At least one filter must hold exactly one value, the brand; the others may hold
        // anything.
        assertThat(filters.getJSONArray("queryFilterList").toJavaList(JSONObject.class))
                .anySatisfy(filter -> assertThat(filter.getJSONArray("filterValues")).containsExactly("德龙"));
        assertEquals("完整筛选", filters.getJSONArray("logTrajectory").getJSONObject(0).getString("title"));

        assertThat(postJson("/search/v3/data/seAppQuery/recommend", "{\"recProductReqBO\":{\"pname\":\"咖啡机\"}}")
                .getJSONArray("skuList").toJavaList(JSONObject.class)).extracting(sku -> sku.getString("skuName"))
                .containsExactly("德龙 咖啡机 全自动");
    }

    @Test
    void associationalWordsComeFromTheSkuNames() throws Exception {
        // The whole answer is matched as text, so the full SKU name may appear anywhere in it.
        assertThat(postJson("/SeAppAssociational/associational", "{\"query\":\"德龙\"}").toJSONString()).contains("德龙 咖啡机 全自动");
    }
}
