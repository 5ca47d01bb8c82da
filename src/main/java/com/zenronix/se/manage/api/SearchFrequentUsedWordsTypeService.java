package com.zenronix.se.manage.api;

import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.se.manage.bo.ExportInfoRspBO;
import com.zenronix.se.manage.bo.ImportFrequentUsedWordsTypeRspBO;
import com.zenronix.se.manage.bo.SearchFrequentUsedWordsTypeReqBO;
import com.zenronix.se.manage.bo.SearchFrequentUsedWordsTypeRspBO;

import java.util.List;

/**
 * Manages frequent-used-word categories: paged and full listing, detail, add, update, delete,
 * enable or disable, import and export. Every method except import takes the same
 * SearchFrequentUsedWordsTypeReqBO, so which of its fields matter depends on the method called.
 * Import takes raw string lists instead of a request BO. All methods declare ZTBusinessException,
 * so callers should expect business errors from any of them, reads included.
 */
public interface SearchFrequentUsedWordsTypeService {

    /**
     * 分页查询常用词分类列表
     * @param searchFreUsedWordsReqBO
     * @return SearchFrequentUsedWordsTypeRspBO
     * @throws ZTBusinessException
     */
    SearchFrequentUsedWordsTypeRspBO queryFrequentUsedWordsTypeList(SearchFrequentUsedWordsTypeReqBO searchFreUsedWordsReqBO) throws ZTBusinessException;

    /**
     * 查询常用词分类详情
     * @param searchFreUsedWordsReqBO
     * @return SearchFrequentUsedWordsTypeRspBO
     * @throws ZTBusinessException
     */

    SearchFrequentUsedWordsTypeRspBO queryFrequentUsedWordsTypeDetail(SearchFrequentUsedWordsTypeReqBO searchFreUsedWordsReqBO) throws ZTBusinessException;

    /**
     * 添加常用词分类信息
     * @params searchFreUsedWordsReqBO
     * @throws ZTBusinessException
     */
    void addFrequentUsedWordsTypeInfo(SearchFrequentUsedWordsTypeReqBO searchFreUsedWordsReqBO) throws ZTBusinessException;

    /**
     * 修改常用词分类信息
     * @params searchFreUsedWordsReqBO
     * @throws ZTBusinessException
     */
    void updateFrequentUsedWordsTypeInfo(SearchFrequentUsedWordsTypeReqBO searchFreUsedWordsReqBO) throws ZTBusinessException;

    /**
     * 删除常用词分类信息
     * @params searchFreUsedWordsReqBO
     * @throws ZTBusinessException
     */
    void deleteFrequentUsedWordsTypeInfo(SearchFrequentUsedWordsTypeReqBO searchFreUsedWordsReqBO) throws ZTBusinessException;

    /**
     * 启停用常用词分类信息
     * @params searchFreUsedWordsReqBO
     * @throws ZTBusinessException
     */
    void updateFrequentUsedWordsTypeStatus(SearchFrequentUsedWordsTypeReqBO searchFreUsedWordsReqBO) throws ZTBusinessException;

    /**
     * 查询全部常用词分类列表
     *
     * @throws ZTBusinessException
     * @params searchFreUsedWordsReqBO
     */
    SearchFrequentUsedWordsTypeRspBO queryFrequentUsedWordsTypeAllList(SearchFrequentUsedWordsTypeReqBO searchFreUsedWordsReqBO) throws ZTBusinessException;

    /**
     * 导入常用词分类列表
     *
     * @params wordsList
     * @throws ZTBusinessException
     */
    ImportFrequentUsedWordsTypeRspBO importFrequentUsedWordsType(List<List<String>> wordsList) throws ZTBusinessException;

    /**
     * 导出常用词分类列表
     * @params searchFreUsedWordsReqBO
     * @throws ZTBusinessException
     * @return ExportInfoRspBO
     */
    ExportInfoRspBO exportFrequentUsedWordsType(SearchFrequentUsedWordsTypeReqBO searchFreUsedWordsReqBO) throws ZTBusinessException;


}
