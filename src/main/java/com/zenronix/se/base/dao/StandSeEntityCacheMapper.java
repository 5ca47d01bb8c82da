/*
 * MyBatis mapper interface for StandSeEntityCachePo records keyed by an Integer id, with
 * single-row, batch and channel-scoped reads and writes; int results are affected-row counts.
 */
package com.zenronix.se.base.dao;

import com.zenronix.se.base.dao.po.StandSeEntityCachePo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface StandSeEntityCacheMapper {

    int deleteByPrimaryKey(Integer id);
    int deleteByPrimaryKeyIn(List<Integer> id);

    int insert(StandSeEntityCachePo record);

    int insertOrUpdate(StandSeEntityCachePo record);

    int insertOrUpdateSelective(StandSeEntityCachePo record);

    int insertSelective(StandSeEntityCachePo record);

    /**
     * Returns null when no row has this id.
     */
    StandSeEntityCachePo selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(StandSeEntityCachePo record);

    int updateByPrimaryKey(StandSeEntityCachePo record);

    /**
     * Both batch calls bind the rows as "list" and return a row count rather than one per record.
     */
    int updateBatch(@Param("list") List<StandSeEntityCachePo> list);

    int batchInsert(@Param("list") List<StandSeEntityCachePo> list);

    /**
     * Takes a search filter id bound as "searchFilterId".
     */
    List<StandSeEntityCachePo> selectAll(@Param("searchFilterId") String searchFilterId);

    /**
     * The record itself is the parameter object, so its properties are referenced by name.
     */
    List<StandSeEntityCachePo> selectByCondition(StandSeEntityCachePo seEntityCachePo);

    /**
     * 查询一个频道的实体缓存配置
     */
    List<StandSeEntityCachePo> selectBySeChannelType(@Param("seChannelType") Long seChannelType);
}
