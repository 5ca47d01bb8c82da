package com.zenronix.se.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/** Posts form parameters to a console route, as the console's pages do, and reads its JSON answer. */
final class ConsoleForms {

    private ConsoleForms() {
    }

    static JSONObject post(MockMvc mockMvc, String route, String... params) throws Exception {
        MockHttpServletRequestBuilder request = MockMvcRequestBuilders.post(route);
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return JSON.parseObject(mockMvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    /** The message of the exception a route ended with. */
    static String failure(MockMvc mockMvc, String route, String... params) {
        try {
            post(mockMvc, route, params);
        } catch (Exception e) {
            Throwable cause = e;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            return cause.getMessage();
        }
        throw new AssertionError(route + " did not fail");
    }
}
