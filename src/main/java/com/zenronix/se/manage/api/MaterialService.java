package com.zenronix.se.manage.api;

import com.ohaotian.plugin.base.bo.RspPage;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.se.manage.bo.MaterialBatchReqBO;
import com.zenronix.se.manage.bo.MaterialBatchSearchRecordBO;
import com.zenronix.se.manage.bo.MaterialSearchInfoBO;

/**
 * @description: 批量搜索
 */

public interface MaterialService {
    /**
     * 查询批量搜索批次列表
     *
     * @param reqBO 搜索参数
     * @return 查询批量搜索批次列表
     */
    RspPage<MaterialBatchSearchRecordBO> queryBatchRecordList(MaterialBatchReqBO reqBO) throws ZTBusinessException;

    /**
     * 查询批量搜索批次进度
     *
     * @param reqBO 搜索参数
     * @return 查询批量搜索批次进度
     */
    MaterialBatchSearchRecordBO queryBatchProgress(MaterialBatchReqBO reqBO) throws ZTBusinessException;

    /**
     * 查询批量搜索批次信息
     *
     * @param reqBO 搜索参数
     * @return 查询批量搜索批次信息
     */
    RspPage<MaterialSearchInfoBO> queryBatchInfo(MaterialBatchReqBO reqBO) throws ZTBusinessException;
}
