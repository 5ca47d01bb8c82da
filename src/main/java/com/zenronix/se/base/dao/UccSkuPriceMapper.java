/*
 * Declares MyBatis statements for SKU prices: single add, lookup, update and delete, batch insert,
 * and price reads by SKU id, by SKU ids within a shop, by commodity and shop id batches, and by
 * commodity and shop in sale order.
 */
package com.zenronix.se.base.dao;

import com.zenronix.se.base.dao.po.UccPriceVoPo;
import com.zenronix.se.base.dao.po.UccSkuPricePo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UccSkuPriceMapper {

    int addskuPrice(UccSkuPricePo uccSkuPrice);

    UccSkuPricePo querySkuPrice(UccSkuPricePo uccSkuPriceCondition);

    /**
     * Returns void, so the caller cannot see how many rows changed.
     */
    void updateSkuPrice(UccSkuPricePo uccSkuPrice);

    int deleteSkuPriceBySkuId(UccSkuPricePo uccSkuPricePo);

    List<UccSkuPricePo> getPricesBySkuId(@Param("skuId") Long skuId);

    List<UccSkuPricePo> batchQryPriBySkuIds(@Param("skuIds") List<Long> skuIds, @Param("supplierShopId") Long supplierShopId);

    List<UccPriceVoPo> batchQryBySkuIds(@Param("commodityIds") List<Long> commodityIds,@Param("supplierShopIds") List<Long> supplierShopIds);

    List<UccSkuPricePo> queryPriceOrderBySaleAsc(@Param("commodityId") Long commodityId,@Param("supplierShopId")  Long supplierShopId);

    void batchInsert(@Param("list") List<UccSkuPricePo> prices);
}
