/*
 * Declares SKU change synchronisation: recording changes, vectorising changed data, updating one
 * record's status once vectorising ends, paging records by sync status, reprocessing failed syncs
 * and listing enums.
 */
package com.zenronix.se.manage.api;

import com.zenronix.se.base.ability.bo.SeAppSkuSyncReqBO;
import com.zenronix.se.base.ability.bo.SeAppSkuSyncRspBO;
import com.zenronix.se.manage.bo.QueryStandSeAsyncSkusReqBO;
import com.zenronix.se.manage.bo.QueryStandSeAsyncSkusRspBO;
import com.zenronix.se.manage.bo.QuerySyncEnumRspBO;
import com.zenronix.se.manage.bo.VectorSyncReqBO;
import com.zenronix.se.manage.bo.VectorSyncRspBO;

/**
 * Both vectorSync and dealSyncFailed answer with VectorSyncRspBO, so callers read results from
 * both the same way; updateSyncStatus reports its outcome as a Boolean.
 */
public interface SearchSkuSyncService {

    /**
     * 记录sku变更信息同步数据库
     */
    SeAppSkuSyncRspBO recordSkuChanges(SeAppSkuSyncReqBO seAppSkuSyncReqBO);

    /**
     * 单个修改状态，主要用于数据向量化结束后状态更新
     * @param asyncSkuId 异步同步记录id
     * @param status 新状态
     * @param errorMsg 错误信息
     * @param flag 1更新异步同步表，其他值更新历史同步记录
     */
    Boolean updateSyncStatus(String asyncSkuId, Integer status, String errorMsg, Integer flag);

    /**
     * sku变更数据向量化
     */
    VectorSyncRspBO vectorSync();

    /**
     * 分页查询同步状态SKU
     * @param req
     */
    QueryStandSeAsyncSkusRspBO queryStandSeAsyncSkus(QueryStandSeAsyncSkusReqBO req);

    /**
     * 处理同步失败数据
     * @param req
     */
    VectorSyncRspBO dealSyncFailed(VectorSyncReqBO req);

    /**
     * 查询枚举
     */
    QuerySyncEnumRspBO querySyncEnum();
}
