/*
 * Contract that computes a double for one SKU from a text string, one nested map entry and the
 * channel type.
 */
package com.zenronix.se.search.sort.impl.steps.api;

import com.zenronix.se.base.ability.bo.SeQuerySkuBO;

import java.util.Map;

public interface SearchStepRelevanceSingleWordWeightService {

    double singleWordWeight(SeQuerySkuBO sku, String fieldText, Map.Entry<String, Map<String, Object>> entry, Long seChannelType);

}
