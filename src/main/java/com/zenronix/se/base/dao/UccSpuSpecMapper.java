/*
 * Declares MyBatis reads of SPU specification data: a specification string for one SKU, and
 * specification and attribute lists for batches of commodity ids.
 */
package com.zenronix.se.base.dao;

import com.zenronix.se.base.dao.po.CommoditySpecForEsPo;
import com.zenronix.se.base.dao.po.EsStorageSpuAttrInfoPo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UccSpuSpecMapper {
    String getSpuSpecProperties(@Param("skuId") Long skuId);

    /**
     * Both id lists are bound as itmes.
     */
    List<CommoditySpecForEsPo> qrySpuSpecList(@Param("itmes") List<Long> pageComId, @Param("supplierShopId") Long supplierShopId);

    List<EsStorageSpuAttrInfoPo> qryEsAttrList(@Param("itmes") List<Long> commdIds);
}
