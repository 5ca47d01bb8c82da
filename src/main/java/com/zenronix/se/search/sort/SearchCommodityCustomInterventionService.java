package com.zenronix.se.search.sort;

import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import com.zenronix.se.search.sort.bo.SearchSortMsgBo;

/**
 * 排序 自定义干预service
 */
public interface SearchCommodityCustomInterventionService {

    /**
     * 排序位置判断（用于最后显示）
     *
     * @param bo
     *
     * @param searchSortMsgBo
     *
     * @return Double
     */
    Double locationJudgmentLast(SeQuerySkuBO bo, SearchSortMsgBo searchSortMsgBo);

    /**
     * 排序位置判断（用于修正公式）
     *
     * @param bo
     *
     * @param searchSortMsgBo
     *
     * @return Double
     */
    Double locationJudgmentSpecialChar(SeQuerySkuBO bo, SearchSortMsgBo searchSortMsgBo);
}
