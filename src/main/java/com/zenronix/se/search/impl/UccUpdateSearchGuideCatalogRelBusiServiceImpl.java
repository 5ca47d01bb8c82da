/*
 * Applies a batch of add and delete operations to one search word's guide catalog relations, then
 * resyncs the caches for that word. Entries with operType 1 become PO rows to add, and entries
 * with operType 2 contribute catalog ids to delete; any other value is ignored. Each add is
 * checked against the word's existing rows: a catalog already present with a different view order
 * is updated, and an absent one is batch-inserted. Deletes run after the adds, then the grouped
 * relation list is reloaded into SeEntityCache and the word's hash field is set or removed.
 */
package com.zenronix.se.search.impl;

import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.base.ability.bo.UccSearchGuideCatalogRelGroupListBO;
import com.zenronix.se.base.ability.bo.UccUpdateSearchGuideCatalogRelAbilityReqBO;
import com.zenronix.se.base.ability.bo.UccUpdateSearchGuideCatalogRelAbilityRspBO;
import com.zenronix.se.base.dao.UccSearchGuideCatalogRelMapper;
import com.zenronix.se.base.dao.po.UccSearchGuideCatalogRelPO;
import com.zenronix.se.search.ability.UccUpdateSearchGuideCatalogRelBusiService;
import com.zenronix.se.search.job.SeEntityCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class UccUpdateSearchGuideCatalogRelBusiServiceImpl implements UccUpdateSearchGuideCatalogRelBusiService {
    @Autowired
    private UccSearchGuideCatalogRelMapper uccSearchGuideCatalogRelMapper;
    @Autowired
    private CacheClient cacheClient;

    @Override
    public UccUpdateSearchGuideCatalogRelAbilityRspBO updateSearchGuideCatalogRel(UccUpdateSearchGuideCatalogRelAbilityReqBO reqBo){
        UccUpdateSearchGuideCatalogRelAbilityRspBO rspBo = new UccUpdateSearchGuideCatalogRelAbilityRspBO();
        // With a null or empty list no rows change, but the response is still success and the
        // cache refresh below still runs.
        if (!CollectionUtils.isEmpty( reqBo.getCatalogInfoList())){
            Integer add = 1;
            Integer delete = 2;
            List<UccSearchGuideCatalogRelPO> needAddRelList = new ArrayList<>();
            List<Long> deleteCatalogIdList = new ArrayList<>();
            reqBo.getCatalogInfoList().forEach(info -> {
                if (add.equals(info.getOperType())){
                    UccSearchGuideCatalogRelPO uccSearchGuideCatalogRelPo = new UccSearchGuideCatalogRelPO();
                    uccSearchGuideCatalogRelPo.setSearchWord(reqBo.getSearchWord().trim());
                    uccSearchGuideCatalogRelPo.setGuideCatalogId(info.getGuideCatalogId());
                    uccSearchGuideCatalogRelPo.setCatalogName(info.getCatalogName().trim());
                    uccSearchGuideCatalogRelPo.setViewOrder(info.getViewOrder());
                    needAddRelList.add(uccSearchGuideCatalogRelPo);
                }else if (delete.equals(info.getOperType())){
                    deleteCatalogIdList.add(info.getGuideCatalogId());
                }
            });
            if (!CollectionUtils.isEmpty(needAddRelList)){
                UccSearchGuideCatalogRelPO uccSearchGuideCatalogRelPo = new UccSearchGuideCatalogRelPO();
                uccSearchGuideCatalogRelPo.setSearchWord(reqBo.getSearchWord().trim());
                // The lookup PO carries the trimmed word and the distinct ids of the add entries.
                uccSearchGuideCatalogRelPo.setGuideCatalogIdList(needAddRelList.stream().map(UccSearchGuideCatalogRelPO::getGuideCatalogId).distinct().collect(Collectors.toList()));
                List<UccSearchGuideCatalogRelPO> relPoList = uccSearchGuideCatalogRelMapper.getList(uccSearchGuideCatalogRelPo);
                List<UccSearchGuideCatalogRelPO> addRelList = new ArrayList<>();
                Map<Long,Integer> map = new HashMap<>();
                // If the lookup returns several rows for one catalog id, only the first view order
                // seen is kept.
                for (UccSearchGuideCatalogRelPO uccSearchGuideCatalogRelPO : relPoList){
                    if (map.containsKey(uccSearchGuideCatalogRelPO.getGuideCatalogId())){
                        continue;
                    }else {
                        map.put(uccSearchGuideCatalogRelPO.getGuideCatalogId(),uccSearchGuideCatalogRelPO.getViewOrder());
                    }
                }
                // Example: stored rows are id 5 with order 1 and id 7 with order 2, and the
                // request adds id 5 order 3, id 7 order 2 and id 9 order 1. The map is {5=1, 7=2},
                // so only id 5 is updated here, id 7 is left alone, and id 9 goes on to the insert
                // below.
                for (UccSearchGuideCatalogRelPO uccSearchGuideCatalogRelPO : needAddRelList){
                    if (map.containsKey(uccSearchGuideCatalogRelPO.getGuideCatalogId()) && !Objects.equals(map.get(uccSearchGuideCatalogRelPO.getGuideCatalogId()), uccSearchGuideCatalogRelPO.getViewOrder())){
                        // The request PO, with its word, id, name and order, is passed as both
                        // arguments of updateBy.
                        uccSearchGuideCatalogRelMapper.updateBy(uccSearchGuideCatalogRelPO,uccSearchGuideCatalogRelPO);
                    }
                }
                // When nothing is stored yet, every add entry is inserted; otherwise only ids
                // missing from the stored rows are, so an existing catalog is not inserted again.
                // Two add entries with the same new id are not merged, and both reach insertBatch.
                if (CollectionUtils.isEmpty(relPoList)){
                    addRelList.addAll(needAddRelList);
                }else {
                    Set<Long> collect = relPoList.stream().map(UccSearchGuideCatalogRelPO::getGuideCatalogId).collect(Collectors.toSet());
                    needAddRelList.forEach(need ->{
                        if (!collect.contains(need.getGuideCatalogId())){
                            addRelList.add(need);
                        }
                    });
                }
                if (!CollectionUtils.isEmpty(addRelList)){
                    uccSearchGuideCatalogRelMapper.insertBatch(addRelList);
                }
            }
            // Because the deletes follow the adds, an id listed with both operType 1 and 2 in one
            // request ends up deleted.
            if (!CollectionUtils.isEmpty(deleteCatalogIdList)){
                UccSearchGuideCatalogRelPO uccSearchGuideCatalogRelPo = new UccSearchGuideCatalogRelPO();
                uccSearchGuideCatalogRelPo.setSearchWord(reqBo.getSearchWord().trim());
                uccSearchGuideCatalogRelPo.setGuideCatalogIdList(deleteCatalogIdList);
                uccSearchGuideCatalogRelMapper.deleteBy(uccSearchGuideCatalogRelPo);
            }
        }
        rspBo.setRespCode("0000");
        rspBo.setRespDesc("成功");
        // The map is rebuilt from the whole grouped list rather than patched, so the changes made
        // above are picked up.
        List<UccSearchGuideCatalogRelGroupListBO> uccSearchGuideCatalogRelGroupListBOS = uccSearchGuideCatalogRelMapper.queryRelGroupList();
        SeEntityCache.setSearchWordCatalogMap(SeEntityCache.getMap(uccSearchGuideCatalogRelGroupListBOS));
        // A word left without relations loses its cache field, as the delete service does.
        String searchWord = reqBo.getSearchWord().trim();
        Object wordCatalogs = SeEntityCache.getSearchWordCatalogMap().get(searchWord);
        if (wordCatalogs == null) {
            cacheClient.hdel("{SEARCH}_GUIDE_CATALOG_CACHE", searchWord);
        } else {
            cacheClient.hset("{SEARCH}_GUIDE_CATALOG_CACHE", searchWord, wordCatalogs.toString());
        }
        return rspBo;
    }
}
