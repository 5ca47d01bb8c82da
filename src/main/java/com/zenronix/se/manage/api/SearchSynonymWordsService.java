package com.zenronix.se.manage.api;

import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.se.manage.bo.ExportInfoRspBO;
import com.zenronix.se.manage.bo.ImportSynonymWordsRspBO;
import com.zenronix.se.manage.bo.SearchSynonymWordsReq;
import com.zenronix.se.manage.bo.SearchSynonymWordsRsp;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Manages synonym words: paged listing, detail, add, update, enable or disable, delete, import,
 * export and sync. querySynonymWordsList is overloaded: the no-argument form takes no paging
 * request but returns the same SearchSynonymWordsRsp type. synonymWordsSync maps each key to a
 * Set, so repeated words under one key collapse into one entry. It also declares no
 * ZTBusinessException, unlike the other methods here.
 */
public interface SearchSynonymWordsService {

    /**
     * 分页查询同义词列表
     * @param searchSynonymWordsReq
     * @return SearchSynonymWordsRsp
     * @throws ZTBusinessException
     */
    SearchSynonymWordsRsp querySynonymWordsList(SearchSynonymWordsReq searchSynonymWordsReq) throws ZTBusinessException;

    /**
     * 查询同义词详情
     * @param searchSynonymWordsReq
     * @return SearchSynonymWordsRsp
     * @throws ZTBusinessException
     */

    SearchSynonymWordsRsp querySynonymWordsDetail(SearchSynonymWordsReq searchSynonymWordsReq) throws ZTBusinessException;

    /**
     * 添加同义词信息
     * @params searchSynonymWordsReq
     * @throws ZTBusinessException
     */
    void addSynonymWordsInfo(SearchSynonymWordsReq searchSynonymWordsReq) throws ZTBusinessException;

    /**
     * 修改同义词信息
     * @params searchSynonymWordsReq
     * @throws ZTBusinessException
     */
    void updateSynonymWordsInfo(SearchSynonymWordsReq searchSynonymWordsReq) throws ZTBusinessException;

    /**
     * 启停用同义词信息
     * @params searchSynonymWordsReq
     * @throws ZTBusinessException
     */
    void updateSynonymWordsStatus(SearchSynonymWordsReq searchSynonymWordsReq) throws ZTBusinessException;

    /**
     * 删除同义词信息
     * @params searchSynonymWordsReq
     * @throws ZTBusinessException
     */
    void deleteSynonymWordsInfo(SearchSynonymWordsReq searchSynonymWordsReq) throws ZTBusinessException;


    /**
     * 导入同义词
     * @params wordsList
     * @throws ZTBusinessException
     */
    ImportSynonymWordsRspBO importSynonymWords(List<List<String>> wordsList) throws ZTBusinessException;

    /**
     * 导出同义词库
     * @params searchSynonymWordsReq
     * @throws ZTBusinessException
     * @return ExportInfoRspBO
     */
    ExportInfoRspBO exportSynonymWords(SearchSynonymWordsReq searchSynonymWordsReq) throws ZTBusinessException;

    /**
     * 查询同义词表列表数据
     * @throws ZTBusinessException
     * @return SearchSynonymWordsRsp
     */
    SearchSynonymWordsRsp querySynonymWordsList() throws ZTBusinessException;

    /**
     * 同义词同步
     * @param synonymWords
     */
    void synonymWordsSync(Map<String, Set<String>> synonymWords);
}
