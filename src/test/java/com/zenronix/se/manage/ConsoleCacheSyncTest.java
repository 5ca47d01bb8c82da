/*
 * Seeds rows for each console cache-sync type, then runs types 1 to 7 in order and waits until
 * each type's cache keys hold the seeded rows. The keys are shared on the cache server, so every
 * check reads a field this test seeded rather than comparing whole keys. A second test checks the
 * refusal of an unknown type and of a sync while the static running flag is set. The field helper
 * turns an absent hash field into an empty string, so the checks can call string methods on it.
 */
package com.zenronix.se.manage;

import com.alibaba.fastjson.JSONObject;
import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.es.EsTestBase;
import com.zenronix.se.manage.constants.Constants;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The console's cache sync, each type on rows the test makes (the keys are shared by every program on this
 * Redis, so each is awaited until it holds them).
 */
class ConsoleCacheSyncTest extends EsTestBase {

    @Autowired
    private CacheClient cacheClient;

    @Test
    void eachSyncTypeRewritesItsKeys() throws Exception {
        // replace into on fixed ids lets the test run again over rows a previous run left.
        jdbc.batchUpdate(
            "replace into stand_se_common_words_record values (98001, 'CT改写', 1, now(), now())",
            "replace into stand_se_common_words_mapping_record values (98001, 98001, '改写后', 1, 1, now(), now())",
            "replace into stand_se_catalog_record (c_id, c_name, c_level, c_status) values ('98001', 'CT四级', 4, 1)",
            "replace into stand_se_ext_catalog_record (ext_c_id, ext_c_name, ext_c_level, ext_c_status) values ('98101', 'CT外部', 3, 1)",
            "replace into stand_se_ext_catalog_config_record values (98001, '98101', '98001', 1, now(), now())",
            "replace into stand_se_frequent_used_words_type (type_id, t_name, index_field, index_type, t_status, t_weight)"
                + " values (98001, 'CT类目', 'ct_field', 2, 1, 2), (98002, 'CT物料', 'ct_material', 6, 1, null)",
            "replace into stand_se_frequent_used_words (id, f_word, type_id, f_status) values (98001, 'CT频用', 98001, 1)",
            "replace into stand_se_config_new (id, p_id, conf_name, conf_value, se_channel_type) values (98001, 1, 'ctSyncCheck', 'x', 1)",
            "replace into stand_se_synonym_words values (98001, 'CT主词', 'CT同义', 1, 1, now(), now()),"
                + " (98002, 'CT单向', 'CT甲', 0, 1, now(), now())");
        // A cached search result that type 4 must drop.
        cacheClient.set("{SEARCH}_ES_ct_cached_result", "x");

        // LinkedHashMap keeps the types running in insertion order, 1 to 7.
        Map<Integer, BooleanSupplier> synced = new LinkedHashMap<>();
        // Fields are the lower-cased words: CT改写 is read as ct改写.
        synced.put(1, () -> field("{SEARCH}_REWRITE_WORD", "ct改写").contains("\"wReName\":\"改写后\""));
        synced.put(2, () -> field("{SEARCH}_FOUR_LEVEL_CALALOG", "ct四级").contains("\"extCName\":\"CT外部\""));
        // goods and material weights apart, a missing weight counts 1
        synced.put(3, () -> "2.0".equals(field("{SEARCH}_TYPE_SKU", "ct_field")) && "1".equals(field("{SEARCH}_TYPE_MATERIAL", "ct_material"))
                && field("{SEARCH}_TYPE_SKU_FREQUENT", "ct频用").contains("\"indexField\":\"ct_field\""));
        // the settings by name, and the cached search results are dropped
        synced.put(4, () -> field("{SEARCH}_CONFIG", "ctSyncCheck").contains("\"confValue\":\"x\"")
                && cacheClient.get("{SEARCH}_ES_ct_cached_result") == null);
        // Type 5 writes a plain key rather than a hash.
        synced.put(5, () -> String.valueOf(cacheClient.get("{SEARCH}_EXT_THREE_CATALOG")).contains("CT外部"));
        // a two-way group is found from each word, a one-way group from its main word only
        synced.put(6, () -> "ct同义".equals(field("{SEARCH}_SYNONYM_WORD", "ct主词")) && "ct主词".equals(field("{SEARCH}_SYNONYM_WORD", "ct同义"))
                && "ct甲".equals(field("{SEARCH}_SYNONYM_WORD", "ct单向")) && field("{SEARCH}_SYNONYM_WORD", "ct甲").isEmpty());
        synced.put(7, () -> "commodity_index".equals(field("{SEARCH}_INDEX", "indexEsSkuName")));
        for (Map.Entry<Integer, BooleanSupplier> type : synced.entrySet()) {
            if (type.getKey() == 7) {
                // the sync deletes the key before it writes it again: start from no key
                cacheClient.delete("{SEARCH}_INDEX");
            }
            // Code "0" means the sync was accepted; the keys are checked by waiting, not from this
            // answer.
            assertEquals("0", sync(type.getKey().toString()).getString("code"));
            await("sync type " + type.getKey(), type.getValue());
        }
        // The settings row is removed; the other seeded rows stay.
        jdbc.update("delete from stand_se_config_new where id = 98001");
    }

    @Test
    void unknownOrRunningSyncIsRefused() throws Exception {
        // Type 8 lies outside 1 to 7.
        assertEquals("initSyncType参数错误", sync("8").getString("message"));
        // Setting this static running flag makes a type 2 request refused; the finally block
        // clears it so later syncs in the same JVM are not refused.
        Constants.SyncStatus.catalogStatus = true;
        try {
            JSONObject refused = sync("2");
            assertEquals("1", refused.getString("code"));
            assertEquals("当前有同步任务正在执行，不允许重复执行！", refused.getString("message"));
        } finally {
            Constants.SyncStatus.catalogStatus = false;
        }
    }

    /**
     * Posts one sync type and answers the response's data object.
     */
    private JSONObject sync(String type) throws Exception {
        return postForm("/search/v3/data/syncCache/initSyncCache", "initSyncType", type).getJSONObject("data");
    }

    private String field(String key, String field) {
        String value = cacheClient.hget(key, field);
        return value == null ? "" : value;
    }
}
