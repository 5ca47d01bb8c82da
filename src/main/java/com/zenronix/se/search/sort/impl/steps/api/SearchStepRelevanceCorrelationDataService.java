/*
 * Contract that builds, from a response and a sort message, the nested list-of-maps shape taken by
 * SearchStepRelevanceWeightService and SearchStepRelevanceRelevantWeighService.
 */
package com.zenronix.se.search.sort.impl.steps.api;

import com.zenronix.se.base.ability.bo.SeSearchRspBO;
import com.zenronix.se.search.sort.bo.SearchSortMsgBo;

import java.util.List;
import java.util.Map;

public interface SearchStepRelevanceCorrelationDataService {
    List<Map<String, Map<String, Object>>> correlationData(SeSearchRspBO baseBo, SearchSortMsgBo sortMsgBo);
}
