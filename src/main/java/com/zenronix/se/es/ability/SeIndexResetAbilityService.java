package com.zenronix.se.es.ability;

import com.zenronix.se.es.ability.bo.SeIndexResetServiceReqBo;
import com.zenronix.se.es.ability.bo.SeIndexServiceRspBo;

/**
 * 搜索ES 索引重置、数据重建
 */
public interface SeIndexResetAbilityService {

    /**
     * 创建新索引，再从原索引重新索引或重新同步数据，完成后别名迁移到新索引
     */
    SeIndexServiceRspBo resetIndex(SeIndexResetServiceReqBo reqBo);
}
