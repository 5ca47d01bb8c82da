/*
 * Declares MyBatis statements for mall brand to brand relation rows: single and batch insert,
 * delete, condition updates, counts, single, list and paged reads, and lookups by brand ids, mall
 * brand ids or brand names.
 */
package com.zenronix.se.base.dao;

import com.ohaotian.plugin.db.Page;
import com.zenronix.se.base.dao.po.UccMallBrandRelPO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Mapper
@Repository
public interface UccMallBrandRelMapper {

    int insert(UccMallBrandRelPO po);
    int deleteBy(UccMallBrandRelPO po);
    @Deprecated
    int updateById(UccMallBrandRelPO po);
    /**
     * The new values and the match conditions travel as two objects bound under set and where, so
     * one call can change rows chosen by fields other than the id; updateById is marked
     * deprecated.
     */
    int updateBy(@Param("set") UccMallBrandRelPO set,@Param("where") UccMallBrandRelPO where);
    int getCheckBy(UccMallBrandRelPO po);
    UccMallBrandRelPO getModelBy(UccMallBrandRelPO po);
    List<UccMallBrandRelPO> getList(UccMallBrandRelPO po);
    List<UccMallBrandRelPO> getListPage(UccMallBrandRelPO po,Page<UccMallBrandRelPO> page);

    void insertBatch(List<UccMallBrandRelPO> relList);

    int deleteRelByMallBrandIdAndBrandIds(@Param("mallBrandId") Long mallBrandId, @Param("list") List<Long> cancelRelBrandList);

    List<UccMallBrandRelPO> getRelByBrandList(@Param("brandList")List<Long> brandList);

    List<UccMallBrandRelPO> getRelByMallBrandList(@Param("mallBrandList")List<Long> mallBrandList);

    List<UccMallBrandRelPO> getRelByBrandNameList(@Param("brandList")List<String> brandList);
}
