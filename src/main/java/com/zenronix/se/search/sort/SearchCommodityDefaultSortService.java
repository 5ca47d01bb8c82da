package com.zenronix.se.search.sort;

import com.zenronix.se.base.ability.bo.SeSearchReqBO;
import com.zenronix.se.base.ability.bo.SeSearchRspBO;
import com.zenronix.se.search.sort.bo.SearchSortMsgBo;

/**
 * 默认（相关性）排序
 */
public interface SearchCommodityDefaultSortService {

    /**
     * 智能排序
     *
     * @param bo
     *
     * @param seSearchRspBO
     *
     * @param sortMsgBo
     *
     * @return SeSearchRspBO
     */
    SeSearchRspBO defaultQuerySort(SeSearchReqBO bo, SeSearchRspBO seSearchRspBO, SearchSortMsgBo sortMsgBo);
}
