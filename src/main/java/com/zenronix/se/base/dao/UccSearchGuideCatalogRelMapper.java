/*
 * Declares MyBatis statements for search word to guide catalog relation rows: single and batch
 * insert, delete, condition updates, counts and reads, grouped relation listings with or without
 * search word and catalog name filters, and lookups of guide catalogs that have no relation.
 */
package com.zenronix.se.base.dao;

import com.ohaotian.plugin.db.Page;
import com.zenronix.se.base.ability.bo.UccSearchGuideCatalogRelCatalogInfoBO;
import com.zenronix.se.base.ability.bo.UccSearchGuideCatalogRelGroupListBO;
import com.zenronix.se.base.dao.po.UccSearchGuideCatalogRelPO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Mapper
@Repository
public interface UccSearchGuideCatalogRelMapper {

    int insert(UccSearchGuideCatalogRelPO po);

    int deleteBy(UccSearchGuideCatalogRelPO po);

    @Deprecated
    int updateById(UccSearchGuideCatalogRelPO po);

    /**
     * The new values and the match conditions are passed as separate objects, bound under set and
     * where.
     */
    int updateBy(@Param("set") UccSearchGuideCatalogRelPO set,@Param("where") UccSearchGuideCatalogRelPO where);

    int getCheckBy(UccSearchGuideCatalogRelPO po);

    UccSearchGuideCatalogRelPO getModelBy(UccSearchGuideCatalogRelPO po);

    List<UccSearchGuideCatalogRelPO> getList(UccSearchGuideCatalogRelPO po);

    List<UccSearchGuideCatalogRelPO> getListPage(UccSearchGuideCatalogRelPO po);

    void insertBatch(List<UccSearchGuideCatalogRelPO> relList);

    List<UccSearchGuideCatalogRelGroupListBO> qryRelGroupList(@Param("searchWord") String searchWord, @Param("catalogName") String catalogName);
    List<UccSearchGuideCatalogRelGroupListBO> queryRelGroupList();

    /**
     * MyBatis names statements by method, so both qryNoRelGuideCatalog overloads bind to one
     * statement; this form adds a Page as a second, unnamed argument.
     */
    List<UccSearchGuideCatalogRelCatalogInfoBO> qryNoRelGuideCatalog(UccSearchGuideCatalogRelPO searchGuideCatalogRelPO, Page<UccSearchGuideCatalogRelCatalogInfoBO> page);

    List<UccSearchGuideCatalogRelCatalogInfoBO> qryNoRelGuideCatalog(UccSearchGuideCatalogRelPO po);
}
