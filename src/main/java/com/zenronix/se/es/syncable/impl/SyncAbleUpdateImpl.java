/*
 * Handles the update sync method by passing each request unchanged to the add implementation and
 * returning its response.
 */
package com.zenronix.se.es.syncable.impl;

import com.zenronix.se.es.enums.SeEsEnums;
import com.zenronix.se.es.syncable.bo.SyncAbleReqBo;
import com.zenronix.se.es.syncable.bo.SyncAbleRspBo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 数据同步-更新文章
 */
@Service("syncAbleUpdateImpl")
public class SyncAbleUpdateImpl extends AbstractSyncAble{
    /**
     * Injected as the concrete add class so its dealSync can be called directly.
     */
    @Autowired
    private SyncAbleAddImpl syncAbleAddImpl;

    @Override
    public Long getMethod(){
        return SeEsEnums.SyncMethod.UPDATE.getMethod();
    }

    /**
     * 处理同步动作：按新增的步骤重新组装并写入指定商品的单品文档（同一文档 ID 覆盖原文档）
     */
    @Override
    public SyncAbleRspBo dealSync(SyncAbleReqBo reqBo){
        // Any change to the add path also changes updates.
        return syncAbleAddImpl.dealSync(reqBo);
    }


}
