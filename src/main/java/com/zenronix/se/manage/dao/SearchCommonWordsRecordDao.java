/*
 * Declares access to SearchCommonWordsRecordPO common-word rows: insert, select, update and delete
 * by Long id, a list filtered by the fields of a SearchCommonBO, a status update and a same-name
 * check by wName. AnalysisWordCacheBO reads cover a single word, initial cache loading and search.
 */
package com.zenronix.se.manage.dao;

import com.zenronix.se.manage.bo.SearchCommonBO;
import com.zenronix.se.manage.dao.po.SearchCommonWordsRecordPO;
import com.zenronix.se.nlp.bo.AnalysisWordCacheBO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SearchCommonWordsRecordDao {
    int deleteByPrimaryKey(Long id);

    int insert(SearchCommonWordsRecordPO record);

    int insertSelective(SearchCommonWordsRecordPO record);

    SearchCommonWordsRecordPO selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(SearchCommonWordsRecordPO record);

    int updateByPrimaryKey(SearchCommonWordsRecordPO record);

    /**
     * 常用词管理列表
     *
     * @param inPutObj
     * @return
     */
    List<SearchCommonBO> queryCommonWordsList(SearchCommonBO inPutObj);

    /**
     * 更新状态
     *
     * @param cRecord
     */
    void updateStatusByPrimaryKey(SearchCommonWordsRecordPO cRecord);

    /**
     * 检查同名
     *
     * @param wName
     * @return
     */
    SearchCommonWordsRecordPO checkCommWordExist(String wName);

    /**
     * 缓存需要的信息
     *
     * @return
     */
    AnalysisWordCacheBO queryCacheInfo(@Param("wName") String wName);

    List<AnalysisWordCacheBO> queryInitCacheInfo();

    List<AnalysisWordCacheBO>  queryCacheInfoSearch();
}
