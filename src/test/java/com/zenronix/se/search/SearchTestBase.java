/*
 * Base for the search tests: before the first test that uses it, it writes brand, vendor, type,
 * catalog, commodity, sku and price rows, runs the full ES sync, and waits until the index,
 * channel 1's settings and the entity cache are ready. The static synced flag lets this run only
 * once per JVM, however many subclasses run. queryWordsXlsx builds the spreadsheet the
 * query-analysis upload expects.
 */
package com.zenronix.se.search;

import com.zenronix.se.es.EsTestBase;
import com.zenronix.se.es.ability.SeDataSyncAbilityService;
import com.zenronix.se.es.ability.bo.SeDataSyncServiceReqBo;

import org.elasticsearch.action.admin.indices.refresh.RefreshRequest;
import org.elasticsearch.client.RequestOptions;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * Commodities of the search tests (the two cups are supplier SKUs whose external ids the ESB
 * stand-in's data file knows: 100002 out of stock, 100003 not sold in province 1): rows in the ucc_* tables that the program's ES full sync puts
 * into the sku index of channel 1 (made from its template), with the entity cache loaded.
 */
public abstract class SearchTestBase extends EsTestBase {

    /**
     * Static, so it is shared by every subclass; it is set only after every step succeeded, so
     * after a failure the next test tries again.
     */
    private static boolean synced;

    @Autowired
    private SeDataSyncAbilityService seDataSyncAbilityService;
    @Autowired
    protected com.zenronix.se.search.config.SearchProcessConfig searchProcessConfig;

    @BeforeEach
    void syncCommodities() throws Exception {
        if (synced) {
            return;
        }
        // Link tables are deleted and reinserted instead of replaced; the cups come from source 2
        // with external ids, the coffee machine from source 1.
        jdbc.batchUpdate(
            "replace into ucc_brand (brand_id, brand_name) values (97001, '膳魔师'), (97002, '德龙')",
            "replace into ucc_vendor (vendor_id, vendor_name) values (97801, '膳魔师旗舰店'), (97802, '德龙旗舰店')",
            "replace into ucc_commodity_type (commodity_type_id, commodity_type_name, catalog_id) values (97101, '保温杯', 97301), (97102, '咖啡机', 97302)",
            "delete from ucc_cat_r_commd_type where commodity_type_id in (97101, 97102)",
            "insert into ucc_cat_r_commd_type (guide_catalog_id, commodity_type_id) values (97301, 97101), (97302, 97102)",
            "delete from ucc_catalog_deal where l3_guide_catalog_id in (97301, 97302)",
            "insert into ucc_catalog_deal (channel_id, channel_name, l1_guide_catalog_id, l1_catalog_name, l2_guide_catalog_id,"
                + " l2_catalog_name, l3_guide_catalog_id, l3_catalog_name) values"
                + " (1, '商城', 97401, '家居', 97402, '水具', 97301, '保温杯'), (1, '商城', 97403, '家电', 97404, '厨房电器', 97302, '咖啡机')",
            "replace into ucc_commodity (commodity_id, commodity_name, commodity_type_id, vendor_id, vendor_name, supplier_shop_id) values"
                + " (970001, '膳魔师保温杯', 97101, 97801, '膳魔师旗舰店', 97501), (970002, '德龙咖啡机', 97102, 97802, '德龙旗舰店', 97502)",
            "replace into ucc_sku (sku_id, commodity_id, supplier_shop_id, sku_name, ext_sku_id, brand_id, brand_name, sku_status,"
                + " sku_source, commodity_type_id, vendor_id, supplier_id, on_shelve_time) values"
                + " (9700011, 970001, 97501, '膳魔师 保温杯 500ml 红色', '100003', 97001, '膳魔师', 3, 2, 97101, 97801, 97801, now()),"
                + " (9700012, 970001, 97501, '膳魔师 保温杯 350ml 蓝色', '100002', 97001, '膳魔师', 3, 2, 97101, 97801, 97801, now()),"
                + " (9700021, 970002, 97502, '德龙 咖啡机 全自动', 'DL-A1', 97002, '德龙', 3, 1, 97102, 97802, 97802, now())",
            "replace into ucc_sku_price (sku_id, sale_price, market_price) values (9700011, 19900, 25900), (9700012, 15900, 19900), (9700021, 299900, 399900)");
        ensureSkuIndex();
        // Removes earlier copies of the test commodities, so the wait below only passes for
        // documents this sync wrote.
        client.deleteByQuery(new org.elasticsearch.index.reindex.DeleteByQueryRequest("commodity_index").setQuery(
                org.elasticsearch.index.query.QueryBuilders.termsQuery("commodity_id", java.util.Arrays.asList(970001L, 970002L))).setRefresh(true), RequestOptions.DEFAULT);
        seDataSyncAbilityService.syncAllData(new SeDataSyncServiceReqBo());
        // Documents may arrive after syncAllData returns, so the three ids are polled.
        await("test commodities in the sku index", () -> docExists("commodity_index", "9700011")
                && docExists("commodity_index", "9700012") && docExists("commodity_index", "9700021"));
        // The refresh makes the new documents visible to searches, not only to lookups by id.
        client.indices().refresh(new RefreshRequest("commodity_index"), RequestOptions.DEFAULT);
        // the settings poll loads channel 1's settings a few seconds after the start
        await("channel 1's settings", () -> searchProcessConfig.getEsFields().get(1L) != null);
        // The entity cache is rebuilt only after the index and channel settings are in place.
        mockMvc.perform(post("/sequery/refreshCache")).andExpect(status().isOk());
        synced = true;
    }

    /** A query-analysis file: the sheet the analysis reads (header 编号, 搜索词), one search word. */
    protected static byte[] queryWordsXlsx(String word) throws java.io.IOException {
        // The header row holds the two column names the analysis reads; row 1 holds the id and the
        // word, both as text.
        java.io.ByteArrayOutputStream xlsx = new java.io.ByteArrayOutputStream();
        try (org.apache.poi.xssf.usermodel.XSSFWorkbook workbook = new org.apache.poi.xssf.usermodel.XSSFWorkbook()) {
            org.apache.poi.ss.usermodel.Sheet sheet = workbook.createSheet();
            sheet.createRow(0).createCell(0).setCellValue("编号");
            sheet.getRow(0).createCell(1).setCellValue("搜索词");
            sheet.createRow(1).createCell(0).setCellValue("1");
            sheet.getRow(1).createCell(1).setCellValue(word);
            // The workbook is written into the stream before try-with-resources closes it, so the
            // bytes are complete when read below.
            workbook.write(xlsx);
        }
        return xlsx.toByteArray();
    }

}
