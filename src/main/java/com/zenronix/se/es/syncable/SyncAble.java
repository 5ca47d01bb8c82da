package com.zenronix.se.es.syncable;

import com.zenronix.se.es.syncable.bo.SyncAbleReqBo;
import com.zenronix.se.es.syncable.bo.SyncAbleRspBo;

/**
 * Each implementation reports its own sync method identifier and performs that sync.
 */
public interface SyncAble {

    /**
     * 获取同步方法标识
     * @return 同步方法标识
     * */
    Long getMethod();

    /**
     * 同步
     * @param reqBo 同步请求参数
     * @return 同步结果
     * */
    SyncAbleRspBo dealSync(SyncAbleReqBo reqBo);
}
