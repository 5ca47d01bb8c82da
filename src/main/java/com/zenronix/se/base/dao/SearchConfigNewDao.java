/*
 * MyBatis data access for search configuration rows. Rows can be looked up by integer id,
 * configuration name, an example record, search method plus channel, or channel alone. Besides
 * single-row writes, it offers batchUpdate over a list and per-channel deletion. It also offers
 * cache-shaped views through queryCacheInfo and queryAllChannelCacheInfo.
 */
package com.zenronix.se.base.dao;

import com.zenronix.se.base.bo.SearchSortConfigCacheBO;
import com.zenronix.se.base.dao.po.SearchConfigNew;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SearchConfigNewDao {
    public int deleteByPrimaryKey(Integer id);

    public int insert(SearchConfigNew record);

    public int insertSelective(SearchConfigNew record);

    /**
     * Null when no row has this id.
     */
    public SearchConfigNew selectByPrimaryKey(Integer id);

    /**
     * Single-row lookup driven by the given record: null when none matches, and MyBatis throws if
     * several rows match.
     */
    public SearchConfigNew selectByNameAndType(SearchConfigNew record);

    public int updateByPrimaryKeySelective(SearchConfigNew record);

    /**
     * 批量更新
     * @param list
     */
    void batchUpdate(List<SearchConfigNew> list);

    public int updateByPrimaryKey(SearchConfigNew record);

    public int updateByConfName(SearchConfigNew record);

    /**
     * 查询所有的配置项
     * @return
     */
    public List<SearchConfigNew> queryAllConfigList(@Param("sType") Integer search_method, @Param("seChannelType") Long seChannelType);

    /**
     * 查询页面缓存配置列表结构信息
     * @return
     */
    List<SearchSortConfigCacheBO> queryCacheInfo();

    /**
     * 查询所有频道的配置，每行带频道类型
     */
    List<SearchSortConfigCacheBO> queryAllChannelCacheInfo();

    /**
     * 查询一个频道的全部配置
     */
    List<SearchConfigNew> queryBySeChannelType(@Param("seChannelType") Long seChannelType);

    /**
     * 删除一个频道的全部配置
     */
    int deleteBySeChannelType(@Param("seChannelType") Long seChannelType);


    /**
     * 根据配置名称查询
     * @param confName 配置名称
     * @return SearchConfigNew
     */
    SearchConfigNew queryByConfName(@Param("confName") String confName);

    /**
     * The boxed Integer return means a missing row yields null rather than zero.
     */
    Integer selectConfigByPId(int id);

    List<SearchConfigNew> queryAllConfig();

    void executeSql(@Param("sqlStr") String sqlStr);
}
