package com.zenronix.se.es.ability;

import com.zenronix.se.es.ability.bo.SeParticipleServiceReqBo;
import com.zenronix.se.es.ability.bo.SeParticipleServiceRspBo;

/**
 * 分词管理服务
 */
public interface SeParticipleAbilityService {

    /**
     * 新增、删除分词文件中的分词
     */
    SeParticipleServiceRspBo dealParticiple(SeParticipleServiceReqBo reqBo);
}
