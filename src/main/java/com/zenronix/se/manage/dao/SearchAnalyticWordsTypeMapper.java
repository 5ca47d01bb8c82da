/*
 * Declares insert, select, update and delete by String id for SearchAnalyticWordsType, a read of
 * effective entries and a paged BO list filtered by a SearchFrequentUsedWordsTypeReqBO. Order
 * support reads the neighbouring record for a given order value and writes a record's order back.
 */
package com.zenronix.se.manage.dao;

import com.ohaotian.plugin.db.Page;
import com.zenronix.se.manage.bo.SearchAnalyticWordsTypeBO;
import com.zenronix.se.manage.bo.SearchFrequentUsedWordsTypeReqBO;
import com.zenronix.se.manage.dao.po.SearchAnalyticWordsType;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SearchAnalyticWordsTypeMapper {
    int deleteByPrimaryKey(String id);

    int insert(SearchAnalyticWordsType record);

    int insertSelective(SearchAnalyticWordsType record);

    SearchAnalyticWordsType selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(SearchAnalyticWordsType record);

    int updateByPrimaryKey(SearchAnalyticWordsType record);

    /**
     * 查询有效名称和type
     * @return
     */
    List<SearchAnalyticWordsType> queryEffectiveList();

    /**
     * 查询列表
     * @param page
     * @param input
     * @return
     */
    List<SearchAnalyticWordsTypeBO> queryAnalyticWordsTypeList(Page<SearchAnalyticWordsTypeBO> page, SearchFrequentUsedWordsTypeReqBO input);

    SearchAnalyticWordsType selectUpOrder(@Param("currentOrder") Integer currentOrder);

    void updateOrderByPrimaryKey(SearchAnalyticWordsType recordUp);

    SearchAnalyticWordsType selectDownOrder(@Param("currentOrder") Integer currentOrder);

}
