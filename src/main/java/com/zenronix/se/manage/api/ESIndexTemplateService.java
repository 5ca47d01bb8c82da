package com.zenronix.se.manage.api;

import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.se.manage.bo.CreateEsIndexReqBO;
import com.zenronix.se.manage.bo.ESIndexTemplateReqBO;
import com.zenronix.se.manage.bo.ESIndexTemplateRspBO;
import com.zenronix.se.manage.bo.SyncTaskReTryReqBO;

/**
 * @des ES索引模板服务
 */
public interface ESIndexTemplateService {
    /**
     * 查询索引模板
     *
     * @param reqBO 索引类型
     * @return 索引模板
     * @throws ZTBusinessException
     */
    ESIndexTemplateRspBO selectESIndexTemplate(ESIndexTemplateReqBO reqBO) throws ZTBusinessException;

    /**
     * 新建ES索引
     *
     * @param reqBO 新建信息
     * @throws ZTBusinessException
     */
    void createEsIndex(CreateEsIndexReqBO reqBO) throws ZTBusinessException;

    /**
     * 索引全量同步重试
     *
     * @param reqBO 重试信息
     * @throws ZTBusinessException
     */
    void syncTaskReTry(SyncTaskReTryReqBO reqBO) throws ZTBusinessException;
}
