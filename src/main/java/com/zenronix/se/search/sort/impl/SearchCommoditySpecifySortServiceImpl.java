/*
 * Trims and reorders the SKU list of a search response. It can first keep only the SKUs whose sale
 * price lies in the requested range. It then reverses the list when the first sort key is _score
 * with order type 1, and passes the list to the earmark step when there is exactly one sort key
 * and the channel enables earmarking. Last, it runs fusion sorting when _score leads and fusion is
 * requested. The flags derived from the sort-key list, seComSort and weightSort, go to the earmark
 * step.
 */
package com.zenronix.se.search.sort.impl;

import com.zenronix.se.base.ability.bo.SeComSortBO;
import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import com.zenronix.se.base.ability.bo.SeSearchReqBO;
import com.zenronix.se.base.ability.bo.SeSearchRspBO;
import com.zenronix.se.search.annotation.SearchLinkLog;
import com.zenronix.se.search.config.SearchProcessConfig;
import com.zenronix.se.search.sort.SearchCommoditySpecifySortService;
import com.zenronix.se.search.sort.bo.SearchSortMsgBo;
import com.zenronix.se.search.sort.exception.SearchSortException;
import com.zenronix.se.search.sort.impl.steps.api.SearchStepEarmarkSortService;
import com.zenronix.se.search.sort.impl.steps.api.SearchStepFusionAddService;
import com.zenronix.se.search.sort.impl.steps.api.SearchStepSupplierDisruptService;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import static org.springframework.util.CollectionUtils.isEmpty;

@Service
public class SearchCommoditySpecifySortServiceImpl implements SearchCommoditySpecifySortService {
    private static final Logger log = LoggerFactory.getLogger(SearchCommoditySpecifySortServiceImpl.class);

    // 搜索流水配置列表
    @Autowired
    private SearchProcessConfig searchProcessConfig;

    // 专属排序组件
    @Autowired
    private SearchStepEarmarkSortService searchStepEarmarkSortService;

    /**
     * 特征排序服务（步骤2）
     */
    @Autowired
    private SearchStepFusionAddService searchStepFusionAddService;

    /**
     * 供应商打散服务
     */
    @Autowired
    private SearchStepSupplierDisruptService searchStepSupplierDisruptService;

    /**
     * 特征排序 （步骤1）
     * 1. 根据价格区间进行过滤
     * 2. 根据权重值相等时的定义的动态排序
     * 3。 根据门店专属排序
     * 特征排序是指在搜索结果展示过程中，通过分析商品的特征，以对商品进行合理的、优先的进行排列归类，将符合搜索意图的特征商品进行优先展示，根据商品硬性指标的排序，使得越好的商品，越排在前面，越容易被买家看到
     *
     * @param rspBo 返回对象
     * @param reqBo 请求对象
     * @param searchSortMsgBo 入参对象
     * @return 排序后的返回对象
     */
    @Override
    @SearchLinkLog(desc = "特征排序")
    public SeSearchRspBO specifySort(SeSearchRspBO rspBo, SeSearchReqBO reqBo,SearchSortMsgBo searchSortMsgBo) throws SearchSortException {
        try {
            // Price filtering runs first, so reversal, earmark and fusion below only ever see SKUs
            // inside the range.
            if (searchSortMsgBo.isSalesPriceJudge()){
                // 过滤价格区间内的商品

                sortPriceSort(rspBo, searchSortMsgBo);
            }


            // True when any sort key orders by _score, e.g. keys [price, _score] give true here.
            Boolean seComSortExist = searchSortMsgBo.getComSortList().stream().anyMatch(seComSortBO -> "_score".equals(seComSortBO.getOrderByColumn()));
            // True only when the first key is _score, so [price, _score] gives false here while
            // the line above gives true.
            Boolean seComSortPosition = !searchSortMsgBo.getComSortList().isEmpty() && "_score".equals(searchSortMsgBo.getComSortList().get(0).getOrderByColumn());
            // 搜索流水配置列表
            String globalProductFiltering = searchProcessConfig.getSort().get(searchSortMsgBo.getSeChannelType()).searchGlobalProductFiltering;
            // A channel whose searchGlobalProductFiltering is "1" forces the equal-weight sort on;
            // otherwise it needs _score as the first key, which already implies the existence
            // check.
            Boolean seComSort = Objects.equals(globalProductFiltering, "1") ? Boolean.TRUE : seComSortExist && seComSortPosition;
            log.info("{}{}启动权重值相等时排序:{}", ">>>特征排序", ">>>TXT>>>", seComSort);
            int weightSort=0;
            // 启动权重值相等时排序
            if (seComSortExist && seComSortPosition) {
                // 首个排序字段为相关度且为逆序时，反转数据
                if (!isEmpty(searchSortMsgBo.getComSortList()) && searchSortMsgBo.getComSortList().get(0).getOrderType().equals(1)) {
                    // Reverses the response's own list in place, so no copy is made before the
                    // earmark and fusion steps.
                    Collections.reverse(rspBo.getSkuList());
                    // weightSort records the reversal, e.g. keys [_score with order type 1]
                    // reverse the list and hand weightSort = 1 to the earmark step; any other
                    // order type leaves it 0.
                    weightSort=1;
                }
            }
            if (!isEmpty(searchSortMsgBo.getComSortList()) && searchSortMsgBo.getComSortList().size() == 1 && !"_score".equals(searchSortMsgBo.getComSortList().get(0).getOrderByColumn())) {
                // A single non-_score key, e.g. [price], switches the equal-weight sort off even
                // when the channel config forced it on above.
                seComSort = false;
                log.info("{}{}指定排序不进行启动权重值相等时排序！", ">>>特征排序", ">>>TXT>>>");
            }
            // Read per channel type, like searchGlobalProductFiltering, and only "1" enables the
            // earmark step below.
            String earmarkEnable = searchProcessConfig.getSort().get(searchSortMsgBo.getSeChannelType()).searchSortEarmarkEnable;
            // 仅有一种排序方式且开启专属排序时，根据门店专属排序数据进行排序
            if (!isEmpty(searchSortMsgBo.getComSortList()) && searchSortMsgBo.getComSortList().size() == 1 && Objects.equals(earmarkEnable, "1")) {
                //专属排序
                searchStepEarmarkSortService.earmarkSort(rspBo,searchSortMsgBo,seComSort,weightSort);
            }

            // 首个排序字段为相关度时
            if (Boolean.TRUE.equals(seComSortPosition)) {
                // 不指定排序时进行商品排序
                if (Boolean.TRUE.equals(searchSortMsgBo.getSortFusion())) {
                    // 进行特征+相关度融合排序并进行生成策略流水记录（步骤2）
                    rspBo = searchStepFusionAddService.fusionSorting(rspBo, searchSortMsgBo.getRecSkuList(), reqBo.getRecProductReqBO(),searchSortMsgBo);
                }

            } else {
                // Reached when the first key is not _score: no fusion runs and the list stays as
                // the earlier steps left it.
                log.info("{}{}指定排序后商品数量{}{}", ">>>特征排序", ">>>TXT>>>", ">>>", rspBo.getSkuList().size());
            }
            // When fusion ran, this is the object fusionSorting returned rather than the one
            // passed in, so callers must use the return value.
            return rspBo;
        } catch (SearchSortException e) {
            log.error("{}{}{}", "9999", "指定排序！", e);
            // Only SearchSortException is caught and rewrapped with code 9999; runtime exceptions
            // pass through unchanged.
            throw new SearchSortException("9999", "指定排序！", e);
        }
    }

    /**
     * 过滤在价格区间内的商品
     * @param rspBo
     * @param searchSortMsgBo
     * @throws SearchSortException
     */
    private void sortPriceSort(SeSearchRspBO rspBo, SearchSortMsgBo searchSortMsgBo) throws SearchSortException {
        List<SeQuerySkuBO> seQuerySkuBOList = new LinkedList<>();
        // Bounds are parsed from their string form outside the per-SKU try, so a null bound stops
        // the whole filter before any SKU is examined.
        BigDecimal min = new BigDecimal(searchSortMsgBo.getMinSalesPrice().toString());
        BigDecimal max = new BigDecimal(searchSortMsgBo.getMaxSalesPrice().toString());

        for (SeQuerySkuBO seQuerySkuBO : rspBo.getSkuList()) {
            try {
                // A null price becomes the string "null", which BigDecimal rejects, so such SKUs
                // fall into the catch and are dropped.
                BigDecimal tmp = new BigDecimal(String.valueOf(seQuerySkuBO.getSalePrice()));

                // The range keeps min and excludes max: with min 10 and max 20, prices 10 and
                // 19.99 stay and 20 goes. BigDecimal.equals also compares scale, so only a max
                // that prints as plain 0 lifts the upper bound, not 0.00.
                if (max.equals(new BigDecimal(String.valueOf(0)))) {
                    //最大价格为0时不限上限
                    if(tmp.compareTo(min) >= 0){
                        seQuerySkuBOList.add(seQuerySkuBO);
                    }
                } else if (tmp.compareTo(min) >= 0 && (tmp.compareTo(max) < 0)) {
                    seQuerySkuBOList.add(seQuerySkuBO);
                }
            }catch (Exception ignored){
                // 价格无法解析的商品不计入结果
            }
        }
        log.info("原有数据{}条，指定价格区间排序后有{}条！", rspBo.getSkuList().size(), seQuerySkuBOList.size());
        // The filtered list keeps the original order and replaces the response's list, so later
        // steps work on the trimmed list.
        rspBo.setSkuList(seQuerySkuBOList);
    }
}
