package com.zenronix.se.search.sort;

import com.zenronix.se.base.ability.bo.SeSearchReqBO;
import com.zenronix.se.base.ability.bo.SeSearchRspBO;

/**
 * 商品排序
 */
public interface SearchCommoditySortService {

    /**
     * 校验自定义排序是否通用，获取调用方法
     *
     * @param bo
     *
     * @param seSearchRspBO
     *
     * @return SeSearchRspBO
     */
    SeSearchRspBO commoditySorting(SeSearchReqBO bo, SeSearchRspBO seSearchRspBO);


    /**
     * 智能推荐排序
     *
     * @param bo
     *
     * @return SeSearchRspBO
     */
    SeSearchRspBO recommendSorting(SeSearchReqBO bo);
}
