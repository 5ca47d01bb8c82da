package com.zenronix.se.es.ability;

import com.zenronix.se.es.ability.bo.SeDataSyncSceneServiceReqBo;
import com.zenronix.se.es.ability.bo.SeDataSyncSceneServiceRspBo;

/**
 * 提供ES数据按场景策略进行同步
 */
public interface SeDataSyncSceneAbilityService {

    /**
     * 按操作类型（新增、删除、更新）同步场景下的数据到ES，异步执行
     */
    SeDataSyncSceneServiceRspBo syncSceneData(SeDataSyncSceneServiceReqBo reqBo);
}
