/*
 * Contract that maps a response and a Long channel type to a response.
 */
package com.zenronix.se.search.sort.impl.steps.api;

import com.zenronix.se.base.ability.bo.SeSearchRspBO;

public interface SearchStepInternalRulesSortingService {

    SeSearchRspBO internalRulesSorting(SeSearchRspBO rspBo, Long channelType);

}
