/*
 * Exercises the commodity-type service against the database in one test. The test adds two types
 * under a fixed catalog id, lists and pages them, and checks that the single-row query refuses
 * several matches. It then updates and saves one type by its id, and deletes it twice to see the
 * second delete refused. The cleanup after each test deletes every row under that catalog id, so
 * each run starts from no rows.
 */
package com.zenronix.se.es;

import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.SeTestBase;
import com.zenronix.se.base.SeBusinessException;
import com.zenronix.se.es.ability.UccCommodityTypeService;
import com.zenronix.se.es.ability.bo.UccCommodityTypeBO;
import com.zenronix.se.es.ability.bo.UccCommodityTypeReqBO;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Commodity types single, list, page, add, update, save and delete.
 */
class UccCommodityTypeServiceTest extends SeTestBase {

    /**
     * Catalog id that every row of the test is filed under, and the key the cleanup deletes by.
     */
    private static final long CATALOG = 99190L;

    @Autowired
    private UccCommodityTypeService uccCommodityTypeService;
    @Autowired
    private JdbcTemplate jdbc;

    @AfterEach
    void clean() {
        // Runs after each test, failing ones included, so rows left by a broken run cannot raise
        // the list and page counts of the next.
        jdbc.update("delete from ucc_commodity_type where catalog_id = ?", CATALOG);
    }

    @Test
    void commodityTypeCrud() {
        UccCommodityTypeReqBO req = new UccCommodityTypeReqBO();
        req.setCatalogId(CATALOG);
        req.setCommodityTypeName("签字笔");
        // The add answers the generated id of the new row, which later addresses this row alone.
        Long penId = uccCommodityTypeService.addUccCommodityType(req).getData().getCommodityTypeId();
        req.setCommodityTypeName("笔记本");
        // req still carries no commodity type id, so the save inserts a second row rather than
        // changing the first; the count of 2 below depends on it.
        Long bookId = uccCommodityTypeService.saveUccCommodityType(req).getData().getCommodityTypeId();

        UccCommodityTypeReqBO byCatalog = new UccCommodityTypeReqBO();
        byCatalog.setCatalogId(CATALOG);
        // Only the catalog id is set, so the filter matches both rows.
        assertEquals(2, uccCommodityTypeService.queryUccCommodityTypeList(byCatalog).getData().size());
        byCatalog.setPageNo(2);
        byCatalog.setPageSize(1);
        RspPage<UccCommodityTypeBO> page = uccCommodityTypeService.queryUccCommodityTypeListPage(byCatalog);
        assertEquals(2, page.getRecordsTotal());
        assertEquals(2, page.getTotal());
        // With one row per page, page 2 holds the row added second, so the page query puts the
        // earlier row first.
        assertEquals(bookId, page.getRows().get(0).getCommodityTypeId());
        // The same filter still matches two rows, so the single-row query throws rather than
        // picking one.
        SeBusinessException many = assertThrows(SeBusinessException.class,
                () -> uccCommodityTypeService.queryUccCommodityTypeSingle(byCatalog));
        assertTrue(many.getMessage().contains("存在多条对应的信息"));

        UccCommodityTypeReqBO one = new UccCommodityTypeReqBO();
        one.setCommodityTypeId(penId);
        one.setCommodityTypeName("中性笔");
        assertEquals("0", uccCommodityTypeService.updateUccCommodityType(one).getCode());
        // A null name with a remark set shows that the save by id leaves a column alone when its
        // field is null: the name stays 中性笔.
        one.setCommodityTypeName(null);
        one.setRemark("办公");
        assertEquals("0", uccCommodityTypeService.saveUccCommodityType(one).getCode());
        UccCommodityTypeBO pen = uccCommodityTypeService.queryUccCommodityTypeSingle(one).getData();
        assertEquals("中性笔", pen.getCommodityTypeName());
        // The catalog id was never set on this request, yet it still reads back, so neither update
        // cleared it.
        assertEquals(CATALOG, pen.getCatalogId());

        assertEquals("0", uccCommodityTypeService.deleteUccCommodityType(one).getCode());
        // The row is gone after the first delete, so a second delete by the same id is refused.
        SeBusinessException gone = assertThrows(SeBusinessException.class,
                () -> uccCommodityTypeService.deleteUccCommodityType(one));
        assertTrue(gone.getMessage().contains("不存在对应的信息"));
    }
}
