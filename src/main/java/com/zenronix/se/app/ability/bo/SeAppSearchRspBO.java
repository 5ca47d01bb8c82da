/*
 * Carries one page of SKU search results with filter and property facets, the recall type, match
 * rates, predicted level-three categories and hit synonyms. Only logTrajectory starts as an empty
 * list, so entries can be appended to it without a null check; every other list and the map start
 * null.
 */
package com.zenronix.se.app.ability.bo;

import com.alibaba.fastjson.JSONObject;
import com.zenronix.se.base.ability.bo.SeQueryFilterBO;
import com.zenronix.se.base.ability.bo.SeQueryPropertyBO;
import com.zenronix.se.base.ability.bo.SeQuerySkuBO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * APP商品搜索出参，字段与 SeSearchRspBO 同名（服务间以JSON转换）
 */
@Data
public class SeAppSearchRspBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;

    private String message;

    // 满足条件的总记录数
    private int recordsTotal;

    // 满足条件的总页数
    private int total;

    /**
     * The page returned; total is the page count and recordsTotal the hit count.
     */
    private int pageNo;

    //区分国补搜索和普通搜索
    private String searchType;

    //sku列表
    private List<SeQuerySkuBO> skuList;

    //分类属性集合
    private List<SeQueryFilterBO> queryFilterList;

    //sku属性列表
    private List<SeQueryPropertyBO> queryPropertyList;

    //召回方式
    private Integer reCallType;

    //关键字段匹配率
    private String keyFieldsMatchRate;

    //全文匹配率
    private String fullTextMatchRate;

    //1：精准匹配商品类  2：模糊匹配分类类
    private String queryResultType;

    //l3层级分类结果
    private List<String> l3CategoryPredictionResults;

    //命中的同义词
    private Map<String, String> synonymMap;

    //日志轨迹（控制台的搜索路由在其后追加）
    private List<JSONObject> logTrajectory = new ArrayList<>();
}
