package com.zenronix.se.app;

import com.zenronix.se.SeTestBase;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.junit.jupiter.api.Assertions.assertThrows;

/** The app tests post JSON to the routes and ability paths as their callers do, and make their rows with jdbc. */
public abstract class AppTestBase extends SeTestBase {

    @Autowired
    protected JdbcTemplate jdbc;

    /** The message of the exception that a refused call ends in. */
    protected String refusal(String route, String body) {
        return assertThrows(Exception.class, () -> postText(route, body)).getCause().getMessage();
    }
}
