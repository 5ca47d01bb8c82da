/*
 * Moves SKUs of intervened categories to the front of a search result for one channel. The
 * response is deep-copied first. SKUs are then split into a promoted group and a general group,
 * each keeping its original relative order, and the copy gets the promoted group followed by the
 * general one. The untouched input is returned when the step is switched off, has no categories,
 * or fails.
 */
package com.zenronix.se.search.sort.impl.steps;

import com.alibaba.fastjson.JSON;
import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import com.zenronix.se.base.ability.bo.SeSearchRspBO;
import com.zenronix.se.search.annotation.SearchLinkLog;
import com.zenronix.se.search.config.SearchProcessConfig;
import com.zenronix.se.search.sort.bo.SearchSortMsgBo;
import com.zenronix.se.search.sort.exception.SearchSortException;
import com.zenronix.se.search.sort.impl.steps.api.SearchStepArtificialInterventionService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 相关性排序 - 人工干预
 */
@Slf4j
@Service
public class SearchStepArtificialInterventionServiceImpl implements SearchStepArtificialInterventionService {

    @Autowired
    private SearchProcessConfig searchProcessConfig;

    @Override
    @SearchLinkLog(desc = "人工干预类目")
    public SeSearchRspBO artificialIntervention(SeSearchRspBO baseBo, SearchSortMsgBo searchSortMsgBo) throws SearchSortException {

        // The switch is per channel: a value of "0" skips the step and returns the input as is.
        String artificialSort = searchProcessConfig.getSort().get(searchSortMsgBo.getSeChannelType()).searchSortArtificial;
        if (Objects.equals(artificialSort, "0")){
            return baseBo;
        }

        if (CollectionUtils.isEmpty(searchSortMsgBo.getCatalogAndOrderMap())) {
            return baseBo;
        }

        log.info("{}{}人工干预类目{}{}", ">>>相关性排序", ">>>TXT>>>", ">>>", searchSortMsgBo.getQueryStr());

        // The JSON round trip gives a separate response object, so baseBo stays intact for the
        // fallback returns; the copy's SKU list is later replaced by one holding baseBo's own SKU
        // objects.
        SeSearchRspBO rspBo = JSON.parseObject(JSON.toJSONString(baseBo), SeSearchRspBO.class);

        try {
            List<SeQuerySkuBO> artificialList = new LinkedList();

            List<SeQuerySkuBO> generalList = new LinkedList();

            // Only the map's keys are used, and only for membership tests, so their order does not
            // affect the result.
            List<String> catalogAndOrderList = new ArrayList(searchSortMsgBo.getCatalogAndOrderMap().keySet());

            // 获取人工干预时的权重容忍度
            String artificialTolerance = searchProcessConfig.getSort().get(searchSortMsgBo.getSeChannelType()).searchSortArtificialTolerance;

            for (SeQuerySkuBO seQuerySkuBO : baseBo.getSkuList()) {
                List<String> manageL3CatalogName = seQuerySkuBO.getL3CategoryName();
                // SKUs with a null or empty L3 category list are never promoted; they stay general.
                if (!CollectionUtils.isEmpty(manageL3CatalogName)) {
                    // Promotion needs at least one shared category name and a weight strictly
                    // above the tolerance: with tolerance "10", a matching SKU with weight 12
                    // moves up, while one with weight 10 stays general.
                    if (Boolean.FALSE.equals(Collections.disjoint(manageL3CatalogName, catalogAndOrderList))
                            && seQuerySkuBO.getSmoothingWeight() > Integer.parseInt(artificialTolerance)) {
                        artificialList.add(seQuerySkuBO);
                        continue;
                    }
                }
                generalList.add(seQuerySkuBO);
            }

            artificialList.addAll(generalList);

            rspBo.setSkuList(artificialList);

        }catch (Exception e){
            // A tolerance that is not an integer makes parseInt throw inside the loop, which lands
            // here and returns the original response.
            e.printStackTrace();
            log.error("相关性排序-人工干预类目 异常！");
            return baseBo;
        }
        return rspBo;
    }

}
