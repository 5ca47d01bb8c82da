/*
 * Declares the operations for managing search-engine indexes: listing them, adding, updating,
 * deleting, starting and stopping them, and reading index templates, models, types and per-index
 * details. Every method except getIndexInfo declares the checked ZTBusinessException, so
 * getIndexInfo callers are not made to handle that failure.
 */
package com.zenronix.se.manage.api;

import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.se.manage.bo.AddEsIndexReqBO;
import com.zenronix.se.manage.bo.ESIndexTemplateReqBO;
import com.zenronix.se.manage.bo.ESIndexTemplateRspBO;
import com.zenronix.se.manage.bo.IndexDetailRespBO;
import com.zenronix.se.manage.bo.IndexInfoReqBO;
import com.zenronix.se.manage.bo.QueryESIndexManageReqBO;
import com.zenronix.se.manage.bo.QueryESIndexManageRspBO;
import com.zenronix.se.manage.bo.QueryIndexTypeRspBO;
import com.zenronix.se.manage.bo.QueryThemeModelByThemeIdRspBO;

/**
 * Only queryIndexModel takes no argument; every other method receives its input through a single
 * request object.
 */
public interface QueryESIndexManageService {


    /**
     * 查询全部es索引
     * ES索引查询
     */
    QueryESIndexManageRspBO queryESIndexManageList(QueryESIndexManageReqBO reqBO) throws ZTBusinessException;

    /**
     * Add, update, delete, start and stop all take the same AddEsIndexReqBO, so that one type must
     * carry the fields any of the five operations needs.
     */
    void addEsIndex(AddEsIndexReqBO reqBO) throws ZTBusinessException;

    void updateEsIndex(AddEsIndexReqBO reqBO) throws ZTBusinessException;

    void deleteEsIndex(AddEsIndexReqBO reqBO) throws ZTBusinessException;

    void startEsIndex(AddEsIndexReqBO reqBO) throws ZTBusinessException;

    void stopEsIndex(AddEsIndexReqBO reqBO) throws ZTBusinessException;

    /**
     * 根据索引类型查询索引模板
     */
    ESIndexTemplateRspBO queryIndexTemplateByType(ESIndexTemplateReqBO reqBO) throws ZTBusinessException;

    /**
     * 查询索引模型
     */
    QueryThemeModelByThemeIdRspBO queryIndexModel() throws ZTBusinessException;

    /**
     * 创建索引模板
     */
    void createESIndexTemplate(ESIndexTemplateReqBO reqBO) throws ZTBusinessException;

    /**
     * 查询索引类型
     */
    QueryIndexTypeRspBO queryIndexType(QueryESIndexManageReqBO reqBO) throws ZTBusinessException;

    //获取索引详情
    IndexDetailRespBO getIndexInfo(IndexInfoReqBO reqBO);

}
