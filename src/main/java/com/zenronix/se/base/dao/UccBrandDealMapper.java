/*
 * Declares MyBatis statements that add, delete, update and query brand deal records, with paged
 * and condition lookups, a lookup by commodity id and a full listing.
 */
package com.zenronix.se.base.dao;

import com.ohaotian.plugin.db.Page;
import com.zenronix.se.base.dao.po.UccBrandDealPO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UccBrandDealMapper {

    int addBrand(UccBrandDealPO brand);

    int deleteBrand(UccBrandDealPO brand);

    int updateBrand(UccBrandDealPO brand);

    List<UccBrandDealPO> selectBrand(UccBrandDealPO uccBrand,Page<UccBrandDealPO> page);

    /**
     * Returns a wrapper Integer, so a query that yields no row comes back as null rather than
     * zero.
     */
    Integer checkBrandRCommodity(UccBrandDealPO brand);

    UccBrandDealPO selectById(UccBrandDealPO req);

    List<UccBrandDealPO> selectBy(UccBrandDealPO condition);

    List<UccBrandDealPO> getBrandsByCommodityId(@Param("commodityId") Long commodityId);

    List<UccBrandDealPO> queryAllBrand();
}
