/*
 * Declares insert, select, update and delete on SearchConfig rows keyed by a String id, plus
 * queryCacheInfo, which takes no arguments and returns the configuration rows as a list for
 * caching.
 */
package com.zenronix.se.manage.dao;

import com.zenronix.se.manage.dao.po.SearchConfig;

import java.util.List;

/**
* 搜索配置表(SearchConfig)表数据库访问层
*
*/
public interface SearchConfigMapper{

    int deleteByPrimaryKey(String id);

    int insert(SearchConfig record);

    int insertSelective(SearchConfig record);

    SearchConfig selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(SearchConfig record);

    int updateByPrimaryKey(SearchConfig record);

    /**
     * 缓存系统配置表
     *
     * @return
     */
    List<SearchConfig> queryCacheInfo();
}
