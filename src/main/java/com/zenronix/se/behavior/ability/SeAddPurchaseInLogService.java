/*
 * Declares the operations callers use on SeAddPurchaseInLog records: fetch one, fetch a plain
 * list, fetch a page, add, update, save and delete. Reads return a SeAddPurchaseInLogRspBO, a list
 * response or an RspPage of SeAddPurchaseInLogBO, and writes return SeAddPurchaseInLogRspBO.
 */
package com.zenronix.se.behavior.ability;

import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.behavior.ability.bo.SeAddPurchaseInLogBO;
import com.zenronix.se.behavior.ability.bo.SeAddPurchaseInLogListRspBO;
import com.zenronix.se.behavior.ability.bo.SeAddPurchaseInLogReqBO;
import com.zenronix.se.behavior.ability.bo.SeAddPurchaseInLogRspBO;

/**
 * Each method takes only the request object, so filters, paging values and record fields all
 * travel inside it.
 */
public interface SeAddPurchaseInLogService {


    //查询单个加购入参记录
    SeAddPurchaseInLogRspBO querySeAddPurchaseInLogSingle(SeAddPurchaseInLogReqBO reqInfoBo);

    //查询加购入参记录列表
    SeAddPurchaseInLogListRspBO querySeAddPurchaseInLogList(SeAddPurchaseInLogReqBO reqInfoBo);

    //查询加购入参记录列表（分页）
    RspPage<SeAddPurchaseInLogBO> querySeAddPurchaseInLogListPage(SeAddPurchaseInLogReqBO reqInfoBo);


    //新增加购入参记录
    SeAddPurchaseInLogRspBO addSeAddPurchaseInLog(SeAddPurchaseInLogReqBO reqInfoBo);

    //修改加购入参记录
    SeAddPurchaseInLogRspBO updateSeAddPurchaseInLog(SeAddPurchaseInLogReqBO reqInfoBo);

    //新增或修改加购入参记录
    SeAddPurchaseInLogRspBO saveSeAddPurchaseInLog(SeAddPurchaseInLogReqBO reqInfoBo);

    //删除加购入参记录
    SeAddPurchaseInLogRspBO deleteSeAddPurchaseInLog(SeAddPurchaseInLogReqBO reqInfoBo);


}
