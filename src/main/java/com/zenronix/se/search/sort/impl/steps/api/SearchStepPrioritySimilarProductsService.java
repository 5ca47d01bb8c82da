package com.zenronix.se.search.sort.impl.steps.api;

import com.zenronix.se.base.ability.bo.SeQuerySkuBO;

import java.util.List;
import java.util.Map;

public interface SearchStepPrioritySimilarProductsService {

    /**
     * Void; any result has to be written into preferredChannelMap, othersChannel or elsewhere.
     */
    void prioritySimilarProducts(Map<String, List<SeQuerySkuBO>> preferredChannelMap, List<SeQuerySkuBO> othersChannel);

}
