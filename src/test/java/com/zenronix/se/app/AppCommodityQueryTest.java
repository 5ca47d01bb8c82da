/*
 * Seeds two commodities, each with one sku and a price, then posts one member's search and detail
 * logs through the 1.0.0 behaviour-log ability. It reads them back through the commodity-query
 * routes: memberSeeSkuDetailsRecord pages the viewed skus and listPage pages the searches.
 * makeSkus and removeRows bracket each test: the seed rows use replace, and the cleanup deletes
 * those rows along with the member's detail and search logs.
 */
package com.zenronix.se.app;

import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;

/** The viewed-commodity history of a member, from the search and detail logs that the behaviour-log ability puts. */
class AppCommodityQueryTest extends AppTestBase {

    private static final String LOG = "/search-engine-group/1.0.0/com.zenronix.se.app.ability.SeBehaviorLogAbilityService/";

    @BeforeEach
    void makeSkus() {
        // replace into overwrites rows that a failed earlier run may have left, so seeding never
        // hits a duplicate key.
        jdbc.batchUpdate("replace into ucc_commodity (commodity_id, commodity_name, commodity_code) values"
                        + " (976111, 'a6杯', 'C976111'), (976112, 'a6壶', 'C976112')",
                "replace into ucc_sku (sku_id, commodity_id, sku_name) values (9761111, 976111, 'a6杯'), (9761121, 976112, 'a6壶')",
                "replace into ucc_sku_price (sku_id, sale_price, market_price) values (9761111, 199000, 259000), (9761121, 99000, 129000)");
    }

    @AfterEach
    void removeRows() {
        jdbc.batchUpdate("delete from ucc_commodity where commodity_id in (976111, 976112)",
                "delete from ucc_sku where sku_id in (9761111, 9761121)", "delete from ucc_sku_price where sku_id in (9761111, 9761121)",
                "delete from stand_se_comm_detail_in_log where USER_ID = 'a6member'", "delete from stand_se_in_log where USER_ID = 'a6member'");
    }

    @Test
    void memberSeeSkuDetailsRecordPagesTheViewedSkusLatestFirst() throws Exception {
        String trace = postText(LOG + "putSearchInLog", "{\"queryStr\":\"a6\",\"userId\":\"a6member\"}");
        postText(LOG + "putCommDetailInLog", "{\"traceId\":\"" + trace + "\",\"searchId\":1,\"skuId\":\"9761111\",\"userId\":\"a6member\"}");
        // Sleeping over a second makes the second detail log at least a second later than the
        // first, which the latest-first order in the assertion relies on.
        Thread.sleep(1100);
        postText(LOG + "putCommDetailInLog", "{\"traceId\":\"" + trace + "\",\"searchId\":1,\"skuId\":\"9761121\",\"userId\":\"a6member\"}");

        // the member is the caller's user id (userIdIn); prices are kept in ten-thousandths
        JSONObject page = postJson("/secommodityquery/memberSeeSkuDetailsRecord", "{\"userIdIn\":\"a6member\",\"pageNo\":1,\"pageSize\":10}");
        assertEquals(2, page.getIntValue("recordsTotal"));
        // The expected order is newest view first, so 9761121 comes before 9761111. The prices
        // come back divided by 10000: 99000 becomes 9.9 and 199000 becomes 19.9.
        assertThat(page.getJSONArray("rows").toJavaList(JSONObject.class)).extracting(sku -> sku.getString("skuId"), sku -> sku.getString("salePrice"))
                .containsExactly(org.assertj.core.groups.Tuple.tuple("9761121", "9.9"), org.assertj.core.groups.Tuple.tuple("9761111", "19.9"));
        // Filtering by commodity code C976111 leaves only the sku of commodity 976111, and this
        // request sends no paging.
        JSONObject byCode = postJson("/secommodityquery/memberSeeSkuDetailsRecord", "{\"userIdIn\":\"a6member\",\"commodityCode\":\"C976111\"}");
        assertEquals("9761111", byCode.getJSONArray("rows").getJSONObject(0).getString("skuId"));
        assertEquals(1, byCode.getIntValue("recordsTotal"));

        // Without userIdIn the route refuses the request and answers with the member-id message.
        assertEquals("会员id不能为空", refusal("/secommodityquery/memberSeeSkuDetailsRecord", "{\"pageNo\":1,\"pageSize\":10}"));
    }

    @Test
    void listPageGivesTheSearchesOfAUser() throws Exception {
        postText(LOG + "putSearchInLog", "{\"queryStr\":\"a6保温杯\",\"userId\":\"a6member\"}");
        // listPage takes the member as userId, not as userIdIn like the detail record route.
        JSONObject page = postJson("/secommodityquery/listPage", "{\"userId\":\"a6member\",\"pageNo\":1,\"pageSize\":10}");
        assertEquals(1, page.getIntValue("recordsTotal"));
        assertEquals("a6保温杯", page.getJSONArray("rows").getJSONObject(0).getString("queryStr"));
    }
}
