/*
 * Declares MyBatis statements for linking brands to mall brands: paged lists of linked and
 * unlinked brand names, mall brand detail and grouped listings, an existence check, relinking and
 * unlinking brand ids, setting or rolling back mall brand data on commodity and SKU rows, and
 * brand batch insert and status changes.
 */
package com.zenronix.se.base.dao;

import com.ohaotian.plugin.db.Page;
import com.zenronix.se.base.ability.bo.ComBO;
import com.zenronix.se.base.ability.bo.UccMallBrandDetailInfoGroupListAbilityBo;
import com.zenronix.se.base.ability.bo.UccMallBrandDetailInfoListAbilityBo;
import com.zenronix.se.base.ability.bo.UccMallBrandDetaillListBo;
import com.zenronix.se.base.dao.po.CnncQrySkuChannelForMroPo;
import com.zenronix.se.base.dao.po.UccBrandDealPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface UccBrandExtMapper {

    List<String> getNoRelBrandList(@Param("brandName") String brandName, Page<String> page);
    List<String> getRelBrandList(@Param("mallBrandId") Long mallBrandId, Page<String> page);
    List<String> getAllRelBrandList(@Param("mallBrandId") Long mallBrandId);

    List<UccMallBrandDetailInfoListAbilityBo> getMallBrandDetailList(Page<UccMallBrandDetailInfoListAbilityBo> page, @Param("brandName") String brandName, @Param("mallBrandName") String mallBrandName);
    List<UccMallBrandDetailInfoGroupListAbilityBo> getMallBrandDetailGroupList(Page<UccMallBrandDetailInfoGroupListAbilityBo> page, @Param("brandName") String brandName, @Param("mallBrandName") String mallBrandName);
    List<UccMallBrandDetaillListBo> getMallBrandList(@Param("mallBrandName")String mallBrandName);
    /**
     * Returns a wrapper Long, so a mall brand name with no matching row gives null; callers must
     * check before unboxing.
     */
    Long checkMallBrandExist(@Param("mallBrandName")String mallBrandName);

    List<Long> getBrandIdList(@Param("mallBrandId") Long mallBrandId, @Param("list") List<String> brandNameList);

    int updateBrandRel(@Param("mallBrandId") Long mallBrandId, @Param("list") List<Long> brandIdList);
    int cancelBrandRel(@Param("mallBrandId") Long mallBrandId, @Param("updateOperId") String updateOperId,  @Param("list") List<Long> cancelRelBrandList);
    /**
     * Both return ComBO rows for a brand id list; only the cancel form also receives the mall
     * brand id.
     */
    List<ComBO> getCancelRelComIds(@Param("mallBrandId") Long mallBrandId, @Param("list") List<Long> brandIdList);
    List<ComBO> getCreateRelComIds(@Param("list") List<Long> brandIdList);
    /**
     * Commodity and SKU rollbacks are separate statements with separate id lists, so reverting
     * both levels takes two calls.
     */
    int rollBackComBrand(@Param("updateOperId") String updateOperId, @Param("list") List<Long> comIds);
    int rollBackSkuBrand(@Param("updateOperId") String updateOperId, @Param("list") List<Long> skuIds);
    int relComBrand(@Param("updateOperId") String updateOperId, @Param("list") List<Long> brandIdList, @Param("mallBrandId") Long mallBrandId, @Param("mallBrandName") String mallBrandName);
    int relSkuBrand(@Param("updateOperId") String updateOperId, @Param("list") List<Long> brandIdList, @Param("mallBrandId") Long mallBrandId, @Param("mallBrandName") String mallBrandName);
    /**
     * The SKU id list is bound as skuIds, not as list like the other batch statements in this
     * mapper.
     */
    List<CnncQrySkuChannelForMroPo> qrySkuChannelForMro(@Param("skuIds") List<Long> cancelRelSkuIdList, @Param("supplierShopId") Long supplierShopId, @Param("channelCode") String channelCode);

    int deleteBrand(@Param("mallBrandId") Long mallBrandId, @Param("updateOper") String updateOper);

    int deleteMallBrandByIds(@Param("mallBrandIdList") List<Long> mallBrandIdList);

    List<UccBrandDealPO> getListByNames(@Param("list") List<String> brandNames);

    /**
     * Returns void, so no inserted-row count reaches the caller.
     */
    void batchInsert(@Param("list") List<UccBrandDealPO> insertList);

    /**
     * Takes a raw Page, so nothing at compile time ties the page type to the result type.
     */
    List<UccMallBrandDetailInfoListAbilityBo> getMallBrandListPage(Page page, @Param("brandName") String brandName, @Param("mallBrandName") String mallBrandName);

    List<Long> getEffBrand();

    List<Long> getExpBrand();

    void batchModifyStatusById(@Param("list") List<Long> ids, @Param("status") Integer status);
}
