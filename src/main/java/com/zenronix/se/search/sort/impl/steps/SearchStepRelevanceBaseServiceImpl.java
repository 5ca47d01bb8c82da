/*
 * Relevance-sorting helpers whose behaviour is set per channel through
 * SearchProcessConfig.getSort(). Two threshold checks compare a SKU weight with a configured
 * ratio, one step adds two intervention scores to a SKU weight, and two steps return a reordered
 * copy of a SKU list. Ratio thresholds are kept as strings and parsed with Double.parseDouble on
 * every call, so a non-numeric value throws NumberFormatException to the caller.
 */
package com.zenronix.se.search.sort.impl.steps;

import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import com.zenronix.se.search.config.SearchProcessConfig;
import com.zenronix.se.search.sort.SearchCommodityCustomInterventionService;
import com.zenronix.se.search.sort.bo.SearchSortMsgBo;
import com.zenronix.se.search.sort.impl.steps.api.SearchStepRelevanceBaseService;

import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 相关性排序基础功能实现类
 */
@Service
public class SearchStepRelevanceBaseServiceImpl implements SearchStepRelevanceBaseService {

    private static final Logger log = LoggerFactory.getLogger(SearchStepRelevanceBaseServiceImpl.class);

    @Autowired
    private SearchProcessConfig searchProcessConfig;

    @Autowired
    private SearchCommodityCustomInterventionService searchCommodityCustomInterventionService;

    /**判断权重是否达到通过比例**/
    @Override
    public Boolean getIrrelevantRatioPass(Double skuWeight,Long seChannelType) {
        // The threshold is inclusive: with a configured "0.6", a weight of exactly 0.6 passes.
        String irrelevantRatioPass = searchProcessConfig.getSort().get(seChannelType).searchSortIrrelevantRatioPass;
        return skuWeight >= Double.parseDouble(irrelevantRatioPass);
    }

    @Override
    public Boolean getIrrelevantRatioLowest(String queryStr, Double skuWeight,Long seChannelType) {
        String irrelevantRatioLowest = searchProcessConfig.getSort().get(seChannelType).searchSortIrrelevantRatioLowest;
        Double irrelevantWeight = Double.parseDouble(irrelevantRatioLowest);
        //不含中文时最低比例加倍
        String chineseReg="[\u4e00-\u9fcc]+";
        Pattern p = Pattern.compile(chineseReg);
        Matcher m = p.matcher(queryStr);
        // A query with no character in the CJK range doubles the lowest ratio. With a configured
        // "0.2", the query "abc" gives 0.4, so a weight of 0.3 counts as below the lowest ratio. A
        // query containing one Chinese character keeps 0.2, so the same weight is not below it.
        if (!m.find()){
            irrelevantWeight = irrelevantWeight*2;
        }
        return  skuWeight < irrelevantWeight ? true : false;
    }

    @Override
    public void manualInterventionWeigh(SeQuerySkuBO seQuerySkuBO, SearchSortMsgBo searchSortMsgBo) {

        List<String> queryStrParticiple = searchSortMsgBo.getQueryStrParticiple();

        double basicPoints = seQuerySkuBO.getWeight();

        // Adjustment only happens when query segmentation produced at least one token; otherwise
        // the SKU weight is left exactly as it was.
        if(queryStrParticiple.size() != 0){

            // The AtomicReference only serves as a mutable holder that the lambdas can update. The
            // last-position score is added first, then the special-character score, both on top of
            // the existing weight.
            AtomicReference<Double> flag = new AtomicReference<>(basicPoints);

            flag.updateAndGet(v -> v + searchCommodityCustomInterventionService.locationJudgmentLast(seQuerySkuBO, searchSortMsgBo));

            flag.updateAndGet(v -> v + searchCommodityCustomInterventionService.locationJudgmentSpecialChar(seQuerySkuBO, searchSortMsgBo));

            seQuerySkuBO.setWeight(flag.get());
        }
    }

    @Override
    public List<SeQuerySkuBO> sameWeightsFollowedBySynonyms(List<SeQuerySkuBO> seQuerySkuBOList,Long seChannelType) {

        // Returns a new sorted list and leaves the input unchanged. Weight is sorted descending.
        // Ties are broken by synonym weight, ascending when searchSynonymFollowedBySynonymsUp is
        // "1" and descending otherwise. Example: two SKUs of weight 0.8 with synonym weights 0 and
        // 0.3; with "1" the 0 one comes first.
        return seQuerySkuBOList.stream().sorted(new Comparator<SeQuerySkuBO>() {
            @Override
            public int compare(SeQuerySkuBO o1, SeQuerySkuBO o2) {
                if (o1.getWeight().equals(o2.getWeight())) {
                    // The config is read inside the comparator, so it is looked up again on every
                    // tie comparison.
                    String followedBySynonymsUp = searchProcessConfig.getSort().get(seChannelType).searchSynonymFollowedBySynonymsUp;
                    if (Objects.equals(followedBySynonymsUp, "1")){
                        return o1.getSynonymWeight().compareTo(o2.getSynonymWeight());
                    }else {
                        return o2.getSynonymWeight().compareTo(o1.getSynonymWeight());
                    }
                } else {
                    return Double.compare(o2.getWeight(), o1.getWeight());
                }
            }
        }).collect(Collectors.toList());
    }

    @Override
    public List<SeQuerySkuBO> weightsSynonymsLater(List<SeQuerySkuBO> seQuerySkuBOList) {
        // Stable split: SKUs whose synonym weight is 0 keep their order and come first, followed
        // by all others in their original order. A new list is returned.
        List<SeQuerySkuBO> noSynonyms = seQuerySkuBOList.stream()
                .filter(seQuerySkuBO -> seQuerySkuBO.getSynonymWeight().doubleValue() == 0)
                .collect(Collectors.toList());
        List<SeQuerySkuBO> synonyms = seQuerySkuBOList.stream()
                .filter(seQuerySkuBO -> seQuerySkuBO.getSynonymWeight().doubleValue() != 0)
                .collect(Collectors.toList());
        noSynonyms.addAll(synonyms);
        return noSynonyms;
    }
}
