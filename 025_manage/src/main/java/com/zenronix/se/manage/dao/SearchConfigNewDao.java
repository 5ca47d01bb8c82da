/*
 * Declares the data-access operations for SearchConfigNew rows keyed by an Integer id, plus
 * lookups by name, by values taken from a filled record, by an Integer sType and by parent id, and
 * a cache-loading query.
 */
package com.zenronix.se.manage.dao;

import com.zenronix.se.manage.bo.cache.SearchSortConfigCacheBO;
import com.zenronix.se.manage.dao.po.SearchConfigNew;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SearchConfigNewDao {
    int deleteByPrimaryKey(Integer id);

    int insert(SearchConfigNew record);

    int insertSelective(SearchConfigNew record);

    SearchConfigNew selectByPrimaryKey(Integer id);

    SearchConfigNew selectByNameAndType(SearchConfigNew record);

    int updateByPrimaryKeySelective(SearchConfigNew record);

    /**
     * Unlike the single-row updates, this returns no affected-row count.
     */
    void batchUpdate(List<SearchConfigNew> list);

    int updateByPrimaryKey(SearchConfigNew record);

    int updateByConfName(SearchConfigNew record);

    List<SearchConfigNew> queryAllConfigList(Integer sType);

    /**
     * 供缓存里初始化查询所有搜索可配置项
     * @return
     */
    List<SearchSortConfigCacheBO> queryCacheInfo();

    SearchConfigNew queryByConfName(@Param("confName") String confName);

    Integer selectConfigByPId(int pId);

}
