package com.zenronix.se.demo.ability;

import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.behavior.ability.bo.SeSearchInLogBO;
import com.zenronix.se.behavior.ability.bo.SeSearchInLogReqBO;

/**
 * 商品查询（HSF）
 */
public interface SeCommodityQueryService {

    /**
     * 历史搜索商品分页查询
     *
     * @param seSearchInLogReqBO 查询条件
     * @return 分页结果
     */
    RspPage<SeSearchInLogBO> hisCommodityListPage(SeSearchInLogReqBO seSearchInLogReqBO);
}
