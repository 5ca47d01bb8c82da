package com.zenronix.se.search.sort;

import com.zenronix.se.base.ability.bo.SeSearchRspBO;
import com.zenronix.se.base.ability.bo.ExecuteSearchReqBO;
import com.zenronix.se.search.ability.bo.ExecuteSearchRspBO;
import com.zenronix.se.search.sort.bo.SearchCategoryRelevanceBo;
import com.zenronix.se.search.sort.bo.SearchSortMsgBo;

/**
 * 相关性排序
 */
public interface SearchCommodityRelevanceSortService {

    /**
     * 相关性分值排序
     *
     * @param rspBo
     *
     * @param bo
     *
     * @return seSearchRspBo
     */
    SeSearchRspBO relevanceSort(SeSearchRspBO rspBo, SearchSortMsgBo bo);

    /**
     * 获得对应类目排序数据
     *
     * @param rspBO
     *
     * @param reqBO
     *
     * @param searchCategoryRelevanceBo
     *
     * @return ExecuteSearchRspBO
     */
    ExecuteSearchRspBO categoryRelevanceSort(ExecuteSearchRspBO rspBO, ExecuteSearchReqBO reqBO, SearchCategoryRelevanceBo searchCategoryRelevanceBo);
}
