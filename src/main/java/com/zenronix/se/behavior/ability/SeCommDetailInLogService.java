/*
 * Declares the service contract for SeCommDetailInLog records: single, list and paged queries plus
 * add, update, save and delete. Every call takes a SeCommDetailInLogReqBO, and the paged query
 * answers with RspPage of SeCommDetailInLogBO rather than the list response type.
 */
package com.zenronix.se.behavior.ability;

import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.behavior.ability.bo.SeCommDetailInLogBO;
import com.zenronix.se.behavior.ability.bo.SeCommDetailInLogListRspBO;
import com.zenronix.se.behavior.ability.bo.SeCommDetailInLogReqBO;
import com.zenronix.se.behavior.ability.bo.SeCommDetailInLogRspBO;

/**
 * Single-record reads and all four writes share SeCommDetailInLogRspBO as their result type, so
 * callers handle them the same way.
 */
public interface SeCommDetailInLogService {

    //查询单个商品详情入参记录
    SeCommDetailInLogRspBO querySeCommDetailInLogSingle(SeCommDetailInLogReqBO reqInfoBo);

    //查询商品详情入参记录列表
    SeCommDetailInLogListRspBO querySeCommDetailInLogList(SeCommDetailInLogReqBO reqInfoBo);

    //查询商品详情入参记录列表（分页）
    RspPage<SeCommDetailInLogBO> querySeCommDetailInLogListPage(SeCommDetailInLogReqBO reqInfoBo);


    //新增商品详情入参记录
    SeCommDetailInLogRspBO addSeCommDetailInLog(SeCommDetailInLogReqBO reqInfoBo);

    //修改商品详情入参记录
    SeCommDetailInLogRspBO updateSeCommDetailInLog(SeCommDetailInLogReqBO reqInfoBo);

    //新增或修改商品详情入参记录
    SeCommDetailInLogRspBO saveSeCommDetailInLog(SeCommDetailInLogReqBO reqInfoBo);

    //删除商品详情入参记录
    SeCommDetailInLogRspBO deleteSeCommDetailInLog(SeCommDetailInLogReqBO reqInfoBo);

}
