/*
 * Declares persistence for SearchCatalogRecord catalog entries keyed by String id: insert, select,
 * update and delete, and child reads by cId with a status filter as records, CatalogTreeBO nodes
 * or id strings. It also covers sibling order reads and order writes, same-name checks, status
 * changes for one entry or a list, and name lookups. Cache reads of AnalysisFourLevelCatalogBO
 * come in a no-argument form and a cataName form, alongside batch insert and update.
 */
package com.zenronix.se.manage.dao;

import com.zenronix.se.manage.bo.CatalogTreeBO;
import com.zenronix.se.manage.dao.po.SearchCatalogRecord;
import com.zenronix.se.nlp.bo.AnalysisFourLevelCatalogBO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SearchCatalogRecordMapper {
    int deleteByPrimaryKey(String id);

    int insert(SearchCatalogRecord record);

    int insertSelective(SearchCatalogRecord record);

    SearchCatalogRecord selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(SearchCatalogRecord record);

    int updateByPrimaryKey(SearchCatalogRecord record);

    /**
     * 缓存目录形成的字符串
     *
     * @return
     */
    List<AnalysisFourLevelCatalogBO> queryCacheInfo();

    List<CatalogTreeBO> selectBoByCId(String cId);

    /**
     * 根据名称和父级id删除
     *
     * @param fName
     * @param cId
     * @return
     */
    int deleteByNameAndPId(String fName, String cId);

    List<SearchCatalogRecord> selectCatalogData(String cId, Integer status);

    List<CatalogTreeBO> selectCatalogBoData(String cId, Integer status);

    /**
     * 查询id列表
     *
     * @param cId
     * @return
     */
    List<String> selectCatalogIdList(String cId, Integer status);

    // 順序+1
    SearchCatalogRecord selectUpOrderCatalog(@Param("pCId") String cId, @Param("currentOrder") Integer preOrder);

    // 順序-1
    SearchCatalogRecord selectDownOrderCatalog(@Param("pCId") String cId, @Param("currentOrder") Integer nextOrder);

    /**
     * Writes an order value back from a record. It can be one returned by the up or down order
     * reads, which bind their cId as pCId and their order argument as currentOrder.
     */
    int updateOrderByPrimaryKey(SearchCatalogRecord cRecord);

    /**
     * 检查同级是否存在同名
     *
     * @param cName
     * @param cId
     * @return
     */
    SearchCatalogRecord selectByCName(String cName, String cId);

    void changeFourCatalogStatus(String cId, Integer status);

    /**
     * The record list and the status value are bound as cBOList and cStatus, the names the SQL
     * uses.
     */
    void updateByCaralogIdList(@Param("cBOList") List<SearchCatalogRecord> cBOList, @Param("cStatus") Integer status);

    List<String> queryByCataName(@Param("cataName") String cataName);

    List<AnalysisFourLevelCatalogBO> queryCacheInfo(@Param("cataName") String cataName);

    String selectByCId(@Param("cId") String fId);

    List<SearchCatalogRecord> selectAllCatalogData(Integer status);

    String selectPrentName(String cId);

    int batchInsert(List<SearchCatalogRecord> list);

    int batchUpdate(@Param("list") List<SearchCatalogRecord> list);
}
