/*
 * Reorders each smoothing-weight group by sale price and, when the channel config enables it, by
 * preferred sales channel, then joins the groups in map order. Within a group, the price-sorted
 * SKUs are cut into a configured number of consecutive shards. Inside each shard, SKUs carrying
 * one of the configured channel names come first, bucketed by channel, and the rest follow. An
 * optional step passes the buckets and the remainder to the similar-products service before they
 * are written out.
 */
package com.zenronix.se.search.sort.impl.steps;

import com.alibaba.fastjson.JSONArray;
import com.zenronix.dyc.pro.base.bo.esmapping.DycProEsIndexMappingSkuBO;
import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import com.zenronix.se.search.annotation.SearchLinkLog;
import com.zenronix.se.search.config.SearchProcessConfig;
import com.zenronix.se.search.sort.impl.steps.api.SearchStepInternalShardByChannelListService;
import com.zenronix.se.search.sort.impl.steps.api.SearchStepPrioritySimilarProductsService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Slf4j
@Service
public class SearchStepInternalShardByChannelListServiceImpl implements SearchStepInternalShardByChannelListService {
    @Autowired
    private SearchProcessConfig searchProcessConfig;

    @Autowired
    private SearchStepPrioritySimilarProductsService searchStepPrioritySimilarProductsService;

    @Override
    @SearchLinkLog(desc = "内部频道调整")
    public List<SeQuerySkuBO> internalShardByChannelList(Map<String, List<SeQuerySkuBO>> scopeSkuListMap, Long seChannelType) {

        List<SeQuerySkuBO> internal = new LinkedList<>();
        String channelNameShards = searchProcessConfig.getSort().get(seChannelType).searchSortChannelNameSort;
        List<String> channelNameShardList = Arrays.stream(channelNameShards.split(",")).collect(Collectors.toList());
        log.info("{}{}内部频道调整{}{}", ">>>相关性排序", ">>>LIST>>>", ">>>", JSONArray.toJSONString(channelNameShardList));
        for (Map.Entry<String, List<SeQuerySkuBO>> scope : scopeSkuListMap.entrySet()) {
            // Ascending sale price; the stream sort is stable, so ties keep their group order.
            List<SeQuerySkuBO> scopeSort = scope.getValue().stream().sorted(Comparator.comparing(DycProEsIndexMappingSkuBO::getSalePrice)).collect(Collectors.toList());

            String channelInternal = searchProcessConfig.getSort().get(seChannelType).searchSortChannelInternal;
            // Channel sharding runs only when searchSortChannelInternal is the string "1";
            // otherwise the group stays in price order.
            if (Objects.equals(channelInternal, "1") && !CollectionUtils.isEmpty(scopeSort) && !CollectionUtils.isEmpty(channelNameShardList)) {
                scopeSort = internalShardByChannel(scopeSort, channelNameShardList, seChannelType);
            }

            internal.addAll(scopeSort);
        }

        return internal;
    }

    private List<SeQuerySkuBO> internalShardByChannel(List<SeQuerySkuBO> scopeSort, List<String> channelNameShardList, Long seChannelType) {
        int cursor = 0;
        List<SeQuerySkuBO> afterProcessingScopeSort = new LinkedList<>();
        String channelInternalShard = searchProcessConfig.getSort().get(seChannelType).searchSortChannelShard;

       /*
        如果频道分片数比商品数量大则频道分片数为1
        */
        int channelShard = scopeSort.size() < Integer.parseInt(channelInternalShard) ? 1 : Integer.parseInt(channelInternalShard);

        for (int index = 1; index <= channelShard; index++) {

            Map<String, List<SeQuerySkuBO>> preferredChannelMap = new LinkedHashMap<>();
            List<SeQuerySkuBO> othersChannel = new LinkedList<>();
            List<Long> judgePreferredSkuIds = new ArrayList<>();
            // With 10 SKUs and 3 shards the width is 3, so the shards end at 3 and 6, and the last
            // is stretched to 10 to take the remainder.
            int cursorEnd = (scopeSort.size() / channelShard * index);

            if (cursorEnd != scopeSort.size() && (scopeSort.size() / channelShard * (index + 1) > scopeSort.size())) {
                cursorEnd = scopeSort.size();
            } else if (channelShard == index) {
                cursorEnd = scopeSort.size();
            }

            // cursor is not reset, so each shard continues where the previous one stopped.
            for (; cursor < cursorEnd; cursor++) {
                SeQuerySkuBO seQuerySkuBO = scopeSort.get(cursor);
                for (String channelNameShard : channelNameShardList) {
                    List<String> channelNames = seQuerySkuBO.getChannelName();
                    // A SKU without this channel is parked in othersChannel unless it is already
                    // there or already in a bucket. It may still join a bucket for a later channel
                    // name and then sit in both lists.
                    if (CollectionUtils.isEmpty(channelNames) || !channelNames.contains(channelNameShard)) {
                        if (!othersChannel.contains(seQuerySkuBO) && !judgePreferredSkuIds.contains(seQuerySkuBO.getSkuId())) {
                            othersChannel.add(seQuerySkuBO);
                        }
                        continue;
                    }
                    if (!preferredChannelMap.containsKey(channelNameShard)) {
                        preferredChannelMap.put(channelNameShard, new LinkedList<>());
                    }
                    // A SKU with several configured channels joins every matching bucket. Buckets
                    // are created in the order a channel first gets a member, which follows price
                    // order and can differ from the config order.
                    preferredChannelMap.get(channelNameShard).add(seQuerySkuBO);
                    judgePreferredSkuIds.add(seQuerySkuBO.getSkuId());
                }
            }

            /*
            同SKU优先
            * */
            String sameSkuCountInternal = searchProcessConfig.getSort().get(seChannelType).searchSortSmoothingInternalSameSkuCount;
            if (Objects.equals(sameSkuCountInternal, "1")) {
                searchStepPrioritySimilarProductsService.prioritySimilarProducts(preferredChannelMap, othersChannel);
            }

            // Buckets are written before the remainder, and contains() by equals keeps only the
            // first occurrence, so a SKU in several lists stays at its earliest bucket position.
            for (Map.Entry<String, List<SeQuerySkuBO>> entry : preferredChannelMap.entrySet()) {
                for (SeQuerySkuBO seQuerySkuBO : entry.getValue()) {
                    if (!afterProcessingScopeSort.contains(seQuerySkuBO)) {
                        afterProcessingScopeSort.add(seQuerySkuBO);
                    }
                }
            }
            for (SeQuerySkuBO othersChannelSeQuerySkuBO : othersChannel) {
                if (!afterProcessingScopeSort.contains(othersChannelSeQuerySkuBO)) {
                    afterProcessingScopeSort.add(othersChannelSeQuerySkuBO);
                }
            }
        }
        return afterProcessingScopeSort;
    }

}
