/*
 * MyBatis mapper for UccSkuStockPo rows. It covers single insert, a lookup by condition object,
 * updates and deletes driven by a PO, lookup of sku ids within one shop, paged listing across
 * several shops, and batch insert.
 */
package com.zenronix.se.base.dao;

import com.ohaotian.plugin.db.Page;
import com.zenronix.se.base.dao.po.UccSkuStockPo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UccSkuStockMapper {

    /**
     * The int result of a MyBatis insert is the number of rows affected.
     */
    int addskuStock(UccSkuStockPo uccSkuStock);

    UccSkuStockPo querySkuStock(UccSkuStockPo uccSkuStockCondition);

    /**
     * Returns nothing, unlike updateSkuStockBySkuId, which returns the affected row count.
     */
    void updateSkuStock(UccSkuStockPo uccSkuStock);

    int deleteSkuStockBySkuId(UccSkuStockPo uccSkuStockPo);

    int updateSkuStockBySkuId(UccSkuStockPo uccSkuStockPo);

    /**
     * Sku ids are bound as "collection" next to a single supplier shop id.
     */
    List<UccSkuStockPo> batchQryById(@Param("collection") List<Long> skuIds, @Param("supplierShopId") Long supplierShopId);

    List<UccSkuStockPo> qryStockPage(Page<UccSkuStockPo> page, @Param("supplierShopIds") List<Long> shopIds);

    void batchInsert(@Param("list") List<UccSkuStockPo> skuStocks);
}
