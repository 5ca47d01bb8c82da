/*
 * Contract that maps a response and a sort message to a new response; it has the same shape as
 * SearchStepArtificialInterventionService and may throw SearchSortException.
 */
package com.zenronix.se.search.sort.impl.steps.api;

import com.zenronix.se.base.ability.bo.SeSearchRspBO;
import com.zenronix.se.search.sort.bo.SearchSortMsgBo;
import com.zenronix.se.search.sort.exception.SearchSortException;

public interface SearchStepSmoothParametersSortService {

    SeSearchRspBO smoothParametersSort(SeSearchRspBO rspBo, SearchSortMsgBo searchSortMsgBo) throws SearchSortException;

}
