/*
 * MyBatis mapper that loads all communication channel rows in one batch as CommChannelInfoPo
 * records.
 */
package com.zenronix.se.base.dao;

import com.zenronix.se.base.dao.po.CommChannelInfoPo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface CommChannelMapper {

    /**
     * 批量查询渠道
     * @return List<CommChannelInfoPo>
     */
    List<CommChannelInfoPo> selectChannels();
}
