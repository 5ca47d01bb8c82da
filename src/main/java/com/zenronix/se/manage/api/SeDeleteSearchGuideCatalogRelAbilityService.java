/*
 * Single-method contract for removing a search-guide catalog relation; its request and response
 * types come from the base ability bo package.
 */
package com.zenronix.se.manage.api;

import com.zenronix.se.base.ability.bo.UccDeleteSearchGuideCatalogRelAbilityReqBO;
import com.zenronix.se.base.ability.bo.UccDeleteSearchGuideCatalogRelAbilityRspBO;

public interface SeDeleteSearchGuideCatalogRelAbilityService {
    UccDeleteSearchGuideCatalogRelAbilityRspBO deleteSearchGuideCatalogRel(UccDeleteSearchGuideCatalogRelAbilityReqBO param);
}
