/*
 * Declares the service contract over SeAddPurchaseOutLog records, with the same seven methods as
 * the SeAddPurchaseInLog contract. It has single and list queries, a paged query returning RspPage
 * of SeAddPurchaseOutLogBO, and add, update, save and delete calls that answer with
 * SeAddPurchaseOutLogRspBO.
 */
package com.zenronix.se.behavior.ability;

import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.behavior.ability.bo.SeAddPurchaseOutLogBO;
import com.zenronix.se.behavior.ability.bo.SeAddPurchaseOutLogListRspBO;
import com.zenronix.se.behavior.ability.bo.SeAddPurchaseOutLogReqBO;
import com.zenronix.se.behavior.ability.bo.SeAddPurchaseOutLogRspBO;

/**
 * One request type serves all seven methods, so a field added to SeAddPurchaseOutLogReqBO is
 * reachable from every operation.
 */
public interface SeAddPurchaseOutLogService {

    //查询单个加购出参记录
    SeAddPurchaseOutLogRspBO querySeAddPurchaseOutLogSingle(SeAddPurchaseOutLogReqBO reqInfoBo);

    //查询加购出参记录列表
    SeAddPurchaseOutLogListRspBO querySeAddPurchaseOutLogList(SeAddPurchaseOutLogReqBO reqInfoBo);

    //查询加购出参记录列表（分页）
    RspPage<SeAddPurchaseOutLogBO> querySeAddPurchaseOutLogListPage(SeAddPurchaseOutLogReqBO reqInfoBo);


    //新增加购出参记录
    SeAddPurchaseOutLogRspBO addSeAddPurchaseOutLog(SeAddPurchaseOutLogReqBO reqInfoBo);

    //修改加购出参记录
    SeAddPurchaseOutLogRspBO updateSeAddPurchaseOutLog(SeAddPurchaseOutLogReqBO reqInfoBo);

    //新增或修改加购出参记录
    SeAddPurchaseOutLogRspBO saveSeAddPurchaseOutLog(SeAddPurchaseOutLogReqBO reqInfoBo);

    //删除加购出参记录
    SeAddPurchaseOutLogRspBO deleteSeAddPurchaseOutLog(SeAddPurchaseOutLogReqBO reqInfoBo);


}
