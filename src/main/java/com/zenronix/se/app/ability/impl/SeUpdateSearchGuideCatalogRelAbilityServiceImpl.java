/*
 * Validates a request to change which guide catalogs a search word is linked to, then passes it
 * unchanged to uccUpdateSearchGuideCatalogRelBusiService and returns that service's response. A
 * failed check returns a response with code 8888 and a reason, and the service is not called.
 */
package com.zenronix.se.app.ability.impl;

import com.zenronix.se.app.ability.SeUpdateSearchGuideCatalogRelAbilityService;
import com.zenronix.se.base.ability.bo.UccSearchGuideCatalogRelCatalogInfoBO;
import com.zenronix.se.base.ability.bo.UccUpdateSearchGuideCatalogRelAbilityReqBO;
import com.zenronix.se.base.ability.bo.UccUpdateSearchGuideCatalogRelAbilityRspBO;
import com.zenronix.se.search.ability.UccUpdateSearchGuideCatalogRelBusiService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 搜引擎 - 更新 搜索词-导购类目-品类关系
 *
  */
@RestController
@RequestMapping("search-engine-group/1.0.0/com.zenronix.se.app.ability.SeUpdateSearchGuideCatalogRelAbilityService")
public class SeUpdateSearchGuideCatalogRelAbilityServiceImpl implements SeUpdateSearchGuideCatalogRelAbilityService {

    @Autowired
    private UccUpdateSearchGuideCatalogRelBusiService uccUpdateSearchGuideCatalogRelBusiService;

    @PostMapping("updateSearchGuideCatalogRel")
    public UccUpdateSearchGuideCatalogRelAbilityRspBO updateSearchGuideCatalogRel(@RequestBody UccUpdateSearchGuideCatalogRelAbilityReqBO reqBo) {
        UccUpdateSearchGuideCatalogRelAbilityRspBO rspBo = new UccUpdateSearchGuideCatalogRelAbilityRspBO();
        // Set before any check so that every early return carries the failure code; when all
        // checks pass, the delegate's response is returned instead of this object.
        rspBo.setRespCode("8888");
        if (null == reqBo || !StringUtils.hasText(reqBo.getSearchWord())) {
            rspBo.setRespDesc("入参搜索词不能为空");
            return rspBo;
        }
        // A null or empty catalog list skips the entry checks, so a request that has only a search
        // word is still passed on.
        if (!CollectionUtils.isEmpty(reqBo.getCatalogInfoList())) {
            // Accepted operation types are 1 (add) and 2 (delete); because Integer.equals is used,
            // a null type fails too. The first failing entry ends the checks, e.g. type 3 returns
            // 未知的操作类型 even when a later entry has no name.
            Integer add = 1;
            Integer delete = 2;
            for (UccSearchGuideCatalogRelCatalogInfoBO info : reqBo.getCatalogInfoList()) {
                if (!add.equals(info.getOperType()) && !delete.equals(info.getOperType())) {
                    rspBo.setRespDesc("未知的操作类型");
                    return rspBo;
                }
                // Each entry needs a guide catalog id and a catalog name with at least one
                // non-whitespace character.
                if (null == info.getGuideCatalogId() || !StringUtils.hasText(info.getCatalogName())) {
                    rspBo.setRespDesc("入参类目ID、类目名称不能为空");
                    return rspBo;
                }
            }
        }
        return uccUpdateSearchGuideCatalogRelBusiService.updateSearchGuideCatalogRel(reqBo);
    }
}
