/*
 * Inserts a small commodity data set across the ucc_* tables, runs the sync abilities and checks
 * the documents that appear in Elasticsearch. One test syncs all suppliers and reads SKU 9900011's
 * document for its brand, discount, sales, spec, category, channel, label and operator fields. It
 * then drives scene 7 through add, delete and update. The other test resets an index from the
 * database for supplier 99501 and checks that the alias moves. CLEAN runs before and after each
 * test, and every check of an asynchronous result goes through await.
 */
package com.zenronix.se.es;

import com.alibaba.fastjson.JSONObject;
import com.zenronix.se.es.ability.SeDataSyncAbilityService;
import com.zenronix.se.es.ability.SeDataSyncSceneAbilityService;
import com.zenronix.se.es.ability.SeIndexResetAbilityService;
import com.zenronix.se.es.ability.bo.SeDataSyncSceneServiceReqBo;
import com.zenronix.se.es.ability.bo.SeDataSyncSceneServiceRspBo;
import com.zenronix.se.es.ability.bo.SeDataSyncServiceReqBo;
import com.zenronix.se.es.ability.bo.SeIndexResetServiceReqBo;
import com.zenronix.se.es.beanpost.SyncAbleManager;
import com.zenronix.se.es.confige.restClient.EsConfig;
import com.zenronix.se.es.util.ElasticsearchUtil;

import java.util.Arrays;
import java.util.Collections;

import org.elasticsearch.action.admin.indices.refresh.RefreshRequest;
import org.elasticsearch.client.RequestOptions;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Commodity data from the ucc_* rows inserted here synced into the commodity alias (one
 * SeEsDataBo document per SKU) and the attribute index, for all suppliers and per scene; and the index
 * reset that resyncs from the database before the alias moves.
 */
class EsDataSyncAbilityTest extends EsTestBase {

    /**
     * One delete per table the fixture writes, keyed by 99xxx ids that only this fixture uses.
     */
    static final String[] CLEAN = {
        "delete from ucc_commodity where commodity_id in (990001, 990002)",
        "delete from ucc_commodity_approval_oper where commodity_id = 990001",
        "delete from ucc_commodity_type where commodity_type_id = 99001",
        "delete from ucc_cat_r_commd_type where commodity_type_id = 99001",
        "delete from ucc_catalog_deal where l3_guide_catalog_id = 99201",
        "delete from ucc_sku where sku_id in (9900011, 9900021)",
        "delete from ucc_sku_price where sku_id in (9900011, 9900021)",
        "delete from ucc_sale_num where sku_id = 9900011",
        "delete from ucc_sku_pic where sku_id = 9900011",
        "delete from ucc_spu_spec where spec_id = 99901",
        "delete from ucc_mall_brand_rel where brand_id = 99601",
        "delete from ucc_rel_pool_commodity where pool_id = 99111",
        "delete from ucc_rel_channel_pool where pool_id = 99111",
        "delete from ucc_rel_commodity_label_pool where pool_id = 99111",
        "delete from ucc_commodity_label where label_id = 99121"};

    @Autowired
    private SeDataSyncAbilityService seDataSyncAbilityService;
    @Autowired
    private SeDataSyncSceneAbilityService seDataSyncSceneAbilityService;
    @Autowired
    private SeIndexResetAbilityService seIndexResetAbilityService;
    @Autowired
    private SyncAbleManager syncAbleManager;
    @Autowired
    private ElasticsearchUtil elasticsearchUtil;
    @Autowired
    private EsConfig esConfig;

    @BeforeEach
    void insertCommodities() throws Exception {
        // Cleaning first clears leftovers of an interrupted earlier run, so the inserts start from
        // an empty slice of each table.
        jdbc.batchUpdate(CLEAN);
        // SKU 9900011 is on shelf (status 1) with a brand, a sale price of 850 against a market
        // price of 1000, sales, a picture and a 颜色 spec. SKU 9900021 belongs to supplier 99502,
        // has status 2 and has no brand or market price. The catalog deal ties guide catalog
        // 99201, and through it type 99001, to channel 99301 and scene 7. Pool 99111 with source
        // 99001 adds channel 99302 and label 热销.
        jdbc.batchUpdate(
            "insert into ucc_commodity_type (commodity_type_id, commodity_type_name, catalog_id) values (99001, '书写工具', 99100)",
            "insert into ucc_cat_r_commd_type (guide_catalog_id, commodity_type_id) values (99201, 99001)",
            "insert into ucc_catalog_deal (scene_id, channel_id, channel_name, l1_guide_catalog_id, l1_catalog_name,"
                + " l2_guide_catalog_id, l2_catalog_name, l3_guide_catalog_id, l3_catalog_name)"
                + " values (7, 99301, '办公渠道', 99401, '办公用品', 99402, '文具', 99201, '笔')",
            "insert into ucc_commodity (commodity_id, commodity_name, commodity_type_id, supplier_shop_id, vendor_id)"
                + " values (990001, '签字笔', 99001, 99501, 99801), (990002, '笔记本', 99001, 99502, 99802)",
            "insert into ucc_commodity_approval_oper (commodity_id, oper_id) values (990001, 'oper-1')",
            "insert into ucc_sku (sku_id, commodity_id, supplier_shop_id, sku_name, brand_id, brand_name, sku_status,"
                + " commodity_type_id, agreement_id, vendor_id, on_shelve_time) values"
                + " (9900011, 990001, 99501, '签字笔 黑色', 99601, '原品牌', 1, 99001, 99701, 99801, now()),"
                + " (9900021, 990002, 99502, '笔记本 A5', null, null, 2, 99001, null, 99802, null)",
            "insert into ucc_sku_price (sku_id, sale_price, market_price) values (9900011, 850, 1000), (9900021, 500, null)",
            "insert into ucc_sale_num (sku_id, sold_number, ecommerce_sale) values (9900011, 12, 3)",
            "insert into ucc_sku_pic (sku_id, sku_pic_url) values (9900011, 'pic/9900011.jpg')",
            "insert into ucc_spu_spec (spec_id, commodity_id, sku_id, supplier_shop_id, prop_name, prop_value)"
                + " values (99901, 990001, 9900011, 99501, '颜色', '黑色')",
            "insert into ucc_mall_brand_rel (brand_id, brand_name, mall_brand_id, mall_brand_name) values (99601, '原品牌', 99602, '商城品牌')",
            "insert into ucc_rel_pool_commodity (pool_id, type, source) values (99111, 1, 99001)",
            "insert into ucc_rel_channel_pool (channel_id, channel_name, pool_id) values (99302, '池渠道', 99111)",
            "insert into ucc_commodity_label (label_id, label_name) values (99121, '热销')",
            "insert into ucc_rel_commodity_label_pool (pool_id, label_id, is_show) values (99111, 99121, 1)");
        // The syncs write through the commodity alias, so its index must exist with the template
        // mapping before any test runs.
        ensureSkuIndex();
    }

    @AfterEach
    void removeCommodities() {
        jdbc.batchUpdate(CLEAN);
    }

    @Test
    void syncAllSuppliersThenPerScene() throws Exception {
        String alias = esConfig.getIndexAlias();
        // Drops any documents of both commodities left over, so the awaits below can only be
        // satisfied by this sync.
        elasticsearchUtil.deleteByQuery(alias, org.elasticsearch.index.query.QueryBuilders.termsQuery("commodity_id", Arrays.asList(990001L, 990002L)));

        assertEquals("0", seDataSyncAbilityService.syncAllData(new SeDataSyncServiceReqBo()).getCode());
        await("both suppliers' SKUs in the commodity alias", () -> docExists(alias, "9900011") && docExists(alias, "9900021"));
        JSONObject doc = elasticsearchUtil.getDocById(alias, "9900011");
        // brand_name is taken from the mall brand relation (99601 to 商城品牌), and the SKU's own
        // brand is kept as origin_brand_name.
        assertEquals("商城品牌", doc.getString("brand_name"));
        assertEquals("原品牌", doc.getString("origin_brand_name"));
        // The discount is the sale price over the market price: 850 / 1000 = 0.85.
        assertEquals(0.85, doc.getDouble("discounts"));
        assertEquals(12L, doc.getLongValue("sold_number"));
        // The spec is rendered as prop_name:prop_value.
        assertEquals("颜色:黑色", doc.getString("properties"));
        assertEquals(Collections.singletonList("办公用品"), doc.getJSONArray("l1_category_name"));
        // The channels come from two sources: 99301 through the catalog deal and 99302 through the
        // pool.
        assertEquals(Arrays.asList(99301, 99302), doc.getJSONArray("channel_id"));
        assertEquals(Collections.singletonList("热销"), doc.getJSONArray("labelNames"));
        assertEquals(Collections.singletonList("oper-1"), doc.getJSONArray("operIds"));
        // The attribute index uses the spec_id as its document id.
        await("spec in the attribute index", () -> docExists(esConfig.getPropIndexName(), "99901"));
        assertEquals("黑色", elasticsearchUtil.getDocById(esConfig.getPropIndexName(), "99901").getString("prop_value"));

        SeDataSyncSceneServiceReqBo scene = new SeDataSyncSceneServiceReqBo();
        scene.setOperateType(0L);
        scene.setSyncType(0);
        scene.setSceneId(7L);
        scene.setIndexName(alias);
        // Without commodityIds the scene add is refused with code 1 and a message that names the
        // field.
        SeDataSyncSceneServiceRspBo noIds = seDataSyncSceneAbilityService.syncSceneData(scene);
        assertEquals("1", noIds.getCode());
        assertTrue(noIds.getMessage().contains("commodityIds"));
        scene.setCommodityIds(Collections.singletonList(990001L));
        assertEquals("0", seDataSyncSceneAbilityService.syncSceneData(scene).getCode());
        // A scene document's id is the scene id followed by the SKU id: 7 and 9900011 give
        // 79900011.
        await("scene 7 document added", () -> docExists(alias, "79900011"));
        assertEquals(7L, elasticsearchUtil.getDocById(alias, "79900011").getLongValue("scene_id"));
        // the delete finds documents by a search: make the new one searchable first
        client.indices().refresh(new RefreshRequest(alias), RequestOptions.DEFAULT);

        // operateType 1 with syncType 4 and a SKU id deletes only the scene copy; the plain
        // 9900011 document must remain.
        scene.setOperateType(1L);
        scene.setSyncType(4);
        scene.setSkuIds(Collections.singletonList(9900011L));
        assertEquals("0", seDataSyncSceneAbilityService.syncSceneData(scene).getCode());
        await("scene 7 document deleted", () -> !docExists(alias, "79900011"));
        assertTrue(docExists(alias, "9900011"));

        // the update scene writes the SKU's document again from its changed rows
        jdbc.update("update ucc_sku set sku_name = '签字笔 红色' where sku_id = 9900011");
        // The same request (scene 7, commodity 990001, SKU 9900011) is reused with operateType 2
        // to rewrite the document.
        scene.setOperateType(2L);
        assertEquals("0", seDataSyncSceneAbilityService.syncSceneData(scene).getCode());
        // Checks the name from the changed row, not merely that the document exists again.
        await("scene 7 document updated", () -> docExists(alias, "79900011")
                && "签字笔 红色".equals(elasticsearchUtil.getDocById(alias, "79900011").getString("sku_name")));
        // Each sync method number from 0 to 2 must resolve to an implementation that reports that
        // same number.
        for (long method = 0; method <= 2; method++) {
            assertEquals(method, syncAbleManager.getSyncAbleByMethod(method).getMethod());
        }
    }

    @Test
    void resetByResyncFromDatabaseMovesAlias() throws Exception {
        // A shared millisecond suffix keeps the three index names unique to this run.
        long now = System.currentTimeMillis();
        String ori = "se_test_ori_" + now;
        String alias = "se_test_alias_" + now;
        String dest = "se_test_dest_" + now;
        // The original index uses the minimal typeless mapping from EsIndexAbilityTest.
        assertTrue(elasticsearchUtil.createIndex(ori, EsIndexAbilityTest.INDEX_JSON));
        elasticsearchUtil.addAlias(ori, alias);

        SeIndexResetServiceReqBo reset = new SeIndexResetServiceReqBo();
        reset.setIndexName(dest);
        reset.setOriIndexName(ori);
        reset.setAlias(alias);
        reset.setIndexJsonStr(EsIndexAbilityTest.INDEX_JSON);
        // operateDataType 1 fills the new index from the database. Restricting it to supplier
        // 99501 means SKU 9900011 is copied and 9900021 is not.
        reset.setOperateDataType(1);
        reset.setSupplierId(Collections.singletonList("99501"));
        assertEquals("0", seIndexResetAbilityService.resetIndex(reset).getCode());
        // The alias must sit on dest alone, which also shows that it has left ori.
        await("alias moved to the resynced index", () -> aliasIndices(alias).equals(Collections.singleton(dest)));
        assertNotNull(elasticsearchUtil.getDocById(dest, "9900011").getString("sku_name"));
        assertFalse(docExists(dest, "9900021"));
        // the original index stays, only without the alias
        assertTrue(elasticsearchUtil.isExistIndex(ori));
        elasticsearchUtil.deleteIndices(dest);
        elasticsearchUtil.deleteIndices(ori);
    }
}
