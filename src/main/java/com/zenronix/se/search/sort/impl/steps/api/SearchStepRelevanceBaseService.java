/*
 * Contract of five helpers. Two are Boolean checks on a Double SKU weight and a channel type, one
 * of them also given the query string. One adjusts a single SKU and returns nothing. Two take an
 * SKU list and return an SKU list.
 */
package com.zenronix.se.search.sort.impl.steps.api;

import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import com.zenronix.se.search.sort.bo.SearchSortMsgBo;

import java.util.List;

public interface SearchStepRelevanceBaseService {

    /**
     * 不相关占比是否通过方法
     */
    Boolean getIrrelevantRatioPass(Double skuWeight, Long seChannelType);

    Boolean getIrrelevantRatioLowest(String queryStr, Double skuWeight, Long seChannelType);

    /**
     * 人工干预加权
     */
    void manualInterventionWeigh(SeQuerySkuBO sku, SearchSortMsgBo searchSortMsgBo);


    List<SeQuerySkuBO> sameWeightsFollowedBySynonyms(List<SeQuerySkuBO> skus, Long seChannelType);

    List<SeQuerySkuBO> weightsSynonymsLater(List<SeQuerySkuBO> list);


}
