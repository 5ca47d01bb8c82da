package com.zenronix.se.search.sort;

import com.zenronix.se.base.ability.bo.SeSearchReqBO;
import com.zenronix.se.base.ability.bo.SeSearchRspBO;
import com.zenronix.se.search.sort.bo.SearchSortMsgBo;

/**
 * 指定商品排序
 */
public interface SearchCommoditySpecifySortService {

    /**
     * 商品排序
     *
     * @param seSearchRspBo
     *
     * @param bo
     *
     * @param sortMsgBo
     *
     * @return SeSearchRspBO
     */
    SeSearchRspBO specifySort(SeSearchRspBO seSearchRspBo, SeSearchReqBO bo, SearchSortMsgBo sortMsgBo);
}
