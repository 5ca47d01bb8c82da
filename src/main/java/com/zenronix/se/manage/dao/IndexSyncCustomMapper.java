/*
 * Declares index-sync reads: the model table string for a Byte model type, a row count for a named
 * table, and a batch of SkuCategoryInfoBO rows from a named table, limited by maxSkuId and
 * batchSize. Each argument is bound by its @Param name for the SQL.
 */
package com.zenronix.se.manage.dao;

import com.zenronix.se.manage.bo.SkuCategoryInfoBO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IndexSyncCustomMapper {
    String queryModelTableByMType(@Param("mType") Byte mType);

    Integer queryAllCount(@Param("tableName") String tableName);

    List<SkuCategoryInfoBO> querySkuCategoryList(@Param("tableName") String tableName,
                                                 @Param("maxSkuId") Long maxSkuId,
                                                 @Param("batchSize") Integer batchSize);
}
