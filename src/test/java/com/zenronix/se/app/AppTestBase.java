package com.zenronix.se.app;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenronix.se.SeTestBase;

import java.nio.charset.StandardCharsets;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/** The app tests post JSON to the routes and ability paths as their callers do, and make their rows with jdbc. */
public abstract class AppTestBase extends SeTestBase {

    @Autowired
    protected JdbcTemplate jdbc;

    protected String postText(String route, String body) throws Exception {
        return mockMvc.perform(post(route).contentType(MediaType.APPLICATION_JSON).content(body))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    protected JSONObject postJson(String route, String body) throws Exception {
        return JSON.parseObject(postText(route, body));
    }

    /** The message of the exception that a refused call ends in. */
    protected String refusal(String route, String body) {
        return assertThrows(Exception.class, () -> postText(route, body)).getCause().getMessage();
    }
}
