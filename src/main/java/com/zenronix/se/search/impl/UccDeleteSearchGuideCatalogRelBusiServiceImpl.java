/*
 * Deletes the relations of one search word and drops that word's field from the
 * "{SEARCH}_GUIDE_CATALOG_CACHE" hash. The delete PO carries only the trimmed word, and the
 * SeEntityCache map is not rebuilt here.
 */
package com.zenronix.se.search.impl;

import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.base.ability.bo.UccDeleteSearchGuideCatalogRelAbilityReqBO;
import com.zenronix.se.base.ability.bo.UccDeleteSearchGuideCatalogRelAbilityRspBO;
import com.zenronix.se.base.dao.UccSearchGuideCatalogRelMapper;
import com.zenronix.se.base.dao.po.UccSearchGuideCatalogRelPO;
import com.zenronix.se.search.ability.UccDeleteSearchGuideCatalogRelBusiService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UccDeleteSearchGuideCatalogRelBusiServiceImpl implements UccDeleteSearchGuideCatalogRelBusiService {
    @Autowired
    private UccSearchGuideCatalogRelMapper uccSearchGuideCatalogRelMapper;
    @Autowired
    private CacheClient cacheClient;

    @Override
    public UccDeleteSearchGuideCatalogRelAbilityRspBO deleteSearchGuideCatalogRel(UccDeleteSearchGuideCatalogRelAbilityReqBO reqBo){
        UccDeleteSearchGuideCatalogRelAbilityRspBO rspBo = new UccDeleteSearchGuideCatalogRelAbilityRspBO();
        UccSearchGuideCatalogRelPO uccSearchGuideCatalogRelPo = new UccSearchGuideCatalogRelPO();
        uccSearchGuideCatalogRelPo.setSearchWord(reqBo.getSearchWord().trim());
        uccSearchGuideCatalogRelMapper.deleteBy(uccSearchGuideCatalogRelPo);
        // The response is set to success without looking at any result from the delete.
        rspBo.setRespCode("0000");
        rspBo.setRespDesc("成功");
        // The field name is trimmed the same way as the stored word, so it matches the field the
        // add and update services write.
        cacheClient.hdel("{SEARCH}_GUIDE_CATALOG_CACHE", reqBo.getSearchWord().trim());
        return rspBo;
    }
}
