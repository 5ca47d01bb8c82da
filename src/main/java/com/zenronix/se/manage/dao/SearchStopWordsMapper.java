/*
 * Declares the MyBatis mapper for stop words: operations by primary key, a paged-style list query,
 * duplicate checks for insert and update, a status update, a load filtered by status, and a
 * last-modified lookup that returns a String.
 */
package com.zenronix.se.manage.dao;

import com.zenronix.se.manage.bo.SearchStopWordsBO;
import com.zenronix.se.manage.dao.po.SearchStopWordsPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SearchStopWordsMapper {
    int deleteByPrimaryKey(Long id);

    int insert(SearchStopWordsPO record);

    int insertSelective(SearchStopWordsPO record);

    SearchStopWordsPO selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(SearchStopWordsPO record);

    int updateByPrimaryKey(SearchStopWordsPO record);

    List<SearchStopWordsBO> querySearchStopWordsList(SearchStopWordsPO po) throws Exception;

    /**
     * Returns a single record, so MyBatis throws if more than one row matches the stop word.
     */
    SearchStopWordsPO selectForCheck(@Param("stopWord") String stopWord);

    int updateStatusByPrimaryKey(SearchStopWordsPO po);

    /**
     * Returns a list and also passes id, so more than one match comes back without error.
     */
    List<SearchStopWordsPO> selectForCheckUpdate(@Param("stopWord") String stopWord, @Param("id") Long id);

    /**
     * sStatus is boxed, so callers may pass null; what null does is up to the statement.
     */
    List<SearchStopWordsBO> queryAllStopWordsList(@Param("sStatus") Integer sStatus);

    String selectLastModified();
}
