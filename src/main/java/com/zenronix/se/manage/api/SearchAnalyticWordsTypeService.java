package com.zenronix.se.manage.api;

import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.se.manage.bo.AddAnalyticUsedWordsTypeBO;
import com.zenronix.se.manage.bo.SearchAnalyticWordsTypeRspBO;
import com.zenronix.se.manage.bo.SearchFrequentUsedWordsTypeReqBO;
import com.zenronix.se.manage.bo.SearchFrequentUsedWordsTypeRspBO;

/**
 * @description: 搜索分析词类别
 */

public interface SearchAnalyticWordsTypeService {
    /**
     * 搜索分析词类别列表查询
     *
     * @param reqBO 页面传参
     * @return SearchAnalyticWordsTypeRspBO
     */
    SearchAnalyticWordsTypeRspBO queryAnalyticWordsTypeList(SearchFrequentUsedWordsTypeReqBO reqBO) throws ZTBusinessException;

    /**
     * 未使用频用词类型列表查询
     *
     * @param reqBO 页面传参
     * @return SearchFrequentUsedWordsTypeRspBO
     */
    SearchFrequentUsedWordsTypeRspBO queryNotUsedFrequentUsedWords(SearchFrequentUsedWordsTypeReqBO reqBO) throws ZTBusinessException;

    /**
     * 分析词类别新增
     *
     * @param reqBO 页面传参
     */
    void addAnalyticWordsTypeInfo(AddAnalyticUsedWordsTypeBO reqBO) throws ZTBusinessException;

    /**
     * 分析词类型上下线
     *
     * @param reqBO 页面传参
     */
    void updateAnalyticWordsTypeStatus(SearchFrequentUsedWordsTypeReqBO reqBO) throws ZTBusinessException;

    /**
     * 搜索分析词删除
     *
     * @param reqBO 页面传参
     */
    void deleteAnalyticWordsTypeInfo(SearchFrequentUsedWordsTypeReqBO reqBO) throws ZTBusinessException;

    /**
     * 规则上移
     *
     * @param reqBO 页面传参
     */
    void changeOrderUp(SearchFrequentUsedWordsTypeReqBO reqBO) throws ZTBusinessException;

    /**
     * 规则下移
     *
     * @param reqBO 页面传参
     */
    void changeOrderDown(SearchFrequentUsedWordsTypeReqBO reqBO) throws ZTBusinessException;
}
