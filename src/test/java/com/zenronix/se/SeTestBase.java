package com.zenronix.se;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

/**
 * Starts the real program once for all tests (one shared configuration, so Spring caches one
 * context) against the MariaDB, Redis and other servers that stubs/services.sh started. The
 * tests use the database se_test, which stubs/services.sh makes anew on every run. The program also
 * listens on a port of its own, for the routes that call this program over HTTP.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT, properties = {"server.port=${SE_TEST_PORT:18080}",
        "spring.datasource.url=${SE_TEST_DB_URL:jdbc:mysql://127.0.0.1:3306/se_test"
        + "?useUnicode=true&characterEncoding=utf8&serverTimezone=Asia/Shanghai&allowMultiQueries=true&preserveInstants=false}"})
@AutoConfigureMockMvc
public abstract class SeTestBase {

    @Autowired
    protected MockMvc mockMvc;
}
