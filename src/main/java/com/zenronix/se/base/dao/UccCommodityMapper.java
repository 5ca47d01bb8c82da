/*
 * Declares MyBatis reads over commodities: CommodityForEsPo rows by type, supplier, shop and
 * scene, operator ids for one commodity, a count per shop, shop id listings, and paged or bounded
 * commodity id lists.
 */
package com.zenronix.se.base.dao;

import com.ohaotian.plugin.db.Page;
import com.zenronix.se.base.dao.po.CommodityForEsPo;
import com.zenronix.se.base.dao.po.UccCommodityPo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UccCommodityMapper {

    List<CommodityForEsPo> qrySpusBySpuTypeIdOrSupId(@Param("collection") List<Long> spuTypeIds, @Param("supIds") List<Long> supIds, @Param("supplierShopId") Long supplierShopId, @Param("sceneId") Long sceneId);

    List<String> qryUocOperIds(@Param("commodityId") Long commodityId);

    int countCommodity(@Param("supplierShopId") Long supplierShopId);

    List<Long> countShopIds();

    List<Long> queryCommodityList(@Param("po") UccCommodityPo po, @Param("page") Page<UccCommodityPo> page);

    /**
     * star and size are primitive int and cannot be null, so every call supplies both bounds.
     */
    List<Long> queryCommodityListsLimit(@Param("shopId")Long shopId,@Param("star") int star, @Param("size")int size);
}
