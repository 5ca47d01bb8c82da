package com.zenronix.se.app;

import com.alibaba.fastjson.JSON;
import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.SeTestBase;
import com.zenronix.se.app.ability.bo.SeAppSearchReqBO;
import com.zenronix.se.base.util.DeflaterUtils;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.web.util.NestedServletException;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/** The app part (001-003, 018, 019) in the program: one route of each app controller answers. */
class AppStartupTest extends SeTestBase {

    private static final String PAGE = "{\"pageNo\":1,\"pageSize\":10}";

    @Autowired
    private CacheClient cacheClient;

    @Test
    void eachAppControllerAnswers() throws Exception {
        postJson("/seSynonymAndCorrection/querySeCorrectionList", "{}").andExpect(jsonPath("$.respCode").value("0000"));
        mockMvc.perform(get("/seComm/synonymFile").param("isOnLine", "true")).andExpect(status().isOk());
        postJson("/secommodityquery/listPage", PAGE).andExpect(jsonPath("$.pageNo").value(1));
        postJson("/cnnc/estore/qryBrandInfoGroupList", PAGE).andExpect(jsonPath("$.respCode").value("0000"));
        postJson("/cnnc/estore/searchGuideCatalogRel/qrySearchGuideCatalogRelGroupList", PAGE)
                .andExpect(jsonPath("$.respCode").value("0000"));
        postJson("/seParticiple/querySeInitDicList", "{}").andExpect(jsonPath("$.respCode").value("0000"));
        postJson("/seAppWord/list", "{}").andExpect(jsonPath("$.code").value("0"));

        // categoryList answers from the Redis entry keyed by the compressed request
        SeAppSearchReqBO req = new SeAppSearchReqBO();
        req.setQueryStr("app-startup");
        cacheClient.set("ES_SE_CATEGORYLIST_" + DeflaterUtils.zipString(JSON.toJSONString(req)),
                "{\"code\":\"0\",\"message\":\"cached\"}", 30);
        postJson("/seAppQuery/categoryList", "{\"queryStr\":\"app-startup\"}").andExpect(jsonPath("$.message").value("cached"));

        // the HSF consumer gets the local provider, which always refuses
        NestedServletException refused = assertThrows(NestedServletException.class, () -> postJson("/sedemo/regtest", "{}"));
        assertEquals("注册中心-演示用异常信息", refused.getCause().getMessage());
    }

    private ResultActions postJson(String route, String body) throws Exception {
        return mockMvc.perform(post(route).contentType(MediaType.APPLICATION_JSON).content(body));
    }
}
