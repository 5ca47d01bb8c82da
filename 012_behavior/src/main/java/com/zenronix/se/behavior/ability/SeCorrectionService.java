package com.zenronix.se.behavior.ability;

import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.behavior.ability.bo.SeCorrectionBO;
import com.zenronix.se.behavior.ability.bo.SeCorrectionListRspBO;
import com.zenronix.se.behavior.ability.bo.SeCorrectionReqBO;
import com.zenronix.se.behavior.ability.bo.SeCorrectionRspBO;

/**
 * @Description:搜索-行为-校正
 */
public interface SeCorrectionService {
    /**
    * 获取单个信息
    */
    SeCorrectionRspBO querySeCorrectionSingle(SeCorrectionReqBO seCorrectionReqBO);
    /**
    * 列表查询
    */
    SeCorrectionListRspBO querySeCorrectionList(SeCorrectionReqBO seCorrectionReqBO);
    /**
    * 分页查询
    */
    RspPage<SeCorrectionBO> querySeCorrectionListPage(SeCorrectionReqBO seCorrectionReqBO);
    /**
     * 插入
     */
    SeCorrectionRspBO addSeCorrection(SeCorrectionReqBO seCorrectionReqBO);

    /**
     * 修改
     */
    SeCorrectionRspBO updateSeCorrection(SeCorrectionReqBO seCorrectionReqBO);

    /**
     * 插入或更新
     */
    SeCorrectionRspBO saveSeCorrection(SeCorrectionReqBO seCorrectionReqBO);

    /**
     * 删除
     */
    SeCorrectionRspBO deleteSeCorrection(SeCorrectionReqBO seCorrectionReqBO);
}
