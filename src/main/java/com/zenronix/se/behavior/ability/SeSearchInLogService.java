/*
 * Declares the service contract for SeSearchInLog records: single, list and paged queries and add,
 * update, save and delete. It adds queryNoDetailSearchLogList, which returns the same list
 * response type as the plain list query.
 */
package com.zenronix.se.behavior.ability;

import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.behavior.ability.bo.SeSearchInLogBO;
import com.zenronix.se.behavior.ability.bo.SeSearchInLogListRspBO;
import com.zenronix.se.behavior.ability.bo.SeSearchInLogReqBO;
import com.zenronix.se.behavior.ability.bo.SeSearchInLogRspBO;

/**
 * queryNoDetailSearchLogList takes the same request type as the other methods, so its filter
 * criteria come from SeSearchInLogReqBO fields.
 */
public interface SeSearchInLogService {

    // 查询单个默认行为入参记录
    SeSearchInLogRspBO querySeSearchInLogSingle(SeSearchInLogReqBO reqInfoBo);

    //查询默认行为入参记录列表
    SeSearchInLogListRspBO querySeSearchInLogList(SeSearchInLogReqBO reqInfoBo);

    //查询默认行为入参记录列表（分页）
    RspPage<SeSearchInLogBO> querySeSearchInLogListPage(SeSearchInLogReqBO reqInfoBo);


    //新增默认行为入参记录
    SeSearchInLogRspBO addSeSearchInLog(SeSearchInLogReqBO reqInfoBo);

    //修改默认行为入参记录
    SeSearchInLogRspBO updateSeSearchInLog(SeSearchInLogReqBO reqInfoBo);

    //新增或修改默认行为入参记录
    SeSearchInLogRspBO saveSeSearchInLog(SeSearchInLogReqBO reqInfoBo);

    //删除默认行为入参记录
    SeSearchInLogRspBO deleteSeSearchInLog(SeSearchInLogReqBO reqInfoBo);

    /**
     * 查询用户未查看详情商品入参日志列表
     */
    SeSearchInLogListRspBO queryNoDetailSearchLogList(SeSearchInLogReqBO reqBo);
}
