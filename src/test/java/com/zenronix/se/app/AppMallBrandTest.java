/*
 * Checks mall brands that sit over commodity brands, and how they change the brand shown in the
 * sku document of the test's own commodity brand 97621. syncOwnSku seeds that brand with one
 * commodity, sku 9762011 and its price, pushes the sku into commodity_index through the ES full
 * sync, and sets a static flag so that the later tests in this class skip this step. Each test
 * then relates, cancels or deletes mall brands through the update and delete abilities, and reads
 * brand_id and brand_name back from the document through source. removeRows deletes only the a7
 * mall brands and the relation rows of brand 97621; the seeded sku and its document stay.
 */
package com.zenronix.se.app;

import com.alibaba.fastjson.JSONObject;
import com.zenronix.se.es.ability.SeDataSyncAbilityService;
import com.zenronix.se.es.ability.bo.SeDataSyncServiceReqBo;
import com.zenronix.se.search.SearchTestBase;

import java.io.IOException;

import org.elasticsearch.action.get.GetRequest;
import org.elasticsearch.client.RequestOptions;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Mall brands over the commodity brands. Relating, cancelling and deleting change the brand that the
 * documents of the commodity brand's skus show (their own sku, synced by the ES full sync, not the shared search skus).
 */
class AppMallBrandTest extends SearchTestBase {

    private static final String ABILITY = "/search-engine-group/1.0.0/com.zenronix.se.app.ability.";
    private static final String SKU = "9762011";
    /**
     * The field is static, so the flag outlives the per-test instances and the slow full sync runs
     * once per class load.
     */
    private static boolean skuSynced;

    @Autowired
    private SeDataSyncAbilityService seDataSyncAbilityService;

    @AfterEach
    void removeRows() {
        jdbc.batchUpdate("delete from ucc_mall_brand where mall_brand_name like 'a7%'", "delete from ucc_mall_brand_rel where brand_id = 97621");
    }

    @Test
    void relatingAndDeletingAMallBrandChangeTheBrandOfTheSkuDocuments() throws Exception {
        syncOwnSku();
        assertEquals("0000", postJson(ABILITY + "SeMallBrandUpdateAbilityService/updateBrandInfo",
                "{\"brandInfo\":[{\"type\":1,\"mallBrandName\":\"a7商城品牌\",\"brandName\":\"a7品牌\"}]}").getString("respCode"));
        // The update assigns the mall brand id, so the test reads it back by the mall brand name
        // it chose.
        long mallBrandId = jdbc.queryForObject("select mall_brand_id from ucc_mall_brand where mall_brand_name = 'a7商城品牌'", Long.class);
        // After the relation, the document shows the mall brand's id and name in place of 97621
        // and its brand name.
        assertDocBrand(mallBrandId, "a7商城品牌");

        JSONObject group = postJson("/cnnc/estore/qryBrandInfoGroupList", "{\"mallBrandName\":\"a7商城品牌\",\"pageNo\":1,\"pageSize\":10}");
        assertThat(group.getJSONArray("rows").getJSONObject(0).getJSONArray("brandInfoList")).containsExactly("a7品牌");
        assertThat(postJson(ABILITY + "SeMallRelBrandDetaillListAbilityService/qryRelBrandInfo",
                "{\"mallBrandId\":" + mallBrandId + ",\"pageNo\":1,\"pageSize\":10}").getJSONArray("rows")).containsExactly("a7品牌");
        assertEquals("a7品牌", postJson(ABILITY + "SeMallBrandDetailInfoListAbilityService/qryMallBrandDetail",
                "{\"mallBrandName\":\"a7商城品牌\",\"pageNo\":1,\"pageSize\":10}").getJSONArray("rows").getJSONObject(0).getString("brandName"));
        assertEquals(mallBrandId, postJson(ABILITY + "SeMallBrandDetaillListAbilityService/qryBrandInfo", "{\"mallBrandName\":\"a7商城品牌\"}")
                .getJSONArray("brandInfoList").getJSONObject(0).getLongValue("mallBrandId"));

        assertEquals("0000", postJson(ABILITY + "SeMallBrandDeleteAbilityService/deleteBrandInfo", "{\"mallBrandId\":" + mallBrandId + "}")
                .getString("respCode"));
        // Deleting the mall brand puts the commodity brand's own id and name back into the
        // document.
        assertDocBrand(97621L, "a7品牌");
        // Once deleted, the commodity brand is listed again among the brands with no relation.
        assertThat(postJson(ABILITY + "SeNRelBrandDetaillListAbilityService/qryNRelBrandInfo", "{\"brandName\":\"a7品牌\",\"pageNo\":1,\"pageSize\":10}")
                .getJSONArray("rows")).containsExactly("a7品牌");
        // A second delete of the same id is refused because the mall brand no longer exists.
        assertEquals("商城品牌不存在", postJson(ABILITY + "SeMallBrandDeleteAbilityService/deleteBrandInfo",
                "{\"mallBrandId\":" + mallBrandId + "}").getString("respDesc"));
    }

    @Test
    void cancellingARelationGivesTheSkusTheirOwnBrandAgain() throws Exception {
        syncOwnSku();
        postJson(ABILITY + "SeMallBrandUpdateAbilityService/updateBrandInfo", "{\"brandInfo\":[{\"type\":1,\"mallBrandName\":\"a7乙\",\"brandName\":\"a7品牌\"}]}");
        long mallBrandId = jdbc.queryForObject("select mall_brand_id from ucc_mall_brand where mall_brand_name = 'a7乙'", Long.class);
        assertDocBrand(mallBrandId, "a7乙");
        assertEquals("0000", postJson(ABILITY + "SeMallBrandUpdateAbilityService/updateBrandInfo",
                "{\"brandInfo\":[{\"type\":0,\"mallBrandId\":" + mallBrandId + ",\"brandName\":\"a7品牌\"}]}").getString("respCode"));
        assertDocBrand(97621L, "a7品牌");
    }

    @Test
    void updateChecksEveryEntryBeforeWriting() throws Exception {
        String update = ABILITY + "SeMallBrandUpdateAbilityService/updateBrandInfo";
        // An entry without a type is refused. So is type 5, and so is a cancel (type 0) that lacks
        // the mall brand id.
        assertEquals("入参操作类型不能为空", postJson(update, "{\"brandInfo\":[{\"mallBrandName\":\"a7丙\",\"brandName\":\"a7品牌\"}]}").getString("respDesc"));
        assertEquals("未知的入参操作类型", postJson(update, "{\"brandInfo\":[{\"type\":5,\"brandName\":\"a7品牌\"}]}").getString("respDesc"));
        assertEquals("解除关联时，商城品牌ID与商品品牌名称不能为空", postJson(update, "{\"brandInfo\":[{\"type\":0,\"brandName\":\"a7品牌\"}]}")
                .getString("respDesc"));
        // a commodity brand that does not exist fails the update, and the mall brand made for it is removed again
        assertEquals("商品品牌[a7无此品牌]不存在或已关联商城品牌", postJson(update,
                "{\"brandInfo\":[{\"type\":1,\"mallBrandName\":\"a7丁\",\"brandName\":\"a7无此品牌\"}]}").getString("respDesc"));
        // The count of 0 shows that the mall brand row made for the failing entry was removed, not
        // left without a relation.
        assertEquals(0, jdbc.queryForObject("select count(*) from ucc_mall_brand where mall_brand_name = 'a7丁'", Integer.class));
    }

    /**
     * The test's own commodity brand and sku, put into the sku index once by the ES full sync (asynchronous: its
     * document is removed first and awaited) and made searchable for the updates by query.
     */
    private void syncOwnSku() throws Exception {
        if (skuSynced) {
            return;
        }
        jdbc.batchUpdate("replace into ucc_brand (brand_id, brand_name) values (97621, 'a7品牌')",
                "replace into ucc_commodity (commodity_id, commodity_name, commodity_type_id, vendor_id, vendor_name, supplier_shop_id) values"
                        + " (976201, 'a7杯', 97621, 97801, '膳魔师旗舰店', 97501)",
                "replace into ucc_sku (sku_id, commodity_id, supplier_shop_id, sku_name, brand_id, brand_name, sku_status, sku_source,"
                        + " commodity_type_id, vendor_id, supplier_id, on_shelve_time) values"
                        + " (" + SKU + ", 976201, 97501, 'a7杯', 97621, 'a7品牌', 3, 1, 97621, 97801, 97801, now())",
                "replace into ucc_sku_price (sku_id, sale_price, market_price) values (" + SKU + ", 100, 100)");
        // Deleting the document first means that await passes only once the sync has written it
        // again; a document left by an earlier run would otherwise meet the condition at once.
        client.delete(new org.elasticsearch.action.delete.DeleteRequest("commodity_index", SKU), RequestOptions.DEFAULT);
        // The sync returns before the document is written, hence the await that follows.
        seDataSyncAbilityService.syncAllData(new SeDataSyncServiceReqBo());
        await("the test's sku in the sku index", () -> source() != null);
        // The refresh makes the new document visible to the updates by query that relating a mall
        // brand runs.
        client.indices().refresh(new org.elasticsearch.action.admin.indices.refresh.RefreshRequest("commodity_index"), RequestOptions.DEFAULT);
        assertDocBrand(97621L, "a7品牌");
        skuSynced = true;
    }

    private void assertDocBrand(long brandId, String brandName) {
        // The cast to Number accepts brand_id whether the source map holds it as an Integer or as
        // a Long.
        assertEquals(brandId, ((Number) source().get("brand_id")).longValue());
        assertEquals(brandName, source().get("brand_name"));
    }

    private java.util.Map<String, Object> source() {
        try {
            // Each call fetches the document again, so a check after an update sees the document's
            // current brand. A null source is what await treats as the document not being there
            // yet.
            return client.get(new GetRequest("commodity_index", SKU), RequestOptions.DEFAULT).getSourceAsMap();
        } catch (IOException e) {
            // The IOException is wrapped in an unchecked exception because source is called inside
            // the lambda given to await.
            throw new IllegalStateException(e);
        }
    }
}
