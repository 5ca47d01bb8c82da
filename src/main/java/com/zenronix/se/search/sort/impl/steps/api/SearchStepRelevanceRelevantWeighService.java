/*
 * Contract for a void per-SKU step that takes the nested list-of-maps data, one SKU and the sort
 * message.
 */
package com.zenronix.se.search.sort.impl.steps.api;

import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import com.zenronix.se.search.sort.bo.SearchSortMsgBo;

import java.util.List;
import java.util.Map;

public interface SearchStepRelevanceRelevantWeighService {

    void relevantWeigh(List<Map<String, Map<String, Object>>> correlationData, SeQuerySkuBO sku, SearchSortMsgBo sortMsgBo);

}
