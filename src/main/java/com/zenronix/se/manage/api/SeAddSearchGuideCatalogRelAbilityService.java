/*
 * Single-method contract for adding a search-guide catalog relation, using request and response
 * types from the base ability bo package.
 */
package com.zenronix.se.manage.api;

import com.zenronix.se.base.ability.bo.UccAddSearchGuideCatalogRelAbilityReqBO;
import com.zenronix.se.base.ability.bo.UccAddSearchGuideCatalogRelAbilityRspBO;

public interface SeAddSearchGuideCatalogRelAbilityService {
    UccAddSearchGuideCatalogRelAbilityRspBO addSearchGuideCatalogRel(UccAddSearchGuideCatalogRelAbilityReqBO param);
}
