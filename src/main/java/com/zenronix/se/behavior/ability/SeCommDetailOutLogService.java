/*
 * Declares the service contract for SeCommDetailOutLog records, with the same method set as the
 * SeCommDetailInLog contract. It has single, list and paged queries, the last returning RspPage of
 * SeCommDetailOutLogBO, and add, update, save and delete calls answering with
 * SeCommDetailOutLogRspBO.
 */
package com.zenronix.se.behavior.ability;

import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.behavior.ability.bo.SeCommDetailOutLogBO;
import com.zenronix.se.behavior.ability.bo.SeCommDetailOutLogListRspBO;
import com.zenronix.se.behavior.ability.bo.SeCommDetailOutLogReqBO;
import com.zenronix.se.behavior.ability.bo.SeCommDetailOutLogRspBO;

/**
 * save is declared beside add and update as its own entry point, all taking the same
 * SeCommDetailOutLogReqBO.
 */
public interface SeCommDetailOutLogService {

    //查询单个商品详情出参记录
    SeCommDetailOutLogRspBO querySeCommDetailOutLogSingle(SeCommDetailOutLogReqBO reqInfoBo);

    //查询商品详情出参记录列表
    SeCommDetailOutLogListRspBO querySeCommDetailOutLogList(SeCommDetailOutLogReqBO reqInfoBo);

    //查询商品详情出参记录列表（分页）
    RspPage<SeCommDetailOutLogBO> querySeCommDetailOutLogListPage(SeCommDetailOutLogReqBO reqInfoBo);


    //新增商品详情出参记录
    SeCommDetailOutLogRspBO addSeCommDetailOutLog(SeCommDetailOutLogReqBO reqInfoBo);

    //修改商品详情出参记录
    SeCommDetailOutLogRspBO updateSeCommDetailOutLog(SeCommDetailOutLogReqBO reqInfoBo);

    //新增或修改商品详情出参记录
    SeCommDetailOutLogRspBO saveSeCommDetailOutLog(SeCommDetailOutLogReqBO reqInfoBo);

    //删除商品详情出参记录
    SeCommDetailOutLogRspBO deleteSeCommDetailOutLog(SeCommDetailOutLogReqBO reqInfoBo);

}
