/*
 * Checks that the app controllers and the demo route start up and answer. It posts to one route of
 * each and checks the status field that route uses: "0000" for some, "0" for others, and the
 * echoed page number for the commodity list. The categoryList call is answered from a cache entry
 * that the test writes first, so no search runs. The demo call goes through the HSF consumer, and
 * the test expects the servlet exception that wraps the provider's refusal.
 */
package com.zenronix.se.app;

import com.alibaba.fastjson.JSON;
import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.SeTestBase;
import com.zenronix.se.app.ability.bo.SeAppSearchReqBO;
import com.zenronix.se.base.util.DeflaterUtils;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.util.NestedServletException;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/** The app part (app, demo) in the program: one route of each app controller answers. */
class AppStartupTest extends SeTestBase {

    /**
     * Asks for the first page with ten rows; the commodity list echoes pageNo back, so getting 1
     * shows the body was read.
     */
    private static final String PAGE = "{\"pageNo\":1,\"pageSize\":10}";

    /**
     * Used to seed the categoryList answer under the key that the route looks up.
     */
    @Autowired
    private CacheClient cacheClient;

    @Test
    void eachAppControllerAnswers() throws Exception {
        // This controller and several below report success as respCode "0000", while the app word
        // route reports it as code "0".
        assertEquals("0000", postJson("/seSynonymAndCorrection/querySeCorrectionList", "{}").getString("respCode"));
        mockMvc.perform(get("/seComm/synonymFile").param("isOnLine", "true")).andExpect(status().isOk());
        assertEquals(1, postJson("/secommodityquery/listPage", PAGE).getIntValue("pageNo"));
        assertEquals("0000", postJson("/cnnc/estore/qryBrandInfoGroupList", PAGE).getString("respCode"));
        assertEquals("0000", postJson("/cnnc/estore/searchGuideCatalogRel/qrySearchGuideCatalogRelGroupList", PAGE)
                .getString("respCode"));
        assertEquals("0000", postJson("/seParticiple/querySeInitDicList", "{}").getString("respCode"));
        assertEquals("0", postJson("/seAppWord/list", "{}").getString("code"));

        // categoryList answers from the Redis entry keyed by the compressed request
        SeAppSearchReqBO req = new SeAppSearchReqBO();
        // Only queryStr is set, so that the fastjson form of this object matches the form of the
        // object the route builds from the posted JSON.
        req.setQueryStr("app-startup");
        // The key is the prefix followed by the compressed JSON of the request, so any extra field
        // in the request would change the key and miss the entry; the entry is written with an
        // expiry argument of 30.
        cacheClient.set("ES_SE_CATEGORYLIST_" + DeflaterUtils.zipString(JSON.toJSONString(req)),
                "{\"code\":\"0\",\"message\":\"cached\"}", 30);
        // A message of "cached" can only come from the seeded entry, so this shows the cache was
        // read.
        assertEquals("cached", postJson("/seAppQuery/categoryList", "{\"queryStr\":\"app-startup\"}").getString("message"));

        // the HSF consumer gets the local provider, which always refuses
        NestedServletException refused = assertThrows(NestedServletException.class, () -> postJson("/sedemo/regtest", "{}"));
        // MockMvc wraps the provider's exception in a NestedServletException, so the message is
        // read from its cause.
        assertEquals("注册中心-演示用异常信息", refused.getCause().getMessage());
    }
}
