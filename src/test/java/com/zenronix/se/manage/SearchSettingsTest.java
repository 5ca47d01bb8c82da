/*
 * Drives the search-settings routes under searchConfig/ and the optimisation-settings routes
 * through form posts, then checks the outcome in the database, in the {SEARCH}_CONFIG cache hash
 * and in the per-channel settings that SearchProcessConfig holds. The first test changes
 * searchSortGiveUp and waits for the settings poll to carry the new value into the sort settings
 * of channel 1. It then restores the value in a finally block, so later tests see 0 again. The
 * update helper builds the one-item sortConfList JSON that updateAllConfig takes for config type 1
 * and channel type 1.
 */
package com.zenronix.se.manage;

import com.alibaba.fastjson.JSONObject;
import com.zenronix.se.search.config.SearchProcessConfig;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;

/** Search settings (searchConfig/*), handed on through Redis {SEARCH}_CONFIG and the settings poll; optimisation settings. */
class SearchSettingsTest extends ConsoleTestBase {

    /**
     * Route prefix; the trailing slash lets route names be appended directly.
     */
    private static final String CONFIG = "searchConfig/";

    @Autowired
    private SearchProcessConfig searchProcessConfig;

    @Test
    void aChangedSettingReachesTheCacheAndThePerChannelSettings() throws Exception {
        // Waits until the poll has loaded channel 1 at all, so the get(1L) calls in the later
        // lambdas cannot return null.
        await(() -> searchProcessConfig.getSort().get(1L) != null, "settings poll");
        try {
            update("searchSortGiveUp", "1");
            // The cache keeps each setting as JSON text with confValue as a string, so the raw
            // text is matched.
            assertThat(cacheClient.hget("{SEARCH}_CONFIG", "searchSortGiveUp")).contains("\"confValue\":\"1\"");
            await(() -> "1".equals(searchProcessConfig.getSort().get(1L).searchSortGiveUp), "settings poll after the change");
        } finally {
            // Restoring in finally keeps 0 even when an assertion above fails, and the second wait
            // stops the next test from seeing a stale "1".
            update("searchSortGiveUp", "0");
            await(() -> "0".equals(searchProcessConfig.getSort().get(1L).searchSortGiveUp), "settings poll after the restore");
        }
        // An unknown confName is refused with a message that ends in the name of that setting.
        assertEquals("更新失败: noSuchSetting", refusal(CONFIG + "updateAllConfig", "configType", "1", "seChannelType", "1",
                "sortConfList", "[{\"confName\":\"noSuchSetting\",\"confValue\":\"1\"}]"));
    }

    @Test
    void settingsTreeCustomSettingsAndInitialConfig() throws Exception {
        // Row 0 of the tree for config type 1 and channel type 1 is the sort root.
        JSONObject root = form(CONFIG + "queryAllConfigList", "configType", "1", "seChannelType", "1").getJSONObject("data")
                .getJSONArray("rows").getJSONObject(0);
        assertEquals("排序策略", root.getString("confTitle"));
        // startsWith also checks the order: searchSortWeightWay must be the first child and
        // logLifeMonth the second.
        assertThat(root.getJSONArray("children").toJavaList(JSONObject.class)).extracting(leaf -> leaf.getString("confName"))
                .startsWith("searchSortWeightWay", "logLifeMonth");

        // a custom setting goes under the sort root, numbered after its last child
        form(CONFIG + "addAutoConfig", "confTitle", "m10自定义", "confValue", "a");
        // The title is the only known key of the new row, because its name is generated.
        String name = jdbcTemplate.queryForObject("select conf_name from stand_se_config_new where conf_title = 'm10自定义'", String.class);
        // The max is read after the insert, so it includes the new row's own sort number under
        // parent id 2; the name is custom_config_ followed by that number.
        assertEquals("custom_config_" + jdbcTemplate.queryForObject("select max(conf_sort) from stand_se_config_new where p_id = 2",
                Integer.class), name);
        // With the confName of an existing row, the route changes that row's value instead of
        // adding a second row.
        form(CONFIG + "addAutoConfig", "confName", name, "confTitle", "m10自定义", "confValue", "b");
        assertEquals("b", jdbcTemplate.queryForObject("select conf_value from stand_se_config_new where conf_name = ?", String.class, name));

        // no searchOpenShading setting: shading off; the channels as channel/list gives them
        JSONObject init = form(CONFIG + "getInitConfig").getJSONObject("data");
        assertEquals("0", init.getString("openShading"));
        JSONObject channel = init.getJSONArray("channelList").getJSONObject(0);
        assertEquals(1L, channel.getLongValue("channelId"));
        assertEquals("商城", channel.getString("channelName"));
    }

    @Test
    void optimisationSettingsAreListedAndChangedByName() throws Exception {
        // The row is inserted straight into the table, so the list route must read it from the
        // database.
        jdbcTemplate.update("insert into stand_se_optimize_config (conf_name, conf_value, conf_title, value_type) values ('m10优化', '1', 't', 1)");
        assertThat(form("Statistics/queryOptimizeConfigList").getJSONObject("data").getJSONArray("rows").toJavaList(JSONObject.class))
                .anyMatch(row -> "m10优化".equals(row.getString("confName")) && "1".equals(row.getString("confValue")));
        // updateOptimizeConfig finds its row by confName alone.
        form("Statistics/updateOptimizeConfig", "sortConfList", "[{\"confName\":\"m10优化\",\"confValue\":\"7\"}]");
        assertEquals("7", jdbcTemplate.queryForObject("select conf_value from stand_se_optimize_config where conf_name = 'm10优化'",
                String.class));
    }

    /**
     * isOpen 1 is sent with every change made through this helper.
     */
    private void update(String name, String value) throws Exception {
        form(CONFIG + "updateAllConfig", "configType", "1", "seChannelType", "1",
                "sortConfList", "[{\"confName\":\"" + name + "\",\"confValue\":\"" + value + "\",\"isOpen\":1}]");
    }
}
