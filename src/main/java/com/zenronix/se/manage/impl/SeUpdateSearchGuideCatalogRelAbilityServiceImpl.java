/*
 * Checks a request to change a search word's guide catalog links and forwards it unchanged to
 * UccUpdateSearchGuideCatalogRelBusiService when it is valid, returning that service's response.
 * Any failed check returns code "8888" with a message.
 */
package com.zenronix.se.manage.impl;

import com.zenronix.se.base.ability.bo.UccSearchGuideCatalogRelCatalogInfoBO;
import com.zenronix.se.base.ability.bo.UccUpdateSearchGuideCatalogRelAbilityReqBO;
import com.zenronix.se.base.ability.bo.UccUpdateSearchGuideCatalogRelAbilityRspBO;
import com.zenronix.se.manage.api.SeUpdateSearchGuideCatalogRelAbilityService;
import com.zenronix.se.search.ability.UccUpdateSearchGuideCatalogRelBusiService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
* 原子能力
*/
@Service
public class SeUpdateSearchGuideCatalogRelAbilityServiceImpl implements SeUpdateSearchGuideCatalogRelAbilityService {

    @Autowired
    private UccUpdateSearchGuideCatalogRelBusiService uccUpdateSearchGuideCatalogRelBusiService;
    @Override
    public UccUpdateSearchGuideCatalogRelAbilityRspBO updateSearchGuideCatalogRel(UccUpdateSearchGuideCatalogRelAbilityReqBO reqBo) {
        UccUpdateSearchGuideCatalogRelAbilityRspBO rspBo=new UccUpdateSearchGuideCatalogRelAbilityRspBO();
        // 8888 is set first so each early return below reports failure without setting it again.
        rspBo.setRespCode("8888");
        if(null == reqBo || !StringUtils.hasText(reqBo.getSearchWord()) ){
            rspBo.setRespDesc("入参搜索词不能为空");
            return rspBo;
        }
        // A null or empty catalog list skips the per-item checks and goes straight to the business
        // service.
        if(!CollectionUtils.isEmpty(reqBo.getCatalogInfoList())){
            Integer add=1;
            Integer delete=2;
            // Items are checked in order and the first bad one ends the call: operType must equal
            // 1 or 2 (null fails the equals test), then the catalog ID must be non-null and the
            // name must have text.
            for(UccSearchGuideCatalogRelCatalogInfoBO info : reqBo.getCatalogInfoList()){
                if(!(add.equals(info.getOperType()) || delete.equals(info.getOperType()))){
                    rspBo.setRespDesc("未知的操作类型");
                    return rspBo;
                }
                if (null == info.getGuideCatalogId() || !StringUtils.hasText(info.getCatalogName())){
                    rspBo.setRespDesc("入参类目ID、类目名称不能为空");
                    return rspBo;
                }

            }
        }
        return uccUpdateSearchGuideCatalogRelBusiService.updateSearchGuideCatalogRel(reqBo);
    }
}
