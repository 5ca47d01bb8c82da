package com.zenronix.se;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

/**
 * Starts the real program once for all tests (one shared configuration, so Spring caches one
 * context) against the MariaDB, Redis and other servers that stubs/services.sh started.
 */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class SeTestBase {

    @Autowired
    protected MockMvc mockMvc;
}
