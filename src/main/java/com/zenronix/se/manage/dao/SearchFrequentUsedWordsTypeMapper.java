/*
 * Declares the MyBatis mapper for frequent-used-word type rows: insert, read, update and delete by
 * key on the PO, duplicate checks by name or index field, a status update, BO list queries, and
 * whole-table loads returned either as a list or as maps keyed by a column.
 */
package com.zenronix.se.manage.dao;

import com.zenronix.se.manage.bo.SearchFrequentUsedWordsTypeBO;
import com.zenronix.se.manage.bo.SearchFrequentUsedWordsTypeReqBO;
import com.zenronix.se.manage.dao.po.SearchFrequentUsedWordsTypePO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.MapKey;
import org.apache.ibatis.annotations.Param;

public interface SearchFrequentUsedWordsTypeMapper {
    int deleteByPrimaryKey(Long id);

    int insert(SearchFrequentUsedWordsTypePO record);

    int insertSelective(SearchFrequentUsedWordsTypePO record);

    SearchFrequentUsedWordsTypePO selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(SearchFrequentUsedWordsTypePO record);

    int updateByPrimaryKey(SearchFrequentUsedWordsTypePO record);

    /**
     * Returns a single record, so MyBatis throws if the statement matches more than one row and
     * returns null when none match.
     */
    SearchFrequentUsedWordsTypePO selectCheck(@Param("tName") String tName);

    SearchFrequentUsedWordsTypePO selectCheckIndexField(@Param("indexField") String indexField);

    List<SearchFrequentUsedWordsTypeBO> querySearchFrequentUsedWordsTypeList(SearchFrequentUsedWordsTypeReqBO po) throws Exception;

    int updateStatus(SearchFrequentUsedWordsTypePO po);

    /**
     * Returns a list, so several matching rows come back without error; typeId is passed to the
     * statement along with the name.
     */
    List<SearchFrequentUsedWordsTypePO> selectCheckForUpdate(@Param("tName") String tName, @Param("typeId") Long typeId);

    List<SearchFrequentUsedWordsTypePO> selectCheckIndexForUpdate(@Param("indexField") String indexField, @Param("typeId") Long typeId);

    List<SearchFrequentUsedWordsTypeBO> queryAllUsedWordsTypeList();

    List<SearchFrequentUsedWordsTypeBO> queryAllWordsTypeList();

    List<SearchFrequentUsedWordsTypeBO> queryNotUsedFrequentUsedWords();

    @MapKey("tName")
    Map<String, SearchFrequentUsedWordsTypePO> selectAllDataKeyTName();

    @MapKey("indexField")
    Map<String, SearchFrequentUsedWordsTypePO> selectAllDataKeyIndexField();

    List<SearchFrequentUsedWordsTypePO> queryAll();
}
