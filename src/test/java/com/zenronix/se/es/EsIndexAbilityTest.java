/*
 * Exercises the index abilities directly against Elasticsearch. One test creates an index from a
 * JSON body, is refused on a second create, changes a setting and then a mapping by operate type,
 * is refused for an unknown type, and deletes the index. The other resets an aliased index by
 * reindexing into a new one. Index names carry the current milliseconds so repeated runs don't
 * clash. Results are read back through EsTestBase's client, and the alias move is awaited.
 */
package com.zenronix.se.es;

import com.zenronix.se.es.ability.SeIndexAddAbilityService;
import com.zenronix.se.es.ability.SeIndexDeleteAbilityService;
import com.zenronix.se.es.ability.SeIndexResetAbilityService;
import com.zenronix.se.es.ability.SeIndexUpdateAbilityService;
import com.zenronix.se.es.ability.bo.SeIndexAddServiceReqBo;
import com.zenronix.se.es.ability.bo.SeIndexDeleteServiceReqBo;
import com.zenronix.se.es.ability.bo.SeIndexResetServiceReqBo;
import com.zenronix.se.es.ability.bo.SeIndexServiceRspBo;
import com.zenronix.se.es.ability.bo.SeIndexUpdateServiceReqBo;
import com.zenronix.se.es.util.ElasticsearchUtil;

import java.util.Collections;

import org.elasticsearch.action.admin.indices.refresh.RefreshRequest;
import org.elasticsearch.action.admin.indices.settings.get.GetSettingsRequest;
import org.elasticsearch.client.RequestOptions;
import org.elasticsearch.client.indices.GetMappingsRequest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Index add, update (settings, mapping), delete and reset by reindex, against the ES stand-in.
 */
class EsIndexAbilityTest extends EsTestBase {

    /** typeless mappings, as createIndex sends them */
    static final String INDEX_JSON = "{\"settings\":{\"number_of_replicas\":0},"
            + "\"mappings\":{\"properties\":{\"sku_id\":{\"type\":\"long\"},"
            + "\"sku_name\":{\"type\":\"text\",\"analyzer\":\"ik_max_word\",\"search_analyzer\":\"ik_smart\"}}}}";

    @Autowired
    private SeIndexAddAbilityService seIndexAddAbilityService;
    @Autowired
    private SeIndexUpdateAbilityService seIndexUpdateAbilityService;
    @Autowired
    private SeIndexDeleteAbilityService seIndexDeleteAbilityService;
    @Autowired
    private SeIndexResetAbilityService seIndexResetAbilityService;
    @Autowired
    private ElasticsearchUtil elasticsearchUtil;

    @Test
    void addUpdateDeleteIndex() throws Exception {
        // The timestamp suffix makes the index new to this run, so the first add must succeed.
        String index = "se_test_idx_" + System.currentTimeMillis();
        SeIndexAddServiceReqBo add = new SeIndexAddServiceReqBo();
        add.setIndexName(index);
        add.setIndexJsonStr(INDEX_JSON);
        // Code "0" means done; the repeated add is refused with code "1" and 已存在的索引 in its
        // message.
        assertEquals("0", seIndexAddAbilityService.addIndex(add).getCode());
        SeIndexServiceRspBo again = seIndexAddAbilityService.addIndex(add);
        assertEquals("1", again.getCode());
        assertTrue(again.getMessage().contains("已存在的索引"));

        SeIndexUpdateServiceReqBo update = new SeIndexUpdateServiceReqBo();
        update.setIndexName(index);
        // operateType 0 applies the source as index settings; the value is read back as the string
        // "20000".
        update.setOperateType(0);
        update.setSource("{\"index\":{\"max_result_window\":20000}}");
        assertEquals("0", seIndexUpdateAbilityService.updateIndex(update).getCode());
        assertEquals("20000", client.indices().getSettings(new GetSettingsRequest().indices(index), RequestOptions.DEFAULT)
                .getSetting(index, "index.max_result_window"));
        // operateType 1 applies the source as a mapping; only the presence of brand_name in the
        // mapping's string form is checked.
        update.setOperateType(1);
        update.setSource("{\"properties\":{\"brand_name\":{\"type\":\"keyword\"}}}");
        assertEquals("0", seIndexUpdateAbilityService.updateIndex(update).getCode());
        assertTrue(client.indices().getMapping(new GetMappingsRequest().indices(index), RequestOptions.DEFAULT)
                .mappings().get(index).sourceAsMap().toString().contains("brand_name"));
        // 5 is not among the operate types used above, and the ability answers with code "1".
        update.setOperateType(5);
        assertEquals("1", seIndexUpdateAbilityService.updateIndex(update).getCode());

        SeIndexDeleteServiceReqBo delete = new SeIndexDeleteServiceReqBo();
        delete.setIndexName(index);
        assertEquals("0", seIndexDeleteAbilityService.deleteIndex(delete).getCode());
        assertFalse(elasticsearchUtil.isExistIndex(index));
    }

    @Test
    void resetByReindexMovesAlias() throws Exception {
        long now = System.currentTimeMillis();
        String ori = "se_test_ori_" + now;
        String alias = "se_test_alias_" + now;
        String dest = "se_test_dest_" + now;
        assertTrue(elasticsearchUtil.createIndex(ori, INDEX_JSON));
        // The alias starts on ori alone.
        elasticsearchUtil.addAlias(ori, alias);
        // One document whose map key, "1", is its id in ori, as the later docExists checks show.
        elasticsearchUtil.addDocumentBatch(ori, Collections.singletonList(Collections.singletonMap("1",
                new com.alibaba.fastjson.JSONObject().fluentPut("sku_id", 1).fluentPut("sku_name", "签字笔"))));
        // the reindex reads the original index by a search
        client.indices().refresh(new RefreshRequest(ori), RequestOptions.DEFAULT);

        SeIndexResetServiceReqBo reset = new SeIndexResetServiceReqBo();
        // Resetting into the index the alias already uses is refused with 已存在.
        reset.setIndexName(ori);
        reset.setOriIndexName(ori);
        reset.setAlias(alias);
        reset.setIndexJsonStr(INDEX_JSON);
        // operateDataType 0 copies documents from oriIndexName by reindex, unlike the database
        // resync that EsDataSyncAbilityTest runs with 1.
        reset.setOperateDataType(0);
        SeIndexServiceRspBo exists = seIndexResetAbilityService.resetIndex(reset);
        assertEquals("1", exists.getCode());
        assertTrue(exists.getMessage().contains("已存在"));

        // Only the target name changes; the rest of the request is reused.
        reset.setIndexName(dest);
        assertEquals("0", seIndexResetAbilityService.resetIndex(reset).getCode());
        await("alias moved to the reindexed index", () -> aliasIndices(alias).equals(Collections.singleton(dest)));
        assertTrue(docExists(dest, "1"));
        // the original index stays, with its documents, only without the alias
        assertTrue(docExists(ori, "1"));
        elasticsearchUtil.deleteIndices(dest);
        elasticsearchUtil.deleteIndices(ori);
    }
}
