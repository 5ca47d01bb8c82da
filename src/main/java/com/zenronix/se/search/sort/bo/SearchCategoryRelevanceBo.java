/*
 * Groups a SKU list, sort settings, and a two-level map from string keys to string-keyed Integer
 * values. Lombok generates all accessors.
 */
package com.zenronix.se.search.sort.bo;

import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import java.io.Serializable;
import java.util.List;
import java.util.Map;
import lombok.Data;

@Data
public class SearchCategoryRelevanceBo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Map<String,Map<String,Integer>> categoryFilterMap;

    private SearchSortMsgBo searchSortMsgBo;

    private List<SeQuerySkuBO> skuList;
}
