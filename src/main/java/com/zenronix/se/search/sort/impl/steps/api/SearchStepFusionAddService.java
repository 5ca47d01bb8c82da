/*
 * Contract for a step that takes a base response, a list of recommended SKUs, the recommendation
 * request and the sort message, and returns a response.
 */
package com.zenronix.se.search.sort.impl.steps.api;

import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import com.zenronix.se.base.ability.bo.SeSearchRspBO;
import com.zenronix.se.base.ability.bo.recommend.RecProductReqBO;
import com.zenronix.se.search.sort.bo.SearchSortMsgBo;

import java.util.List;

public interface SearchStepFusionAddService {
    /**
     * 融合商品追加
     */
    SeSearchRspBO fusionSorting(SeSearchRspBO baseBo, List<SeQuerySkuBO> recommendedSkus, RecProductReqBO recProductReqBO, SearchSortMsgBo searchSortMsgBo);

}
