/*
 * Declares the service contract for SeCollectionInLog records, with three read paths and four
 * write paths. Reads return one SeCollectionInLogRspBO, a SeCollectionInLogListRspBO or an RspPage
 * of SeCollectionInLogBO, and writes return SeCollectionInLogRspBO.
 */
package com.zenronix.se.behavior.ability;

import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.behavior.ability.bo.SeCollectionInLogBO;
import com.zenronix.se.behavior.ability.bo.SeCollectionInLogListRspBO;
import com.zenronix.se.behavior.ability.bo.SeCollectionInLogReqBO;
import com.zenronix.se.behavior.ability.bo.SeCollectionInLogRspBO;

/**
 * The paged query has no page arguments of its own, so any paging input must come from the request
 * object.
 */
public interface SeCollectionInLogService {

    //查询单个收藏入参记录
    SeCollectionInLogRspBO querySeCollectionInLogSingle(SeCollectionInLogReqBO reqInfoBo);

    //查询收藏入参记录列表
    SeCollectionInLogListRspBO querySeCollectionInLogList(SeCollectionInLogReqBO reqInfoBo);

    //查询收藏入参记录列表（分页）
    RspPage<SeCollectionInLogBO> querySeCollectionInLogListPage(SeCollectionInLogReqBO reqInfoBo);


    //新增收藏入参记录
    SeCollectionInLogRspBO addSeCollectionInLog(SeCollectionInLogReqBO reqInfoBo);

    //修改收藏入参记录
    SeCollectionInLogRspBO updateSeCollectionInLog(SeCollectionInLogReqBO reqInfoBo);

    //新增或修改收藏入参记录
    SeCollectionInLogRspBO saveSeCollectionInLog(SeCollectionInLogReqBO reqInfoBo);

    //删除收藏入参记录
    SeCollectionInLogRspBO deleteSeCollectionInLog(SeCollectionInLogReqBO reqInfoBo);

}
