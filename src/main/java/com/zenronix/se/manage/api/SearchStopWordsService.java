package com.zenronix.se.manage.api;

import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.se.manage.bo.ExportInfoRspBO;
import com.zenronix.se.manage.bo.ImportStopWordsRspBO;
import com.zenronix.se.manage.bo.SearchStopWordsBO;
import com.zenronix.se.manage.bo.SearchStopWordsReqBO;
import com.zenronix.se.manage.bo.SearchStopWordsRspBO;

import java.util.List;

/**
 * Manages stop words: paged and full listing, detail, add, update, enable or disable, delete,
 * import and export. queryStopWordsList is overloaded. The request-based form pages and returns
 * SearchStopWordsRspBO. The no-argument form returns every stop word as a plain
 * List<SearchStopWordsBO> and declares no ZTBusinessException. Choosing the wrong overload changes
 * both paging and the return type. Import takes raw string lists, not a request BO.
 */
public interface SearchStopWordsService {

    /**
     * 分页查询停用词列表
     * @param searchStopWordsReqBO
     * @return SearchStopWordsRspBO
     * @throws ZTBusinessException
     */
    SearchStopWordsRspBO queryStopWordsList(SearchStopWordsReqBO searchStopWordsReqBO) throws ZTBusinessException;

    /**
     * 查询停用词详情
     * @param searchStopWordsReqBO
     * @return SearchStopWordsRspBO
     * @throws ZTBusinessException
     */
    SearchStopWordsRspBO queryStopWordsDetail(SearchStopWordsReqBO searchStopWordsReqBO) throws ZTBusinessException;

    /**
     * 添加停用词信息
     * @params searchStopWordsReqBO
     * @throws ZTBusinessException
     */
    void addStopWordsInfo(SearchStopWordsReqBO searchStopWordsReqBO) throws ZTBusinessException;

    /**
     * 修改停用词信息
     * @params searchStopWordsReqBO
     * @throws ZTBusinessException
     */
    void updateStopWordsInfo(SearchStopWordsReqBO searchStopWordsReqBO) throws ZTBusinessException;

    /**
     * 启停用停用词信息
     * @params searchStopWordsReqBO
     * @throws ZTBusinessException
     */
    void updateStopWordsStatus(SearchStopWordsReqBO searchStopWordsReqBO) throws ZTBusinessException;

    /**
     * 删除停用词信息
     * @params searchStopWordsReqBO
     * @throws ZTBusinessException
     */
    void deleteStopWordsInfo(SearchStopWordsReqBO searchStopWordsReqBO) throws ZTBusinessException;


    /**
     * 导入停用词
     * @params wordsList
     * @throws ZTBusinessException
     */
    ImportStopWordsRspBO importStopWords(List<List<String>> wordsList) throws ZTBusinessException;

    /**
     * 导出停用词库
     * @params searchStopWordsReqBO
     * @throws ZTBusinessException
     * @return ExportInfoRspBO
     */
    ExportInfoRspBO exportStopWords(SearchStopWordsReqBO searchStopWordsReqBO) throws ZTBusinessException;

    /**
     * 查询全部停用词返回list
     */
    List<SearchStopWordsBO> queryStopWordsList();

}
