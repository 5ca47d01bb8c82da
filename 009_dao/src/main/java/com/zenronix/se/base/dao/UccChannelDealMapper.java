/*
 * Declares a MyBatis query that returns channel deal rows matched by a channel code.
 */
package com.zenronix.se.base.dao;

import com.zenronix.se.base.dao.po.UccChannelDealPo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface UccChannelDealMapper {

    List<UccChannelDealPo> selectByChannelCode(UccChannelDealPo uccChannelDealPo);

}
