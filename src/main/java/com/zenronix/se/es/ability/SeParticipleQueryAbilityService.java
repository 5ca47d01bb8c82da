package com.zenronix.se.es.ability;

import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.es.ability.bo.SeParticipleQueryServiceListRspBo;
import com.zenronix.se.es.ability.bo.SeParticipleQueryServiceReqBo;
import com.zenronix.se.es.ability.bo.SeParticipleQueryServiceRspBo;

/**
 * 分词查询服务
 */
public interface SeParticipleQueryAbilityService {

    /**
     * 查询分词列表
     */
    SeParticipleQueryServiceListRspBo queryParticipleList(SeParticipleQueryServiceReqBo reqBo);

    /**
     * 分页查询分词
     */
    RspPage<SeParticipleQueryServiceRspBo> queryParticiplePage(SeParticipleQueryServiceReqBo reqBo);
}
