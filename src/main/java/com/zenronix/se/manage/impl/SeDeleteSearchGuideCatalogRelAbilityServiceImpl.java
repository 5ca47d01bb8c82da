/*
 * Guards deleting a link between a search word and a guide catalog. A null request or a blank
 * search word returns code "8888" with an error message, and anything else is handed unchanged to
 * UccDeleteSearchGuideCatalogRelBusiService, whose response is returned.
 */
package com.zenronix.se.manage.impl;

import com.zenronix.se.base.ability.bo.UccDeleteSearchGuideCatalogRelAbilityReqBO;
import com.zenronix.se.base.ability.bo.UccDeleteSearchGuideCatalogRelAbilityRspBO;
import com.zenronix.se.manage.api.SeDeleteSearchGuideCatalogRelAbilityService;
import com.zenronix.se.search.ability.UccDeleteSearchGuideCatalogRelBusiService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
* 原子服务
*/
@Service
public class SeDeleteSearchGuideCatalogRelAbilityServiceImpl implements SeDeleteSearchGuideCatalogRelAbilityService {

    @Autowired
    private UccDeleteSearchGuideCatalogRelBusiService uccDeleteSearchGuideCatalogRelBusiService;
    @Override
    public UccDeleteSearchGuideCatalogRelAbilityRspBO deleteSearchGuideCatalogRel(UccDeleteSearchGuideCatalogRelAbilityReqBO reqBo) {
        UccDeleteSearchGuideCatalogRelAbilityRspBO rspBo=new UccDeleteSearchGuideCatalogRelAbilityRspBO();
        // hasText treats null, empty and whitespace-only words alike, so "  " is rejected; only
        // the code and description are set on this path.
        if(null == reqBo || !StringUtils.hasText(reqBo.getSearchWord())){
            rspBo.setRespCode("8888");
            rspBo.setRespDesc("入参对象、搜索词不能为空");
            return rspBo;
        }
        return uccDeleteSearchGuideCatalogRelBusiService.deleteSearchGuideCatalogRel(reqBo);
    }
}
