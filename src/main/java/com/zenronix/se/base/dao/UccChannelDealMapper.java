/*
 * MyBatis mapper that lists channel deal rows, either all at once or filtered by an example
 * record.
 */
package com.zenronix.se.base.dao;

import com.zenronix.se.base.dao.po.UccChannelDealPo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface UccChannelDealMapper {

    List<UccChannelDealPo> selectByChannelCode(UccChannelDealPo uccChannelDealPo);

    List<UccChannelDealPo> selectChannels();
}
