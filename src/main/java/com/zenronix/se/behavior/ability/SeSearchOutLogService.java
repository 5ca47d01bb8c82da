/*
 * Declares the service contract for SeSearchOutLog records: single, list and paged queries plus
 * add, update, save and delete. Every call takes a SeSearchOutLogReqBO, and the paged query
 * returns RspPage of SeSearchOutLogBO.
 */
package com.zenronix.se.behavior.ability;

import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.behavior.ability.bo.SeSearchOutLogBO;
import com.zenronix.se.behavior.ability.bo.SeSearchOutLogListRspBO;
import com.zenronix.se.behavior.ability.bo.SeSearchOutLogReqBO;
import com.zenronix.se.behavior.ability.bo.SeSearchOutLogRspBO;

/**
 * Writes and single reads all answer with SeSearchOutLogRspBO.
 */
public interface SeSearchOutLogService {

    // 查询单个默认行为出参记录
    SeSearchOutLogRspBO querySeSearchOutLogSingle(SeSearchOutLogReqBO reqInfoBo);

    //查询默认行为出参记录列表
    SeSearchOutLogListRspBO querySeSearchOutLogList(SeSearchOutLogReqBO reqInfoBo);

    //查询默认行为出参记录列表（分页）
    RspPage<SeSearchOutLogBO> querySeSearchOutLogListPage(SeSearchOutLogReqBO reqInfoBo);


    //新增默认行为出参记录
    SeSearchOutLogRspBO addSeSearchOutLog(SeSearchOutLogReqBO reqInfoBo);

    //修改默认行为出参记录
    SeSearchOutLogRspBO updateSeSearchOutLog(SeSearchOutLogReqBO reqInfoBo);

    //新增或修改默认行为出参记录
    SeSearchOutLogRspBO saveSeSearchOutLog(SeSearchOutLogReqBO reqInfoBo);

    //删除默认行为出参记录
    SeSearchOutLogRspBO deleteSeSearchOutLog(SeSearchOutLogReqBO reqInfoBo);

}
