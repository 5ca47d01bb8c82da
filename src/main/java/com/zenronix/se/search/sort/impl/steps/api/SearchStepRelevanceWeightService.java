/*
 * Contract with the same parameter types as SearchStepRelevanceRelevantWeighService: the nested
 * data, one SKU and the sort message, returning nothing.
 */
package com.zenronix.se.search.sort.impl.steps.api;

import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import com.zenronix.se.search.sort.bo.SearchSortMsgBo;

import java.util.List;
import java.util.Map;

public interface SearchStepRelevanceWeightService {

    void weigh(List<Map<String, Map<String, Object>>> correlationData, SeQuerySkuBO sku, SearchSortMsgBo sortMsgBo);

}
