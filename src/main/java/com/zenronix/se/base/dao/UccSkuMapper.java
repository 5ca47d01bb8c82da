/*
 * MyBatis mapper for SKU reads, with each argument bound under its @Param name for the mapped
 * statements. Four of the six queries pair a supplier shop id with an id list, and the status
 * query takes state-info objects instead.
 */
package com.zenronix.se.base.dao;

import com.zenronix.se.base.ability.bo.RspSkuBO;
import com.zenronix.se.base.dao.po.SkuForEsPo;
import com.zenronix.se.base.dao.po.UccQrySkuStateInfoPo;
import com.zenronix.se.base.dao.po.UccSkuPo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UccSkuMapper {


    /**
     * The state-info POs are bound as "collection".
     */
    List<UccSkuPo> qerySkuStatusList(@Param("collection") List<UccQrySkuStateInfoPo> skuStateInfoPo);

    /**
     * Argument order varies here, with the id list ahead of the shop id, while
     * qrySkuAndLowPriceList and batchQrySkuForPool put the shop id first.
     */
    List<UccSkuPo> queryBatchSkusLessCloum(@Param("skuIds") List<Long> skuIds, @Param("supplierShopId") Long supplierShopId);

    /**
     * Commodity ids are bound as "collection", the same name the status query uses for its list.
     */
    List<SkuForEsPo> qrySkuAndLowPriceList(@Param("supplierShopId") Long supplierShopId, @Param("collection") List<Long> commodityIds);

    /**
     * Returns bare Long values instead of row objects.
     */
    List<Long> checkInventoryManagement(@Param("skuIds") List<Long> skuIds, @Param("supplierShopId") Long supplierShopId);

    List<UccSkuPo> batchQrySkuForPool(@Param("supplierShopId") Long supplierShopId, @Param("commdIds") List<Long> poolCommdIds);

    /**
     * Sku ids are Strings here, while the other queries in this mapper take Long ids.
     */
    List<RspSkuBO> selectSkuBySkuIds(@Param("skuIds") List<String> skuIds);
}
