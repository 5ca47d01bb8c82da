package com.zenronix.se.manage.api;

import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.se.manage.bo.CommonWordsImportRsp;
import com.zenronix.se.manage.bo.ExportCatalogRspBO;
import com.zenronix.se.manage.bo.SearchCommonReq;
import com.zenronix.se.manage.bo.SearchCommonRsp;

import java.util.List;

/**
 * @des 公积分词
 */
public interface SearchCommonWordService {

    /**
     * 查询公积分词列表
     *
     * @param reqBO 搜索词信息
     * @return SearchCommonRsp
     * @throws ZTBusinessException 自定义异常
     */
    SearchCommonRsp queryCommonWordsList(SearchCommonReq reqBO) throws ZTBusinessException;

    /**
     * 新增公积分词
     *
     * @param reqBO 搜索词信息
     * @throws ZTBusinessException 自定义异常
     */
    void addCommonWordInfo(SearchCommonReq reqBO) throws ZTBusinessException;

    /**
     * 修改公积分词
     *
     * @param reqBO 搜索词信息
     * @throws ZTBusinessException 自定义异常
     */
    void updateCommonWordInfo(SearchCommonReq reqBO) throws ZTBusinessException;

    /**
     * 修改公积分词状态
     *
     * @param reqBO 搜索词信息
     * @throws ZTBusinessException 自定义异常
     */
    void updateCommonWordStatus(SearchCommonReq reqBO) throws ZTBusinessException;

    /**
     * 删除公积分词
     *
     * @param reqBO 搜索词信息
     * @throws ZTBusinessException 自定义异常
     */
    void deleteCommonWordInfo(SearchCommonReq reqBO) throws ZTBusinessException;

    /**
     * 导出公积分词
     *
     * @return ExportCatalogRspBO
     * @throws ZTBusinessException 自定义异常
     */
    ExportCatalogRspBO exportCommonWord() throws ZTBusinessException;

    /**
     * 导入公积分词
     *
     * @param rows 公积分词信息
     * @return CommonWordsImportRsp
     * @throws ZTBusinessException 自定义异常
     */
    CommonWordsImportRsp importCommonWord(List<List<String>> rows) throws ZTBusinessException;
}
