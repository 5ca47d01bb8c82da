/*
 * Declares access to SearchExtCatalogConfigRecordPO rows looked up by either a catalogId or an
 * extCId: insert, select, update and delete by Long id, bulk add and delete by external catalog
 * id, and string-list reads. For the startup load, @MapKey("extCId") keys the returned map by each
 * row's extCId value. Each value in that map is the row itself as a column-to-value map.
 */
package com.zenronix.se.manage.dao;

import com.zenronix.se.manage.dao.po.SearchExtCatalogConfigRecordPO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.MapKey;

public interface SearchExtCatalogConfigRecordDao {
    int deleteByPrimaryKey(Long id);

    int insert(SearchExtCatalogConfigRecordPO record);

    int insertSelective(SearchExtCatalogConfigRecordPO record);

    SearchExtCatalogConfigRecordPO selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(SearchExtCatalogConfigRecordPO record);

    int updateByPrimaryKey(SearchExtCatalogConfigRecordPO record);

    List<SearchExtCatalogConfigRecordPO> selectByCId(String catalogId);

    /**
     * 系统启动加载缓存信息
     *
     * @return
     */
    @MapKey("extCId")
    Map<String, Map<String, String>> selectMapByExtCId();

    List<String> selectListByExtCId(String extCId);

    /**
     * 展示分类映射名称
     *
     * @param extCId
     * @return
     */
    List<String> selectNameByExtCId(String extCId);

    void addCatalogMappping(String extCatalogId, List<SearchExtCatalogConfigRecordPO> recordList);

    /**
     * 根据外部id删除
     *
     * @param extCatalogId
     * @return
     */
    int deleteByExtCId(String extCatalogId);
}
