/*
 * Data-access interface for SearchChannelConfigPO records keyed by a Long id. Reads return either
 * one record by key or a list of records matching a condition record.
 */
package com.zenronix.se.base.dao;

import com.zenronix.se.base.dao.po.SearchChannelConfigPO;

import java.util.List;

/**
 * 搜索频道配置
 */
public interface SearchChannelConfigMapper {

    int deleteByPrimaryKey(Long id);

    int insert(SearchChannelConfigPO record);

    SearchChannelConfigPO selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(SearchChannelConfigPO record);

    List<SearchChannelConfigPO> selectByCondition(SearchChannelConfigPO record);
}
