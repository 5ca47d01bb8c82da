package com.zenronix.se.manage.api;

import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.se.manage.bo.ExportInfoRspBO;
import com.zenronix.se.manage.bo.SearchFrequentUsedWordsReqBO;
import com.zenronix.se.manage.bo.SearchFrequentUsedWordsRspBO;

import java.util.List;

/**
 * @description: 搜索频用词
 */

public interface SearchFrequentUsedWordsService {
    /**
     * 频用词列表查询
     *
     * @param reqBO 页面传参
     * @return SearchFrequentUsedWordsRspBO
     */
    SearchFrequentUsedWordsRspBO queryFrequentUsedWordsList(SearchFrequentUsedWordsReqBO reqBO) throws ZTBusinessException;

    /**
     * 频用词详情查询
     *
     * @param reqBO 页面传参
     * @return SearchFrequentUsedWordsRspBO
     */
    SearchFrequentUsedWordsRspBO queryFrequentUsedWordsDetail(SearchFrequentUsedWordsReqBO reqBO) throws ZTBusinessException;

    /**
     * 频用词新增
     *
     * @param reqBO 页面传参
     */
    void addFrequentUsedWordsInfo(SearchFrequentUsedWordsReqBO reqBO) throws ZTBusinessException;

    /**
     * 频用词修改
     *
     * @param reqBO 页面传参
     */
    void updateFrequentUsedWordsInfo(SearchFrequentUsedWordsReqBO reqBO) throws ZTBusinessException;

    /**
     * 频用词状态修改
     *
     * @param reqBO 页面传参
     */
    void updateFrequentUsedWordsStatus(SearchFrequentUsedWordsReqBO reqBO) throws ZTBusinessException;

    /**
     * 频用词删除
     *
     * @param reqBO 页面传参
     */
    void deleteFrequentUsedWordsInfo(SearchFrequentUsedWordsReqBO reqBO) throws ZTBusinessException;

    /**
     * 频用词导入
     *
     * @param rows 导入文件中的数据行
     */
    void importFrequentUsedWords(List<List<String>> rows) throws ZTBusinessException;

    /**
     * 频用词导出
     *
     * @param reqBO 页面传参
     * @return ExportInfoRspBO
     */
    ExportInfoRspBO exportFrequentUsedWords(SearchFrequentUsedWordsReqBO reqBO) throws ZTBusinessException;

    /**
     * 导出全部频用词
     *
     * @return String list
     * @throws ZTBusinessException
     */
    List<String> exportFrequentUsedWords() throws ZTBusinessException;

    /**
     * 查询全量词列表
     *
     * @return String list
     * @throws ZTBusinessException
     */
    List<String> querAllDsWordList() throws ZTBusinessException;
}
