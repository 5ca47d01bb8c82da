/*
 * Splits a relevance-sorted SKU list into consecutive groups. A group ends when a smoothing weight
 * is too far below the group's first SKU, or at fixed step positions. The groups are passed in
 * order to the channel-shard service, whose result replaces the response's SKU list. If anything
 * throws, a JSON deep copy of the untouched response is returned.
 */
package com.zenronix.se.search.sort.impl.steps;

import com.alibaba.fastjson.JSON;
import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import com.zenronix.se.base.ability.bo.SeSearchRspBO;
import com.zenronix.se.search.annotation.SearchLinkLog;
import com.zenronix.se.search.config.SearchProcessConfig;
import com.zenronix.se.search.sort.impl.steps.api.SearchStepInternalRulesSortingService;
import com.zenronix.se.search.sort.impl.steps.api.SearchStepInternalShardByChannelListService;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Slf4j
@Service
public class SearchStepInternalRulesSortingServiceImpl implements SearchStepInternalRulesSortingService {

    @Autowired
    private SearchProcessConfig searchProcessConfig;

    @Autowired
    private SearchStepInternalShardByChannelListService searchStepInternalShardByChannelListService;
    @Override
    @SearchLinkLog(desc = "内部规则调整排序")
    public SeSearchRspBO internalRulesSorting(SeSearchRspBO rspBo, Long seChannelType) {

        SeSearchRspBO baseBo = JSON.parseObject(JSON.toJSONString(rspBo), SeSearchRspBO.class);
        try {
            List<SeQuerySkuBO> skuList = rspBo.getSkuList();
            Map<String, List<SeQuerySkuBO>> scopeSkuListMap = new LinkedHashMap<>();
            int add;
            // add is the current group's exclusive end and becomes the next group's start, so
            // groups follow one another without overlap.
            for (int index = 0; index < skuList.size(); index = add) {
                add = index;
                List<String> smoothingWeightList = new LinkedList<>();
                smoothingWeightList.add(String.valueOf(index));
                for (; add < skuList.size(); add++) {
                    // Distance is measured from the group's first SKU, not from the previous one.
                    BigDecimal difference = BigDecimal.valueOf(skuList.get(index).getSmoothingWeight() - skuList.get(add).getSmoothingWeight());
                    // 范围间隔
                    String smoothingInternalScope = searchProcessConfig.getSort().get(seChannelType).searchSortSmoothingInternalScope;
                    BigDecimal scope = new BigDecimal(smoothingInternalScope);
                    if (difference.compareTo(scope) > 0) {
                        break;
                    }
                    smoothingWeightList.add(String.valueOf(skuList.get(add).getSmoothingWeight()));
                    // 范围步长
                    String smoothingInternalStepLength = searchProcessConfig.getSort().get(seChannelType).searchSortSmoothingInternalStepLength;
                    // The cut uses absolute positions. With step 5, a group starting at 0 ends
                    // after position 4, and a group starting at 3 also ends after position 4,
                    // holding only two SKUs.
                    if ((add + 1) % Integer.parseInt(smoothingInternalStepLength) == 0) {
                        add++;
                        break;
                    }

                }
                // The group ends before the SKU that left the range, and that SKU starts the next
                // group; subList is a view over the response's own list.
                List<SeQuerySkuBO> scopeList = skuList.subList(index, add);
                // Each key is the start index followed by the members' weights, for example
                // "0,9.5,9.4"; the leading index keeps keys unique.
                scopeSkuListMap.put(String.join(",", smoothingWeightList), scopeList);
            }
            //内部排序
            List<SeQuerySkuBO> internal = searchStepInternalShardByChannelListService.internalShardByChannelList(scopeSkuListMap,seChannelType);
            rspBo.setSkuList(internal);
            return rspBo;
        } catch (Exception e) {
            log.error("相关性排序-权重平滑处理 内部调整异常！");
            e.printStackTrace();
            return baseBo;

        }
    }
}
