/*
 * Adds one relation row linking a search word to a guide catalog, then refreshes both caches for
 * that word. The request's word and catalog fields are copied into a PO and inserted through the
 * mapper, and the insert count picks the response code. Afterwards the grouped relation list is
 * reloaded into the shared SeEntityCache map. When that map has an entry for the trimmed word, the
 * entry is written into the "{SEARCH}_GUIDE_CATALOG_CACHE" hash.
 */
package com.zenronix.se.search.impl;

import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.base.ability.bo.UccAddSearchGuideCatalogRelAbilityReqBO;
import com.zenronix.se.base.ability.bo.UccAddSearchGuideCatalogRelAbilityRspBO;
import com.zenronix.se.base.ability.bo.UccSearchGuideCatalogRelGroupListBO;
import com.zenronix.se.base.dao.UccSearchGuideCatalogRelMapper;
import com.zenronix.se.base.dao.po.UccSearchGuideCatalogRelPO;
import com.zenronix.se.search.ability.UccAddSearchGuideCatalogRelBusiService;
import com.zenronix.se.search.job.SeEntityCache;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UccAddSearchGuideCatalogRelBusiServiceImpl implements UccAddSearchGuideCatalogRelBusiService {
    @Autowired
    private UccSearchGuideCatalogRelMapper uccSearchGuideCatalogRelMapper;
    @Autowired
    private CacheClient cacheClient;

    @Override
    public UccAddSearchGuideCatalogRelAbilityRspBO addSearchGuideCatalogRel(UccAddSearchGuideCatalogRelAbilityReqBO reqBo){
        UccAddSearchGuideCatalogRelAbilityRspBO rspBo = new UccAddSearchGuideCatalogRelAbilityRspBO();
        UccSearchGuideCatalogRelPO uccSearchGuideCatalogRelPo = new UccSearchGuideCatalogRelPO();
        // The search word and catalog name are trimmed before storing, and the same trimmed word
        // is used later as the cache field, so the row and the cache stay keyed alike; a null word
        // or name throws NullPointerException here.
        uccSearchGuideCatalogRelPo.setSearchWord(reqBo.getSearchWord().trim());
        uccSearchGuideCatalogRelPo.setGuideCatalogId(reqBo.getCatalogInfo().getGuideCatalogId());
        uccSearchGuideCatalogRelPo.setCatalogName(reqBo.getCatalogInfo().getCatalogName().trim());
        uccSearchGuideCatalogRelPo.setViewOrder(reqBo.getCatalogInfo().getViewOrder());
        int result  = uccSearchGuideCatalogRelMapper.insert(uccSearchGuideCatalogRelPo);
        // A count of 0 gives code 8888, but the cache refresh below still runs in either case.
        if(result>0){
            rspBo.setRespCode("0000");
            rspBo.setRespDesc("成功");
        }else {
            rspBo.setRespCode("8888");
            rspBo.setRespDesc("插入数据失败");
        }
        List<UccSearchGuideCatalogRelGroupListBO> uccSearchGuideCatalogRelGroupListBOS = uccSearchGuideCatalogRelMapper.queryRelGroupList();
        SeEntityCache.setSearchWordCatalogMap(SeEntityCache.getMap(uccSearchGuideCatalogRelGroupListBOS));
        String searchWord = reqBo.getSearchWord().trim();
        // If the rebuilt map has no entry for the word, the hash field is left as it was.
        Object catalogs = SeEntityCache.getSearchWordCatalogMap().get(searchWord);
        if (catalogs != null) {
            cacheClient.hset("{SEARCH}_GUIDE_CATALOG_CACHE", searchWord, catalogs.toString());
        }
        return rspBo;
    }
}
