/*
 * Single-method contract for updating a search-guide catalog relation; like add and delete, it
 * takes its types from the base ability bo package.
 */
package com.zenronix.se.manage.api;

import com.zenronix.se.base.ability.bo.UccUpdateSearchGuideCatalogRelAbilityReqBO;
import com.zenronix.se.base.ability.bo.UccUpdateSearchGuideCatalogRelAbilityRspBO;

public interface SeUpdateSearchGuideCatalogRelAbilityService {
    UccUpdateSearchGuideCatalogRelAbilityRspBO updateSearchGuideCatalogRel(UccUpdateSearchGuideCatalogRelAbilityReqBO param);
}
