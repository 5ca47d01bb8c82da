/*
 * Declares one operation that maps an ability request BO to its matching response BO, for linking
 * search words with guide catalogs.
 */
package com.zenronix.se.search.ability;

import com.zenronix.se.base.ability.bo.UccAddSearchGuideCatalogRelAbilityReqBO;
import com.zenronix.se.base.ability.bo.UccAddSearchGuideCatalogRelAbilityRspBO;

/**
 * 新增搜索词与导购类目的关联
 */
public interface UccAddSearchGuideCatalogRelBusiService {

    UccAddSearchGuideCatalogRelAbilityRspBO addSearchGuideCatalogRel(UccAddSearchGuideCatalogRelAbilityReqBO reqBo);
}
