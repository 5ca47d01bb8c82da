/*
 * Builds the JSON body of a scored search request from a DarticipleQueryReader, and fastjson
 * writes it out in the key order set by the JSONType annotations, with the reader field itself
 * left out. init copies paging and sort values, then walks down a chain of non-static inner
 * classes: Query, FunctionScore, InQuery and Bool each create and init the next, and every level
 * reads the same reader held by the outer instance. Bool does most of the work, turning the
 * reader's term lists, channel weighting, search type, should maps, properties and range filters
 * into must and must_not clauses. Several nested builders also write back into shared state: they
 * force the function score's min_score to zero and, for type L2, change the reader's
 * minimum_should_match.
 */
package com.zenronix.se.search.job.bo;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.zenronix.se.base.ability.bo.SeRangeFilterBo;
import com.zenronix.se.base.ability.bo.SeShouldBO;
import com.zenronix.se.base.ability.bo.SeTermsBO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.ToString;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;

/**
 * Darticiple，分词
 * nlp自然识别语言查询报文
 */
@Data
// 支持重新排序
@JSONType(orders = {"from","size","query","sort","collapse"})
public class DarticipleQueryBO implements Serializable {

    // Used by the nested InBool builder to log each supplementary query it adds and any failure
    // while adding them.
    private static final Logger log = LoggerFactory.getLogger(DarticipleQueryBO.class);

    private static final long serialVersionUID = 1L;
    /**
     * 原数据
     */
    @JSONField(serialize = false)
    private DarticipleQueryReader darticipleQueryReader;

    // Offset of the first hit, copied unchanged from the reader in init.
    private Integer from;

    // Page size, copied unchanged from the reader in init.
    private Integer size;

    // Root of the query tree. It stays null until init runs, so an instance that was never
    // initialized carries no query object.
    private Query query;

    // Sort clauses as a list of field name to option maps, taken from the reader as they are; init
    // adds nothing to them.
    private List<Map< String , Map<String,String >>>  sort;

    // Created empty only when the reader's aggregation flag is set; for a fresh object it
    // otherwise stays null.
    private AggregationBO aggs;

    // Created empty only when the reader's collapse flag is set; for a fresh object it otherwise
    // stays null.
    private CollapseBO collapse;



    // Must run with a non-null reader before the object is serialized. Each call replaces from,
    // size, sort and query with values from the given reader. aggs and collapse are only assigned
    // when their flags are set, so a repeated call can leave the previous ones in place.
    public void init (DarticipleQueryReader darticipleQueryReader){
        // The reader is stored first because FunctionScore, Bool and their children read
        // darticipleQueryReader through this outer instance, not through a parameter; building the
        // Query before this line would make them read the old value.
        this.darticipleQueryReader = darticipleQueryReader;
        this.from = this.darticipleQueryReader.getFrom();
        this.size = this.darticipleQueryReader.getSize();
        this.sort = this.darticipleQueryReader.getSort();
        this.query = new Query();
        this.query.init();

        if(darticipleQueryReader.getIsAggregation()){
            this.aggs = new AggregationBO();
        }

        if(darticipleQueryReader.getIsCollapse()){
            this.collapse = new CollapseBO();
        }
        // 排序目前直接使用初始值

    }



    // The top-level "query" object holds only a function_score wrapper, so every condition built
    // below sits inside FunctionScore.
    @Data
    @JSONType(orders = "function_score")
    public class Query {

        /**
         * Serialized under the key function_score; it stays null until init is called.
         */
        private FunctionScore function_score;

        public void init(){
            // The field is assigned before init runs because Must's init methods, reached from
            // inside that call, write function_score.min_score through this field. Swapping the
            // two lines would leave the field null during that write.
            this.function_score = new FunctionScore();
            this.function_score.init();

        }

        /**
         * Holds the function_score body. functions, score_mode and the boost limits come straight
         * from the reader, while query holds the bool tree built by InQuery.
         */
        @Data
        @JSONType(orders = {"functions", "score_mode", "boost","max_boost","min_score"})
        public class FunctionScore{

            // Function list from the reader, passed through without change.
            private List<String> functions;

            private String score_mode;

            // Holds the bool tree; it is set last in init.
            private InQuery query;

            private Double boost;

            private Double max_boost;

            private Double min_score;


            // Scoring settings are copied first and the inner query is built last. With that
            // order, when any Must clause is built, its write of min_score = 0 comes after the
            // reader value has been copied here, and the zero wins.
            public void init(){
                //查询字段
                functions = darticipleQueryReader.getFunctions();

                score_mode = darticipleQueryReader.getScore_mode();

                boost = darticipleQueryReader.getBoost();

                max_boost = darticipleQueryReader.getMax_boost();

                min_score = darticipleQueryReader.getMin_score();

                query = new InQuery();
                query.init();


            }

            // Serializes as {"bool": {...}} under function_score.query; its only job is to create
            // and init Bool.
            @ToString
            @Data
            public class InQuery{

                private Bool bool;

                /**
                 * Must be called after FunctionScore has copied its settings, for the min_score
                 * override order described above.
                 */
                public void init(){
                    this.bool = new Bool();
                    this.bool.init();
                }

                /**
                 * Builds the bool clause lists. must collects positive conditions in a fixed
                 * order: term or wildcard filters, channel weighting, should-map groups,
                 * terms-should groups, the search-type clause, the properties match, the should
                 * list and the range filters last. must_not is only created when the reader has
                 * negated terms.
                 */
                @ToString
                @Data
                public class Bool {

                    /**
                     * Copied from the reader. InBool and PropertiesBool read the same getter.
                     */
                    private Boolean adjust_pure_negative;

                    private List<Map<String, Object>> must;

                    private List<Map<String, Object>> must_not;

                    /**
                     * The same reader boost is also written into every non-wildcard terms clause
                     * and into InBool and PropertiesBool.
                     */
                    private Double boost;

                    /**
                     * must is replaced with a new list on each call, so a second init does not
                     * duplicate clauses. must_not, however, is only reassigned when negated terms
                     * exist.
                     */
                    public void init(){
                        this.adjust_pure_negative = darticipleQueryReader.getAdjust_pure_negative();
                        this.boost = darticipleQueryReader.getBoost();

                        this.must = new ArrayList<>();

                        // 处理多个terms查询
                        if(darticipleQueryReader.getTermsList()!=null && darticipleQueryReader.getTermsList().size()>0){
                            // Each SeTermsBO becomes one clause. Example: name "title.keyword",
                            // wildcard flag true, values ["*abc*"] gives
                            // {"wildcard":{"title.keyword":"*abc*"}}; name "brand_id" with values
                            // ["1","2"] gives {"terms":{"boost":b,"brand_id":["1","2"]}}.
                            for(SeTermsBO terms : darticipleQueryReader.getTermsList()){
                                // A new map for each term, so each clause is a separate must
                                // entry.
                                Map<String,Object> termsMap = new HashMap<>();
                                // The wildcard form needs all four conditions: the flag is exactly
                                // TRUE (null counts as false), the name contains ".keyword", there
                                // is exactly one value, and that value both starts and ends with
                                // '*'. Anything else, such as a two-value list or "abc*", becomes
                                // a terms clause.
                                if(Boolean.TRUE.equals(terms.getIsWildcard())&&terms.getName().contains(".keyword")
                                        && terms.getValueList().size()==1
                                        && terms.getValueList().get(0).startsWith("*")
                                        && terms.getValueList().get(0).endsWith("*")){
                                    // The value goes in verbatim; no '*' is added here, because
                                    // the check above already requires both.
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put(terms.getName(), terms.getValueList().get(0));
                                    termsMap.put("wildcard",jsonObject);
                                    must.add(termsMap);
                                }else{
                                    // The terms body carries the reader's boost beside the field
                                    // name, so every non-wildcard term filter shares one boost.
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("boost",darticipleQueryReader.getBoost());
                                    jsonObject.put(terms.getName(),terms.getValueList());
                                    termsMap.put("terms",jsonObject);
                                    must.add(termsMap);
                                }
                            }
                        }
                        // Negated terms use the same wildcard-or-terms choice, then are split by
                        // getNeedMust. Entries where it is false are negated one by one in
                        // must_not; entries where it is true are gathered and negated together as
                        // one group.
                        if(darticipleQueryReader.getNotTermsList()!=null && darticipleQueryReader.getNotTermsList().size()>0){
                            // 如果存在 not 外笼 bool
                            must_not = new ArrayList<>();
                            // This local list shadows the must field for the rest of this block.
                            // It only gathers the needMust entries, and they reach must_not
                            // through the wrapper below, never the outer must list.
                            List<Map<String,Object>> must = new ArrayList<>();

                            for(SeTermsBO terms : darticipleQueryReader.getNotTermsList()){
                                Map<String,Object> termsMap = new HashMap<>();
                                if(Boolean.TRUE.equals(terms.getIsWildcard())&&terms.getName().contains(".keyword")
                                        && terms.getValueList().size()==1
                                        && terms.getValueList().get(0).startsWith("*")
                                        && terms.getValueList().get(0).endsWith("*")){
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put(terms.getName(), terms.getValueList().get(0));
                                    termsMap.put("wildcard",jsonObject);
                                }else{
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("boost",darticipleQueryReader.getBoost());
                                    jsonObject.put(terms.getName(),terms.getValueList());
                                    termsMap.put("terms",jsonObject);
                                }
                                // getNeedMust is unboxed here, so each negated term needs a
                                // non-null value for it.
                                if(!terms.getNeedMust()){
                                    must_not.add(termsMap);
                                }else {
                                    must.add(termsMap);
                                }
                            }
                            // Example: A with needMust false, and B and C with needMust true, give
                            // must_not [A, {"bool":{"must":[B,C]}}], which excludes documents
                            // matching A and documents matching both B and C. A group of one entry
                            // is still wrapped.
                            if(must!=null && must.size()>0){
                                JSONObject bool = new JSONObject();
                                JSONObject mustList = new JSONObject();
                                mustList.put("must",must);
                                bool.put("bool",mustList);
                                must_not.add(bool);
                            }
                        }

                        // 按渠道名称分片加权
                        if(!CollectionUtils.isEmpty(darticipleQueryReader.getChannelNameShardList())){
                            // Builds {"bool":{"should":[two function_score clauses]}}. The first
                            // boosts documents whose channel_Name.keyword is in the shard list by
                            // the reader's shard boost; the second matches the first default
                            // entry's field and values with no boost. The result goes into the
                            // must field, because the local list above has gone out of scope.
                            JSONObject bool = new JSONObject();
                            JSONArray should = new JSONArray();
                            JSONObject function_score = new JSONObject();
                            JSONObject function_score_priority = new JSONObject();
                            JSONObject function_score_priority_query = new JSONObject();
                            JSONObject function_score_priority_query_terms = new JSONObject();

                            // The whole shard list goes in as the terms value for the fixed field
                            // channel_Name.keyword.
                            function_score_priority_query_terms.put("channel_Name.keyword",darticipleQueryReader.getChannelNameShardList());
                            function_score_priority_query.put("terms", function_score_priority_query_terms);
                            function_score_priority.put("query", function_score_priority_query);
                            function_score_priority.put("boost", darticipleQueryReader.getChannelNameShardBoost());
                            // Each function_score object here holds only a query and an optional
                            // boost; no functions list is set.
                            function_score.put("function_score",function_score_priority);
                            should.add(function_score);
                            // A new object, so building the second clause does not overwrite the
                            // first one already added to should.
                            function_score = new JSONObject();
                            JSONObject function_score_default = new JSONObject();
                            JSONObject function_score_default_query = new JSONObject();
                            JSONObject function_score_default_query_terms = new JSONObject();
                            // Only the first element of the default list is used, so that list
                            // needs at least one entry whenever a shard list is present.
                            function_score_default_query_terms.put(darticipleQueryReader.getChannelNameShardDefaultList().get(0).getName(),
                                darticipleQueryReader.getChannelNameShardDefaultList().get(0).getValueList());
                            function_score_default_query.put("terms", function_score_default_query_terms);
                            function_score_default.put("query", function_score_default_query);
                            function_score.put("function_score",function_score_default);
                            should.add(function_score);
                            // Both clauses are alternatives under one should, added as a single
                            // must entry.
                            bool.put("should", should);
                            Map<String,Object> termsMap =new HashMap<>();
                            termsMap.put("bool",bool);
                            must.add(termsMap);
                        }

                        // 获取普通对象查询条件
                        Map<String,Object> bool =new HashMap<>();
                        // L0 and L1 both build a Must of wildcard and match alternatives; L2 and
                        // L3 build an InBool of multi_match clauses. Any other type, including
                        // null, leaves bool empty, and the size check before must.add then skips
                        // it.
                        if("L0".equals(darticipleQueryReader.getSearchType())){
                            Must bool0  =new Must();
                            bool0.init();
                            bool.put("bool",bool0);
                        }
                        // This starts a new if chain rather than continuing with else-if, but a
                        // type equal to "L0" cannot equal L1, L2 or L3, so at most one branch
                        // runs.
                        if("L1".equals(darticipleQueryReader.getSearchType())){
                            Must bool1 = new Must();
                            bool1.init();
                            bool.put("bool",bool1);
                        }else if("L2".equals(darticipleQueryReader.getSearchType())){
                            // The 90% below is written into the shared reader before bool2.init,
                            // because MultiMatch reads minimum_should_match from the reader. The
                            // change stays on the reader after this call.
                            InBool bool2 = new InBool();
                            // L2 最小匹配度为90%
                            darticipleQueryReader.setMinimum_should_match("90%");
                            bool2.init();
                            bool.put("bool",bool2);
                        }else if("L3".equals(darticipleQueryReader.getSearchType())){
                            // L3 keeps whatever minimum_should_match the reader already holds.
                            InBool bool2 = new InBool();
                            bool2.init();
                            bool.put("bool",bool2);
                        }
                        // 处理附加的 should 查询
                        if(!ObjectUtils.isEmpty(darticipleQueryReader.getShouldMap())){
                            Map<String,Object> shouldBool =new HashMap<>();

                            // Each entry of the should map becomes its own
                            // {"bool":{"should":[wildcards]}} entry in must. The outer map keys
                            // are not written anywhere; only the inner field-to-pattern maps are
                            // used.
                            for(Map.Entry<String, Map<String, String>> shouldMap : darticipleQueryReader.getShouldMap().entrySet()) {
                                Must shouldBu = new Must();
                                Map<String, String> should = shouldMap.getValue();
                                // initShould also resets the shared function_score min_score to 0.
                                shouldBu.initShould(should);
                                Map<String,Object> entryBool =new HashMap<>();
                                entryBool.put("bool", shouldBu);
                                must.add(entryBool);
                            }

                            if(!shouldBool.isEmpty()){
                                must.add(shouldBool);
                            }

                        }

                        //处理termsShould
                        if(!ObjectUtils.isEmpty(darticipleQueryReader.getTermsShouldMap())){
                            Map<String,Object> termsShouldBool =new HashMap<>();

                            // Each termsShould entry becomes its own bool group built by
                            // initShouldList, which changes the JSON objects in these lists in
                            // place.
                            for(Map.Entry<String, List<JSONObject>> shouldMap : darticipleQueryReader.getTermsShouldMap().entrySet()) {
                                Must shouldBu = new Must();
                                List<JSONObject> should = shouldMap.getValue();
                                shouldBu.initShouldList(should);
                                Map<String,Object> entryBool =new HashMap<>();
                                entryBool.put("bool", shouldBu);
                                must.add(entryBool);
                            }

                            if(!termsShouldBool.isEmpty()){
                                must.add(termsShouldBool);
                            }

                        }

                        // 添加按查询类型组装的条件
                        if(bool!=null && bool.size()>0){
                            // The search-type clause is added after the should groups; bool is
                            // empty when the type matched none of L0 to L3.
                            must.add(bool);
                        }
                        // 处理 属性 添加权重信息
                        if(StringUtils.isNotBlank(darticipleQueryReader.getProperties())){
                            //自适应权重查询
                            Map<String,Object> bool2 =new HashMap<>();
                            // Added only when the properties string is non-blank. PropertiesBool
                            // relies on that because it splits the string without a null check.
                            PropertiesBool bool3 = new PropertiesBool();
                            bool3.init();
                            bool2.put("bool",bool3);
                            must.add(bool2);
                        }

                        // should 条件权重匹配
                        if(darticipleQueryReader.getShouldList()!=null){
                            // The outer check only tests for a null list, so an empty list still
                            // adds a bool whose should list is empty.
                            Map<String,Object> shouldMap =new HashMap<>();
                            ShouldBool shouldBool = new ShouldBool();
                            shouldBool.init();
                            shouldMap.put("bool",shouldBool);
                            must.add(shouldMap);
                        }

                        // 以下代码为 添加多个range条件
                        if (!CollectionUtils.isEmpty(darticipleQueryReader.getSeRangeFilterList())) {
                            // One range clause per filter, in list order, each added as a separate
                            // must entry.
                            for (SeRangeFilterBo seRangeFilterBo : darticipleQueryReader.getSeRangeFilterList()) {
                                Map<String,Object> rangeMap =getOneRangeMap(seRangeFilterBo);
                                must.add(rangeMap);
                            }
                        }

                    }
                    /**
                     * Builds {"range":{rangeName: rangeFilters}}; whatever getRangeFilters returns
                     * is placed as the body under the field name.
                     */
                    private Map<String,Object> getOneRangeMap(SeRangeFilterBo seRangeFilterBo){
                        Map<String,Object> rangeMap = new HashMap<>();
                        Map<String,Object> rangeNameMap = new HashMap<>();
                        rangeNameMap.put(seRangeFilterBo.getRangeName(), seRangeFilterBo.getRangeFilters());
                        rangeMap.put("range", rangeNameMap);
                        return rangeMap;
                    }
                    /**
                     * 解析Terms查询过滤
                     *
                     * @param termsBO 待解析过滤器
                     * @return terms查询
                     */
                    private TermsBO parseTerms(SeTermsBO termsBO) {
                        // Maps one SeTermsBO onto the matching TermsBO setter by field name and
                        // returns null for any name not listed, so a caller has to handle null. A
                        // single value containing commas is split first, for example ["1,2,3"]
                        // becomes ["1","2","3"]; lists of two or more values are used unchanged.
                        TermsBO terms = new TermsBO();
                        terms.init(darticipleQueryReader);

                        // 处理值
                        List<String> values = termsBO.getValueList();
                        // The split does not trim, so "1, 2" yields "1" and " 2"; a null value
                        // list is passed to the setter as null.
                        if (values != null && values.size() == 1 && values.get(0) instanceof String) {
                            values = Arrays.asList(values.get(0).split(","));
                        }
                        // l1_category_id
                        String lv1CategoryId = "l1_category_id";
                        // l2_category_id
                                String lv2CategoryId = "l2_category_id";
                        // l3_category_id
                                        String lv3CategoryId = "l3_category_id";
                        // l4mg_category_id
                        String lv4CategoryId = "l4mg_category_id";
                        // brand_id
                        String brandId = "brand_id";
                        // vendor_id
                        String vendorId = "vendor_id";
                        // Name comparisons are exact and case-sensitive; for example
                        // "new_Properties" matches only with that capital P.
                        if ("sku_status".equals(termsBO.getName())) {
                            terms.setSku_status(values);
                        } else if ("channel_id".equals(termsBO.getName())) {
                            terms.setChannel_id(values);
                        } else if (vendorId.equals(termsBO.getName())) {
                            terms.setVendor_id(values);
                        } else if (brandId.equals(termsBO.getName())) {
                            terms.setBrand_id(values);
                        } else if (lv1CategoryId.equals(termsBO.getName())) {
                            terms.setL1_category_id(values);
                        } else if (lv2CategoryId.equals(termsBO.getName())) {
                            terms.setL2_category_id(values);
                        } else if (lv3CategoryId.equals(termsBO.getName())) {
                            terms.setL3_category_id(values);
                        } else if (lv4CategoryId.equals(termsBO.getName())) {
                            terms.setL4mg_category_id(values);
                        } else if ("type_id".equals(termsBO.getName())) {
                            terms.setType_id(values);
                        } else if ("type_name".equals(termsBO.getName())) {
                            terms.setType_name(values);
                        } else if ("supplier_shop_id".equals(termsBO.getName())) {
                            terms.setSupplier_shop_id(values);
                        } else if ("supplier_id".equals(termsBO.getName())) {
                            terms.setSupplier_id(values);
                        } else if ("agreement_id".equals(termsBO.getName())) {
                            terms.setAgreement_id(values);
                        } else if ("ext_sku_id".equals(termsBO.getName())) {
                            terms.setExt_sku_id(values);
                        } else if ("upc".equals(termsBO.getName())) {
                            terms.setUpc(values);
                        } else if ("commodity_id".equals(termsBO.getName())) {
                            terms.setCommodity_id(values);
                        } else if ("brand_name".equals(termsBO.getName())) {
                            terms.setBrand_name(values);
                        } else if ("vendor_name".equals(termsBO.getName())) {
                            terms.setVendor_name(values);
                        } else if ("l3_category_name".equals(termsBO.getName())) {
                            terms.setL3_category_name(values);
                        } else if ("properties".equals(termsBO.getName())) {
                            terms.setProperties(values);
                        } else if ("whitelist".equals(termsBO.getName())) {
                            terms.setWhitelist(values);
                        } else if ("commodity_type".equals(termsBO.getName())) {
                            terms.setCommodity_type(values);
                        } else if ("virtual_sku_id".equals(termsBO.getName())) {
                            terms.setVirtual_sku_id(values);
                        } else if ("service_org_name".equals(termsBO.getName())) {
                            terms.setService_org_name(values);
                        } else if ("evaluation_total".equals(termsBO.getName())) {
                            terms.setEvaluation_total(values);
                        } else if ("evaluation_score".equals(termsBO.getName())) {
                            terms.setEvaluation_score(values);
                        } else if ("service_org_path".equals(termsBO.getName())) {
                            terms.setService_org_path(values);
                        } else if ("item_name".equals(termsBO.getName())) {
                            terms.setItem_name(values);
                        } else if("new_Properties".equals(termsBO.getName())) {
                            terms.setNew_Properties(values);
                        } else if("agr_type".equals(termsBO.getName())) {
                            terms.setAgr_type(values);
                        } else if ("sku_source".equals(termsBO.getName())) {
                            terms.setSku_source(values);
                        } else {
                            // For an unknown name the TermsBO created and initialized above is
                            // dropped.
                            return null;
                        }
                        return terms;
                    }

                    /**
                     * bool 中 should 条件是每个词的多field query
                     */
                    @ToString
                    @Data
                    @JSONType(orders = {"adjust_pure_negative","should","boost"})
                    public class InBool{

                        // Copied from the reader, the same value Bool uses.
                        private Boolean adjust_pure_negative;

                        // One {"multi_match":...} map per query text: the main query first, then
                        // one for each supplementary query.
                        private List<Map> should;

                        private Double boost;

                        // Each MultiMatch reads the reader when its init runs, so the L2 override
                        // of minimum_should_match applies to the supplementary clauses as well as
                        // the main one.
                        public void init(){
                            this.adjust_pure_negative = darticipleQueryReader.getAdjust_pure_negative();

                            this.boost = darticipleQueryReader.getBoost();

                            // The main clause is added before the supplementary loop, so it stays
                            // even if that loop fails.
                            MultiMatch multiMatch = new MultiMatch();
                            multiMatch.init();
                            Map<String,Object> shouldMap = new HashMap<>();
                            shouldMap.put("multi_match",multiMatch);
                            this.should =new ArrayList<>();
                            should.add(shouldMap);
                            // 补充查询存在时，添加多个multi_match条件
                            try {
                                // If getSupplementQuery returns null or any step in the loop
                                // throws, the catch below logs the error and keeps the clauses
                                // added so far.
                                for(String sQuery : darticipleQueryReader.getSupplementQuery()){
                                    log.info("{} 补充查询添加：{}",darticipleQueryReader.getQuery(),sQuery);
                                    MultiMatch sQueryMultiMatch = new MultiMatch();
                                    // init copies every setting from the reader, and setQuery then
                                    // replaces only the text, so supplementary clauses share
                                    // fields, analyzer, type and boost with the main clause.
                                    sQueryMultiMatch.init();
                                    sQueryMultiMatch.setQuery(sQuery);
                                    Map<String,Object> sQueryShouldMap = new HashMap<>();
                                    sQueryShouldMap.put("multi_match",sQueryMultiMatch);
                                    should.add(sQueryShouldMap);
                                }
                            }catch (Exception e){
                                // The exception is logged, not rethrown, so the query is still
                                // built with the clauses added so far.
                                log.error("补充查询异常！ex:{}",e.getMessage(),e);
                            }



                        }

                        // Serialized inside should as {"multi_match":{...}}, with keys in the
                        // listed order. fuzzy_transpositions is never set by init, so it stays
                        // null.
                        @JSONType(orders = {"auto_generate_synonyms_phrase_query"
                                ,"query"
                                ,"minimum_should_match"
                                ,"fuzzy_transpositions"
                                ,"type"
                                ,"operator"
                                ,"slop"
                                ,"max_expansions"
                                ,"analyzer"
                                ,"zero_terms_query"
                                ,"boost"
                                ,"prefix_length"
                                ,"fields"
                        })
                        @ToString
                        @Data
                        public class MultiMatch{

                            //自动同义匹配并query
                            private Boolean auto_generate_synonyms_phrase_query;
                            // 查询语句
                            private String query;
                            // 匹配度要求
                            private String minimum_should_match;
                            // 误差范围
                            private Boolean fuzzy_transpositions;
                            //匹配类型,多集合
                            private String type;
                            // 操作符
                            private String operator;
                            // 词组搜索顺序词间距
                            private Integer slop;

                            // Copied from the reader like the other settings; no default is
                            // applied when the reader holds null.
                            private Integer max_expansions;
                            // 使用的分词器
                            private String analyzer;

                            private String zero_terms_query;
                            // 提升系数
                            private Double boost;

                            private Integer prefix_length;

                            private List<String> fields;

                            // Copies one reader value per field. boost comes from
                            // getMultiMatchBoost, which is separate from the boost the bool levels
                            // use.
                            public void init(){
                                // Takes the reader's adjust_pure_negative value, the same getter
                                // used for the bool clauses.
                                this.auto_generate_synonyms_phrase_query = darticipleQueryReader.getAdjust_pure_negative();

                                this.query = darticipleQueryReader.getQuery();

                                this.minimum_should_match = darticipleQueryReader.getMinimum_should_match();

                                this.type = darticipleQueryReader.getType();

                                this.operator = darticipleQueryReader.getOperator();

                                this.slop = darticipleQueryReader.getSlop();

                                this.max_expansions = darticipleQueryReader.getMax_expansions();

                                this.analyzer = darticipleQueryReader.getAnalyzer();

                                this.zero_terms_query = darticipleQueryReader.getZero_terms_query();

                                this.boost = darticipleQueryReader.getMultiMatchBoost();

                                this.prefix_length = darticipleQueryReader.getPrefix_length();

                                // The reader's field list is used as it is; every clause built
                                // from this reader refers to the same list.
                                this.fields = darticipleQueryReader.getFields();
                            }

                        }
                    }

                    /**
                     * 由 wildcard 与 match 条件组成的 should
                     */
                    @Data
                    public class Must {
                        /**
                         * Alternatives for this bool. Depending on which init method filled it, it
                         * holds Wild, Match or {"bool":...} map entries.
                         */
                        private List<Object> should;

                        /**
                         * Used for L0 and L1. The reader maps from getShould and getLondShould
                         * must both be non-null, since their keys are iterated directly. Each call
                         * replaces should and then sets the shared min_score to 0, overriding the
                         * reader value copied in FunctionScore.init.
                         */
                        public void init(){
                            this.should = new ArrayList<>();
                            Map<String,String> map = darticipleQueryReader.getShould();
                            for (String s:map.keySet()){
                                // A value containing the separator "#_#^_^#_#" is split into
                                // several wildcards, each wrapped in '*'. Other values go in
                                // unchanged with no '*' added. Example: key "color" with
                                // "red#_#^_^#_#blue" gives wildcards "*red*" and "*blue*", while
                                // "*red*" stays a single clause.
                                if(map.get(s)!=null && map.get(s).contains("#_#^_^#_#")){
                                    // The ^ characters are escaped because split takes a regular
                                    // expression, in which an unescaped ^ acts as an anchor.
                                    String[] values = map.get(s).split("#_#\\^_\\^#_#");
                                    for (String w:values){
                                        Map<String,String> map1 = new HashMap<>();
                                        map1.put(s,"*"+w+"*");
                                        Wild wild = new Wild();
                                        wild.setWildcard(map1);
                                        should.add(wild);
                                    }
                                }else{
                                    // Null values also take this branch and are written as a null
                                    // wildcard value.
                                    Map<String,String> map1 = new HashMap<>();
                                    map1.put(s,map.get(s));
                                    Wild wild = new Wild();
                                    wild.setWildcard(map1);
                                    should.add(wild);
                                }
                            }
                            // Each entry of this second map becomes a match clause rather than a
                            // wildcard, and these are appended after all the wildcards.
                            Map<String,String> londShould = darticipleQueryReader.getLondShould();
                            for (String s:londShould.keySet()){
                                Map<String,String> map1 = new HashMap<>();
                                map1.put(s,londShould.get(s));
                                Match match = new Match();
                                match.setMatch(map1);
                                should.add(match);
                            }
                            // bool should
                            function_score.min_score = 0D;
                        }

                        /**
                         * should
                         * @param map
                         */
                        public void initShould(Map<String,String> map){
                            // Each key becomes one wildcard with its value taken verbatim, so
                            // callers must supply any '*' themselves. Like init, this also resets
                            // min_score to 0.
                            this.should = new ArrayList<>();
                            for (String s:map.keySet()){
                                Map<String,String> map1 = new HashMap<>();
                                map1.put(s,map.get(s));
                                Wild wild = new Wild();
                                wild.setWildcard(map1);
                                should.add(wild);
                            }

                            // bool should
                            function_score.min_score = 0D;
                        }

                        /**
                         * termsShould
                         * @param termsShould
                         */
                        public void initShouldList(List<JSONObject> termsShould){
                            // For each object, the exists and name keys are read and then removed,
                            // which changes the caller's objects; only the terms body is left.
                            // Example: {"name":"brand_id","exists":false,"brand_id":[7]} adds a
                            // bool with a must_not exists check on brand_id, then
                            // {"terms":{"brand_id":[7]}}, to should.
                            this.should = new ArrayList<>();
                            for (JSONObject jsonObject:termsShould){
                                Boolean exists= jsonObject.getBoolean("exists");
                                String name = jsonObject.getString("name");
                                // The keys are removed after they are read and before the object
                                // is wrapped, so the terms clause does not carry these two keys.
                                jsonObject.remove("exists");
                                jsonObject.remove("name");
                                Map<String,Object> termsMap = new HashMap<>();
                                termsMap.put("terms",jsonObject);
                                // A null exists adds only the terms clause. true adds a must
                                // exists check and false a must_not exists check, each as its own
                                // should alternative placed before the terms clause.
                                if(!ObjectUtils.isEmpty(exists)){
                                    if(Boolean.TRUE.equals(exists)){
                                        Map<String,Object> boolMap =new HashMap<>();
                                        InBool bool = new InBool();
                                        bool.initMust(name);
                                        boolMap.put("bool",bool);
                                        should.add(boolMap);
                                    }else{
                                        Map<String,Object> boolMap =new HashMap<>();
                                        InBool bool = new InBool();
                                        bool.initMustNot(name);
                                        boolMap.put("bool",bool);
                                        should.add(boolMap);
                                    }
                                }
                                // The terms clause is added for every object, whatever exists
                                // held.
                                should.add(termsMap);

                            }

                            // bool should
                            function_score.min_score = 0D;
                        }

                        /**
                         * Serializes as {"wildcard":{field: pattern}}; the constructor makes the
                         * map non-null before any setter runs.
                         */
                        @Data
                        @JsonInclude(JsonInclude.Include.NON_NULL)
                        public class Wild{
                            private Map<String,String> wildcard;

                            public Wild(){
                                wildcard = new HashMap<>();
                            }
                        }

                        /**
                         * Serializes as {"match":{field: text}}, starting from an empty non-null
                         * map in the same way.
                         */
                        @Data
                        @JsonInclude(JsonInclude.Include.NON_NULL)
                        public class Match{
                            private Map<String,String> match;

                            public Match(){
                                match = new HashMap<>();
                            }
                        }

                        /**
                         * Holds a single exists check. The init methods fill only one of must or
                         * must_not, and the other stays null.
                         */
                        @ToString
                        @Data
                        public class InBool {

                            private List<Map<String,Object>> must_not;
                            private List<Map<String,Object>> must;

                            /**
                             * Replaces must_not with one {"exists":{"field":field}} entry.
                             */
                            public void initMustNot(String field){
                                must_not = new ArrayList<>();
                                Map<String,Object> map =new HashMap<>();
                                Field f=new Field();
                                f.setField(field);
                                map.put("exists",f);
                                must_not.add(map);

                            }
                            /**
                             * Replaces must with one {"exists":{"field":field}} entry.
                             */
                            public void initMust(String field){
                                must = new ArrayList<>();
                                Map<String,Object> map =new HashMap<>();
                                Field f=new Field();
                                f.setField(field);
                                map.put("exists",f);
                                must.add(map);
                            }

                            /**
                             * Serialized as {"field": name} inside the exists object.
                             */
                            @JSONType(orders = {"field"})
                            @ToString
                            @Data
                            public class Field {
                                private String field;
                            }


                        }

                    }

                    /**
                     * should选择满足的任意其之一，无匹配should不影响bool
                     */
                    @ToString
                    @Data
                    @JSONType(orders = {"should"})
                    public class ShouldBool{
                        // Alternatives built from the reader's should list; it stays null when
                        // that list is null.
                        private List<Map> should;

                        // Entries with a blank name or a null value list are skipped. Wildcard
                        // entries use only the first value wrapped in '*', so ["abc","x"] gives
                        // "*abc*"; other entries become a terms clause with the full list.
                        // getIsWildcard is unboxed, so each kept entry needs a value for it.
                        public void init(){
                            if(darticipleQueryReader.getShouldList()!=null){
                                this.should =new ArrayList<>();
                                for(SeShouldBO shouldBO : darticipleQueryReader.getShouldList()){
                                    if(StringUtils.isNotBlank(shouldBO.getName()) && shouldBO.getValueList()!=null){
                                        Map<String,Object> termsMap = new HashMap<>();
                                        if(shouldBO.getIsWildcard()){
                                            // With the wildcard flag set and an empty value list,
                                            // no clause is added, but the exists check below can
                                            // still be added.
                                            if(shouldBO.getValueList()!=null && shouldBO.getValueList().size()>0){
                                                JSONObject jsonObject = new JSONObject();
                                                jsonObject.put(shouldBO.getName(),"*"+shouldBO.getValueList().get(0)+"*");
                                                termsMap.put("wildcard",jsonObject);
                                                should.add(termsMap);
                                            }
                                        }else{
                                            // The whole value list is written under the field
                                            // name, with no boost here.
                                            JSONObject jsonObject = new JSONObject();
                                            jsonObject.put(shouldBO.getName(),shouldBO.getValueList());
                                            termsMap.put("terms",jsonObject);
                                            should.add(termsMap);
                                        }
                                        // exists adds one more alternative: true matches documents
                                        // that have the field, false those that lack it, and null
                                        // adds nothing.
                                        if(shouldBO.getExists()!=null){
                                            if(shouldBO.getExists()){
                                                Map<String,Object> boolMap =new HashMap<>();
                                                InBool bool = new InBool();
                                                bool.initMust(shouldBO.getName());
                                                boolMap.put("bool",bool);
                                                should.add(boolMap);
                                            }else if(!shouldBO.getExists()){
                                                Map<String,Object> boolMap =new HashMap<>();
                                                InBool bool = new InBool();
                                                bool.initMustNot(shouldBO.getName());
                                                boolMap.put("bool",bool);
                                                should.add(boolMap);
                                            }
                                        }
                                    }
                                }
                            }

                        }
                        // The same exists-only bool as Must.InBool, declared again inside
                        // ShouldBool for its own use.
                        @ToString
                        @Data
                        public class InBool {

                            private List<Map<String,Object>> must_not;
                            private List<Map<String,Object>> must;

                            public void initMustNot(String field){
                                must_not = new ArrayList<>();
                                Map<String,Object> map =new HashMap<>();
                                Field f=new Field();
                                f.setField(field);
                                map.put("exists",f);
                                must_not.add(map);

                            }
                            public void initMust(String field){
                                must = new ArrayList<>();
                                Map<String,Object> map =new HashMap<>();
                                Field f=new Field();
                                f.setField(field);
                                map.put("exists",f);
                                must.add(map);
                            }

                            @JSONType(orders = {"field"})
                            @ToString
                            @Data
                            public class Field {
                                private String field;
                            }


                        }
                    }

                    /**
                     * Wraps a single match clause in its own bool, carrying the reader's
                     * adjust_pure_negative and boost.
                     */
                    @ToString
                    @Data
                    @JSONType(orders = {"adjust_pure_negative","should","boost"})
                    public class PropertiesBool{

                        private Boolean adjust_pure_negative;

                        private List<Map> should;

                        private Double boost;

                        // Both Match and MatchModel are created and read their reader values, but
                        // only one of them goes into should.
                        public void init(){
                            this.adjust_pure_negative = darticipleQueryReader.getAdjust_pure_negative();

                            this.boost = darticipleQueryReader.getBoost();

                            Match matchModel = new Match();
                            matchModel.init();

                            MatchModel matchModelType = new MatchModel();
                            matchModelType.init();

                            Map<String,Object> shouldMap = new HashMap<>();

                            // The string is split on the literal "*~~". Exactly two parts with
                            // "model" first selects MatchModel, whose value comes from getModel,
                            // not from the text after the separator. Example: "model*~~X1" gives
                            // {"match":{"model":getModel()}}, while "color*~~red" or
                            // "model*~~a*~~b" gives {"match":{"properties":"color*~~red"}} or the
                            // like. Trailing empty parts are dropped, so "model*~~" counts as one
                            // part.
                            if(darticipleQueryReader.getProperties().split("\\*~~").length == 2
                                    && "model".equals(darticipleQueryReader.getProperties().split("\\*~~")[0])){
                                shouldMap.put("match",matchModelType);
                            }else{
                                shouldMap.put("match",matchModel);
                            }


                            // should always holds exactly this one match entry.
                            should = new ArrayList<>();
                            should.add(shouldMap);

                        }

                        // Serializes as {"properties": the raw reader string}, separator included.
                        @ToString
                        @Data
                        @JSONType(orders = "properties")
                        public class Match {
                            // 查询语句
                            private String properties;


                            /**
                             * Takes the full properties string without splitting it.
                             */
                            public void init (){
                                this.properties =darticipleQueryReader.getProperties();
                            }

                        }
                        // Serializes as {"model": the reader's model value}.
                        @ToString
                        @Data
                        @JSONType(orders = "model")
                        public class MatchModel {
                            // 查询语句
                            private String model;


                            /**
                             * Reads getModel, a reader value separate from the properties string.
                             */
                            public void init (){
                                this.model =darticipleQueryReader.getModel();
                            }

                        }
                    }

                }

            }

        }

    }
}
