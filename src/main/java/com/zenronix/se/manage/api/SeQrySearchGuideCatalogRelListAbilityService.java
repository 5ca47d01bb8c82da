/*
 * Single-method query contract returning the search-guide catalog relation list, with request and
 * response types from the manage bo package.
 */
package com.zenronix.se.manage.api;

import com.zenronix.se.manage.bo.UccQrySearchGuideCatalogRelListAbilityReqBO;
import com.zenronix.se.manage.bo.UccQrySearchGuideCatalogRelListAbilityRspBO;

public interface SeQrySearchGuideCatalogRelListAbilityService {
    UccQrySearchGuideCatalogRelListAbilityRspBO qrySearchGuideCatalogRelList(UccQrySearchGuideCatalogRelListAbilityReqBO param);
}
