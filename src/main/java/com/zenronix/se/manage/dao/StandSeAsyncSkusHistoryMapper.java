/*
 * Declares the MyBatis mapper for the history of asynchronous SKU records, keyed by a String id:
 * single and bulk delete, insert, upsert, lookups by SKU id and by state, and single and bulk
 * updates.
 */
package com.zenronix.se.manage.dao;

import com.zenronix.se.manage.dao.po.StandSeAsyncSkusHistoryPo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface StandSeAsyncSkusHistoryMapper {
    int deleteByPrimaryKey(String skuAsyncId);

    int deleteByPrimaryKeyIn(List<String> skuAsyncIds);

    int insert(StandSeAsyncSkusHistoryPo record);

    int insertOrUpdate(StandSeAsyncSkusHistoryPo record);

    int insertOrUpdateSelective(StandSeAsyncSkusHistoryPo record);

    int insertSelective(StandSeAsyncSkusHistoryPo record);

    StandSeAsyncSkusHistoryPo selectByPrimaryKey(String skuAsyncId);

    /**
     * Returns a single record, so MyBatis throws if more than one history row holds the same SKU
     * id.
     */
    StandSeAsyncSkusHistoryPo selectBySkuId(Long skuId);

    /**
     * The state argument is boxed and named nullifNotExist; null can be passed.
     */
    List<StandSeAsyncSkusHistoryPo> selectByState(Integer nullifNotExist);

    int updateByPrimaryKeySelective(StandSeAsyncSkusHistoryPo record);

    int updateByPrimaryKey(StandSeAsyncSkusHistoryPo record);

    int updateBatch(@Param("list") List<StandSeAsyncSkusHistoryPo> list);

    int batchInsert(@Param("list") List<StandSeAsyncSkusHistoryPo> list);
}
