package com.zenronix.se.manage.api;

import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.se.manage.bo.DealOptimizeRecordReqBO;
import com.zenronix.se.manage.bo.QryOptimizeRecordReqBO;
import com.zenronix.se.manage.bo.RaNERMateResultBO;
import com.zenronix.se.manage.bo.SeOptimizeRecordRspBO;

/**
 * @des 增量优化
 */
public interface OptimizeDataService {
    /**
     * 获取RaNER匹配结果
     *
     * @return RaNERMateResultBO
     * @throws ZTBusinessException 自定义异常
     */
    RaNERMateResultBO getRaNerResult() throws ZTBusinessException;

    /**
     * 获取未审核增量优化数据
     *
     * @param reqbo 数据信息
     * @return SeOptimizeRecordRspBO
     */
    SeOptimizeRecordRspBO getUnauditedOptimizeRecord(QryOptimizeRecordReqBO reqbo) throws ZTBusinessException;

    /**
     * 获取已审核增量优化数据
     *
     * @param reqbo 数据信息
     * @return SeOptimizeRecordRspBO
     */
    SeOptimizeRecordRspBO getAuditedOptimizeRecord(QryOptimizeRecordReqBO reqbo) throws ZTBusinessException;

    /**
     * 获取增量优化数据
     *
     * @param reqbo 数据信息
     * @return SeOptimizeRecordRspBO
     */
    SeOptimizeRecordRspBO getAutoOptimizeRecordList(QryOptimizeRecordReqBO reqbo);

    /**
     * 审核增量优化数据
     *
     * @param reqbo 数据信息
     * @throws ZTBusinessException 自定义异常
     */
    void dealOptimizeRecord(DealOptimizeRecordReqBO reqbo) throws ZTBusinessException;

    /**
     * 自动审核增量优化数据
     *
     * @param reqbo 增量优化数据ids
     */
    void dealAutoOptimizeRecord(DealOptimizeRecordReqBO reqbo);
}
