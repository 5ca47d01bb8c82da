/*
 * Declares one operation that takes an update request BO and returns its response BO, holding no
 * state and fixing no call order.
 */
package com.zenronix.se.search.ability;

import com.zenronix.se.base.ability.bo.UccUpdateSearchGuideCatalogRelAbilityReqBO;
import com.zenronix.se.base.ability.bo.UccUpdateSearchGuideCatalogRelAbilityRspBO;

public interface UccUpdateSearchGuideCatalogRelBusiService {
    UccUpdateSearchGuideCatalogRelAbilityRspBO updateSearchGuideCatalogRel(UccUpdateSearchGuideCatalogRelAbilityReqBO reqBO);
}
