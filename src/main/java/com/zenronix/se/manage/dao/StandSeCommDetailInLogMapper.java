/*
 * Declares the MyBatis mapper for inbound logs of product details, whose rows are identified by
 * detailId together with createTime: operations on that composite key, upserts, bulk insert and
 * update, and a query of hot SKU ids since a given time.
 */
package com.zenronix.se.manage.dao;

import com.zenronix.se.manage.dao.po.StandSeCommDetailInLogPo;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface StandSeCommDetailInLogMapper {
    int deleteByPrimaryKey(@Param("detailId") Long detailId, @Param("createTime") Date createTime);

    int insert(StandSeCommDetailInLogPo record);

    int insertOrUpdate(StandSeCommDetailInLogPo record);

    int insertOrUpdateSelective(StandSeCommDetailInLogPo record);

    int insertSelective(StandSeCommDetailInLogPo record);

    StandSeCommDetailInLogPo selectByPrimaryKey(@Param("detailId") Long detailId, @Param("createTime") Date createTime);

    int updateByPrimaryKeySelective(StandSeCommDetailInLogPo record);

    int updateByPrimaryKey(StandSeCommDetailInLogPo record);

    int updateBatch(@Param("list") List<StandSeCommDetailInLogPo> list);

    int batchInsert(@Param("list") List<StandSeCommDetailInLogPo> list);

    /**
     * topNum is a primitive int, so it cannot be null; startTime is an object and can be.
     */
    List<StandSeCommDetailInLogPo> selectSkuIdHistoryHot(@Param("startTime") Date startTime, @Param("topNum") int topNum);
}
