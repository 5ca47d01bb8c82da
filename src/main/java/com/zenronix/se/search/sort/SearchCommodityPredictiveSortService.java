package com.zenronix.se.search.sort;

import com.zenronix.se.base.ability.bo.SeSearchRspBO;
import com.zenronix.se.search.sort.bo.SearchSortMsgBo;
import com.zenronix.se.search.sort.exception.SearchSortException;

/**
 * 预测排序
 */
public interface SearchCommodityPredictiveSortService {

    /**
     * 预测排序
     *
     * @param seSearchRspBO
     *
     * @param bo
     *
     * @return SeSearchRspBO
     *
     * @throws SearchSortException
     */
    SeSearchRspBO predictiveAnalysis(SeSearchRspBO seSearchRspBO, SearchSortMsgBo bo) throws SearchSortException;

    /**
     * 预测数据封装
     *
     * @param seSearchRspBO
     *
     * @param searchSortMsgBo
     *
     * @return SearchSortMsgBo
     */
    SearchSortMsgBo predictiveDataEncapsulation(SeSearchRspBO seSearchRspBO, SearchSortMsgBo searchSortMsgBo);
}
