/*
 * Reorders search result SKUs by relevance. relevance() builds split correlation data once per
 * request, reweights each SKU with the weighting service chosen per channel, drops SKUs below the
 * lowest irrelevant ratio, applies manual boosts, and groups the rest by weight from highest to
 * lowest. It then splits them into passing and possibly related lists, orders synonyms, and writes
 * the list and a result type back to the response. categoryRelevanceSort reweights without
 * dropping anything, while categoryRelevanceFilter sets flags to 1 in a category filter map for
 * values found on qualifying SKUs. Per-channel settings come from searchProcessConfig.getSort(),
 * keyed by channel type.
 */
package com.zenronix.se.search.sort.impl.steps;

import com.alibaba.fastjson.JSONArray;
import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import com.zenronix.se.base.ability.bo.SeSearchRspBO;
import com.zenronix.se.nlp.api.SearchAnalysisService;
import com.zenronix.se.search.annotation.SearchLinkLog;
import com.zenronix.se.search.config.SearchProcessConfig;
import com.zenronix.se.search.sort.bo.SearchCategoryRelevanceBo;
import com.zenronix.se.search.sort.bo.SearchSortMsgBo;
import com.zenronix.se.search.sort.impl.steps.api.SearchStepRelevanceBaseService;
import com.zenronix.se.search.sort.impl.steps.api.SearchStepRelevanceCorrelationDataService;
import com.zenronix.se.search.sort.impl.steps.api.SearchStepRelevanceRelevantWeighService;
import com.zenronix.se.search.sort.impl.steps.api.SearchStepRelevanceService;
import com.zenronix.se.search.sort.impl.steps.api.SearchStepRelevanceWeightService;
import com.zenronix.se.search.sort.impl.steps.utils.SearchStepRelevanceUtil;
import com.zenronix.se.search.util.SearchSortUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;

/**
 * The fields are only injected collaborators; all per-request state is passed in through the
 * method arguments.
 */
@Service
public class SearchStepRelevanceServiceImpl implements SearchStepRelevanceService {

    private static final Logger log = LoggerFactory.getLogger(SearchStepRelevanceServiceImpl.class);

    @Autowired
    private SearchProcessConfig searchProcessConfig;
    @Autowired
    private SearchStepRelevanceBaseService searchStepRelevanceBaseService;
    @Autowired
    private SearchStepRelevanceCorrelationDataService searchStepRelevanceCorrelationDataService;
    @Autowired
    private SearchStepRelevanceRelevantWeighService searchStepRelevanceRelevantWeighService;
    @Autowired
    private SearchStepRelevanceWeightService searchStepRelevanceWeightService;
    @Autowired
    private SearchAnalysisService searchAnalysisService;

    /**
     * 属性分隔标识
     */
    public static final String PROP_SEPA = "*~~";

    /**
     * 根据权重方式进行加权
     *
     * @param splitData
     * @param seQuerySkuBo
     * @param searchSortMsgBo
     */
    private void calculationByWeightWay(List<Map<String, Map<String, Object>>> splitData, SeQuerySkuBO seQuerySkuBo, SearchSortMsgBo searchSortMsgBo) {


        // Only the exact value "relevantWeigh" selects relevantWeigh; any other value falls
        // through to weigh. Callers read getWeight() right after this call, so the weight the
        // chosen service leaves on the SKU drives filtering and ordering.
        if (searchProcessConfig.getSort().get(searchSortMsgBo.getSeChannelType()).searchSortWeightWay.equals("relevantWeigh")) {

            //根据相关性权重加权方式重新计算权重
            searchStepRelevanceRelevantWeighService.relevantWeigh(splitData, seQuerySkuBo, searchSortMsgBo);

        } else {

            //根据权重加权方式重新计算权重
            searchStepRelevanceWeightService.weigh(splitData, seQuerySkuBo, searchSortMsgBo);

        }

    }

    @Override
    @SearchLinkLog(desc = "相关性排序")
    public void relevance(SeSearchRspBO rspBo, SearchSortMsgBo searchSortMsgBo) {
        //符合相关性部分数据
        List<SeQuerySkuBO> relatedPass = new LinkedList<>();
        //可能相关数据
        List<SeQuerySkuBO> related = new LinkedList<>();
        // SKUs collected here are counted in the log only and never reach the response.
        List<SeQuerySkuBO> irrelevant = new LinkedList<>();
        List<SeQuerySkuBO> seQuerySkuBOList = rspBo.getSkuList();
        //根据权重大小进行排序
        TreeMap<Double, List<SeQuerySkuBO>> map = new TreeMap<>(Comparator.reverseOrder());
        //打散数据重新定义权重
        List<Map<String, Map<String, Object>>> splitData = searchStepRelevanceCorrelationDataService.correlationData(rspBo, searchSortMsgBo);
        // splitData is computed once and shared by every SKU in the loop below.
        log.info("{}{}相关性匹配拆分数据{}{}", ">>>相关性排序", ">>>LIST>>>", ">>>", JSONArray.toJSONString(splitData));

        seQuerySkuBOList.forEach(seQuerySkuBo -> {
            // 根据权重方式进行加权
            calculationByWeightWay(splitData, seQuerySkuBo, searchSortMsgBo);

            // 最低的不相关比率，满足则视为不相关
            double flag = seQuerySkuBo.getWeight();
            // The irrelevance check uses the weight before the manual boost, so a boost cannot
            // bring back a SKU already judged irrelevant.
            if (searchStepRelevanceBaseService.getIrrelevantRatioLowest(searchSortMsgBo.getQueryStr(), flag, searchSortMsgBo.getSeChannelType())) {
                irrelevant.add(seQuerySkuBo);
            } else {
                // 人工干预提权
                searchStepRelevanceBaseService.manualInterventionWeigh(seQuerySkuBo, searchSortMsgBo);
                // The weight is re-read because manualInterventionWeigh may change it, and the SKU
                // must be bucketed by its boosted weight.
                flag = seQuerySkuBo.getWeight();
                if (!map.containsKey(flag)) {
                    map.put(flag, new LinkedList<>());
                }
                map.get(flag).add(seQuerySkuBo);
                // 商品名称最小长度
                if (searchSortMsgBo.getSkuNumMinLength() > seQuerySkuBo.getSkuName().length()) {
                    // This keeps the running shortest name length on searchSortMsgBo, counting
                    // only SKUs that were not dropped.
                    searchSortMsgBo.setSkuNumMinLength(seQuerySkuBo.getSkuName().length());
                }
            }

        });

        // 根据权重处理分段
        for (Map.Entry<Double, List<SeQuerySkuBO>> entry : map.entrySet()) {
            // 最高的不相关比率，满足则视为合格
            if (searchStepRelevanceBaseService.getIrrelevantRatioPass(entry.getKey(), searchSortMsgBo.getSeChannelType())) {
                // Buckets are visited from the highest weight down, so both lists stay in
                // descending weight order.
                relatedPass.addAll(entry.getValue());
            } else {
                related.addAll(entry.getValue());
            }
        }

        // 同权重同义词相连或在后面
        String followedBySynonyms = searchProcessConfig.getSort().get(searchSortMsgBo.getSeChannelType()).searchSynonymFollowedBySynonyms;
        // "1" keeps synonyms next to results of the same weight; any other value places synonyms
        // later. Both lists are replaced by what the service returns.
        if (Objects.equals(followedBySynonyms, "1")) {
            relatedPass = searchStepRelevanceBaseService.sameWeightsFollowedBySynonyms(relatedPass, searchSortMsgBo.getSeChannelType());
            related = searchStepRelevanceBaseService.sameWeightsFollowedBySynonyms(related, searchSortMsgBo.getSeChannelType());
        } else {
            relatedPass = searchStepRelevanceBaseService.weightsSynonymsLater(relatedPass);
            related = searchStepRelevanceBaseService.weightsSynonymsLater(related);
        }

        // A copy of relatedPass, so adding related below leaves relatedPass and its counts as they
        // are.
        seQuerySkuBOList = new ArrayList<>(relatedPass);
        // With "0", possibly related SKUs follow the passing ones; otherwise they are left out of
        // the result but still affect the result type below.
        String giveUp = searchProcessConfig.getSort().get(searchSortMsgBo.getSeChannelType()).searchSortGiveUp;
        if (Objects.equals(giveUp, "0")) {
            seQuerySkuBOList.addAll(related);
        }

        // "0" means some SKU passed, "1" means only possibly related SKUs remain, and "2" means
        // none survived. This does not depend on giveUp.
        if (relatedPass.size() > 0) {
            rspBo.setQueryResultType("0");
        } else if (related.size() > 0) {
            rspBo.setQueryResultType("1");
        } else {
            rspBo.setQueryResultType("2");
        }

        log.info("{}{}相关性排序合格数据{}条数据！", ">>>相关性排序", ">>>TXT>>>", relatedPass.size());
        log.info("{}{}相关性排序可能相关数据{}条数据！", ">>>相关性排序", ">>>TXT>>>", related.size());
        log.info("{}{}相关性排序过滤{}条数据！", ">>>相关性排序", ">>>TXT>>>", irrelevant.size());
        log.info("{}{}相关性排序查询结果类型:{}", ">>>相关性排序", ">>>TXT>>>", rspBo.getQueryResultType());

        // This replaces the response list, so irrelevant SKUs, and related ones unless giveUp is
        // "0", disappear from the response.
        rspBo.setSkuList(seQuerySkuBOList);
    }

    @Override
    public List<SeQuerySkuBO> categoryRelevanceSort(SearchCategoryRelevanceBo searchCategoryRelevanceBo) {
        // A blank query returns the input list instance unchanged, with no weights recalculated.
        if (StringUtils.isBlank(searchCategoryRelevanceBo.getSearchSortMsgBo().getQueryStr())) {
            return searchCategoryRelevanceBo.getSkuList();
        }
        List<SeQuerySkuBO> skuList = searchCategoryRelevanceBo.getSkuList();
        SearchSortMsgBo searchSortMsgBo = searchCategoryRelevanceBo.getSearchSortMsgBo();

        //打散数据重新定义权重
        List<Map<String, Map<String, Object>>> splitData = searchStepRelevanceCorrelationDataService.correlationData(null, searchSortMsgBo);


        // Unlike relevance(), no SKU is dropped; weights are changed in place on the input
        // objects.
        for (SeQuerySkuBO seQuerySkuBo : skuList) {

            // 根据权重方式进行加权
            calculationByWeightWay(splitData, seQuerySkuBo, searchSortMsgBo);

            // 人工干预提权
            searchStepRelevanceBaseService.manualInterventionWeigh(seQuerySkuBo, searchSortMsgBo);

        }
        // This returns a new list sorted by weight from high to low. The stream sort is stable, so
        // SKUs with equal weight keep their input order.
        return skuList.stream().sorted(Comparator.comparingDouble(SeQuerySkuBO::getWeight).reversed()).collect(Collectors.toList());
    }

    @Override
    public void categoryRelevanceFilter(SearchCategoryRelevanceBo searchCategoryRelevanceBo, Long seChannelType) {

        // The map goes from a field key to a map of value to flag. Flags are only ever set to 1,
        // never reset, so a value ends up marked if any qualifying SKU carries it.
        Map<String, Map<String, Integer>> categoryFilterMap = searchCategoryRelevanceBo.getCategoryFilterMap();
        for (SeQuerySkuBO seQuerySkuBo : searchCategoryRelevanceBo.getSkuList()) {

            double skuWeight = seQuerySkuBo.getWeight();

            //不相关率方案
            String giveUp = searchProcessConfig.getSort().get(seChannelType).searchSortGiveUp;
            if (Objects.equals(giveUp, "0")) {
                //不过滤不相关商品，其中最低不相关比率，剔除属性过滤标识
                String irrelevantRatioLowest = searchProcessConfig.getSort().get(seChannelType).searchSortIrrelevantRatioLowest;
                // A weight equal to or above the configured lowest ratio qualifies. A non-numeric
                // setting makes parseDouble throw.
                if (skuWeight >= Double.parseDouble(irrelevantRatioLowest)) {
                    filterMarker(seQuerySkuBo, categoryFilterMap);
                }
                // In this mode the pass-ratio check below is skipped, so only the lowest ratio
                // decides.
                continue;
            }

            //过滤不相关商品
            if (Boolean.TRUE.equals(searchStepRelevanceBaseService.getIrrelevantRatioPass(skuWeight, seChannelType))) {
                filterMarker(seQuerySkuBo, categoryFilterMap);
            }

        }

    }


    /**
     * 过滤标记
     */
    private void filterMarker(SeQuerySkuBO seQuerySkuBO, Map<String, Map<String, Integer>> categoryFilterMap) {

        // If a field cannot be found or read, marking stops for the remaining keys of this SKU
        // only. Flags already set stay at 1, and the exception is logged, not rethrown.
        try {
            for (Map.Entry<String, Map<String, Integer>> entry : categoryFilterMap.entrySet()) {

                // Keys containing PROP_SEPA are matched inside the properties string. Other keys
                // name a SKU field in underscore form, which lineToHump converts for the
                // reflective lookup.
                if (entry.getKey().contains(PROP_SEPA)) {

                    // 获取接受value的对象
                    Field field = SearchStepRelevanceUtil.getDeclaredFieldRecursively(SeQuerySkuBO.class, "properties");
                    // The properties field is cast to String, so it must hold a String value.
                    String properties = (String) field.get(seQuerySkuBO);
                    if (ObjectUtils.isEmpty(properties)) {
                        continue;
                    }

                    for (Map.Entry<String, Integer> singleEntry : entry.getValue().entrySet()) {
                        // The searched text is the key, the separator and the value joined, e.g.
                        // key "a*~~b" and value "red" give "a*~~b*~~red", looked up as a substring
                        // of properties.
                        String single = entry.getKey() + PROP_SEPA + singleEntry.getKey();
                        if (properties.contains(single)) {
                            singleEntry.setValue(1);
                        }
                    }
                } else {
                    // 获取接受value的对象
                    Field field = SearchStepRelevanceUtil.getDeclaredFieldRecursively(SeQuerySkuBO.class, SearchSortUtils.lineToHump(entry.getKey()));
                    Object generalValue = field.get(seQuerySkuBO);
                    // An empty value (null, empty string or empty collection under
                    // ObjectUtils.isEmpty) skips this key for this SKU.
                    if (ObjectUtils.isEmpty(generalValue)) {
                        continue;
                    }
                    // 过滤属性赋值
                    for (Map.Entry<String, Integer> singleEntry : entry.getValue().entrySet()) {

                        // 兼容多数据拆分
                        if (generalValue instanceof List) {
                            // For list fields, any element equal to the value ignoring case marks
                            // it, and the loop stops at the first match.
                            List<Object> list = SearchSortUtils.castList(generalValue, Object.class);
                            for (Object obj : list) {
                                if (String.valueOf(obj).equalsIgnoreCase(singleEntry.getKey())) {
                                    singleEntry.setValue(1);
                                    break;
                                }
                            }
                        } else {
                            // A single-valued field is compared through String.valueOf, ignoring
                            // case.
                            if (String.valueOf(generalValue).equalsIgnoreCase(singleEntry.getKey())) {
                                singleEntry.setValue(1);
                            }
                        }
                    }
                }
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            log.error("属性筛选过滤异常！");
            e.printStackTrace();
        }

    }

}
