/*
 * Declares access to SearchFrequentUsedWordsPO word rows tied to a Long typeId: insert, select,
 * update and delete by id, and deletion by word within a type. Same-word checks come with and
 * without excluding one id, beside list, status and cache reads by fWord and several parameterless
 * word-list reads. Batch writes bind their list or set arguments under @Param names.
 */
package com.zenronix.se.manage.dao;

import com.zenronix.se.manage.bo.SearchFrequentUsedWordsBO;
import com.zenronix.se.manage.bo.SearchFrequentUsedWordsReqBO;
import com.zenronix.se.manage.dao.po.SearchFrequentUsedWordsPO;
import com.zenronix.se.nlp.bo.AnalysisTypeFrequentBO;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Param;

public interface SearchFrequentUsedWordsMapper {
    int deleteByPrimaryKey(Long id);

    int deleteByFWord(String fWord, Long typeId);

    int insert(SearchFrequentUsedWordsPO record);

    int insertSelective(SearchFrequentUsedWordsPO record);

    SearchFrequentUsedWordsPO selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(SearchFrequentUsedWordsPO record);

    int updateByPrimaryKey(SearchFrequentUsedWordsPO record);

    /**
     * 根据typeId查询
     * @param typeId
     * @return
     */
    List<SearchFrequentUsedWordsPO> selectByTypeId(@Param("typeId") Long typeId);

    List<SearchFrequentUsedWordsPO> selectCheck(@Param("fWord") String fWord);

    /**
     * 查询高频词列表
     *
     * @param input
     * @return
     */
    List<SearchFrequentUsedWordsBO> querySearchFrequentUsedWordsList(SearchFrequentUsedWordsReqBO input) throws Exception;

    /**
     * 更新状态
     *
     * @param cRecord
     * @return
     */
    int updateStatus(SearchFrequentUsedWordsPO cRecord);

    /**
     * 检查同名(修改时排除自己)
     *
     * @param fWord
     * @param id
     * @return
     */
    List<SearchFrequentUsedWordsPO> selectCheckForUpdate(@Param("fWord") String fWord, @Param("id") Long id);

    /**
     * Returns Long values for a word, while queryCacheInfo returns AnalysisTypeFrequentBO entries
     * for the same fWord argument.
     */
    List<Long> queryByfWord(@Param("fWord") String fWord);

    List<AnalysisTypeFrequentBO> queryCacheInfo(@Param("fWord") String fWord);

    List<SearchFrequentUsedWordsBO> queryAllFrequentUsedWordsList();

    List<String> querAllDsWordList();

    List<String> querFreWordList();

    List<String> querFourWordList();

    List<String> querSimWordWordList();

    List<String> selectLastModified();

    void batchInsert(List<SearchFrequentUsedWordsPO> saveList1);

    /**
     * batchInsert takes its list unannotated, while this statement binds its list as updateList,
     * so the two SQL statements refer to their lists by different names.
     */
    void batchUpdate(@Param("updateList") List<SearchFrequentUsedWordsPO> updateList);

    /**
     * Both set-based reads bind their Set under their own names, fWords here and words in
     * queryFWord.
     */
    List<SearchFrequentUsedWordsPO> selectData(@Param("fWords") Set<String> fWords);

    List<String> queryFWord(@Param("words") Set<String> words);

    void insertBatch(@Param("list") List<SearchFrequentUsedWordsPO> list);

    /**
     * Like insertBatch above, it binds its list as list; the two are separate statements on the
     * same element type.
     */
    void insertBathByList(@Param("list") List<SearchFrequentUsedWordsPO> list);
}
