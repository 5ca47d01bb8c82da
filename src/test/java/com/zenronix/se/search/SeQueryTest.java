package com.zenronix.se.search;

import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** S1: the search routes over the synced sku index. */
class SeQueryTest extends SearchTestBase {

    @Test
    void searchFindsTheCommodity() throws Exception {
        JSONObject rsp = postJson("/sequery/search", "{\"queryStr\":\"保温杯\",\"seChannelType\":1,\"from\":0,\"size\":10}");
        System.out.println("RSP " + rsp);
        assertEquals("0", rsp.getString("code"));
    }
}
