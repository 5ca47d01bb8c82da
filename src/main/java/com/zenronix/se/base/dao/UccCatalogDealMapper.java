/*
 * Declares MyBatis reads of catalog levels by scene, channel and guide catalog ids, and of guide
 * catalogs by SKU id.
 */
package com.zenronix.se.base.dao;

import com.zenronix.se.base.dao.po.UccCatalogLevelPo;
import com.zenronix.se.base.dao.po.UccGuideCatalogPO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UccCatalogDealMapper {
    List<UccCatalogLevelPo> quryCatalogLevel(@Param("sceneId") Long sceneId, @Param("channelId") Integer channelId,@Param("guideCatalogIds") List<Long> guideCatalogIds);

    List<UccGuideCatalogPO> selectBySkuId(String skuId);
}
