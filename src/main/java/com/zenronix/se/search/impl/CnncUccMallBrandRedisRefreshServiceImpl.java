/*
 * Rebuilds the cache entries that map a mall brand name to the set of brand names related to it.
 * The requested mall brand ids are looked up through the relation mapper. The rows are grouped and
 * reduced to name sets in an in-memory map, and each entry is written to the cache client only
 * after the whole map is built. Entries are overwritten per name, and names absent from the query
 * result are left as they are.
 */
package com.zenronix.se.search.impl;

import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.base.dao.UccMallBrandRelMapper;
import com.zenronix.se.base.dao.po.UccMallBrandRelPO;
import com.zenronix.se.search.ability.CnncUccMallBrandRedisRefreshService;
import com.zenronix.se.search.ability.bo.CnncUccMallBrandRedisRefreshReqBo;
import com.zenronix.se.search.ability.bo.CnncUccMallBrandRedisRefreshRspBo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 品牌映射关系缓存更新服务
 */
@Service
public class CnncUccMallBrandRedisRefreshServiceImpl implements CnncUccMallBrandRedisRefreshService {
    private static final Logger log = LoggerFactory.getLogger(CnncUccMallBrandRedisRefreshServiceImpl.class);
    @Autowired
    private UccMallBrandRelMapper uccMallBrandRelMapper;

    @Autowired
    private CacheClient cacheClient;

    @Override
    public CnncUccMallBrandRedisRefreshRspBo refreshMallBrandRedis(CnncUccMallBrandRedisRefreshReqBo reqBo) {
        // The response is preset to success and nothing below changes it, so an empty lookup still
        // reports success while writing no keys.
        CnncUccMallBrandRedisRefreshRspBo rspBo = new CnncUccMallBrandRedisRefreshRspBo();
        rspBo.setRespCode("0000");
        rspBo.setRespDesc("成功");
        Map<String,Set<String>> mallBrandRedis = new HashMap<>();
        List<UccMallBrandRelPO> uccMallBrandRelPOS = uccMallBrandRelMapper.getRelByMallBrandList(reqBo.getMallBrandId());
        if (!CollectionUtils.isEmpty(uccMallBrandRelPOS)) {
            // Rows without a mall brand id or name are dropped. The rest are grouped by mall brand
            // name, so rows that share a name merge into one cache entry.
            Map<String, List<UccMallBrandRelPO>> mallBrandNameMap = uccMallBrandRelPOS.stream().filter(a -> a.getMallBrandId() != null && a.getMallBrandName() != null).collect(Collectors.groupingBy(UccMallBrandRelPO::getMallBrandName));
            mallBrandNameMap.forEach((k,v)->{
                if (!CollectionUtils.isEmpty(v)) {
                    // Blank brand names are skipped and the set drops duplicates, so rows for mall
                    // name X with brand names A, A and B store {A, B}; a group whose brand names
                    // are all blank stores an empty set.
                    Set<String> brandNameList = v.stream().filter(a -> !StringUtils.isEmpty(a.getBrandName())).map(a->a.getBrandName()).collect(Collectors.toSet());
                    mallBrandRedis.put(k,brandNameList);
                }
            });
        }
        // One key per mall brand name, the form text normalisation reads
        mallBrandRedis.forEach((k, v) -> cacheClient.set("ucc_mall_brand_cache" + k, v));
        return rspBo;
    }
}
