/*
 * Contract for a step that takes a response and a sort message, returns a response and may throw
 * SearchSortException.
 */
package com.zenronix.se.search.sort.impl.steps.api;

import com.zenronix.se.base.ability.bo.SeSearchRspBO;
import com.zenronix.se.search.sort.bo.SearchSortMsgBo;
import com.zenronix.se.search.sort.exception.SearchSortException;

public interface SearchStepArtificialInterventionService {

    SeSearchRspBO artificialIntervention(SeSearchRspBO rsp, SearchSortMsgBo sortMsgBo) throws SearchSortException;

}
