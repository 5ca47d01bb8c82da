/*
 * Spreads a search response's SKUs so that one supplier's items are interleaved with other
 * suppliers' items. It leaves the order alone when any of these holds: a vendor filter is set,
 * there is a single non-score sort, the channel switch is "0", or the query is blank and a sort
 * list is present. Otherwise it works on a JSON deep copy. SKUs are grouped by weight and then by
 * supplier, and the weight groups are cut into segments by the channel's boundary setting. Each
 * segment goes through merge. Any exception returns the input as it came in.
 */
package com.zenronix.se.search.sort.impl.steps;

import com.alibaba.fastjson.JSON;
import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import com.zenronix.se.base.ability.bo.SeSearchReqBO;
import com.zenronix.se.base.ability.bo.SeSearchRspBO;
import com.zenronix.se.search.annotation.SearchLinkLog;
import com.zenronix.se.search.config.SearchProcessConfig;
import com.zenronix.se.search.sort.bo.SearchSortMsgBo;
import com.zenronix.se.search.sort.impl.steps.api.SearchStepSupplierDisruptService;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;

/**
 * 供应商打散
 */
@Service
public class SearchStepSupplierDisruptServiceImpl implements SearchStepSupplierDisruptService {

    private static final Logger log = LoggerFactory.getLogger(SearchStepSupplierDisruptServiceImpl.class);

    /**
     * Holds per-channel sort settings; getSort() is looked up by the channel type for both the
     * on/off switch and the weight boundaries.
     */
    @Autowired
    private SearchProcessConfig searchProcessConfig;


    /**
     * 供应商打散
     */
    @Override
    @SearchLinkLog(desc = "供应商打乱")
    public SeSearchRspBO supplierDisruptSorting(SeSearchRspBO baseBo, SeSearchReqBO reqBo, SearchSortMsgBo searchSortMsgBo) {

        // 如果单个供应商不进行供应商打乱
        if (!CollectionUtils.isEmpty(reqBo.getQueryFilterList())) {
            // Any vendor_name filter with at least one value skips the step and returns the
            // original baseBo object, not a copy.
            long count = reqBo.getQueryFilterList().stream().filter(bo ->
                    "vendor_name".equals(bo.getFilterId())
                            && !CollectionUtils.isEmpty(bo.getFilterValues())).collect(Collectors.toList()).size();
            if (count > 0) {
                log.info("{}{}单个供应商不进行供应商打乱！", ">>>特征排序", ">>>TXT>>>");
                return baseBo;
            }
        }
        // 如果指定排序不进行供应商打乱
        if (!CollectionUtils.isEmpty(searchSortMsgBo.getComSortList()) && searchSortMsgBo.getComSortList().size() == 1
                && ! "_score".equals(searchSortMsgBo.getComSortList().get(0).getOrderByColumn())) {
            // Only a list of exactly one sort whose column isn't _score stops here; a lone _score
            // sort or several sorts fall through.
            log.info("{}{}指定排序不进行供应商打乱！", ">>>特征排序", ">>>TXT>>>");
            return baseBo;
        }

        // Only the exact string "0" disables the step; a null setting or any other value lets it
        // run.
        String supplierEnable = searchProcessConfig.getSort().get(searchSortMsgBo.getSeChannelType()).searchSortSupplierEnable;
        if(Objects.equals(supplierEnable, "0")) {
            log.info("跳过供应商打散！");
            return baseBo;
        }

        // All reordering below touches only this copy, so when the catch returns baseBo the caller
        // gets the response unchanged.
        SeSearchRspBO rspBo = JSON.parseObject(JSON.toJSONString(baseBo), SeSearchRspBO.class);

        // 空搜并带有默认排序不进行供应商打乱
        if (StringUtils.isBlank(searchSortMsgBo.getQueryStr()) && !CollectionUtils.isEmpty(searchSortMsgBo.getComSortList())) {
            log.info("空搜并带有默认排序则不进行供应商打乱！");
            return rspBo;
        }

        try {

            // Boundaries are comma separated and read high to low, e.g. "100,50,0" gives segments
            // [50,100) then [0,50). The first segment has no upper bound and the last no lower
            // bound, so every SKU lands in a segment.
            String supplierDisrupt = searchProcessConfig.getSort().get(searchSortMsgBo.getSeChannelType()).searchSortSupplierDisrupt;
            // A null setting throws here and ends in the catch; with fewer than two entries the
            // segment loop never runs and the SKU list becomes empty.
            String[] disrupt = supplierDisrupt.split(",");

            // 按权重分组，组内再按供应商分队列
            Map<String, Map<String, Queue<SeQuerySkuBO>>> skuWeightMap = new LinkedHashMap<>();
            // Keys are the string forms of weight and supplier id, kept in first-seen order, so
            // each queue holds its SKUs in their incoming order.
            for (SeQuerySkuBO seQuerySkuBO : rspBo.getSkuList()) {
                String weightKey = String.valueOf(seQuerySkuBO.getWeight());
                String supplierIdKey = String.valueOf(seQuerySkuBO.getSupplierId());
                Map<String, Queue<SeQuerySkuBO>> map = new LinkedHashMap<>();
                Queue<SeQuerySkuBO> list = new LinkedList<>();
                if(skuWeightMap.containsKey(weightKey)) {
                    map = skuWeightMap.get(weightKey);
                    if(map.containsKey(supplierIdKey)) {
                        list = map.get(supplierIdKey);
                    }
                }
                list.add(seQuerySkuBO);
                map.put(supplierIdKey, list);
                skuWeightMap.put(weightKey, map);
            }

            // 按配置的权重区间 [disrupt[i], disrupt[i-1]) 逐段交叉合并各供应商商品
            List<SeQuerySkuBO> newSkuList = new LinkedList<>();
            // For "100,50,0", pass 1 takes weights >= 50 with no upper bound and pass 2 takes
            // weights < 50. A weight equal to a boundary goes to the segment it bounds from below,
            // so 50 lands in pass 1. With two entries the single pass takes every weight.
            for(int i = 1; i < disrupt.length; i++) {
                int finalI = i;
                // The sort puts the highest weight first, and the LinkedHashMap keeps that order
                // for merge. Its values are the same inner maps that skuWeightMap holds, and merge
                // empties them.
                Map<String, Map<String, Queue<SeQuerySkuBO>>> disWeightMap = skuWeightMap.entrySet().stream()
                        .filter(entry->(finalI == disrupt.length - 1 || new BigDecimal(entry.getKey()).compareTo(new BigDecimal(disrupt[finalI])) >= 0)
                                && (finalI == 1 || new BigDecimal(entry.getKey()).compareTo(new BigDecimal(disrupt[finalI - 1])) < 0))
                        .sorted((a, b) -> new BigDecimal(b.getKey()).compareTo(new BigDecimal(a.getKey())))
                        .collect(LinkedHashMap::new, (m,e)->m.put(e.getKey(),e.getValue()), HashMap::putAll);
                newSkuList.addAll(merge(disWeightMap));
            }

            rspBo.setSkuList(newSkuList);

            return rspBo;

        } catch (Exception e) {
            // Failures from parsing, grouping or merging land here, and the untouched baseBo is
            // returned instead of the partly built copy.
            log.warn("Str:{} 供应商打乱异常! ex:{}", searchSortMsgBo.getQueryStr(), e.getMessage());
            log.error(e.getMessage(), e);
        }
        return baseBo;
    }


    /**
     * Each call makes one pass over the segment, taking the head SKU of every supplier queue,
     * highest weight first, and then recurses on what is left. A queue is dropped only when a poll
     * finds it empty. Example: weight 90 {A:[a1,a2], B:[b1]} and weight 80 {A:[a3]} give a1, b1,
     * a3, a2. Three calls are made, one more than the longest queue.
     */
    private List<SeQuerySkuBO> merge(Map<String, Map<String, Queue<SeQuerySkuBO>>> disWeightMap) {
        List<SeQuerySkuBO> list = new LinkedList<>();
        Iterator<Map.Entry<String, Map<String, Queue<SeQuerySkuBO>>>> weightIterator = disWeightMap.entrySet().iterator();
        while (weightIterator.hasNext()) {
            Map.Entry<String, Map<String, Queue<SeQuerySkuBO>>> weightEntry = weightIterator.next();

            Iterator<Map.Entry<String, Queue<SeQuerySkuBO>>> supplierIterator = weightEntry.getValue().entrySet().iterator();
            while (supplierIterator.hasNext()) {
                Map.Entry<String, Queue<SeQuerySkuBO>> supplierEntry = supplierIterator.next();
                SeQuerySkuBO sku = supplierEntry.getValue().poll();
                if(ObjectUtils.isEmpty(sku)) {
                    supplierIterator.remove();
                    continue;
                }
                list.add(sku);
            }

            if(weightEntry.getValue().size() == 0) {
                weightIterator.remove();
            }
        }
        if (disWeightMap.size() != 0) {
            list.addAll(merge(disWeightMap));
        }

        return list;
    }
}
