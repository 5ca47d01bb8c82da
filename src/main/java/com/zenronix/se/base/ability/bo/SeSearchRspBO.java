/*
 * Holds one search result: counts and page number, the matched SKU list, filter and property
 * facets, and recall, match-rate, category-prediction and synonym details, plus whatever
 * SeRspBaseBO adds. Lombok generates the accessors, and equality includes the parent fields.
 */
package com.zenronix.se.base.ability.bo;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@Data
@EqualsAndHashCode(callSuper = true)
public class SeSearchRspBO extends SeRspBaseBO implements Serializable {
    private static final long serialVersionUID = 1L;

    // 满足条件的总记录数
    private int recordsTotal;
    // 满足条件的总页数
    private int total;

    /**
     * The counts and page number are primitive ints, so an unset value reads 0, while reCallType
     * is an Integer and reads null.
     */
    private int pageNo;

    /**
     * 区分国补搜索和普通搜索
     * 国补SEARCH_TYPE01；新品SEARCH_TYPE02；普通findProduct
     */
    private String searchType;

    /**
     * sku列表
     */
    private List<SeQuerySkuBO> skuList;

    /**
     * 分类属性集合
     */
    private List<SeQueryFilterBO> queryFilterList;

    /**
     * sku属性列表:展示属性和展示属性值
     */
    private List<SeQueryPropertyBO> queryPropertyList;

    /**
     * 召回方式：0都满足，1满足关键属性，2部分满足，3反向确定(意图理解召回，统改搜索词)，4反向模糊(意图理解召回，统改搜索词)
     */
    private Integer reCallType;
    /**
     * 关键字段匹配率匹配率
     */
    private String keyFieldsMatchRate;
    /**
     * 全文匹配率
     */
    private String fullTextMatchRate;

    /**
     * 1：精准匹配商品类  2：模糊匹配分类类
     */
    private String queryResultType;

    /**
     * l3层级分类结果
     */
    private List<String> l3CategoryPredictionResults;

    /**
     * 命中的同义词  key是 真实词 value1,value2......
     */
    private Map<String,String> synonymMap;

}
