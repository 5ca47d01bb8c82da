/*
 * Contract for handling standard products. One method replaces entries in a SKU result list, and
 * the other returns SKU lists keyed by string for the given SPU ids. Both methods receive the
 * search request.
 */
package com.zenronix.se.search.ability;

import com.zenronix.se.base.ability.bo.ExecuteSearchReqBO;
import com.zenronix.se.base.ability.bo.SeQuerySkuBO;

import java.util.List;
import java.util.Map;

/**
 * 商品处理：标准商品替换与聚合
 */
public interface CommodityDealService {

    List<SeQuerySkuBO> replaceStandardProducts(List<SeQuerySkuBO> skuList, ExecuteSearchReqBO executeSearchReqBO);

    Map<String, List<SeQuerySkuBO>> aggregateStandardProducts(List<String> spuIds, ExecuteSearchReqBO executeSearchReqBO);
}
