/*
 * Declares MyBatis lookups of channel-to-pool relation rows, either by a batch of pool ids or by a
 * batch of channel ids.
 */
package com.zenronix.se.base.dao;

import com.zenronix.se.base.dao.po.UccRelChannelPoolPo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UccRelChannelPoolMapper {


    List<UccRelChannelPoolPo> getRelListByPools(@Param("list") List<Long> poolIdList);

    List<UccRelChannelPoolPo> getRelListByChannelIds(@Param("list") List<Long> channelIds);

}
