/*
 * Declares a MyBatis query returning commodity label to pool relation rows for a batch of pool
 * ids.
 */
package com.zenronix.se.base.dao;

import com.zenronix.se.base.dao.po.UccRelCommodityLabelPoolPo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UccRelCommodityLabelPoolMapper {


    List<UccRelCommodityLabelPoolPo> queryAllInfoByPoolList(@Param("pools") List<Long> poolList);
}
