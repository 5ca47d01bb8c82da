package com.zenronix.se;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Import;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Starts the real program once for all tests (one shared configuration, so Spring caches one
 * context) against the MariaDB, Redis and other servers that stubs/services.sh started. The
 * tests use the database se_test (with their sample rows, db/test-data.sql) and Redis database 1,
 * which stubs/services.sh makes anew on every run, and a file folder of their own; the indexes they
 * make go when they end (TestIndexCleanup). The program also listens on a port of its own, for the
 * routes that call this program over HTTP.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT, properties = {"server.port=${SE_TEST_PORT:18080}",
        "spring.datasource.url=${SE_TEST_DB_URL:jdbc:mysql://127.0.0.1:3306/se_test"
        + "?useUnicode=true&characterEncoding=utf8&serverTimezone=Asia/Shanghai&allowMultiQueries=true&preserveInstants=false}",
        "spring.sql.init.data-locations=classpath:db/data.sql,classpath:db/test-data.sql",
        "spring.redis.database=${SE_TEST_REDIS_DB:1}", "plugin.file.local-path=${java.io.tmpdir}/se-test-files"})
@AutoConfigureMockMvc
@Import(TestIndexCleanup.class)
public abstract class SeTestBase {

    @Autowired
    protected MockMvc mockMvc;

    /** POSTs a JSON body (a string as it is, any other object written as JSON); the answer's text */
    protected String postText(String route, Object body) throws Exception {
        String content = body instanceof String ? (String) body : JSON.toJSONString(body);
        return mockMvc.perform(post(route).contentType(MediaType.APPLICATION_JSON).content(content))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    protected JSONObject postJson(String route, Object body) throws Exception {
        return JSON.parseObject(postText(route, body));
    }

    /** POSTs form fields given as name, value, name, value ... (as the console's pages do); the JSON answer */
    protected JSONObject postForm(String route, Object... fields) throws Exception {
        MockHttpServletRequestBuilder request = post(route);
        for (int i = 0; i < fields.length; i += 2) {
            request.param((String) fields[i], String.valueOf(fields[i + 1]));
        }
        return JSON.parseObject(mockMvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }
}
