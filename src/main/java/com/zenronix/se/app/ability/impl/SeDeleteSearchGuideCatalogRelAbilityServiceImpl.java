/*
 * Deletes the link between a search word and a catalogue. A request that is null or has a blank
 * search word is answered with code 8888 straight away, and any other request is passed on
 * unchanged to UccDeleteSearchGuideCatalogRelBusiService, whose response is returned as-is.
 */
package com.zenronix.se.app.ability.impl;

import com.zenronix.se.app.ability.SeDeleteSearchGuideCatalogRelAbilityService;
import com.zenronix.se.base.ability.bo.UccDeleteSearchGuideCatalogRelAbilityReqBO;
import com.zenronix.se.base.ability.bo.UccDeleteSearchGuideCatalogRelAbilityRspBO;
import com.zenronix.se.search.ability.UccDeleteSearchGuideCatalogRelBusiService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "search-engine-group/1.0.0/com.zenronix.se.app.ability.SeDeleteSearchGuideCatalogRelAbilityService")
public class SeDeleteSearchGuideCatalogRelAbilityServiceImpl implements SeDeleteSearchGuideCatalogRelAbilityService {
    @Autowired
    private UccDeleteSearchGuideCatalogRelBusiService uccDeleteSearchGuideCatalogRelBusiService;

    /**
     * 删除目录搜索词关系
     *
     * @param reqBo
     * @return
     */
    @PostMapping(value = "deleteSearchGuideCatalogRel")
    public UccDeleteSearchGuideCatalogRelAbilityRspBO deleteSearchGuideCatalogRel(@RequestBody UccDeleteSearchGuideCatalogRelAbilityReqBO reqBo) {
        UccDeleteSearchGuideCatalogRelAbilityRspBO rspBo = new UccDeleteSearchGuideCatalogRelAbilityRspBO();
        // hasText rejects a null or empty word and one made only of whitespace, so a word like "
        // " never reaches the business service.
        if (null == reqBo || !StringUtils.hasText(reqBo.getSearchWord())) {
            // This early reply sets only the code and description, and every other field of the
            // response stays at its default.
            rspBo.setRespCode("8888");
            rspBo.setRespDesc("入参对象、搜索词不能为空");
            return rspBo;
        }
        return uccDeleteSearchGuideCatalogRelBusiService.deleteSearchGuideCatalogRel(reqBo);
    }
}
