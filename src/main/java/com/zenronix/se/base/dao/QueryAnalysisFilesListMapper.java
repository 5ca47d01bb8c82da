/*
 * MyBatis mapper for QueryAnalysisFilesListPO rows. It declares single-row insert, select, update
 * and delete by Long primary key, a full listing, a query by category or id, deletion by category
 * name and batch deletion by a list of ids.
 */
package com.zenronix.se.base.dao;

import com.zenronix.se.base.dao.po.QueryAnalysisFilesListPO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface QueryAnalysisFilesListMapper {
    /**
     * The int result of a MyBatis delete is the number of rows affected.
     */
    int deleteByPrimaryKey(Long id);

    int insert(QueryAnalysisFilesListPO record);

    int insertSelective(QueryAnalysisFilesListPO record);

    QueryAnalysisFilesListPO selectByPrimaryKey(Long id);

    List<QueryAnalysisFilesListPO> selectAll();

    /**
     * Returns the number of rows removed.
     */
    int deleteByCategory(String categoryName);

    /**
     * 条件查询（类别、ID）
     */
    List<QueryAnalysisFilesListPO> selectByCondition(QueryAnalysisFilesListPO record);

    /**
     * 按ID批量删除
     */
    int deleteByIds(@Param("ids") List<Long> ids);

    int updateByPrimaryKeySelective(QueryAnalysisFilesListPO record);

    int updateByPrimaryKey(QueryAnalysisFilesListPO record);
}
