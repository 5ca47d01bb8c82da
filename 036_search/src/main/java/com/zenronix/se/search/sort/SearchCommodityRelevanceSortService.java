/*
 * Declares the sorting steps applied to commodity search results: relevance sort,
 * smoothing-parameter sort, manual-intervention sort, and a category-expansion sort. Each step
 * takes a result object plus its request context and returns a result object. The interface itself
 * imposes no call order.
 */
package com.zenronix.se.search.sort;

import com.zenronix.se.base.ability.bo.SeSearchRspBO;
import com.zenronix.se.search.ability.bo.ExecuteSearchReqBO;
import com.zenronix.se.search.ability.bo.ExecuteSearchRspBO;
import com.zenronix.se.search.sort.bo.SearchSortMsgBo;
import com.zenronix.se.search.sort.exception.SearchSortException;

/**
 * The first three methods pair SeSearchRspBO with a SearchSortMsgBo. categoryRelevanceSort instead
 * uses ExecuteSearchRspBO with its ExecuteSearchReqBO. Only smoothParametersSort and
 * artificialIntervention declare the checked SearchSortException, so callers must handle or
 * rethrow it for those two.
 */
public interface SearchCommodityRelevanceSortService {

    /**
     * 商品结果集排序服务
     */
    SeSearchRspBO relevanceSort(SeSearchRspBO seSearchRspBO, SearchSortMsgBo searchSortMsgBo);

    /**
     * 商品结果集平滑参数排序
     * @throws SearchSortException
     */
    SeSearchRspBO smoothParametersSort(SeSearchRspBO seSearchRspBO,SearchSortMsgBo searchSortMsgBo) throws SearchSortException;


    /**
     * 商品结果人工干预排序
     * @throws SearchSortException
     */
    SeSearchRspBO artificialIntervention(SeSearchRspBO seSearchRspBO,SearchSortMsgBo searchSortMsgBo) throws SearchSortException;

    /**
     * 目录扩词搜索结果集排序
     */
    ExecuteSearchRspBO categoryRelevanceSort(ExecuteSearchRspBO executeSearchRspBO, ExecuteSearchReqBO executeSearchReqBO);


}
