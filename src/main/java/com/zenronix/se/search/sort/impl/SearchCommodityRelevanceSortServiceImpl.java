/*
 * Orders or prunes search results by relevance under per-channel switches. relevanceSort runs
 * relevance, smoothParametersSort and artificialIntervention in that fixed order. If global
 * product filtering is not "1" and the recall type is 2, it instead sets queryResultType to "1"
 * and returns the input. categoryRelevanceSort has categoryRelevanceFilter fill a category map,
 * then keeps in each response filter only the values that map marks with 1.
 */
package com.zenronix.se.search.sort.impl;

import com.zenronix.se.base.ability.bo.ExecuteSearchReqBO;
import com.zenronix.se.base.ability.bo.SeQueryFilterBO;
import com.zenronix.se.base.ability.bo.SeSearchRspBO;
import com.zenronix.se.search.ability.bo.ExecuteSearchRspBO;
import com.zenronix.se.search.config.SearchProcessConfig;
import com.zenronix.se.search.sort.SearchCommodityBaseService;
import com.zenronix.se.search.sort.SearchCommodityRelevanceSortService;
import com.zenronix.se.search.sort.bo.SearchCategoryRelevanceBo;
import com.zenronix.se.search.sort.bo.SearchSortMsgBo;
import com.zenronix.se.search.sort.exception.SearchSortException;
import com.zenronix.se.search.sort.impl.steps.api.SearchStepArtificialInterventionService;
import com.zenronix.se.search.sort.impl.steps.api.SearchStepRelevanceBaseService;
import com.zenronix.se.search.sort.impl.steps.api.SearchStepRelevanceCorrelationDataService;
import com.zenronix.se.search.sort.impl.steps.api.SearchStepRelevanceRelevantWeighService;
import com.zenronix.se.search.sort.impl.steps.api.SearchStepRelevanceService;
import com.zenronix.se.search.sort.impl.steps.api.SearchStepRelevanceWeightService;
import com.zenronix.se.search.sort.impl.steps.api.SearchStepSmoothParametersSortService;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;

/**
 * The bean is registered under an explicit name, and the annotation below asks Spring for
 * class-based CGLIB proxies.
 */
@Service("SearchCommodityRelevanceSortServiceImpl")
@EnableAspectJAutoProxy(proxyTargetClass = true)
public class SearchCommodityRelevanceSortServiceImpl implements SearchCommodityRelevanceSortService {
    private static final Logger log = LoggerFactory.getLogger(SearchCommodityRelevanceSortServiceImpl.class);
    /**
     * Called first by relevanceSort and also by categoryRelevanceSort for the category filter
     * step.
     */
    @Autowired
    private SearchStepRelevanceService searchStepRelevanceService;

    @Autowired
    private SearchStepSmoothParametersSortService searchStepSmoothParametersSortService;

    @Autowired
    private SearchStepArtificialInterventionService searchStepArtificialInterventionService;

    /**
     * Read per channel for the sort settings searchGlobalProductFiltering and searchSortGiveUp.
     */
    @Autowired
    private SearchProcessConfig searchProcessConfig;

    @Autowired
    private SearchCommodityBaseService searchCommodityBaseService;
    @Autowired
    private SearchStepRelevanceBaseService  searchStepRelevanceBaseService;
    @Autowired
    private SearchStepRelevanceCorrelationDataService searchStepRelevanceCorrelationDataService;
    @Autowired
    private SearchStepRelevanceRelevantWeighService searchStepRelevanceRelevantWeighService;

    @Autowired
    private SearchStepRelevanceWeightService searchStepRelevanceWeightService;

    public SeSearchRspBO relevanceSort(SeSearchRspBO rspBo
            , SearchSortMsgBo searchSortMsgBo
    ) throws SearchSortException {
        try {
            // 未开启全局商品过滤时，全文检索结果不做相关性排序
            String allUseWeights = searchProcessConfig.getSort().get(searchSortMsgBo.getSeChannelType()).searchGlobalProductFiltering;
            // Steps are skipped only when both hold: the setting is anything but "1", null
            // included, and reCallType equals 2; getReCallType must be non-null here.
            if(!Objects.equals(allUseWeights, "1") && rspBo.getReCallType().equals(2)) {
                rspBo.setQueryResultType("1");
                log.warn("{}{}全文检索不需要执行相关性排序！", ">>>相关性排序", ">>>TXT>>>");
                return rspBo;
            }
            // No result of relevance is assigned, so its effect reaches the next steps only
            // through changes to rspBo; the two later steps return the object that replaces rspBo,
            // so each sees the previous step's output.
            searchStepRelevanceService.relevance(rspBo, searchSortMsgBo);
            rspBo = searchStepSmoothParametersSortService.smoothParametersSort(rspBo, searchSortMsgBo);
            rspBo = searchStepArtificialInterventionService.artificialIntervention(rspBo, searchSortMsgBo);
            return rspBo;
        } catch (SearchSortException e) {
            log.error("{}{}{}", "9999", "相关度排序！", e);
            throw new SearchSortException("9999", "相关度排序！", e);
        }
    }

    /**
     * @param executeSearchRspBO        搜索返回
     * @param executeSearchReqBO        搜索请求参数
     * @param searchCategoryRelevanceBo 筛选的类目相关性数据
     * @return 过滤后的搜索返回
     */
    @Override
    public ExecuteSearchRspBO categoryRelevanceSort(ExecuteSearchRspBO executeSearchRspBO, ExecuteSearchReqBO executeSearchReqBO, SearchCategoryRelevanceBo searchCategoryRelevanceBo) {
        // ObjectUtils.isEmpty treats both null and an empty string as empty, so a request without
        // a query string gets the response back untouched.
        if (ObjectUtils.isEmpty(executeSearchReqBO.getQueryStr())) {
            return executeSearchRspBO;
        }
        //查询词是否配置相关性排序
        String giveUp = searchProcessConfig.getSort().get(executeSearchReqBO.getSeChannelType()).searchSortGiveUp;
        // Only "0" disables pruning; a missing setting or any other value lets it run.
        if (Objects.equals(giveUp, "0")) {
            return executeSearchRspBO;
        }
        //筛选逻辑
        searchStepRelevanceService.categoryRelevanceFilter(searchCategoryRelevanceBo, executeSearchReqBO.getSeChannelType());
        // The map is read after categoryRelevanceFilter runs and is keyed by filterId and then by
        // value. Every filterId and value in the response must have an entry, since a missing one
        // makes get return null and the equals call throw NullPointerException, which nothing here
        // catches.
        Map<String, Map<String, Integer>> finalCategoryFilterMap = searchCategoryRelevanceBo.getCategoryFilterMap();
        // peek changes each filter while the stream collects them, so the kept values replace the
        // originals on the same objects; collecting to a Set merges filters that compare equal and
        // drops the list order.
        Set<SeQueryFilterBO> queryFilterList = executeSearchRspBO.getQueryFilterList().stream().peek(
                seQueryFilterBO -> {
                    Set<String> filterValues = seQueryFilterBO.getFilterValues().stream()
                            .filter(s -> {
                                // A value survives only when its flag equals 1; e.g. a map of
                                // {a:1, b:0} keeps a and drops b.
                                if (finalCategoryFilterMap.get(seQueryFilterBO.getFilterId()).get(s).equals(1)) {
                                    return Boolean.TRUE;
                                }
                                return Boolean.FALSE;
                            }).collect(Collectors.toSet());
                    // Values pass through a Set, so duplicates collapse and the new list need not
                    // keep the input order.
                    seQueryFilterBO.setFilterValues(new ArrayList<>(filterValues));
                }
        ).collect(Collectors.toSet());
        // The response's filter list is replaced, not merged, and the same response object is
        // returned.
        executeSearchRspBO.setQueryFilterList(new ArrayList<>(queryFilterList));
        return executeSearchRspBO;
    }


}
