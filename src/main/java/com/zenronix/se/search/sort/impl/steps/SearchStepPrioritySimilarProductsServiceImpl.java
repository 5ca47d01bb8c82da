package com.zenronix.se.search.sort.impl.steps;

import com.alibaba.fastjson.JSONArray;
import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import com.zenronix.se.search.annotation.SearchLinkLog;
import com.zenronix.se.search.sort.impl.steps.api.SearchStepPrioritySimilarProductsService;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class SearchStepPrioritySimilarProductsServiceImpl implements SearchStepPrioritySimilarProductsService {
    private static final Logger log = LoggerFactory.getLogger(SearchStepPrioritySimilarProductsServiceImpl.class);

    /**
     * Sorts each preferred-channel list by getSameSkuCount, highest first, and stores the sorted
     * copy back under the same key. The stream builds a new list rather than reordering the list
     * that was passed in. othersChannel is sorted in place, so the caller sees its new order.
     */
    @Override
    @SearchLinkLog(desc = "同类商品越多越优先排序")
    public void prioritySimilarProducts(Map<String, List<SeQuerySkuBO>> preferredChannelMap, List<SeQuerySkuBO> othersChannel) {
        log.info("{}{}开启同类商品越多越优先排序", ">>>相关性排序", ">>>TXT>>>");
        for (Map.Entry<String, List<SeQuerySkuBO>> entry : preferredChannelMap.entrySet()) {
            List<SeQuerySkuBO> preferredChannel = entry.getValue();
            // The sort is stable, so SKUs with equal counts keep their relative order. For
            // example, counts [2, 5, 2] become [5, 2, 2].
            preferredChannel = preferredChannel.stream().sorted(Comparator.comparingDouble(SeQuerySkuBO::getSameSkuCount).reversed()).collect(Collectors.toList());
            log.info("{}{}特征类目同类商品调整数据{}{}", ">>>相关性排序", ">>>LIST>>>", ">>>", JSONArray.toJSONString(preferredChannel.stream().map(SeQuerySkuBO::getSameSkuCount).collect(Collectors.toList())));
            preferredChannelMap.put(entry.getKey(), preferredChannel);
        }
        othersChannel.sort(Comparator.comparingDouble(SeQuerySkuBO::getSameSkuCount).reversed());
        log.info("{}{}非特征类目同类商品调整数据{}{}", ">>>相关性排序", ">>>LIST>>>", ">>>", JSONArray.toJSONString(othersChannel.stream().map(SeQuerySkuBO::getSameSkuCount).collect(Collectors.toList())));
    }
}
