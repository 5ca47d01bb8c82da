/*
 * Contract of three steps. The first is a void pass over a response with its sort message. The
 * other two work on a SearchCategoryRelevanceBo, and only categoryRelevanceSort gives back a
 * value, an SKU list.
 */
package com.zenronix.se.search.sort.impl.steps.api;

import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import com.zenronix.se.base.ability.bo.SeSearchRspBO;
import com.zenronix.se.search.sort.bo.SearchCategoryRelevanceBo;
import com.zenronix.se.search.sort.bo.SearchSortMsgBo;

import java.util.List;

public interface SearchStepRelevanceService {

    void relevance(SeSearchRspBO rsp, SearchSortMsgBo sortMsgBo);

    /**
     * 带filter商品根据类目相关度分层处理且相关度递减排序
     */
    List<SeQuerySkuBO> categoryRelevanceSort(SearchCategoryRelevanceBo searchCategoryRelevanceBo);

    /**
     * Takes a SearchCategoryRelevanceBo and the channel type; returns nothing.
     */
    void categoryRelevanceFilter(SearchCategoryRelevanceBo searchCategoryRelevanceBo, Long seChannelType);

}
