/*
 * Contract implemented by SearchStepSupplierDisruptServiceImpl: it takes the base response, the
 * request and the sort message, and returns a response.
 */
package com.zenronix.se.search.sort.impl.steps.api;

import com.zenronix.se.base.ability.bo.SeSearchReqBO;
import com.zenronix.se.base.ability.bo.SeSearchRspBO;
import com.zenronix.se.search.sort.bo.SearchSortMsgBo;

public interface SearchStepSupplierDisruptService {
    /**
     * 供应商打散
     */
    SeSearchRspBO supplierDisruptSorting(SeSearchRspBO baseBo, SeSearchReqBO reqBo, SearchSortMsgBo searchSortMsgBo);

}
