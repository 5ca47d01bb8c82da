/*
 * Declares one operation that takes a delete request BO and returns its response BO, holding no
 * state and fixing no call order.
 */
package com.zenronix.se.search.ability;

import com.zenronix.se.base.ability.bo.UccDeleteSearchGuideCatalogRelAbilityReqBO;
import com.zenronix.se.base.ability.bo.UccDeleteSearchGuideCatalogRelAbilityRspBO;

public interface UccDeleteSearchGuideCatalogRelBusiService {
    UccDeleteSearchGuideCatalogRelAbilityRspBO deleteSearchGuideCatalogRel(UccDeleteSearchGuideCatalogRelAbilityReqBO reqBO);
}
