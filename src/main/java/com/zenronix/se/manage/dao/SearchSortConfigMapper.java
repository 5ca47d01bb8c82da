/*
 * Declares the MyBatis mapper for search sort configuration, keyed by a String id rather than a
 * Long, plus a query that returns cache BOs from the base package.
 */
package com.zenronix.se.manage.dao;

import com.zenronix.se.base.bo.SearchSortConfigCacheBO;
import com.zenronix.se.manage.dao.po.SearchSortConfig;

import java.util.List;

public interface SearchSortConfigMapper {
    int deleteByPrimaryKey(String id);

    int insert(SearchSortConfig record);

    int insertSelective(SearchSortConfig record);

    SearchSortConfig selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(SearchSortConfig record);

    int updateByPrimaryKeyWithBLOBs(SearchSortConfig record);

    int updateByPrimaryKey(SearchSortConfig record);

    /**
     * Takes no filter and returns rows shaped as SearchSortConfigCacheBO instead of the PO.
     */
    List<SearchSortConfigCacheBO> queryCacheInfo();
}
