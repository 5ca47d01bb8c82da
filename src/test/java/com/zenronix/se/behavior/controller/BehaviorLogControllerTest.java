package com.zenronix.se.behavior.controller;

import com.jayway.jsonpath.JsonPath;
import com.zenronix.se.SeTestBase;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.ResultActions;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/** B3: the four behaviour-log route sets, each through add, single, list, listPage, update, save and delete. */
class BehaviorLogControllerTest extends SeTestBase {

    @ParameterizedTest
    @ValueSource(strings = {"/seaddpurchaseinlog", "/seaddpurchaseoutlog", "/secollectioninlog", "/secommdetailinlog"})
    void logRoutesKeepOneRowPerId(String route) throws Exception {
        String traceId = String.valueOf(System.nanoTime());
        String trace = "{\"traceId\":\"" + traceId + "\"";
        long id = idOf(call(route + "/add", trace + ",\"searchId\":7}").andExpect(jsonPath("$.code").value("0")));

        call(route + "/single", trace + "}").andExpect(jsonPath("$.data.searchId").value(7));
        call(route + "/update", "{\"id\":" + id + ",\"searchId\":8}").andExpect(jsonPath("$.data.searchId").value(8));
        call(route + "/list", trace + "}").andExpect(jsonPath("$.data.length()").value(1))
                .andExpect(jsonPath("$.data[0].searchId").value(8));

        long second = idOf(call(route + "/save", trace + ",\"searchId\":9}"));
        call(route + "/save", "{\"id\":" + second + ",\"searchId\":10}").andExpect(jsonPath("$.data.searchId").value(10));
        call(route + "/listPage", trace + ",\"pageNo\":2,\"pageSize\":1}")
                .andExpect(jsonPath("$.recordsTotal").value(2)).andExpect(jsonPath("$.total").value(2))
                .andExpect(jsonPath("$.rows.length()").value(1));
        assertThat(failure(route + "/single", trace + "}")).hasMessage("查询信息（单个）失败：存在多条对应的信息");

        call(route + "/delete", "{\"id\":" + id + "}").andExpect(jsonPath("$.code").value("0"));
        call(route + "/delete", "{\"id\":" + second + "}").andExpect(jsonPath("$.code").value("0"));
        assertThat(failure(route + "/delete", "{\"id\":" + id + "}")).hasMessage("删除信息失败：不存在对应的信息");
        assertThat(failure(route + "/update", "{\"id\":" + id + ",\"searchId\":1}")).hasMessage("修改信息失败：不存在对应的信息");
    }

    private ResultActions call(String path, String json) throws Exception {
        return mockMvc.perform(post(path).contentType(MediaType.APPLICATION_JSON).content(json));
    }

    private long idOf(ResultActions result) throws Exception {
        return ((Number) JsonPath.read(result.andReturn().getResponse().getContentAsString(), "$.data.id")).longValue();
    }

    private Throwable failure(String path, String json) {
        return assertThrows(Exception.class, () -> call(path, json)).getCause();
    }
}
