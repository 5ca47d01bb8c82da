package com.zenronix.se.search.sort;

import com.zenronix.se.base.ability.bo.SeSearchReqBO;
import com.zenronix.se.base.ability.bo.SeSearchRspBO;
import com.zenronix.se.base.ability.bo.ExecuteSearchReqBO;

/**
 * search 商品排序逻辑service
 */
public interface SearchCommoditySortService {
    /**
     * 商品检索结果排序
     * @param reqBo
     * @param rsp
     * @return
     */
    SeSearchRspBO commoditySorting(SeSearchReqBO reqBo, SeSearchRspBO rsp);

    /**
     * 通用商品排序
     * @param reqBo
     * @param executeSearchReqBO
     * @param rspBo
     * @return
     */
    SeSearchRspBO normCommoditySorting(SeSearchReqBO reqBo, ExecuteSearchReqBO executeSearchReqBO, SeSearchRspBO rspBo);

    /**
     * 为你推荐---商品排序
     * @param reqBo
     * @return
     */
    SeSearchRspBO recommendSorting(SeSearchReqBO reqBo);
}
