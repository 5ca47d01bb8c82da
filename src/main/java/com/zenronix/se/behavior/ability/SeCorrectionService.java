/*
 * Declares the service contract for correction records: one single lookup, two list queries and
 * four write operations, each taking one SeCorrectionReqBO as its only argument.
 */
package com.zenronix.se.behavior.ability;

import com.zenronix.se.base.ability.bo.RspUccPageBo;
import com.zenronix.se.behavior.ability.bo.SeCorrectionBO;
import com.zenronix.se.behavior.ability.bo.SeCorrectionListRspBO;
import com.zenronix.se.behavior.ability.bo.SeCorrectionReqBO;
import com.zenronix.se.behavior.ability.bo.SeCorrectionRspBO;

/**
 * Single lookup, add, update, save and delete all return SeCorrectionRspBO; the plain list returns
 * SeCorrectionListRspBO, and the paged list wraps SeCorrectionBO items in RspUccPageBo.
 */
public interface SeCorrectionService {
    // 单笔查询
    SeCorrectionRspBO querySeCorrectionSingle(SeCorrectionReqBO seCorrectionReqBO);

    // 列表查询
    SeCorrectionListRspBO querySeCorrectionList(SeCorrectionReqBO seCorrectionReqBO);

    // 分页列表查询
    RspUccPageBo<SeCorrectionBO> querySeCorrectionListPage(SeCorrectionReqBO seCorrectionReqBO);

    // 新增
    SeCorrectionRspBO addSeCorrection(SeCorrectionReqBO seCorrectionReqBO);

    // 修改
    SeCorrectionRspBO updateSeCorrection(SeCorrectionReqBO seCorrectionReqBO);

    // 存在就修改 不在就新增
    SeCorrectionRspBO saveSeCorrection(SeCorrectionReqBO seCorrectionReqBO);

    // 删除
    SeCorrectionRspBO deleteSeCorrection(SeCorrectionReqBO seCorrectionReqBO);
}
