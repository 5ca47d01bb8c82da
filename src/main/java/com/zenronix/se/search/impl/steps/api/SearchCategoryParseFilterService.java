package com.zenronix.se.search.impl.steps.api;

import com.zenronix.se.base.ability.bo.ExecuteSearchReqBO;
import com.zenronix.se.base.ability.bo.SeEsResultBO;
import com.zenronix.se.base.ability.bo.SeQueryFilterBO;
import com.zenronix.se.base.ability.bo.SeQueryPropertyBO;
import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import com.zenronix.se.base.ability.bo.SeSkuPropertiesBO;
import com.zenronix.se.search.ability.bo.ExecuteSearchRspBO;

import java.util.List;
import java.util.Map;

/**
 * 解析查询过滤信息service
 */
public interface SearchCategoryParseFilterService {
    List<SeQueryPropertyBO> parseQueryPropertyList(List<SeSkuPropertiesBO> skuPropertiesList);

    /**
     * Derives SKU property records from the queried SKUs for the given channel type.
     */
    List<SeSkuPropertiesBO> parseSkuPropertiesList(List<SeQuerySkuBO> querySkuList, Long seChannelType);

    /**
     * Builds query filters from the ES result and the SKU properties already parsed, for the
     * given channel type.
     */
    List<SeQueryFilterBO> parseQueryFilterList(SeEsResultBO esResult, List<SeSkuPropertiesBO> skuPropertiesList, Long seChannelType);

    List<SeQuerySkuBO> getSeQuerySkuBoList(ExecuteSearchRspBO esResult, ExecuteSearchReqBO reqParam);

    Map<String, Map<String, Integer>> getQueryFilterList(ExecuteSearchRspBO esResult);
}
