/*
 * Exposes adding a link between a search word and a guide catalog as a POST endpoint. It checks
 * the request and either returns an error response with code "8888" or passes the request
 * unchanged to UccAddSearchGuideCatalogRelBusiService, returning that response as is.
 */
package com.zenronix.se.manage.impl;

import com.zenronix.se.base.ability.bo.UccAddSearchGuideCatalogRelAbilityReqBO;
import com.zenronix.se.base.ability.bo.UccAddSearchGuideCatalogRelAbilityRspBO;
import com.zenronix.se.manage.api.SeAddSearchGuideCatalogRelAbilityService;
import com.zenronix.se.search.ability.UccAddSearchGuideCatalogRelBusiService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
* 原子能力
*/
@RestController
@RequestMapping("search-engine-group/3.0.0/com.zenronix.se.app.ability.SeAddSearchGuideCatalogRelAbilityService")
public class SeAddSearchGuideCatalogRelAbilityServiceImpl implements SeAddSearchGuideCatalogRelAbilityService,
        com.zenronix.se.app.ability.SeAddSearchGuideCatalogRelAbilityService {

    @Autowired
    private UccAddSearchGuideCatalogRelBusiService uccAddSearchGuideCatalogRelBusiService;

    @Override
    @PostMapping("addSearchGuideCatalogRel")
    public UccAddSearchGuideCatalogRelAbilityRspBO addSearchGuideCatalogRel(@RequestBody UccAddSearchGuideCatalogRelAbilityReqBO reqBo) {
        UccAddSearchGuideCatalogRelAbilityRspBO rspBo=new UccAddSearchGuideCatalogRelAbilityRspBO();
        // 8888 is preset as the failure code so every early return below carries it; only the
        // delegated call can produce another code.
        rspBo.setRespCode("8888");

        if(null == reqBo || !StringUtils.hasText(reqBo.getSearchWord())){
            rspBo.setRespDesc("入参搜索词不能为空");
            return rspBo;
        }

        // Catalog info is optional; when it is absent no catalog checks run and the request goes
        // straight to the business service.
        if(null != reqBo.getCatalogInfo()){
            Integer add=1;
            Integer delete=2;
            // Integer.equals also rejects a null operType, so only 1 or 2 passes; 3 or null
            // returns "未知的操作类型".
            if(!(add.equals(reqBo.getCatalogInfo().getOperType()) || delete.equals(reqBo.getCatalogInfo().getOperType()))){
                rspBo.setRespDesc("未知的操作类型");
                return rspBo;
            }
            if(null == reqBo.getCatalogInfo().getGuideCatalogId() || !StringUtils.hasText(reqBo.getCatalogInfo().getCatalogName())){
                rspBo.setRespDesc("入参类目ID、类目名称不能为空");
                return rspBo;
            }

        }
        return uccAddSearchGuideCatalogRelBusiService.addSearchGuideCatalogRel(reqBo);
    }
}
