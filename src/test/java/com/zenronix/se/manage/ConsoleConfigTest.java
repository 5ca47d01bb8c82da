/*
 * Runs the console's configuration routes through form posts and checks the rows they leave. One
 * test adds, pages, partly updates and deletes field objects, and another makes two channel copies
 * of channel 1 and then deletes them. The remaining tests check the channel and search-type lists,
 * and that an entity-cache definition added on the console loads into SeEntityCache. Rows the
 * routes leave behind are removed with jdbc at the end of each test.
 */
package com.zenronix.se.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenronix.se.es.EsTestBase;
import com.zenronix.se.search.job.SeEntityCache;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/** ES field objects, channel config with the copy of channel 1, channels, search types, entity-cache definitions. */
class ConsoleConfigTest extends EsTestBase {

    /**
     * Tables whose channel-1 rows a new channel copies, counted by se_channel_type; the delete
     * below clears only the first three.
     */
    private static final String[] CHANNEL_TABLES = {"stand_se_config_new", "es_index", "es_index_template",
        "stand_se_entity_cache", "es_filed_obj_config"};

    @Test
    void fieldObjectsAreAddedListedUpdatedAndDeleted() throws Exception {
        String[] ids = new String[2];
        for (int i = 0; i < 2; i++) {
            // Two field objects under one filter id, with field names color_0 and color_1; each
            // starts at status 0.
            JSONObject added = form("/search/v3/data/filedObj/add", "dealWay", "single", "searchFilterId", "ct_color",
                    "searchFieldName", "color_" + i, "searchFilterName", "颜色", "seChannelType", "1").getJSONObject("data").getJSONObject("data");
            assertEquals(0, added.getIntValue("status"));
            ids[i] = added.getString("id");
        }
        // a page below 1 is page 1 of 10 rows
        JSONObject page = form("/search/v3/data/filedObj/list", "searchFilterId", "ct_color", "pageNo", "0", "pageSize", "0")
                .getJSONObject("data");
        assertEquals(2, page.getIntValue("recordsTotal"));
        assertEquals(1, page.getIntValue("pageNo"));

        // the update writes only the fields it is given
        form("/search/v3/data/filedObj/update", "id", ids[0], "status", "1");
        JSONObject updated = form("/search/v3/data/filedObj/queryById", "id", ids[0]).getJSONObject("data");
        assertEquals(1, updated.getIntValue("status"));
        assertEquals("color_0", updated.getString("searchFieldName"));

        assertTrue(form("/search/v3/data/filedObj/delById", "id", ids[0]).getBooleanValue("data"));
        // The row is already gone, so the second delete answers false.
        assertFalse(form("/search/v3/data/filedObj/delById", "id", ids[0]).getBooleanValue("data"));
        // The batch includes the id already deleted and still answers true.
        String body = "{\"ids\":[" + ids[0] + "," + ids[1] + "]}";
        assertTrue(JSON.parseObject(mockMvc.perform(post("/search/v3/data/filedObj/deleteBatch")
                .contentType(MediaType.APPLICATION_JSON).content(body)).andReturn().getResponse().getContentAsString()).getBooleanValue("data"));
        assertEquals(0, form("/search/v3/data/filedObj/list", "searchFilterId", "ct_color").getJSONObject("data").getIntValue("recordsTotal"));
    }

    @Test
    void newChannelCopiesChannelOneAndIsDeletedWithItsSettings() throws Exception {
        // A channel-1 field object, so the copy has a row in that table to match.
        jdbc.update("insert into es_filed_obj_config (deal_way, search_filter_id, search_field_name, status, se_channel_type)"
                + " values ('single', 'ct_copy', 'copy', 0, 1)");
        Long[] channels = new Long[2];
        for (int i = 0; i < 2; i++) {
            // the second copy registers channel 1's index names once more, under its own channel
            channels[i] = form("/search/v3/data/channelConfig/add", "isDefaultConfig", "1")
                    .getJSONObject("data").getJSONObject("data").getLong("id");
            // Each table holds as many rows for the new channel as for channel 1.
            for (String table : CHANNEL_TABLES) {
                assertEquals(count(table, 1L), count(table, channels[i]), table);
            }
        }
        assertThat(jdbc.queryForList("select index_s_name from es_index where se_channel_type = ?", String.class, channels[1]))
                .contains("commodity_index");
        // the copied settings tree hangs on the copied parents
        assertEquals(0, jdbc.queryForObject("select count(*) from stand_se_config_new c where se_channel_type = ? and p_id is not null"
                + " and not exists (select 1 from stand_se_config_new p where p.id = c.p_id and p.se_channel_type = c.se_channel_type)",
                Long.class, channels[0]));
        assertEquals(1, form("/search/v3/data/channelConfig/queryById", "id", channels[0].toString())
                .getJSONObject("data").getIntValue("isDefaultConfig"));

        // Channel 1 and channel 2 are both refused; MockMvc wraps the exception, so the message
        // comes from the cause.
        assertEquals("初始化配置不能删除", assertThrows(Exception.class, () -> postForm("/search/v3/data/channelConfig/delById", "id", "1")).getCause().getMessage());
        assertEquals("默认配置不能删除", assertThrows(Exception.class, () -> postForm("/search/v3/data/channelConfig/delById", "id", "2")).getCause().getMessage());
        for (Long channel : channels) {
            // A successful delete answers true and empties the three settings tables for that
            // channel.
            assertTrue(form("/search/v3/data/channelConfig/delById", "id", channel.toString()).getBooleanValue("data"));
            for (String table : new String[] {"stand_se_config_new", "es_index", "es_index_template"}) {
                assertEquals(0, count(table, channel), table);
            }
            // the delete leaves the channel's entity caches and field objects
            jdbc.update("delete from stand_se_entity_cache where se_channel_type = ?", channel);
            jdbc.update("delete from es_filed_obj_config where se_channel_type = ?", channel);
        }
        jdbc.update("delete from es_filed_obj_config where search_filter_id = 'ct_copy'");
    }

    @Test
    void channelsAndSearchTypesAreListed() throws Exception {
        // channel_order -1 is what the test relies on to find this channel first in the list.
        jdbc.update("replace into comm_channel (channel_id, channel_code, channel_name, channel_order) values (97990, 'ct', 'CT频道', -1)");
        JSONObject first = form("/search/v3/data/channel/list").getJSONObject("data").getJSONArray("data").getJSONObject(0);
        assertEquals("CT频道", first.getString("channelName"));
        assertEquals(97990L, first.getLongValue("channelId"));
        jdbc.update("delete from comm_channel where channel_id = 97990");

        JSONArray types = form("/search/v3/data/searchType/getAllType").getJSONArray("data");
        // The search types come back as exactly these four, in this order.
        assertThat(types.stream().map(type -> ((JSONObject) type).getString("type"))).containsExactly("L0", "L1", "L3", "L4");
    }

    @Test
    void entityCacheDefinitionAddedOnTheConsoleIsLoaded() throws Exception {
        // A type row for the definition to load, mapping the name CT类型 to id 97990.
        jdbc.update("replace into ucc_commodity_type (commodity_type_id, commodity_type_name, catalog_id) values (97990, 'CT类型', 97301)");
        // The definition reads ucc_commodity_type for channel 1, using the name column as key and
        // the id column as value, under filter ct_type.
        JSONObject added = form("/search/v3/data/entityCache/addEntityCache", "entitySource", "DataBase",
                "entityCacheKey", "COMMODITY_TYPE_NAME", "entityCacheKeyDeal", "1", "entityCacheValue", "COMMODITY_TYPE_ID",
                "searchFieldName", "commodity_type_name", "searchFilterId", "ct_type", "searchFilterName", "商品类型",
                "searchFilterStatus", "1", "entityQueryTableName", "ucc_commodity_type", "penetrate", "1", "seChannelType", "1")
                .getJSONObject("data").getJSONObject("data");
        assertEquals(0, added.getIntValue("status"));
        String id = added.getString("entityCacheId");
        JSONArray rows = form("/search/v3/data/entityCache/listPage", "searchFilterId", "ct_type").getJSONObject("data").getJSONArray("rows");
        assertEquals("DataBase", rows.getJSONObject(0).getString("entitySource"));

        // Reloads the entity caches from the stored definitions.
        mockMvc.perform(post("/sequery/refreshCache"));
        // The channel's map answers name to id under the filter id, and a separate mapping entry
        // answers filter id to search field.
        assertEquals("97990", SeEntityCache.getEntityCacheMap(1L).get("ct_type").get("CT类型"));
        assertEquals("commodity_type_name", SeEntityCache.getEntityCacheMap(1L).get("ENTITY_CACHE_SEARCH_FIELD_MAPPING").get("ct_type"));

        // an update loads its definition again, with the names the table has now
        jdbc.update("update ucc_commodity_type set commodity_type_name = 'CT新类型' where commodity_type_id = 97990");
        // Changing only the filter name reloads the definition, which now reads the renamed row.
        form("/search/v3/data/entityCache/updateEntityCache", "entityCacheId", id, "searchFilterName", "类型");
        assertThat(SeEntityCache.getEntityCacheMap(1L).get("ct_type")).containsEntry("CT新类型", "97990").doesNotContainKey("CT类型");
        form("/search/v3/data/entityCache/updateEntityCache", "entityCacheId", id, "status", "1");
        jdbc.update("delete from ucc_commodity_type where commodity_type_id = 97990");
    }

    /**
     * Alias of postForm, answering the parsed response.
     */
    private JSONObject form(String route, String... params) throws Exception {
        return postForm(route, params);
    }

    /**
     * The table name is placed straight into the SQL; the callers pass only names from fixed
     * arrays.
     */
    private long count(String table, Long channel) {
        return jdbc.queryForObject("select count(*) from " + table + " where se_channel_type = ?", Long.class, channel);
    }
}
