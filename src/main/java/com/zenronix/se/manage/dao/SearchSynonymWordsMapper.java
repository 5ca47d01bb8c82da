/*
 * Declares the MyBatis mapper for synonym words: operations by primary key, lookups by word or
 * main word, bulk insert and bulk update, list queries that return BOs, main-word existence checks
 * for insert and update, a status update, and a last-modified lookup.
 */
package com.zenronix.se.manage.dao;

import com.zenronix.se.manage.bo.SearchSynonymWordsBO;
import com.zenronix.se.manage.dao.po.SearchSynonymWords;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Param;

public interface SearchSynonymWordsMapper {
    int deleteByPrimaryKey(Long id);

    /**
     * The fully qualified name refers to the same class as the imported SearchSynonymWords.
     */
    int insert(com.zenronix.se.manage.dao.po.SearchSynonymWords record);

    int insertSelective(com.zenronix.se.manage.dao.po.SearchSynonymWords record);

    com.zenronix.se.manage.dao.po.SearchSynonymWords selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(com.zenronix.se.manage.dao.po.SearchSynonymWords record);

    int updateByPrimaryKey(com.zenronix.se.manage.dao.po.SearchSynonymWords record);

    List<SearchSynonymWords> queryCacheInfo();

    /**
     * Takes a Set bound as "words", so duplicates are removed before the call; queryByWordList
     * binds a List under the same name.
     */
    List<SearchSynonymWords> queryByWord(@Param("words") Set<String> word);

    List<SearchSynonymWords> queryByWordList(@Param("words") List<String> words);

    List<SearchSynonymWords> queryByMainWord(@Param("mainWords") Set<String> mainWords);

    /**
     * Both batch methods take a bare List, which MyBatis exposes to the statement as "list".
     */
    int insertBatch(List<SearchSynonymWords> insertList);

    int updateBatch(List<SearchSynonymWords> updateList);

    List<SearchSynonymWordsBO> querySearchSynonymWordsList(SearchSynonymWordsBO po) throws Exception;

    List<SearchSynonymWordsBO> querySynonymWordsList() throws Exception;

    /**
     * Returns a single record matched by main word and type; MyBatis throws if more than one row
     * matches.
     */
    SearchSynonymWords checkMainWordExist(@Param("mainWord") String mainWord, @Param("type") Integer type);

    int updateStatusByPrimaryKey(SearchSynonymWords po);

    /**
     * Returns a list and also passes id, so several matches come back without error.
     */
    List<SearchSynonymWords> checkMainWordExistForUpdate(@Param("mainWord") String mainWord, @Param("id") Long id);

    List<SearchSynonymWordsBO> queryAllSynonymWordsList();

    String selectLastModified();
}
