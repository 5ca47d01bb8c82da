/*
 * Contract for a void step over a response and a sort message, also given a Boolean flag and an
 * int weightSort; it may throw SearchSortException.
 */
package com.zenronix.se.search.sort.impl.steps.api;

import com.zenronix.se.base.ability.bo.SeSearchRspBO;
import com.zenronix.se.search.sort.bo.SearchSortMsgBo;
import com.zenronix.se.search.sort.exception.SearchSortException;

public interface SearchStepEarmarkSortService {

    void earmarkSort(SeSearchRspBO rspBo, SearchSortMsgBo searchSortMsgBo, Boolean seComSort, int weightSort) throws SearchSortException;

}
