/*
 * Single-method query contract returning search-guide catalog relations as a group list; its
 * request and response types live in the manage bo package.
 */
package com.zenronix.se.manage.api;

import com.zenronix.se.manage.bo.UccQrySearchGuideCatalogRelGroupListAbilityReqBO;
import com.zenronix.se.manage.bo.UccQrySearchGuideCatalogRelGroupListAbilityRspBO;

public interface SeQrySearchGuideCatalogRelGroupListAbilityService {
    UccQrySearchGuideCatalogRelGroupListAbilityRspBO qrySearchGuideCatalogRelGroupList(UccQrySearchGuideCatalogRelGroupListAbilityReqBO param);
}
