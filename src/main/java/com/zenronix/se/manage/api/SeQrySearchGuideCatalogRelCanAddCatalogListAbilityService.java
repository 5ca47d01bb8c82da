/*
 * Single-method query contract listing catalogs that can still be added to a search-guide
 * relation, with request and response types from the manage bo package.
 */
package com.zenronix.se.manage.api;

import com.zenronix.se.manage.bo.UccQrySearchGuideCatalogRelCanAddCatalogListAbilityReqBO;
import com.zenronix.se.manage.bo.UccQrySearchGuideCatalogRelCanAddCatalogListAbilityRspBO;

public interface SeQrySearchGuideCatalogRelCanAddCatalogListAbilityService {
    UccQrySearchGuideCatalogRelCanAddCatalogListAbilityRspBO qrySearchGuideCatalogRelCanAddCatalogList(UccQrySearchGuideCatalogRelCanAddCatalogListAbilityReqBO param);
}
