package com.zenronix.se.base.dao;

import com.zenronix.se.base.dao.po.QueryAnalysisFilesListPO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface QueryAnalysisFilesListMapper {
    int deleteByPrimaryKey(Long id);

    int insert(QueryAnalysisFilesListPO record);

    int insertSelective(QueryAnalysisFilesListPO record);

    QueryAnalysisFilesListPO selectByPrimaryKey(Long id);

    List<QueryAnalysisFilesListPO> selectAll();

    /**
     * Returns no row count, so callers cannot tell whether any rows matched the category name.
     */
    void deleteByCategory(String categoryName);

    int updateByPrimaryKeySelective(QueryAnalysisFilesListPO record);

    int updateByPrimaryKey(QueryAnalysisFilesListPO record);
}
