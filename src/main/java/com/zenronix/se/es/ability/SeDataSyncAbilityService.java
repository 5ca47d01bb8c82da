package com.zenronix.se.es.ability;

import com.zenronix.se.es.ability.bo.SeDataSyncServiceReqBo;
import com.zenronix.se.es.ability.bo.SeDataSyncServiceRspBo;

/**
 * 搜索ES 全量数据同步ES
 */
public interface SeDataSyncAbilityService {

    /**
     * 同步全部（或指定）供应商的商品数据到商品索引别名，异步执行
     */
    SeDataSyncServiceRspBo syncAllData(SeDataSyncServiceReqBo reqBo);
}
