package com.zenronix.se.es.syncable.impl;

import com.zenronix.se.es.enums.SeEsEnums;
import com.zenronix.se.es.syncable.bo.SyncAbleReqBo;
import com.zenronix.se.es.syncable.bo.SyncAbleRspBo;
import com.zenronix.se.es.util.SeEsRspUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 数据同步-更新文章
 */
@Service("syncAbleUpdateImpl")
public class SyncAbleUpdateImpl extends AbstractSyncAble{
    private static final Logger log = LoggerFactory.getLogger(SyncAbleUpdateImpl.class);

    @Override
    public Long getMethod(){
        return SeEsEnums.SyncMethod.UPDATE.getMethod();
    }

    /**
     * 处理同步动作,暂未实现,直接返回成功
     */
    @Override
    public SyncAbleRspBo dealSync(SyncAbleReqBo reqBo){
        // No sync is done; every call returns a success response, so callers cannot tell an update
        // did nothing.
        SyncAbleRspBo retBo = SeEsRspUtil.getSuccessRspBo(SyncAbleRspBo.class);
        log.info("更新实现类未实现哦");
        return retBo;
    }


}
