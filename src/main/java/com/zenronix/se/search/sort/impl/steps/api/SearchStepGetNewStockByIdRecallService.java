/*
 * Contract with the same parameter types as SearchStepCheckAreaLimitRecallService: request,
 * response, id strings and vendor records, with no return value.
 */
package com.zenronix.se.search.sort.impl.steps.api;

import com.zenronix.se.base.ability.bo.SeEsbVendorBo;
import com.zenronix.se.base.ability.bo.SeSearchReqBO;
import com.zenronix.se.base.ability.bo.SeSearchRspBO;

import java.util.List;

public interface SearchStepGetNewStockByIdRecallService {

    void getNewStockByIdRecall(SeSearchReqBO reqBo, SeSearchRspBO baseBo, List<String> ids, List<SeEsbVendorBo> esbVendorInfo);

}
