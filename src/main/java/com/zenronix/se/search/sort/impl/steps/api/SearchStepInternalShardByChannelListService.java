/*
 * Contract that produces one SKU list from a map of string keys to SKU lists, given a channel
 * type.
 */
package com.zenronix.se.search.sort.impl.steps.api;

import com.zenronix.se.base.ability.bo.SeQuerySkuBO;

import java.util.List;
import java.util.Map;

public interface SearchStepInternalShardByChannelListService {

    List<SeQuerySkuBO> internalShardByChannelList(Map<String, List<SeQuerySkuBO>> skuMap, Long channelType);

}
