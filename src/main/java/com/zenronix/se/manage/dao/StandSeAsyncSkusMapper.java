/*
 * Declares the MyBatis mapper for asynchronous SKU records, keyed by a String id: single and bulk
 * delete, insert, upsert, lookups by SKU id and by state, two bulk update variants, bulk insert,
 * and a filtered list query.
 */
package com.zenronix.se.manage.dao;

import com.zenronix.se.manage.dao.po.StandSeAsyncSkusPo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface StandSeAsyncSkusMapper {
    int deleteByPrimaryKey(String skuAsyncId);

    int deleteByPrimaryKeyIn(List<String> skuAsyncIds);

    int insert(StandSeAsyncSkusPo record);

    int insertOrUpdate(StandSeAsyncSkusPo record);

    int insertOrUpdateSelective(StandSeAsyncSkusPo record);

    int insertSelective(StandSeAsyncSkusPo record);

    StandSeAsyncSkusPo selectByPrimaryKey(String skuAsyncId);

    /**
     * Returns a single record, so MyBatis throws if several rows share the SKU id.
     */
    StandSeAsyncSkusPo selectBySkuId(Long skuId);

    List<StandSeAsyncSkusPo> selectAsyncSkusByState(Integer nullifNotExist);

    int updateByPrimaryKeySelective(StandSeAsyncSkusPo record);

    int updateByPrimaryKey(StandSeAsyncSkusPo record);

    int updateBatch(@Param("list") List<StandSeAsyncSkusPo> list);

    /**
     * A second bulk update kept beside updateBatch; both take the list bound as "list", and which
     * statement runs depends only on the method called.
     */
    int updateBatchUseMultiQuery(@Param("list") List<StandSeAsyncSkusPo> list);

    int batchInsert(@Param("list") List<StandSeAsyncSkusPo> list);

    /**
     * Takes a PO as the query argument, whose properties the statement reads as filters.
     */
    List<StandSeAsyncSkusPo> queryStandSeAsyncSkusList(StandSeAsyncSkusPo queryArgs);
}
