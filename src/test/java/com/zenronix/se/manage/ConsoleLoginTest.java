/*
 * Logs in through the console's form route and checks the token key in the cache and its Redis
 * TTL, then logs out with the token header and sees the key gone. A second test checks the
 * refusals for an empty password, an unknown user and a wrong password.
 */
package com.zenronix.se.manage;

import com.alibaba.fastjson.JSONObject;
import com.zenronix.se.search.config.SearchProcessConfig;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import redis.clients.jedis.Jedis;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/** Console login (the seeded user) and logout; the token lives in Redis for the channel's tokenExpireTime. */
class ConsoleLoginTest extends ConsoleTestBase {

    @Autowired
    private SearchProcessConfig searchProcessConfig;

    @Test
    void loginKeepsTheTokenForTheSetTimeAndLogoutDropsIt() throws Exception {
        // the expiry comes from the default channel's settings, which the settings poll loads after the start
        await(() -> searchProcessConfig.getReCall().get(1L) != null, "settings poll");
        // A successful login answers code 0 and a token; {SEARCH} plus the token is the cache key,
        // holding "1".
        JSONObject answer = form("login/loginIn", "userName", "admin", "passWord", "admin123").getJSONObject("data");
        assertEquals("0", answer.getString("code"));
        String key = "{SEARCH}" + answer.getString("token");
        assertEquals("1", cacheClient.get(key));
        try (Jedis jedis = cacheClient.getJedisPool().getResource()) {
            // 1800 is channel 1's tokenExpireTime, and the key may have aged since login; a Redis
            // TTL of -1 (no expiry) or -2 (no key) fails the range.
            assertThat(jedis.ttl(key)).isBetween(1L, 1800L);
        }

        // Logout reads the token from the cas-x-token header; its status is not checked, only that
        // the key is gone.
        mockMvc.perform(post(DATA + "login/logout").header("cas-x-token", answer.getString("token")));
        assertThat(cacheClient.get(key)).isNull();
    }

    @Test
    void loginRefusesEmptyFieldsUnknownUserAndWrongPassword() throws Exception {
        assertEquals("用户名密码不能为空!", login("admin", ""));
        assertEquals("用户名不正确!", login("nobody", "admin123"));
        assertEquals("密码不正确!", login("admin", "admin"));
    }

    /**
     * Every refusal answers code -9999 and no token; the message is returned for the caller to
     * compare.
     */
    private String login(String userName, String passWord) throws Exception {
        JSONObject answer = form("login/loginIn", "userName", userName, "passWord", passWord).getJSONObject("data");
        assertEquals("-9999", answer.getString("code"));
        assertThat(answer.getString("token")).isNull();
        return answer.getString("message");
    }
}
