/*
 * Declares persistence for SearchExtCatalogRecordPO external catalog entries keyed by String id:
 * insert, select, update and delete, and child reads by extCatalogId and type as records or
 * CatalogTreeBO nodes. It also covers sibling order reads and order writes, same-name checks and
 * status changes for one entry or a list. Name lookups and cache strings are read alongside
 * several batch write forms and an existence check over a set of names.
 */
package com.zenronix.se.manage.dao;

import com.zenronix.se.manage.bo.CatalogTreeBO;
import com.zenronix.se.manage.dao.po.SearchExtCatalogRecordPO;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Param;

public interface SearchExtCatalogRecordMapper {
    int deleteByPrimaryKey(String id);

    int insert(SearchExtCatalogRecordPO record);

    int insertSelective(SearchExtCatalogRecordPO record);

    SearchExtCatalogRecordPO selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(SearchExtCatalogRecordPO record);

    int updateByPrimaryKey(SearchExtCatalogRecordPO record);

    /**
     * 查询下一级
     *
     * @param extCatalogId
     * @param type
     * @return
     */
    List<SearchExtCatalogRecordPO> selectCatalogData(String extCatalogId, Integer type);

    List<CatalogTreeBO> selectCatalogBoData(String extCatalogId, Integer type);

    /**
     * 查询该级别及以下的所有外部目录
     *
     * @param type
     * @return
     */
    List<SearchExtCatalogRecordPO> selectAllCatalogData(Integer type);

    // 後移
    SearchExtCatalogRecordPO selectDownOrderCatalog(String extCatalogId, Integer currentOrder);

    void updateOrderByPrimaryKey(SearchExtCatalogRecordPO cRecord);

    // 前移
    SearchExtCatalogRecordPO selectUpOrderCatalog(String extCatalogId, Integer currentOrder);

    /**
     * 检查相同级别下是否有同名
     *
     * @param cName
     * @param extCatalogId
     * @return
     */
    SearchExtCatalogRecordPO selectByCName(String cName, String extCatalogId);

    void changeFourCatalogStatus(String extCId, Integer status);

    /**
     * 修改分类的状态
     *
     * @param cBO
     * @param cStatus
     */
    void updateByCaralogIdList(List<SearchExtCatalogRecordPO> cBO, Integer cStatus);

    /**
     * 查询名称
     *
     * @param extCId
     * @return
     */
    String selectByExtCId(String extCId);

    void batchInsert(List<SearchExtCatalogRecordPO> insertList);

    void batchInsertAndUpdate(List<SearchExtCatalogRecordPO> listUpdate);

    void batchUpdate(List<SearchExtCatalogRecordPO> listSave);

    /**
     * Takes no arguments and returns plain strings, unlike the list of AnalysisFourLevelCatalogBO
     * returned by the catalog mapper's queryCacheInfo.
     */
    List<String> queryCacheInfo();

    String selectPrentName(String eId);

    List<CatalogTreeBO> selectBoByCId(String extCatalogId);

    /**
     * The Set is named nameSet in Java but bound as parentSet, the name the SQL must use; the
     * result is a list of strings.
     */
    List<String> queryIsExist(@Param("parentSet") Set<String> nameSet);

    // 创建表批量插入
    void insertBatch(@Param("list") List<SearchExtCatalogRecordPO> list);
}
