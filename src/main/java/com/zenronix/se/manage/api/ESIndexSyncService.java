package com.zenronix.se.manage.api;

import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.se.manage.bo.FlushEsIndexRsqBO;
import com.zenronix.se.manage.bo.ModelDataToEsReqBO;

import java.util.Map;

/**
 * @des ES索引同步服务
 */
public interface ESIndexSyncService {
    /**
     * 同步索引任务
     *
     * @param reqBO 同步信息
     * @return Map
     * @throws ZTBusinessException
     */
    Map<String, String> modelDataToEsSynchronizer(ModelDataToEsReqBO reqBO) throws ZTBusinessException;

    /**
     * 暂停同步任务
     *
     * @param reqBO 任务信息
     * @throws ZTBusinessException
     */
    void pauseSyncTask(ModelDataToEsReqBO reqBO) throws ZTBusinessException;

    /**
     * 刷新索引数量
     *
     * @param reqBO 索引信息
     * @throws ZTBusinessException
     */
    void flushEsIndex(ModelDataToEsReqBO reqBO) throws ZTBusinessException;

    /**
     * 刷新索引进度
     *
     * @param reqBO 索引信息
     * @return FlushEsIndexRsqBO
     * @throws ZTBusinessException
     */
    FlushEsIndexRsqBO getFlushEsIndexProgress(ModelDataToEsReqBO reqBO) throws ZTBusinessException;
}
