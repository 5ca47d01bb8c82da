/*
 * Mutable request bean that carries search query settings (paging, scoring, match options, term,
 * should and range filters, aggregation and collapse flags) with defaults named like search query
 * DSL options. The constructor seeds one term filter and a weighted field list, and callers
 * override anything through setters. The test method fills an instance, hands it to
 * DarticipleQueryBO.init and prints the result as JSON.
 */
package com.zenronix.se.base.ability.bo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;
import org.junit.Test;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field; the test
 * relies on the setters.
 */
@Data
public class DarticipleQueryReader implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Paging defaults: from 0 with size 10 asks for the first ten results.
     */
    private Integer from = 0;
    private Integer size = 10;
    private List<Map<String, Map<String, String>>> sort;
    private Double boost = 1D;
    /**
     * Default max_boost is the largest float value, 3.4028235E38, held as a double, so it acts as
     * no upper cap.
     */
    private Double max_boost = 3.4028235E+38D;
    private Double min_score = 0D;
    private List<String> functions = new ArrayList<>();
    private String score_mode = "sum";
    private Boolean adjust_pure_negative = true;
    private List<SeTermsBO> termsList = new ArrayList<>();
    private List<SeTermsBO> notTermsList = new ArrayList<>();
    private Map<String, String> should = new HashMap<>();
    private Map<String, Map<String, String>> shouldMap = new HashMap<>();
    private Map<String, String> longShould = new HashMap<>();
    private Map<String, List<JSONObject>> termsShouldMap = new HashMap<>();
    private String searchType = "";
    private Boolean auto_generate_synonyms_phrase_query = true;
    private String query = "";
    /**
     * Kept as a string so it can hold a percentage such as "55%" rather than a count.
     */
    private String minimum_should_match = "55%";
    private Boolean fuzzy_transpositions = true;
    private String type = "most_fields";
    private String operator = "OR";
    private Integer slop = 0;
    private Integer max_expansions = 50;
    private String analyzer = "ik_smart";
    private String zero_terms_query = "ALL";
    private Integer prefix_length = 0;
    /**
     * No initializer here; the constructor fills it, so it is non-null after construction unless a
     * setter passes null.
     */
    private List<String> fields;
    private String properties = "";
    private String model = "";
    private List<SeShouldBO> shouldList = new ArrayList<>();
    private List<String> channelNameShardList = new ArrayList<>();
    private List<SeTermsBO> channelNameShardDefaultList = new ArrayList<>();
    private Double channelNameShardBoost;
    private List<SeRangeFilterBo> seRangeFilterList;
    private Boolean propertiesUnion = Boolean.FALSE;
    private Boolean isAggregation = false;
    private Boolean isCollapse = false;
    private Integer bound;
    private String field;
    //实体缓存查询特殊字段
    private Map<String, String> entityCacheSearchFilter = new HashMap<>();
    //自定义聚合查询size
    private Integer aggSize;
    //是否进行标准品聚合查询
    private Boolean isStandardProductAggregation = false;
    //标准品聚合查询条件
    private String commodityStandardAggDsl;

    /**
     * 初始化默认字段
     */
    public DarticipleQueryReader() {
        // Each new instance starts with the term filter sku_status = "3"; setTermsList replaces
        // the whole list, dropping this default.
        this.termsList.add(new SeTermsBO("sku_status", "3"));
        this.fields = new ArrayList<String>();
        // Each entry is "field^weight", so type_name^20.0 weighs twenty times a ^1.0 field such as
        // figure.
        this.fields.add("brand_name^12.0");
        this.fields.add("ext_sku_id^1.0");
        this.fields.add("figure^1.0");
        this.fields.add("l2_category_name^7.0");
        this.fields.add("l3_category_name^10.0");
        this.fields.add("l4mg_category_name^1.0");
        this.fields.add("manufacturer^1.0");
        this.fields.add("material_name^1.0");
        this.fields.add("model^1.0");
        this.fields.add("properties^1.0");
        this.fields.add("sku_name^5.0");
        this.fields.add("supplier_name^10.0");
        this.fields.add("type_name^20.0");
    }

    /**
     * JUnit can run this method because the class has a public no-argument constructor.
     */
    @Test
    public void test() {
        DarticipleQueryReader darticipleQueryReader = new DarticipleQueryReader();
        darticipleQueryReader.setSearchType("L1");
        Map<String, String> map = new HashMap<>();
        map.put("sku_name", "*单位*");
        map.put("sku_id", "*单位*");
        map.put("commodity_name", "*单位*");
        darticipleQueryReader.setShould(map);
        // The same map instance backs both should and longShould, so a change made through one
        // shows in the other.
        darticipleQueryReader.setLongShould(map);
        List<SeShouldBO> shouldList = new ArrayList<>();
        List<String> valueList = new ArrayList<>();
        valueList.add("1");
        valueList.add("2");
        valueList.add("3");
        SeShouldBO seShouldBO = new SeShouldBO("whitelist", valueList);
        seShouldBO.setValueList(valueList);
        seShouldBO.setExists(true);
        shouldList.add(seShouldBO);
        darticipleQueryReader.setShouldList(shouldList);
        DarticipleQueryBO darticipleQueryBO = new DarticipleQueryBO();
        darticipleQueryBO.init(darticipleQueryReader);
        // The second argument true turns on pretty-printed output.
        String content = JSON.toJSONString(darticipleQueryBO, true);
        System.out.println(content);
    }
}
