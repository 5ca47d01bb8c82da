/*
 * Builds a scored bool search request body from one DarticipleQueryReader as a tree of
 * getter-bearing objects that fastjson serializes. init copies paging and sort, builds Query,
 * whose init builds FunctionScore, InQuery and Bool in turn, and then adds aggregations and
 * collapse. Every nested type is a non-static inner class, so all levels read the one reader
 * stored on the outer object instead of receiving it as an argument. Bool.init assembles must and
 * must_not from the reader's lists and flags. Must writes min_score back into the enclosing
 * FunctionScore and the L2 branch writes into the reader, so the order of steps inside each init
 * matters.
 */
package com.zenronix.se.base.ability.bo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.zenronix.se.base.util.NestedUtil;
import com.zenronix.se.base.util.ParseStringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;

/**
 * This fixes the order of the listed keys in the serialized body.
 */
@JSONType(orders = {"from", "size", "query", "sort", "collapse"})
public class DarticipleQueryBO implements Serializable {
    // Fixed version id for Java serialization of the outer object. Changing it makes streams
    // written with the old value unreadable.
    private static final long serialVersionUID = 1L;
    // The reader is kept out of the serialized body. It still takes part in equals, hashCode and
    // toString.
    @JSONField(serialize = false)
    private DarticipleQueryReader darticipleQueryReader;


    // Paging offset copied from the reader in init. A null value stays null, and fastjson then
    // leaves the key out of the body, since it skips null properties by default.
    private Integer from;
    // Page size, copied from the reader together with from. Nothing in the query tree reads it
    // back, so it only affects the top-level body.
    private Integer size;
    // Root of the query tree. init replaces it with a newly built Query on every call, so an
    // object installed earlier through setQuery is discarded by the next init.
    private Query query;
    // Sort entries taken from the reader by reference. Each entry maps a field name to its sort
    // options as string pairs. Because the list is shared, not copied, later changes to the
    // reader's list also show in this body.
    private List<Map<String, Map<String, String>>> sort;
    // Aggregation section. On a new object it stays null unless one of the two aggregation flags
    // is set in init, and fastjson then omits the aggs key.
    private JSONObject aggs;
    // Collapse section. It is a new CollapseBO when the collapse flag is set and otherwise keeps
    // its current value, which is null on a new object.
    private CollapseBO collapse;


    // This builds the whole request body from the reader. Order of steps: assign the reader, copy
    // paging and sort, build the query tree, then set up aggregations and collapse. When both
    // aggregation flags are set, the standard-product branch runs second and replaces aggs instead
    // of merging with them.
    public void init(DarticipleQueryReader darticipleQueryReader) {
        // The reader must be assigned first, because every nested init reads this outer field.
        // Query.init below depends on it. A null reader fails on the next line.
        this.darticipleQueryReader = darticipleQueryReader;
        // from, size and sort are copied before the query is built, but no inner builder reads
        // these three fields back. Only the reader is read by the nested classes, so the relative
        // order of these copies and Query.init does not matter.
        this.from = this.darticipleQueryReader.getFrom();
        this.size = this.darticipleQueryReader.getSize();
        this.sort = this.darticipleQueryReader.getSort();
        // The Query has to exist on this object before its init runs. Must, deep inside the tree,
        // reaches back through Query.this to that Query's function_score, and the instance created
        // here is the enclosing Query for everything built below it.
        this.query = new Query();
        this.query.init();
        // 添加聚合
        if (darticipleQueryReader.getIsAggregation()) {
            // 聚合初始化
            this.aggs = new JSONObject();
            // When aggregation is flagged, this map must be non-null. Only entries whose JSON
            // value has the elasticsearhAggsFilter key, spelled as written, add an aggregation.
            Map<String, String> entityCacheSearchFilter = darticipleQueryReader.getEntityCacheSearchFilter();
            // 添加filter
            for (Map.Entry<String, String> entry : entityCacheSearchFilter.entrySet()) {
                // Each entry value must be a JSON object string, because it is parsed before the
                // key is checked.
                JSONObject searchFilter = JSON.parseObject(entry.getValue());
                //只有ES聚合语句才添加到agg中
                if (searchFilter.containsKey("elasticsearhAggsFilter")) {
                    // The filter is parsed again from its string form so that it is embedded as
                    // JSON structure, not as a quoted string.
                    this.aggs.put("group_" + ParseStringUtil.parseFilterId(entry.getKey(), false), JSON.parse(searchFilter.get("elasticsearhAggsFilter").toString()));
                }
            }
            //添加total_size与books_count
            this.aggs.put("books_count", new AggregationBO.Count("skuId"));
            // books_count and total_size are added whenever aggregation is flagged, even when no
            // filter entry qualified.
            this.aggs.put("total_size", new AggregationBO.TotalSize("skuId"));
        }
        //标准商品聚合
        if (darticipleQueryReader.getIsStandardProductAggregation()) {
            // 聚合初始化
            this.aggs = new JSONObject();
            // 标准商品聚合语句
            this.aggs.put("group_by_spu", JSON.parse(darticipleQueryReader.getCommodityStandardAggDsl()));
        }
        // collapse stays null unless collapse is flagged.
        if(darticipleQueryReader.getIsCollapse()){
            // collapse is only ever assigned here and never cleared. A second init on the same
            // object with the flag off therefore keeps the CollapseBO from the earlier call. aggs
            // behaves the same way when neither aggregation flag is set.
            this.collapse = new CollapseBO();
        }
    }


    // Returns the reader that init stored. Every inner builder reads through this field while init
    // runs. Replacing it later with setDarticipleQueryReader does not change a tree that is
    // already built.
    public DarticipleQueryReader getDarticipleQueryReader() {
        return this.darticipleQueryReader;
    }

    public Integer getFrom() {
        return this.from;
    }

    public Integer getSize() {
        return this.size;
    }

    public Query getQuery() {
        return this.query;
    }

    public List<Map<String, Map<String, String>>> getSort() {
        return this.sort;
    }

    // Returns the live JSONObject, not a copy. Keys a caller adds to it after init therefore
    // appear in the serialized body.
    public JSONObject getAggs() {
        return this.aggs;
    }

    public CollapseBO getCollapse(){
        return this.collapse;
    }

    // Stores a reader without rebuilding anything. Only init copies values out of the reader, and
    // a later init call overwrites this field with its own argument anyway.
    public void setDarticipleQueryReader(final DarticipleQueryReader darticipleQueryReader) {
        this.darticipleQueryReader = darticipleQueryReader;
    }

    public void setFrom(final Integer from) {
        this.from = from;
    }

    public void setSize(final Integer size) {
        this.size = size;
    }

    // Replaces the built query tree. A Query taken from another DarticipleQueryBO keeps that other
    // object as its enclosing instance, because inner classes bind to the outer object that
    // created them. Any further init on it would read the other object's reader.
    public void setQuery(final Query query) {
        this.query = query;
    }

    public void setSort(final List<Map<String, Map<String, String>>> sort) {
        this.sort = sort;
    }

    // Lets a caller supply aggregations directly. A later init overwrites this value only when one
    // of the aggregation flags is set. When the standard-product flag is set, init replaces it
    // with a single group_by_spu entry.
    public void setAggs(final JSONObject aggs) {
        this.aggs = aggs;
    }

    public void setCollapse(final CollapseBO collapse){
        this.collapse = collapse;
    }

    // Equality includes the reader, so two objects with identical query parts but different
    // readers compare unequal.
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof DarticipleQueryBO)) return false;
        final DarticipleQueryBO other = (DarticipleQueryBO) o;
        // canEqual is asked of the other object, not this one. A subclass that overrides canEqual
        // can then refuse equality in both directions, which keeps equals symmetric.
        if (!other.canEqual(this)) return false;
        final Object this$darticipleQueryReader = this.getDarticipleQueryReader();
        final Object other$darticipleQueryReader = other.getDarticipleQueryReader();
        // Each field pair is compared null-safely. Two nulls count as equal, one null counts as
        // unequal, and otherwise the field's own equals decides. The same pattern repeats for
        // every field below.
        if (this$darticipleQueryReader == null ? other$darticipleQueryReader != null : !this$darticipleQueryReader.equals(other$darticipleQueryReader))
            return false;
        final Object this$from = this.getFrom();
        final Object other$from = other.getFrom();
        if (this$from == null ? other$from != null : !this$from.equals(other$from)) return false;
        final Object this$size = this.getSize();
        final Object other$size = other.getSize();
        if (this$size == null ? other$size != null : !this$size.equals(other$size)) return false;
        final Object this$query = this.getQuery();
        final Object other$query = other.getQuery();
        if (this$query == null ? other$query != null : !this$query.equals(other$query)) return false;
        final Object this$sort = this.getSort();
        final Object other$sort = other.getSort();
        if (this$sort == null ? other$sort != null : !this$sort.equals(other$sort)) return false;
        final Object this$aggs = this.getAggs();
        final Object other$aggs = other.getAggs();
        if (this$aggs == null ? other$aggs != null : !this$aggs.equals(other$aggs)) return false;
        final Object this$Collapse = this.getCollapse();
        final Object other$Collapse = other.getCollapse();
        // The last field returns its comparison result directly instead of falling through to a
        // final return true.
        return this$Collapse == null ? other$Collapse == null : this$Collapse.equals(other$Collapse);
    }

    // A subclass that adds state can override this to return false for plain instances. Mixed
    // comparisons then fail in both directions.
    protected boolean canEqual(final Object other) {
        return other instanceof DarticipleQueryBO;
    }

    // Folds the same seven fields that equals compares, multiplying by 59 at each step and using
    // 43 for a null field, so equal objects get equal hashes. The reader is part of the hash, so a
    // reader whose hashCode changes also changes this hash.
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $darticipleQueryReader = this.getDarticipleQueryReader();
        // With a null reader the first step gives 1 * 59 + 43 = 102. Later steps can overflow int
        // and wrap around silently, which only changes the hash value.
        result = result * PRIME + ($darticipleQueryReader == null ? 43 : $darticipleQueryReader.hashCode());
        final Object $from = this.getFrom();
        result = result * PRIME + ($from == null ? 43 : $from.hashCode());
        final Object $size = this.getSize();
        result = result * PRIME + ($size == null ? 43 : $size.hashCode());
        final Object $query = this.getQuery();
        result = result * PRIME + ($query == null ? 43 : $query.hashCode());
        final Object $sort = this.getSort();
        result = result * PRIME + ($sort == null ? 43 : $sort.hashCode());
        final Object $aggs = this.getAggs();
        result = result * PRIME + ($aggs == null ? 43 : $aggs.hashCode());
        final Object $Collapse = this.getCollapse();
        result = result * PRIME + ($Collapse == null ? 43 : $Collapse.hashCode());
        return result;
    }

    // Concatenates each field's own toString. Printing this object therefore prints the whole
    // reader and the full query tree down to the last Wild map, which can produce very long
    // output.
    public String toString() {
        return "DarticipleQueryBO(darticipleQueryReader=" + this.getDarticipleQueryReader() + ", from=" + this.getFrom() + ", size=" + this.getSize() + ", query=" + this.getQuery() + ", sort=" + this.getSort() + ", aggs=" + this.getAggs() + ", collapse=" + this.getCollapse() + ")";
    }


    // This wraps function_score, and its init must assign the field before building it.
    @JSONType(orders = {"function_score"})
    public class Query {
        // The only field of Query. fastjson derives the key function_score from the getter
        // getFunction_score, which gives the body {"function_score":{...}}.
        private FunctionScore function_score;

        // Builds the whole scoring query. It relies on the outer init having already stored the
        // reader, because FunctionScore.init reads from it immediately.
        public void init() {
            // The field is assigned before init() runs on purpose. Building the inner query
            // reaches Must, which writes min_score back through Query.this.function_score. If init
            // ran on a local object that was assigned afterwards, that write would find a null
            // field whenever a Must is built.
            this.function_score = new FunctionScore();
            this.function_score.init();
        }

        public FunctionScore getFunction_score() {
            return this.function_score;
        }

        public void setFunction_score(final FunctionScore function_score) {
            this.function_score = function_score;
        }

        // Compares only function_score. The enclosing DarticipleQueryBO takes no part in equality,
        // so Query objects that belong to different outer objects can still be equal.
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof Query)) return false;
            final Query other = (Query) o;
            if (!other.canEqual(this)) return false;
            final Object this$function_score = this.getFunction_score();
            final Object other$function_score = other.getFunction_score();
            if (this$function_score == null ? other$function_score != null : !this$function_score.equals(other$function_score))
                return false;
            return true;
        }

        protected boolean canEqual(final Object other) {
            return other instanceof Query;
        }

        // With no function_score this returns 1 * 59 + 43 = 102, the value shared by every empty
        // Query.
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $function_score = this.getFunction_score();
            result = result * PRIME + ($function_score == null ? 43 : $function_score.hashCode());
            return result;
        }

        public String toString() {
            return "DarticipleQueryBO.Query(function_score=" + this.getFunction_score() + ")";
        }


        // Holds the function_score body: the score functions and settings taken from the reader,
        // wrapped around the inner bool query.
        @JSONType(orders = {"functions", "score_mode", "boost","max_boost", "min_score"})
        public class FunctionScore {
            // Score functions from the reader, kept as plain strings. They are serialized as a
            // JSON array of strings without being parsed.
            private List<String> functions;
            private String score_mode;
            // The inner query. It is built last in init, so the min_score reset done by Must lands
            // after the copy from the reader.
            private InQuery query;
            private Double boost;
            private Double max_boost;
            // Minimum score a hit needs. It starts as the reader's value and is set to 0.0
            // whenever a Must is built under this FunctionScore.
            private Double min_score;

            // Copies the scoring settings first and then builds the inner query. The four copies
            // above min_score have no ordering need among themselves.
            public void init() {
                this.functions = darticipleQueryReader.getFunctions();
                this.score_mode = darticipleQueryReader.getScore_mode();
                this.boost = darticipleQueryReader.getBoost();
                this.max_boost = darticipleQueryReader.getMax_boost();
                // min_score has to be copied before the inner query is built. Building it can
                // reset min_score to 0.0 through Must, and copying it afterwards would silently
                // undo that reset.
                this.min_score = darticipleQueryReader.getMin_score();
                // The InQuery is created and assigned before its init runs, following the same
                // pattern as Query.init. Its init reaches Bool, which reads the reader through the
                // outer instance.
                this.query = new InQuery();
                this.query.init();
            }

            public List<String> getFunctions() {
                return this.functions;
            }

            public String getScore_mode() {
                return this.score_mode;
            }

            public InQuery getQuery() {
                return this.query;
            }

            public Double getBoost() {
                return this.boost;
            }

            public Double getMax_boost() {
                return this.max_boost;
            }

            // When read after init, this reflects any Must override, so it can be 0.0 even when
            // the reader holds another value.
            public Double getMin_score() {
                return this.min_score;
            }

            public void setFunctions(final List<String> functions) {
                this.functions = functions;
            }

            public void setScore_mode(final String score_mode) {
                this.score_mode = score_mode;
            }

            public void setQuery(final InQuery query) {
                this.query = query;
            }

            public void setBoost(final Double boost) {
                this.boost = boost;
            }

            public void setMax_boost(final Double max_boost) {
                this.max_boost = max_boost;
            }

            // A value set here after init stays in place. A value set before init is lost, because
            // init copies the reader's value and Must may then write 0.0.
            public void setMin_score(final Double min_score) {
                this.min_score = min_score;
            }

            // Compares all six fields, including the nested query. Equality of two built objects
            // therefore walks every clause down to the Must, Wild and Match maps.
            public boolean equals(final Object o) {
                if (o == this) return true;
                if (!(o instanceof FunctionScore)) return false;
                final FunctionScore other = (FunctionScore) o;
                if (!other.canEqual(this)) return false;
                final Object this$functions = this.getFunctions();
                final Object other$functions = other.getFunctions();
                if (this$functions == null ? other$functions != null : !this$functions.equals(other$functions))
                    return false;
                final Object this$score_mode = this.getScore_mode();
                final Object other$score_mode = other.getScore_mode();
                if (this$score_mode == null ? other$score_mode != null : !this$score_mode.equals(other$score_mode))
                    return false;
                final Object this$query = this.getQuery();
                final Object other$query = other.getQuery();
                if (this$query == null ? other$query != null : !this$query.equals(other$query)) return false;
                final Object this$boost = this.getBoost();
                final Object other$boost = other.getBoost();
                if (this$boost == null ? other$boost != null : !this$boost.equals(other$boost)) return false;
                final Object this$max_boost = this.getMax_boost();
                final Object other$max_boost = other.getMax_boost();
                if (this$max_boost == null ? other$max_boost != null : !this$max_boost.equals(other$max_boost))
                    return false;
                final Object this$min_score = this.getMin_score();
                final Object other$min_score = other.getMin_score();
                if (this$min_score == null ? other$min_score != null : !this$min_score.equals(other$min_score))
                    return false;
                return true;
            }

            protected boolean canEqual(final Object other) {
                return other instanceof FunctionScore;
            }

            // Uses the same six fields in the same order as equals. Lists and Double values
            // contribute their own hashCode.
            public int hashCode() {
                final int PRIME = 59;
                int result = 1;
                final Object $functions = this.getFunctions();
                result = result * PRIME + ($functions == null ? 43 : $functions.hashCode());
                final Object $score_mode = this.getScore_mode();
                result = result * PRIME + ($score_mode == null ? 43 : $score_mode.hashCode());
                final Object $query = this.getQuery();
                result = result * PRIME + ($query == null ? 43 : $query.hashCode());
                final Object $boost = this.getBoost();
                result = result * PRIME + ($boost == null ? 43 : $boost.hashCode());
                final Object $max_boost = this.getMax_boost();
                result = result * PRIME + ($max_boost == null ? 43 : $max_boost.hashCode());
                final Object $min_score = this.getMin_score();
                result = result * PRIME + ($min_score == null ? 43 : $min_score.hashCode());
                return result;
            }

            public String toString() {
                // Prints the nested query through InQuery.toString, so the output contains the
                // whole bool tree.
                return "DarticipleQueryBO.Query.FunctionScore(functions=" + this.getFunctions() + ", score_mode=" + this.getScore_mode() + ", query=" + this.getQuery() + ", boost=" + this.getBoost() + ", max_boost=" + this.getMax_boost() + ", min_score=" + this.getMin_score() + ")";
            }

            // This holds the bool query that function_score applies its functions to.
            public class InQuery {
                /**
                 * The bool query body. It serializes under the key bool through getBool.
                 */
                private Bool bool;

                /**
                 * Creates and builds the Bool in one step. Nothing inside Bool reaches back
                 * through InQuery, so here the assignment order does not matter.
                 */
                public void init() {
                    this.bool = new Bool();
                    this.bool.init();
                }

                public Bool getBool() {
                    return this.bool;
                }

                public void setBool(final Bool bool) {
                    this.bool = bool;
                }

                /**
                 * Compares only bool. As at the other levels, the enclosing instance takes no part
                 * in equality.
                 */
                public boolean equals(final Object o) {
                    if (o == this) return true;
                    if (!(o instanceof InQuery)) return false;
                    final InQuery other = (InQuery) o;
                    if (!other.canEqual(this)) return false;
                    final Object this$bool = this.getBool();
                    final Object other$bool = other.getBool();
                    if (this$bool == null ? other$bool != null : !this$bool.equals(other$bool)) return false;
                    return true;
                }

                protected boolean canEqual(final Object other) {
                    return other instanceof InQuery;
                }

                public int hashCode() {
                    final int PRIME = 59;
                    int result = 1;
                    final Object $bool = this.getBool();
                    result = result * PRIME + ($bool == null ? 43 : $bool.hashCode());
                    return result;
                }

                public String toString() {
                    return "DarticipleQueryBO.Query.FunctionScore.InQuery(bool=" + this.getBool() + ")";
                }

                /**
                 * This is the bool query under function_score.query. Its init reads from many
                 * reader fields, and its helper classes all serialize as parts of a bool query.
                 */
                public class Bool {
                    /**
                     * Copied from the reader and serialized as adjust_pure_negative in the bool
                     * body.
                     */
                    private Boolean adjust_pure_negative;
                    /**
                     * Clauses every hit must satisfy. init fills this field in the order given
                     * above. The same-named local list inside the not-terms block does not touch
                     * it.
                     */
                    private List<Map<String, Object>> must;
                    /**
                     * Exclusions. init fills them after all must terms are handled: first the
                     * exists empty-value terms, then the nested not-terms, then the plain
                     * not-terms, and last the combined needMust group.
                     */
                    private List<Map<String, Object>> must_not;
                    /**
                     * Reader-level boost applied to this bool. The same value is also written into
                     * plain terms clauses, match_all and the random function_score.
                     */
                    private Double boost;

                    /**
                     * This builds must in a fixed order: nested terms, plain terms, channel shard,
                     * dynamic should, complex should, the search-type clause, properties, should
                     * pairs, random score, and finally ranges. boost and adjust_pure_negative come
                     * straight from the reader. must_not receives the empty-value exclusions of
                     * the exists terms, the nested not-terms and the plain not-terms.
                     */
                    public void init() {
                        // adjust_pure_negative and boost are copied before any clause is built. No
                        // clause builder changes them afterwards.
                        this.adjust_pure_negative = darticipleQueryReader.getAdjust_pure_negative();
                        this.boost = darticipleQueryReader.getBoost();
                        this.must = new ArrayList<>();
                        // Exclusions from exists terms are collected here while must is being
                        // built. They are moved into must_not afterwards, which keeps them ahead
                        // of every not-term clause.
                        List<Map<String, Object>> must_not_temp = new ArrayList<>();
                        // 分离嵌套查询和非嵌套查询
                        List<SeTermsBO> nestedTermsList = new ArrayList<>();
                        // Terms that qualify as nested go to the first list and all others to this
                        // one. Each list keeps the reader's order.
                        List<SeTermsBO> otherTermsList = new ArrayList<>();
                        // must and must_not are both created new on every init, so repeated calls
                        // do not pile up old clauses.
                        this.must_not = new ArrayList<>();
                        // A null or empty terms list skips all term handling. must_not_temp then
                        // stays empty and adds nothing to must_not.
                        if (darticipleQueryReader.getTermsList() != null && darticipleQueryReader.getTermsList().size() > 0) {

                            // 分离嵌套字段和普通字段
                            for (SeTermsBO termsBO : darticipleQueryReader.getTermsList()) {
                                // A term counts as nested only when it has a non-empty value list.
                                // A nested term without values falls to the plain handling below,
                                // where only the exists branch can still add a clause for it.
                                if (!CollectionUtils.isEmpty(termsBO.getValueList()) && termsBO.getIsNested()) {
                                    nestedTermsList.add(termsBO);
                                } else {
                                    // Everything that is not a valued nested term lands here,
                                    // including all non-nested terms, and is handled one term at a
                                    // time below.
                                    otherTermsList.add(termsBO);
                                }
                            }

                            // 处理嵌套查询
                            if (!nestedTermsList.isEmpty()) {
                                // 按嵌套字段分组处理
                                Map<String, List<SeTermsBO>> groupedNestedTerms = nestedTermsList.stream()
                                        .collect(Collectors.groupingBy(SeTermsBO::getNestedField));

                                // 为每个嵌套字段构建复杂嵌套查询
                                for (Map.Entry<String, List<SeTermsBO>> entry : groupedNestedTerms.entrySet()) {
                                    // The groups come from Collectors.groupingBy, which throws
                                    // when any nested term has a null nestedField. The groups are
                                    // held in a HashMap, so the order of nested clauses in must is
                                    // not fixed.
                                    String nestedField = entry.getKey();
                                    // groupingBy keeps the reader's order within each group, so
                                    // the clauses inside one nested must follow that order even
                                    // though the groups themselves do not.
                                    List<SeTermsBO> groupTerms = entry.getValue();

                                    // All terms on one nested path share a single nested query
                                    // with one bool.must. They must therefore match on the same
                                    // nested object, not on different objects of the same
                                    // document.
                                    Map<String, Object> complexNestedQuery = buildComplexNestedQuery(groupTerms, nestedField);
                                    // Every grouped term has a non-empty value list because of the
                                    // split above, so buildComplexNestedQuery returns a clause for
                                    // each group and the null case does not arise here.
                                    if (complexNestedQuery != null) {
                                        must.add(complexNestedQuery);
                                    }
                                }
                            }

                            // 处理非嵌套查询
                            for (SeTermsBO termsBO : otherTermsList) {
                                // A new map for each term. In the wildcard branch a blank value
                                // leaves this map unused, so that term adds nothing.
                                Map<String, Object> termsMap = new HashMap<>();
                                // The wildcard form needs isWildcard TRUE, a field name containing
                                // ".keyword" and exactly one value. All other terms go to the
                                // exists or terms branches.
                                if(Boolean.TRUE.equals(termsBO.getIsWildcard()) && termsBO.getName().contains(".keyword") && termsBO.getValueList().size() == 1){
                                    JSONObject jsonObject = new JSONObject();
                                    String value = termsBO.getValueList().get(0);
                                    // A blank value adds nothing, so the term is dropped rather
                                    // than turned into a match-everything pattern. Otherwise the
                                    // value is padded to a contains match: "abc", "*abc" and
                                    // "abc*" all become "*abc*".
                                    if (StringUtils.isNotBlank(value)) {
                                        if (!value.startsWith("*")) {
                                            value = "*" + value;
                                        }
                                        if (!value.endsWith("*")) {
                                            value = value + "*";
                                        }
                                        // The field name, including its .keyword part, is the
                                        // wildcard key. Example: name brand.keyword with value abc
                                        // gives {"wildcard":{"brand.keyword":"*abc*"}}.
                                        jsonObject.put(termsBO.getName(), value);
                                        termsMap.put("wildcard", jsonObject);
                                        must.add(termsMap);
                                    }
                                } else if (Boolean.TRUE.equals(termsBO.getExists())) {
                                    // This is reached only when the wildcard test failed, so a
                                    // wildcard-eligible term that also has exists set yields only
                                    // the wildcard. The value list is ignored here: the clause
                                    // only asks for the field to be present.
                                    JSONObject termsMust = new JSONObject();
                                    termsMust.put("field",termsBO.getName());
                                    termsMap.put("exists",termsMust);
                                    must.add(termsMap);
                                    JSONObject termsMustNot = new JSONObject();
                                    termsMustNot.put(termsBO.getName(),"");
                                    Map<String, Object> termsNotMap = new HashMap<>();
                                    termsNotMap.put("term",termsMustNot);
                                    must_not_temp.add(termsNotMap);
                                } else {
                                    // An empty or null value list adds no clause. The reader-level
                                    // boost is written next to the field inside terms, for example
                                    // {"terms":{"boost":1.0,"brand_id":["7","9"]}}.
                                    if (!CollectionUtils.isEmpty(termsBO.getValueList())) {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("boost", darticipleQueryReader.getBoost());
                                        jsonObject.put(termsBO.getName(), termsBO.getValueList());
                                        termsMap.put("terms", jsonObject);
                                        must.add(termsMap);
                                    }
                                }
                            }
                        }
                        // An exists term also excludes the empty value.
                        must_not.addAll(must_not_temp);
                        // 处理must_not条件
                        if (darticipleQueryReader.getNotTermsList() != null && darticipleQueryReader.getNotTermsList().size() > 0) {
                            // This local list shadows the Bool field must. It collects the
                            // needMust entries. Those end up inside must_not, never in the
                            // top-level must.
                            List<Map<String, Object>> must = new ArrayList<>();

                            // 分离嵌套字段和普通字段
                            List<SeTermsBO> nestedNotTermsList = new ArrayList<>();
                            List<SeTermsBO> otherNotTermsList = new ArrayList<>();

                            // A not-term counts as nested only when it is flagged and has values,
                            // as on the must side. Here the flag is tested before the value list.
                            for (SeTermsBO termsBO : darticipleQueryReader.getNotTermsList()) {
                                if (termsBO.getIsNested() && !CollectionUtils.isEmpty(termsBO.getValueList())) {
                                    nestedNotTermsList.add(termsBO);
                                } else {
                                    otherNotTermsList.add(termsBO);
                                }
                            }

                            // 为每个嵌套must_not字段构建独立的嵌套查询
                            for (SeTermsBO termsBO : nestedNotTermsList) {
                                // 确保每个must_not都有自己的嵌套查询结构
                                Map<String, Object> nestedQuery = buildSingleNestedNotQuery(termsBO);
                                // Each nested not-term gets its own nested query, so each one is
                                // excluded independently. Grouping them under one nested query
                                // would exclude only documents in which a single nested object
                                // matches all of them.
                                if (nestedQuery != null) {
                                    // Each nested exclusion goes straight into must_not, ahead of
                                    // every plain not-term.
                                    must_not.add(nestedQuery);
                                }
                            }

                            // 处理非嵌套must_not查询
                            for (SeTermsBO termsBO : otherNotTermsList) {
                                // As on the must side, the map stays empty when no branch fills
                                // it. The continue below then drops the term.
                                Map<String, Object> termsMap = new HashMap<>();
                                // Unlike the must side, no '*' is added here. The wildcard form is
                                // chosen only when the single value already starts and ends with
                                // '*'. Otherwise the term falls through to the exists or terms
                                // branch. Example: "*abc*" becomes a wildcard clause, "abc"
                                // becomes a terms clause.
                                if(Boolean.TRUE.equals(termsBO.getIsWildcard()) && termsBO.getName().contains(".keyword") && termsBO.getValueList().size() == 1 &&
                                        termsBO.getValueList().get(0).startsWith("*") && termsBO.getValueList().get(0).endsWith("*")){
                                    JSONObject jsonObject = new JSONObject();
                                    // The value is sent exactly as given, since the test above
                                    // already required a leading and a trailing asterisk.
                                    jsonObject.put( termsBO.getName(), termsBO.getValueList().get(0));
                                    termsMap.put("wildcard",jsonObject);
                                } else if (Boolean.TRUE.equals(termsBO.getExists())) {
                                    // Unlike the must side, exists adds only a plain exists clause
                                    // and no empty-value term. When the term is not routed to the
                                    // needMust group, every document that has the field is
                                    // excluded.
                                    JSONObject termsMust = new JSONObject();
                                    termsMust.put("field",termsBO.getName());
                                    termsMap.put("exists",termsMust);
                                } else {
                                    if (!CollectionUtils.isEmpty(termsBO.getValueList())) {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("boost", darticipleQueryReader.getBoost());
                                        jsonObject.put(termsBO.getName(), termsBO.getValueList());
                                        termsMap.put("terms", jsonObject);
                                    }
                                }
                                // Skips terms that produced no clause, such as a plain term with
                                // an empty value list. Neither must_not nor the needMust group
                                // then receives an empty map.
                                if (termsMap.isEmpty()) {
                                    continue;
                                }
                                // Routing happens after the branches above. Entries flagged
                                // needMust join the local list, which is wrapped into one combined
                                // exclusion below. All other entries are excluded on their own.
                                if (!termsBO.getNeedMust()) {
                                    // A plain exclusion stands alone: any hit that matches this
                                    // single clause is dropped.
                                    must_not.add(termsMap);
                                } else {
                                    must.add(termsMap);
                                }
                            }

                            // The collected clauses are wrapped as one bool.must inside must_not.
                            // A document is then excluded only when it matches all of them
                            // together. Example: clauses A and B give
                            // must_not:[{bool:{must:[A,B]}}], which keeps a document that matches
                            // A alone.
                            if (must != null && must.size() > 0) {
                                JSONObject bool = new JSONObject();
                                JSONObject mustList = new JSONObject();
                                mustList.put("must", must);
                                bool.put("bool", mustList);
                                // The combined needMust group is always the last entry of
                                // must_not.
                                must_not.add(bool);
                            }
                        }
                        // This is channel sharding. should holds two function_score queries: one
                        // on the shard channels carrying getChannelNameShardBoost, and one on the
                        // default terms. A document must match one of them, and shard channels
                        // score with the boost. When the shard list is non-empty,
                        // getChannelNameShardDefaultList must be non-null and non-empty, and only
                        // its first entry is read.
                        if (!CollectionUtils.isEmpty(darticipleQueryReader.getChannelNameShardList())) {
                            JSONObject bool = new JSONObject();
                            JSONArray should = new JSONArray();
                            JSONObject function_score = new JSONObject();
                            JSONObject function_score_priority = new JSONObject();
                            JSONObject function_score_priority_query = new JSONObject();
                            JSONObject function_score_priority_query_terms = new JSONObject();


                            // The whole shard list goes in as the terms values on the fixed field
                            // channel_Name.keyword.
                            function_score_priority_query_terms.put("channel_Name.keyword", darticipleQueryReader.getChannelNameShardList());
                            function_score_priority_query.put("terms", function_score_priority_query_terms);
                            function_score_priority.put("query", function_score_priority_query);
                            // Only this first function_score carries a boost. The default one has
                            // none, so hits that match only the default terms keep the unboosted
                            // score.
                            function_score_priority.put("boost", darticipleQueryReader.getChannelNameShardBoost());
                            function_score.put("function_score", function_score_priority);
                            should.add(function_score);
                            // A new wrapper is needed here. Reusing the first one would overwrite
                            // its function_score key and leave should holding the same object
                            // twice.
                            function_score = new JSONObject();

                            JSONObject function_score_default = new JSONObject();
                            JSONObject function_score_default_query = new JSONObject();
                            JSONObject function_score_default_query_terms = new JSONObject();
                            // Only the first default entry counts, and its name becomes the terms
                            // field. Example: name "channel_id" with values ["1","2"] gives
                            // {"terms":{"channel_id":["1","2"]}}.
                            function_score_default_query_terms.put(darticipleQueryReader.getChannelNameShardDefaultList().get(0).getName(), darticipleQueryReader.getChannelNameShardDefaultList().get(0).getValueList());
                            function_score_default_query.put("terms", function_score_default_query_terms);
                            function_score_default.put("query", function_score_default_query);
                            function_score.put("function_score", function_score_default);
                            should.add(function_score);


                            bool.put("should",should);
                            Map<String,Object> termsMap = new HashMap<>();
                            termsMap.put("bool",bool);
                            // The shard clause is added after all term clauses, so it follows them
                            // in the serialized must list.
                            must.add(termsMap);
                        }
                        // Holds at most one entry, keyed bool, filled by the search-type branches
                        // below. It is added to must only after the should maps, so the text
                        // clause follows them in the output.
                        Map<String, Object> boolMap = new HashMap<>();
                        // L0 and L1 both build a Must of wildcard and match clauses. L2 and L3
                        // build multi_match through InBool, and L2 forces minimum_should_match to
                        // 90%. Any other search type, L4 included, adds no text clause. L0 is not
                        // caught by the following else-if chain, so its Must is kept.
                        if ("L0".equals(darticipleQueryReader.getSearchType())) {
                            // A Must built here is placed under bool, which gives
                            // {"bool":{"should":[wildcards and matches]}}.
                            Must must = new Must();
                            must.init();
                            boolMap.put("bool", must);
                        }
                        if ("L1".equals(darticipleQueryReader.getSearchType())) {
                            Must must = new Must();
                            must.init();
                            boolMap.put("bool", must);
                        } else if ("L2".equals(darticipleQueryReader.getSearchType())) {
                            InBool inBool = new InBool();
                            // This writes into the shared reader, not a local copy.
                            // MultiMatch.init reads minimum_should_match from the reader, so the
                            // write must come before inBool.init(). The value stays on the reader
                            // afterwards, so anything built later from the same reader also sees
                            // 90%.
                            darticipleQueryReader.setMinimum_should_match("90%");
                            inBool.init();
                            boolMap.put("bool", inBool);
                        } else if ("L3".equals(darticipleQueryReader.getSearchType())) {
                            // L3 uses the reader's minimum_should_match as it stands and writes
                            // nothing into the reader.
                            InBool inBool = new InBool();
                            inBool.init();
                            boolMap.put("bool", inBool);
                        }
                        //处理动态分流匹配策略
                        if (!ObjectUtils.isEmpty(darticipleQueryReader.getShouldMap())) {
                            // Every entry is built by initShould into wildcard clauses, which also
                            // resets min_score to 0.0. The wrapper goes into must, so the document
                            // has to match one of its wildcard clauses.
                            Map<String, Object> boolShouldMap = new HashMap<>();
                            // The entry key is never read; only its map of field to pattern is
                            // used. Each entry becomes its own bool in must, so a hit has to
                            // satisfy every entry, one wildcard from each.
                            for (Map.Entry<String, Map<String, String>> shouldMap : darticipleQueryReader.getShouldMap().entrySet()) {
                                Must mustShould = new Must();
                                Map<String, String> should = shouldMap.getValue();
                                mustShould.initShould(should);
                                boolShouldMap.put("bool", mustShould);
                                must.add(boolShouldMap);
                                // A new map for the next entry, because the one just added is now
                                // held by must. Reusing it would overwrite that clause.
                                boolShouldMap = new HashMap<>();
                            }

                            if (!boolShouldMap.isEmpty()) {
                                must.add(boolShouldMap);
                            }
                        }
                        //处理复杂分流匹配策略
                        if (!ObjectUtils.isEmpty(darticipleQueryReader.getTermsShouldMap())) {
                            // Every entry is built by initShouldList into terms clauses, with the
                            // same min_score reset. The wrapper goes into must, so the document
                            // has to match one of those terms.
                            Map<String, Object> boolTermsShouldMap = new HashMap<>();
                            // The entry key is again unused. Each entry adds its own bool, so one
                            // terms clause from every entry has to match.
                            for (Map.Entry<String, List<JSONObject>> shouldMap : darticipleQueryReader.getTermsShouldMap().entrySet()) {
                                Must mustShould = new Must();
                                List<JSONObject> should = shouldMap.getValue();
                                mustShould.initShouldList(should);
                                boolTermsShouldMap.put("bool", mustShould);
                                must.add(boolTermsShouldMap);
                                // The same fresh-map step as for the dynamic should map, for the
                                // same reason.
                                boolTermsShouldMap = new HashMap<>();
                            }

                            if (!boolTermsShouldMap.isEmpty()) {
                                must.add(boolTermsShouldMap);
                            }
                        }
                        // boolMap is never null here. It is empty only when the search type is
                        // none of L0 to L3.
                        if (boolMap != null && boolMap.size() > 0) {
                            // The text clause is added here, after the should maps, even though it
                            // was built before them.
                            must.add(boolMap);
                        }
                        // 一般属性
                        if (StringUtils.isNotBlank(darticipleQueryReader.getProperties())) {
                            // This runs only for non-blank properties. PropertiesBool picks
                            // between one wildcard per line and a single match, depending on
                            // getPropertiesUnion.
                            Map<String, Object> propertiesBoolMap = new HashMap<>();
                            PropertiesBool propertiesBool = new PropertiesBool();
                            // PropertiesBool reads getProperties itself. The check above makes
                            // sure that text is non-blank when it does.
                            propertiesBool.init();
                            propertiesBoolMap.put("bool", propertiesBool);
                            must.add(propertiesBoolMap);
                        }
                        // 扩展属性 shouldList
                        if (darticipleQueryReader.getShouldList() != null) {
                            // ShouldBool.init reads the same reader list that is checked here. Its
                            // should is null only when that list is null, which the next check
                            // guards.
                            ShouldBool shouldBool = new ShouldBool();
                            shouldBool.init();
                            if (shouldBool.getShould() != null) {
                                List<Map> should = shouldBool.getShould();
                                // ShouldBool.init emits two entries per SeShouldBO. The first is
                                // the wildcard or terms clause. The second is either an exists
                                // bool or a stepJump marker. Stepping by two and reading num + 1
                                // relies on that pairing. Each pair becomes its own bool.should
                                // inside must, so a document has to satisfy one clause from every
                                // pair. Example: two should items give four entries and two must
                                // clauses.
                                for (int num = 0; num < shouldBool.getShould().size(); num += 2) {
                                    // Each pair gets a new list. The ShouldBool used for the split
                                    // is only a source and is never added to must itself.
                                    List<Map> singleShould = new ArrayList<>();
                                    singleShould.add(should.get(num));
                                    // The pairing holds because ShouldBool.init adds a second
                                    // entry each time it adds a first one, either an exists bool
                                    // or the marker. Reading num + 1 therefore stays inside the
                                    // list.
                                    Map<String,Object> judgeJump = should.get(num + 1);
                                    // The marker holds the Boolean.TRUE constant, so the reference
                                    // comparison matches it. The second entry of a pair is kept
                                    // unless it is that marker. A marker pair is sent as a
                                    // bool.should with the single clause only.
                                    if (!judgeJump.containsKey("stepJump") || judgeJump.get("stepJump") != Boolean.TRUE) {
                                        singleShould.add(should.get(num + 1));
                                    }
                                    // A new ShouldBool for each pair, serialized as
                                    // {"bool":{"should":[...]}}. It receives its list through
                                    // setShould and never runs its own init.
                                    ShouldBool singleShouldBool = new ShouldBool();
                                    singleShouldBool.setShould(singleShould);
                                    Map<String, Object> shouldMap = new HashMap<>();
                                    shouldMap.put("bool", singleShouldBool);
                                    must.add(shouldMap);
                                }
                            }
                        }
                        // 无查询词时按字段随机打分
                        if (StringUtils.isBlank(darticipleQueryReader.getQuery()) && !"L4".equals(darticipleQueryReader.getSearchType()) && StringUtils.isNotBlank(darticipleQueryReader.getField())) {
                            // With no query text, a search type other than L4 and a non-blank
                            // field, this adds a function_score over match_all with random_score.
                            // The seed is drawn fresh from [0, bound) on every build, so the
                            // result order changes from request to request. getBound() must be
                            // positive, since Random.nextInt throws otherwise.
                            Map<String, Object> functionScoreMap = new HashMap<>();
                            Map<String, Object> functionScore = new HashMap<>();
                            Map<String, Object> matchAll = new HashMap<>();
                            // matchAll is used only as the function's filter. The query below gets
                            // its own singleton map with the same boost, so both match_all clauses
                            // carry the reader's boost.
                            matchAll.put("boost", darticipleQueryReader.getBoost());
                            Map<String, Object> matchAllQuery = new HashMap<>();
                            matchAllQuery.put("match_all", Collections.singletonMap("boost", darticipleQueryReader.getBoost()));
                            functionScore.put("query", matchAllQuery);
                            List<Map<String, Object>> functions = new ArrayList<>();
                            Map<String, Object> function = new HashMap<>();
                            function.put("filter", Collections.singletonMap("match_all", matchAll));
                            Map<String, Object> randomScore = new HashMap<>();
                            // The seed and the field together drive random_score. The same seed
                            // with the same field would repeat the same order.
                            randomScore.put("seed", new Random().nextInt(darticipleQueryReader.getBound()));
                            randomScore.put("field", darticipleQueryReader.getField());
                            function.put("random_score", randomScore);
                            functions.add(function);
                            functionScore.put("functions", functions);
                            // score_mode, max_boost and boost come from the reader, the same
                            // values the outer FunctionScore uses.
                            functionScore.put("score_mode", darticipleQueryReader.getScore_mode());
                            functionScore.put("max_boost", darticipleQueryReader.getMax_boost());
                            functionScore.put("boost", darticipleQueryReader.getBoost());
                            functionScoreMap.put("function_score", functionScore);
                            // This clause comes after the should-item clauses and before the range
                            // clauses.
                            must.add(functionScoreMap);
                        }
                        // Unmerged range filters each become their own clause. Merged filters are
                        // grouped by groupBy and combined into one clause per group. Unmerged
                        // clauses are added first, then the groups in HashMap order. A null
                        // groupBy is a valid HashMap key, so merged filters without one share a
                        // group.
                        if (!CollectionUtils.isEmpty(darticipleQueryReader.getSeRangeFilterList())) {
                            // Unmerged filters are appended here in reader order. The merged
                            // groups are added after them.
                            List<Map<String, Object>> rangeMustList = new LinkedList<>();
                            Map<String, List<SeRangeFilterBo>> rangeMustMap = new HashMap<>();
                            for (SeRangeFilterBo seRangeFilterBo : darticipleQueryReader.getSeRangeFilterList()) {
                                if (Boolean.TRUE.equals(seRangeFilterBo.getIsMerge()) ){
                                    // Example: filters A and B with isMerge TRUE and groupBy
                                    // price, plus C unmerged, give one clause for C followed by
                                    // one combined clause holding A and B.
                                    if (!rangeMustMap.containsKey(seRangeFilterBo.getGroupBy())) {
                                        rangeMustMap.put(seRangeFilterBo.getGroupBy(), new LinkedList<>());
                                    }
                                    rangeMustMap.get(seRangeFilterBo.getGroupBy()).add(seRangeFilterBo);
                                } else {
                                    // A null or FALSE isMerge takes this path, so each such filter
                                    // gets a clause of its own.
                                    Map<String, Object> rangeMap = getOneRangeMap(seRangeFilterBo);
                                    rangeMustList.add(rangeMap);
                                }
                            }
                            for (Map.Entry<String, List<SeRangeFilterBo>> rangeEntry : rangeMustMap.entrySet()) {
                                Map<String, Object> rangeMap = getOneRangeList(rangeEntry.getValue());
                                rangeMustList.add(rangeMap);
                            }
                            // All range clauses go into must, including those marked mustNot. The
                            // exclusion sits inside each clause as bool.must_not.
                            must.addAll(rangeMustList);
                        }
                    }

                    // 合并同一分组的范围查询条件
                    private Map<String, Object> getOneRangeList(List<SeRangeFilterBo> seRangeFilterBoList) {
                        // Nesting and the must or must_not choice for the whole group come from
                        // the first filter only. The isNested, existsField and mustNot of later
                        // filters are ignored. The list is never empty when called from init,
                        // because a group is created only as a filter is added to it.
                        Map<String, Object> rangeMap = new HashMap<>();

                        // 构建内部bool查询
                        Map<String, Object> boolQuery = new HashMap<>();
                        List<Map<String, Object>> mustList = new ArrayList<>();

                        // 添加所有范围查询条件
                        for (SeRangeFilterBo seRangeFilterBo : seRangeFilterBoList) {
                            // Each filter adds its exists clause and its range clause to the same
                            // list, so a group of two filters gives four entries in one bool.must.
                            getRangeMust(seRangeFilterBo,mustList);
                        }

                        boolQuery.put("must", mustList);
                        rangeMap.put("bool", boolQuery);

                        // 添加嵌套path
                        if (Boolean.TRUE.equals(seRangeFilterBoList.get(0).getIsNested())) {
                            // The nested wrapper goes around the whole inner bool, so all ranges
                            // in the group must hold on the same nested object.
                            rangeMap = getRangeNested(seRangeFilterBoList.get(0), rangeMap);
                        }

                        Map<String, Object> rangeOne = new HashMap<>();

                        // 根据mustNot标记决定是放在must还是must_not中
                        if (Boolean.TRUE.equals(seRangeFilterBoList.get(0).getMustNot())) {
                            // Under must_not the group is excluded as a whole: a hit is dropped
                            // only when it satisfies every clause in the group.
                            Map<String, Object> boolMustNotQuery = new HashMap<>();
                            boolMustNotQuery.put("must_not", rangeMap);
                            rangeOne.put("bool", boolMustNotQuery);
                        } else {
                            Map<String, Object> boolMustNotQuery = new HashMap<>();
                            boolMustNotQuery.put("must", rangeMap);
                            rangeOne.put("bool", boolMustNotQuery);
                        }

                        // The result is always {"bool":{"must" or "must_not": rangeMap}}, where
                        // rangeMap is a single object, not a list.
                        return rangeOne;
                    }



                    /**
                     * This builds the single-filter form. Example with mustNot TRUE and no
                     * nesting: {"bool":{"must_not":{"bool":{"must":[existsClause,
                     * rangeClause]}}}}.
                     */
                    private Map<String, Object> getOneRangeMap(SeRangeFilterBo seRangeFilterBo){
                        Map<String, Object> rangeMap = new HashMap<>();
                        Map<String, Object> boolQuery = new HashMap<>();
                        List<Map<String, Object>> mustList = new ArrayList<>();
                        // This is the single-filter form of the group loop in getOneRangeList and
                        // produces the same two clauses.
                        getRangeMust(seRangeFilterBo, mustList);
                        boolQuery.put("must", mustList);
                        rangeMap.put("bool", boolQuery);
                        // Only an explicit TRUE nests the clause. The nested wrapper then uses
                        // existsField as its path.
                        if (Boolean.TRUE.equals(seRangeFilterBo.getIsNested())) {
                            rangeMap = getRangeNested(seRangeFilterBo, rangeMap);
                        }
                        Map<String, Object> rangeOne = new HashMap<>();
                        // Only an explicit TRUE puts the filter under must_not. A null or FALSE
                        // mustNot keeps it under must.
                        if (Boolean.TRUE.equals(seRangeFilterBo.getMustNot())) {
                            Map<String, Object> boolMustNotQuery = new HashMap<>();
                            boolMustNotQuery.put("must_not", rangeMap);
                            rangeOne.put("bool", boolMustNotQuery);
                        } else {
                            Map<String, Object> boolMustNotQuery = new HashMap<>();
                            boolMustNotQuery.put("must", rangeMap);
                            rangeOne.put("bool", boolMustNotQuery);
                        }
                        return rangeOne;
                    }

                    /**
                     * existsField doubles as the nested path here, while getRangeMust uses it as
                     * the name of the exists field. A nested range filter therefore needs
                     * existsField set to the nested path.
                     */
                    private Map<String, Object> getRangeNested(SeRangeFilterBo seRangeFilterBo, Map<String, Object> rangeMap) {
                        Map<String, Object> rangeNestedMap = new HashMap<>();
                        Map<String, Object> rangeNested = new HashMap<>();
                        // There is no fallback to rangeName here, unlike in getRangeMust, so a
                        // null existsField gives a null path.
                        rangeNestedMap.put("path", seRangeFilterBo.getExistsField());
                        rangeNestedMap.put("query", rangeMap);
                        rangeNested.put("nested", rangeNestedMap);
                        // Returns a new map and leaves the argument unchanged, since the old map
                        // is wrapped rather than modified.
                        return rangeNested;
                    }

                    /**
                     * This appends two clauses per filter to mustList. The first is an exists
                     * check wrapped in a bool. The second is a range on rangeName whose body is
                     * getRangeFilters as given.
                     */
                    private void getRangeMust(SeRangeFilterBo seRangeFilterBo, List<Map<String, Object>> mustList) {
                        Map<String, Object> mustBool = new HashMap<>();
                        Map<String, Object> mustExists = new HashMap<>();
                        List<Map<String, Object>> mustArray = new ArrayList<>();
                        Map<String, Object> existsQuery = new HashMap<>();
                        Map<String, Object> existsField = new HashMap<>();
                        // When existsField is null, the exists check falls back to rangeName.
                        existsField.put("field", seRangeFilterBo.getExistsField() == null ? seRangeFilterBo.getRangeName() : seRangeFilterBo.getExistsField());
                        existsQuery.put("exists", existsField);
                        mustArray.add(existsQuery);

                        // Only an explicit TRUE requires the field to exist. A null or FALSE
                        // exists flag produces must_not exists.
                        if (Boolean.TRUE.equals(seRangeFilterBo.getExists())) {
                            // Example: existsField stock with exists TRUE gives
                            // {"bool":{"must":[{"exists":{"field":"stock"}}]}}. exists FALSE or
                            // null gives the same shape with must_not.
                            mustExists.put("must", mustArray);
                        } else {
                            mustExists.put("must_not", mustArray);
                        }

                        mustBool.put("bool", mustExists);
                        mustList.add(mustBool);

                        Map<String, Object> rangeQuery = new HashMap<>();
                        Map<String, Object> rangeNameMap = new HashMap<>();
                        // The filter body is passed through unchanged, so its keys, such as gte or
                        // lt, must already be in the search engine's range syntax.
                        rangeNameMap.put(seRangeFilterBo.getRangeName(), seRangeFilterBo.getRangeFilters());
                        // Example: rangeName price with filters {"gte":10,"lt":100} gives
                        // {"range":{"price":{"gte":10,"lt":100}}}.
                        rangeQuery.put("range", rangeNameMap);
                        mustList.add(rangeQuery);
                    }

                    /**
                     * 构建复杂嵌套查询 - 支持同一嵌套字段下的多个条件
                     */
                    private Map<String, Object> buildComplexNestedQuery(List<SeTermsBO> nestedTermsList, String nestedField) {
                        // An empty group returns null. init never passes one, because groupingBy
                        // creates a group only when a term is added to it.
                        if (CollectionUtils.isEmpty(nestedTermsList)) {
                            return null;
                        }

                        Map<String, Object> nestedMap = new HashMap<>();
                        Map<String, Object> nestedContent = new HashMap<>();

                        // 设置嵌套path
                        nestedContent.put("path", nestedField);

                        // 构建内部bool查询
                        Map<String, Object> innerQuery = new HashMap<>();
                        Map<String, Object> boolQuery = new HashMap<>();
                        List<Object> mustList = new ArrayList<>();

                        // 为每个条件构建must查询
                        for (SeTermsBO termsBO : nestedTermsList) {
                            if (!CollectionUtils.isEmpty(termsBO.getValueList())) {
                                String fieldName = termsBO.getName();
                                Map<String, Object> termsCondition = new HashMap<>();
                                // Example: attrs.color [red] and attrs.size [L] under path attrs
                                // give
                                // {"nested":{"path":"attrs","query":{"bool":{"must":[{"terms":{"attrs.color":["red"]}},{"terms":{"attrs.size":["L"]}}]}}}}.
                                termsCondition.put(fieldName, termsBO.getValueList());

                                Map<String, Object> termsQuery = new HashMap<>();
                                // Unlike the plain terms clauses in init, these nested terms
                                // clauses carry no boost.
                                termsQuery.put("terms", termsCondition);

                                mustList.add(termsQuery);
                            }
                        }

                        // This returns null when no term had values, and the caller then skips the
                        // group. No empty nested query is ever sent.
                        if (mustList.isEmpty()) {
                            return null;
                        }

                        boolQuery.put("must", mustList);
                        innerQuery.put("bool", boolQuery);
                        nestedContent.put("query", innerQuery);
                        nestedMap.put("nested", nestedContent);

                        return nestedMap;
                    }

                    /**
                     * 构建嵌套不存在查询 (must_not)
                     */
                    private Map<String, Object> buildNestedMustNotQuery(List<SeTermsBO> nestedMustNotTermsList, String nestedField) {
                        if (CollectionUtils.isEmpty(nestedMustNotTermsList)) {
                            return null;
                        }

                        Map<String, Object> nestedMap = new HashMap<>();
                        Map<String, Object> nestedContent = new HashMap<>();

                        // 设置嵌套路径
                        nestedContent.put("path", nestedField);

                        // 构建内部bool查询
                        Map<String, Object> innerQuery = new HashMap<>();
                        Map<String, Object> boolQuery = new HashMap<>();
                        List<Object> mustNotList = new ArrayList<>();

                        // 为每个条件构建must_not查询
                        for (SeTermsBO termsBO : nestedMustNotTermsList) {
                            if (!CollectionUtils.isEmpty(termsBO.getValueList())) {
                                String fieldName = termsBO.getName();
                                Map<String, Object> termsCondition = new HashMap<>();
                                termsCondition.put(fieldName, termsBO.getValueList());

                                Map<String, Object> termsQuery = new HashMap<>();
                                termsQuery.put("terms", termsCondition);

                                mustNotList.add(termsQuery);
                            }
                        }

                        if (mustNotList.isEmpty()) {
                            return null;
                        }

                        boolQuery.put("must_not", mustNotList);
                        innerQuery.put("bool", boolQuery);
                        nestedContent.put("query", innerQuery);
                        nestedMap.put("nested", nestedContent);

                        return nestedMap;
                    }

                    /**
                     * 构建单个嵌套must_not查询
                     */
                    private Map<String, Object> buildSingleNestedNotQuery(SeTermsBO termsBO) {
                        // A null term or empty values returns null, and the caller skips it.
                        if (termsBO == null || CollectionUtils.isEmpty(termsBO.getValueList())) {
                            return null;
                        }

                        Map<String, Object> nestedMap = new HashMap<>();
                        Map<String, Object> nestedContent = new HashMap<>();

                        // 设置嵌套路径
                        nestedContent.put("path", termsBO.getNestedField());

                        // 构建terms查询
                        Map<String, Object> termsQuery = new HashMap<>();
                        Map<String, Object> termsCondition = new HashMap<>();
                        // Example: name attrs.color, values [red] and nestedField attrs give
                        // {"nested":{"path":"attrs","query":{"terms":{"attrs.color":["red"]}}}}.
                        termsCondition.put(termsBO.getName(), termsBO.getValueList());
                        termsQuery.put("terms", termsCondition);

                        // There is no inner bool here: the terms query sits directly under nested,
                        // one field per nested query.
                        nestedContent.put("query", termsQuery);
                        nestedMap.put("nested", nestedContent);

                        return nestedMap;
                    }

                    private TermsBO parseTerms(SeTermsBO termsBO) {
                        TermsBO terms = new TermsBO();
                        terms.init(darticipleQueryReader);
                        List<String> values = termsBO.getValueList();
                        if(values != null && values.size() == 1 && values.get(0) instanceof String){
                            values = Arrays.asList(values.get(0).split(","));
                        }
                        String lv1CategoryId = "l1_category_id";
                        String lv2CategoryId = "l2_category_id";
                        String lv3CategoryId = "l3_category_id";
                        String lv4CategoryId = "l4mg_category_id";
                        String brandId = "brand_id";
                        String vendorId = "vendor_id";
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
                        } else if ("new_Properties".equals(termsBO.getName())) {
                            terms.setNew_Properties(values);
                        } else if ("agr_type".equals(termsBO.getName())) {
                            terms.setAgr_type(values);
                        }else if("sku_source".equals(termsBO.getName())){
                            terms.setSku_source(values);
                        } else {
                            return null;
                        }
                        return terms;
                    }

                    public Boolean getAdjust_pure_negative() {
                        return this.adjust_pure_negative;
                    }

                    /**
                     * Returns the live list, so clauses a caller appends after init are serialized
                     * too.
                     */
                    public List<Map<String, Object>> getMust() {
                        return this.must;
                    }

                    public List<Map<String, Object>> getMust_not() {
                        return this.must_not;
                    }

                    public Double getBoost() {
                        return this.boost;
                    }

                    public void setAdjust_pure_negative(final Boolean adjust_pure_negative) {
                        this.adjust_pure_negative = adjust_pure_negative;
                    }

                    public void setMust(final List<Map<String, Object>> must) {
                        this.must = must;
                    }

                    public void setMust_not(final List<Map<String, Object>> must_not) {
                        this.must_not = must_not;
                    }

                    public void setBoost(final Double boost) {
                        this.boost = boost;
                    }

                    /**
                     * Compares the four serialized fields. The clause maps and builder objects
                     * inside must and must_not compare through their own equals.
                     */
                    public boolean equals(final Object o) {
                        if (o == this) return true;
                        if (!(o instanceof Bool)) return false;
                        final Bool other = (Bool) o;
                        if (!other.canEqual(this)) return false;
                        final Object this$adjust_pure_negative = this.getAdjust_pure_negative();
                        final Object other$adjust_pure_negative = other.getAdjust_pure_negative();
                        if (this$adjust_pure_negative == null ? other$adjust_pure_negative != null : !this$adjust_pure_negative.equals(other$adjust_pure_negative))
                            return false;
                        final Object this$must = this.getMust();
                        final Object other$must = other.getMust();
                        if (this$must == null ? other$must != null : !this$must.equals(other$must)) return false;
                        final Object this$must_not = this.getMust_not();
                        final Object other$must_not = other.getMust_not();
                        if (this$must_not == null ? other$must_not != null : !this$must_not.equals(other$must_not))
                            return false;
                        final Object this$boost = this.getBoost();
                        final Object other$boost = other.getBoost();
                        if (this$boost == null ? other$boost != null : !this$boost.equals(other$boost)) return false;
                        return true;
                    }

                    protected boolean canEqual(final Object other) {
                        return other instanceof Bool;
                    }

                    public int hashCode() {
                        final int PRIME = 59;
                        int result = 1;
                        final Object $adjust_pure_negative = this.getAdjust_pure_negative();
                        result = result * PRIME + ($adjust_pure_negative == null ? 43 : $adjust_pure_negative.hashCode());
                        final Object $must = this.getMust();
                        result = result * PRIME + ($must == null ? 43 : $must.hashCode());
                        final Object $must_not = this.getMust_not();
                        result = result * PRIME + ($must_not == null ? 43 : $must_not.hashCode());
                        final Object $boost = this.getBoost();
                        result = result * PRIME + ($boost == null ? 43 : $boost.hashCode());
                        return result;
                    }

                    public String toString() {
                        return "DarticipleQueryBO.Query.FunctionScore.InQuery.Bool(adjust_pure_negative=" + this.getAdjust_pure_negative() + ", must=" + this.getMust() + ", must_not=" + this.getMust_not() + ", boost=" + this.getBoost() + ")";
                    }

                    /**
                     * should is built as pairs per SeShouldBO. Bool.init splits those pairs into
                     * separate bool.should clauses.
                     */
                    @JSONType(orders = {"should"})
                    public class ShouldBool {
                        // After init this holds the pairs for every qualifying item. When
                        // Bool.init fills it through setShould, it holds one pair, or a single
                        // clause when the marker was dropped.
                        private List<Map> should;

                        public void init() {
                            // A null reader list leaves should null, and Bool.init checks for that
                            // before it splits the list.
                            if (darticipleQueryReader.getShouldList() != null) {
                                should = new ArrayList<>();
                                for (SeShouldBO shouldBO : darticipleQueryReader.getShouldList()) {
                                    // Items with a blank name or a null value list produce
                                    // nothing, not even the marker, so they take no part in the
                                    // pairing.
                                    if (StringUtils.isNotBlank(shouldBO.getName()) && null != shouldBO.getValueList()) {
                                        Map<String,Object> termsMap = new HashMap<>();
                                        // A wildcard uses only the first value, padded as "*v*"
                                        // without checking for '*' already present. Example: "abc"
                                        // becomes "*abc*", and "*abc" becomes "**abc*". An empty
                                        // value list adds no clause for this item. Terms clauses
                                        // send the whole list.
                                        if (shouldBO.getIsWildcard()) {
                                            if (shouldBO.getValueList() != null && shouldBO.getValueList().size() > 0) {
                                                JSONObject jsonObject = new JSONObject();
                                                jsonObject.put(shouldBO.getName(), "*" + shouldBO.getValueList().get(0) + "*");
                                                termsMap.put("wildcard", jsonObject);
                                                should.add(termsMap);
                                            } else {
                                                // continue also skips the exists step below, so a
                                                // second entry is never added without its first.
                                                continue;
                                            }
                                        } else {
                                            JSONObject jsonObject = new JSONObject();
                                            // The full value list goes in. The guard above only
                                            // requires a non-null list, so an empty list still
                                            // produces a terms clause with no values.
                                            jsonObject.put(shouldBO.getName(),  shouldBO.getValueList());
                                            termsMap.put("terms", jsonObject);
                                            should.add(termsMap);
                                        }
                                        // An exists TRUE pairs the clause with a bool that
                                        // requires the field. An exists FALSE pairs it with a bool
                                        // that forbids it. Each of these becomes the second option
                                        // in that item's should.
                                        if (shouldBO.getExists() != null) {
                                            if (Boolean.TRUE.equals(shouldBO.getExists())) {
                                                Map<String, Object> inBoolMap = new HashMap<>();
                                                InBool inBool = new InBool();
                                                // initMust fills only must and leaves must_not null,
                                                // so this bool carries a single exists requirement.
                                                inBool.initMust(shouldBO.getName());
                                                inBoolMap.put("bool", inBool);
                                                should.add(inBoolMap);
                                            } else if (Boolean.FALSE.equals(shouldBO.getExists())) {
                                                Map<String, Object> inBoolMap = new HashMap<>();
                                                InBool inBool = new InBool();
                                                inBool.initMustNot(shouldBO.getName());
                                                inBoolMap.put("bool", inBool);
                                                should.add(inBoolMap);
                                            }
                                        } else {
                                            Map<String,Object> inBoolMap = new HashMap<>();
                                            // This placeholder keeps two entries per item in
                                            // should when exists is null. The caller drops it, so
                                            // it never reaches the request.
                                            inBoolMap.put("stepJump",Boolean.TRUE);
                                            should.add(inBoolMap);
                                        }
                                    }
                                }
                            }
                        }

                        // Returns null until init runs, or when the reader's should list is null.
                        public List<Map> getShould() {
                            return this.should;
                        }

                        public void setShould(final List<Map> should) {
                            this.should = should;
                        }

                        public boolean equals(final Object o) {
                            if (o == this) return true;
                            if (!(o instanceof ShouldBool)) return false;
                            final ShouldBool other = (ShouldBool) o;
                            if (!other.canEqual(this)) return false;
                            final Object this$should = this.getShould();
                            final Object other$should = other.getShould();
                            if (this$should == null ? other$should != null : !this$should.equals(other$should))
                                return false;
                            return true;
                        }

                        protected boolean canEqual(final Object other) {
                            return other instanceof ShouldBool;
                        }

                        public int hashCode() {
                            final int PRIME = 59;
                            int result = 1;
                            final Object $should = this.getShould();
                            result = result * PRIME + ($should == null ? 43 : $should.hashCode());
                            return result;
                        }

                        public String toString() {
                            return "DarticipleQueryBO.Query.FunctionScore.InQuery.Bool.ShouldBool(should=" + this.getShould() + ")";
                        }

                        // Only one of must and must_not is set per instance, and the other stays
                        // null. It wraps a single exists check on the given field.
                        public class InBool {
                            /**
                             * Stays null unless initMustNot ran, and fastjson then omits it. The
                             * bool body therefore shows only the key that was set.
                             */
                            private List<Map<String,Object>> must_not;
                            private List<Map<String,Object>> must;

                            /**
                             * Example: field brand gives must_not [{"exists":{"field":"brand"}}].
                             */
                            public void initMustNot(String field) {
                                must_not = new ArrayList<>();
                                Map<String,Object> existsMap = new HashMap<>();
                                Field fieldBO = new Field();
                                fieldBO.setField(field);
                                existsMap.put("exists",fieldBO);
                                must_not.add(existsMap);
                            }

                            /**
                             * Calling both init methods on one instance would fill both lists.
                             * ShouldBool.init calls exactly one of them per instance.
                             */
                            public void initMust(String field) {
                                must = new ArrayList<>();
                                Map<String,Object> existsMap = new HashMap<>();
                                Field fieldBO = new Field();
                                fieldBO.setField(field);
                                existsMap.put("exists",fieldBO);
                                must.add(existsMap);
                            }

                            public List<Map<String, Object>> getMust_not() {
                                return must_not;
                            }

                            public List<Map<String, Object>> getMust() {
                                return must;
                            }

                            public void setMust_not(final List<Map<String, Object>> must_not) {
                                this.must_not = must_not;
                            }

                            public void setMust(final List<Map<String, Object>> must) {
                                this.must = must;
                            }

                            public boolean equals(final Object o) {
                                if (o == this) return true;
                                if (!(o instanceof InBool)) return false;
                                final InBool other = (InBool) o;
                                if (!other.canEqual(this)) return false;
                                final Object this$must_not = this.getMust_not();
                                final Object other$must_not = other.getMust_not();
                                if (this$must_not == null ? other$must_not != null : !this$must_not.equals(other$must_not))
                                    return false;
                                final Object this$must = this.getMust();
                                final Object other$must = other.getMust();
                                if (this$must == null ? other$must != null : !this$must.equals(other$must))
                                    return false;
                                return true;
                            }

                            protected boolean canEqual(final Object other) {
                                return other instanceof InBool;
                            }

                            /**
                             * With both lists null: 1 * 59 + 43 = 102, then 102 * 59 + 43 = 6061.
                             */
                            public int hashCode() {
                                final int PRIME = 59;
                                int result = 1;
                                final Object $must_not = this.getMust_not();
                                result = result * PRIME + ($must_not == null ? 43 : $must_not.hashCode());
                                final Object $must = this.getMust();
                                result = result * PRIME + ($must == null ? 43 : $must.hashCode());
                                return result;
                            }

                            public String toString() {
                                return "DarticipleQueryBO.Query.FunctionScore.InQuery.Bool.ShouldBool.InBool(must_not=" + this.getMust_not() + ", must=" + this.getMust() + ")";
                            }


                            /**
                             * This serializes as {"field":name}, the body of an exists query.
                             */
                            @JSONType(orders = {"field"})
                            public class Field {
                                private String field;

                                public String getField() {
                                    return field;
                                }

                                public void setField(final String field) {
                                    this.field = field;
                                }

                                public boolean equals(final Object o) {
                                    if (o == this) return true;
                                    if (!(o instanceof Field)) return false;
                                    final Field other = (Field) o;
                                    if (!other.canEqual(this)) return false;
                                    final Object this$field = this.getField();
                                    final Object other$field = other.getField();
                                    if (this$field == null ? other$field != null : !this$field.equals(other$field))
                                        return false;
                                    return true;
                                }

                                protected boolean canEqual(final Object other) {
                                    return other instanceof Field;
                                }

                                public int hashCode() {
                                    final int PRIME = 59;
                                    int result = 1;
                                    final Object $field = this.getField();
                                    result = result * PRIME + ($field == null ? 43 : $field.hashCode());
                                    return result;
                                }

                                public String toString() {
                                    return "DarticipleQueryBO.Query.FunctionScore.InQuery.Bool.ShouldBool.InBool.Field(field=" + this.getField() + ")";
                                }
                            }
                        }
                    }

                    /**
                     * should carries the single match, and must carries the union wildcards. Which
                     * one is filled depends on getPropertiesUnion.
                     */
                    @JSONType(orders = {"adjust_pure_negative", "should", "boost"})
                    public class PropertiesBool {
                        private Boolean adjust_pure_negative;
                        private List<Map> should;
                        private List<Map> must;
                        private Double boost;

                        public void init() {
                            this.adjust_pure_negative = darticipleQueryReader.getAdjust_pure_negative();
                            this.boost = darticipleQueryReader.getBoost();
                            this.should = new ArrayList<>();
                            // Both lists are created empty, so whichever one the mode does not use
                            // is still serialized, as an empty array rather than being left out.
                            this.must = new ArrayList<>();
                            // In union mode, every newline-separated property becomes its own
                            // wildcard under must, so all listed properties have to be present.
                            // The should list stays empty.
                            if(Boolean.TRUE.equals(darticipleQueryReader.getPropertiesUnion())){
                                String properties = darticipleQueryReader.getProperties();
                                String[] propertiesList = properties.split("\n");
                                for (String prop : propertiesList) {
                                    JSONObject oneProp = new JSONObject();
                                    // A literal '*' in the property is escaped as "\*" so that it
                                    // is not treated as a wildcard. The pattern also requires a
                                    // newline right after the property. Example: "a*b" becomes
                                    // "*a\*b" plus newline plus "*".
                                    oneProp.put("properties.keyword",  "*" + prop.replace("*","\\*") + "\n*");
                                    JSONObject wildcard = new JSONObject();
                                    wildcard.put("wildcard",oneProp);
                                    // Example in union mode: the lines color:red and size:L give
                                    // two wildcards on properties.keyword, each framed by a
                                    // leading asterisk and a trailing newline plus asterisk, and
                                    // both are required.
                                    this.must.add(wildcard);
                                }
                            }else{
                                // Match and MatchModel are both built before the choice below,
                                // although only one of them goes into should.
                                Match match = new Match();
                                match.init();
                                // 处理model
                                MatchModel matchModel = new MatchModel();
                                matchModel.init();
                                Map<String,Object> shouldMap = new HashMap<>();
                                // *~~model来区分，不是model就按property走
                                if (darticipleQueryReader.getProperties().split("\\*~~").length == 2 && "model".equals(darticipleQueryReader.getProperties().split("\\*~~")[0])) {
                                    // The properties text selects the model field only when
                                    // splitting on the literal "*~~" gives exactly two parts and
                                    // the first is "model". Example: "model*~~ABC" gives
                                    // ["model","ABC"] and a match on the reader's model. Note that
                                    // the match value comes from getModel, not from "ABC". Any
                                    // other text is matched whole against properties.
                                    shouldMap.put("match",matchModel);
                                }else{
                                    // Example: properties color:red gives should
                                    // [{"match":{"properties":"color:red"}}].
                                    shouldMap.put("match",match);
                                }
                                // In this mode should ends up holding exactly one clause.
                                this.should.add(shouldMap);
                            }
                        }

                        public Boolean getAdjust_pure_negative() {
                            return this.adjust_pure_negative;
                        }

                        public List<Map> getShould() {
                            return this.should;
                        }

                        public List<Map> getMust() {
                            return this.must;
                        }

                        public Double getBoost() {
                            return this.boost;
                        }

                        public void setAdjust_pure_negative(final Boolean adjust_pure_negative) {
                            this.adjust_pure_negative = adjust_pure_negative;
                        }

                        public void setShould(final List<Map> should) {
                            this.should = should;
                        }

                        public void setMust(final List<Map> must) {
                            this.must = must;
                        }

                        public void setBoost(final Double boost) {
                            this.boost = boost;
                        }

                        public boolean equals(final Object o) {
                            if (o == this) return true;
                            if (!(o instanceof PropertiesBool)) return false;
                            final PropertiesBool other = (PropertiesBool) o;
                            if (!other.canEqual(this)) return false;
                            final Object this$adjust_pure_negative = this.getAdjust_pure_negative();
                            final Object other$adjust_pure_negative = other.getAdjust_pure_negative();
                            if (this$adjust_pure_negative == null ? other$adjust_pure_negative != null : !this$adjust_pure_negative.equals(other$adjust_pure_negative))
                                return false;
                            final Object this$should = this.getShould();
                            final Object other$should = other.getShould();
                            if (this$should == null ? other$should != null : !this$should.equals(other$should))
                                return false;
                            final Object this$must = this.getMust();
                            final Object other$must = other.getMust();
                            if (this$must == null ? other$must != null : !this$must.equals(other$must))
                                return false;
                            final Object this$boost = this.getBoost();
                            final Object other$boost = other.getBoost();
                            if (this$boost == null ? other$boost != null : !this$boost.equals(other$boost))
                                return false;
                            return true;
                        }

                        protected boolean canEqual(final Object other) {
                            return other instanceof PropertiesBool;
                        }

                        public int hashCode() {
                            final int PRIME = 59;
                            int result = 1;
                            final Object $adjust_pure_negative = this.getAdjust_pure_negative();
                            result = result * PRIME + ($adjust_pure_negative == null ? 43 : $adjust_pure_negative.hashCode());
                            final Object $should = this.getShould();
                            result = result * PRIME + ($should == null ? 43 : $should.hashCode());
                            final Object $must = this.getMust();
                            result = result * PRIME + ($must == null ? 43 : $must.hashCode());
                            final Object $boost = this.getBoost();
                            result = result * PRIME + ($boost == null ? 43 : $boost.hashCode());
                            return result;
                        }

                        public String toString() {
                            return "DarticipleQueryBO.Query.FunctionScore.InQuery.Bool.PropertiesBool(adjust_pure_negative=" + this.getAdjust_pure_negative() + ", should=" + this.getShould() + ", must=" + this.getMust() + ", boost=" + this.getBoost() + ")";
                        }

                        // This serializes as {"model": reader model} inside match.
                        @JSONType(orders = "model")
                        public class MatchModel {
                            private String model;

                            /**
                             * Reads the reader each time it is called. The instance created in
                             * PropertiesBool.init is initialized even when the model branch is not
                             * taken.
                             */
                            public void init() {
                                this.model = darticipleQueryReader.getModel();
                            }

                            public String getModel() {
                                return model;
                            }

                            public void setModel(final String model) {
                                this.model = model;
                            }

                            public boolean equals(final Object o) {
                                if (o == this) return true;
                                if (!(o instanceof MatchModel)) return false;
                                final MatchModel other = (MatchModel) o;
                                if (!other.canEqual(this)) return false;
                                final Object this$model = this.getModel();
                                final Object other$model = other.getModel();
                                if (this$model == null ? other$model != null : !this$model.equals(other$model))
                                    return false;
                                return true;
                            }

                            protected boolean canEqual(final Object other) {
                                return other instanceof MatchModel;
                            }

                            public int hashCode() {
                                final int PRIME = 59;
                                int result = 1;
                                final Object $model = this.getModel();
                                result = result * PRIME + ($model == null ? 43 : $model.hashCode());
                                return result;
                            }

                            public String toString() {
                                return "DarticipleQueryBO.Query.FunctionScore.InQuery.Bool.PropertiesBool.MatchModel(model=" + this.getModel() + ")";
                            }
                        }


                        // This serializes as {"properties": full properties text} inside match.
                        @JSONType(orders = "properties")
                        public class Match {
                            /**
                             * Holds the entire properties text as one match value, with no
                             * splitting on newlines or separators.
                             */
                            private String properties;

                            public void init() {
                                this.properties = darticipleQueryReader.getProperties();
                            }

                            public String getProperties() {
                                return properties;
                            }

                            public void setProperties(final String properties) {
                                this.properties = properties;
                            }

                            public boolean equals(final Object o) {
                                if (o == this) return true;
                                if (!(o instanceof Match)) return false;
                                final Match other = (Match) o;
                                if (!other.canEqual(this)) return false;
                                final Object this$properties = this.getProperties();
                                final Object other$properties = other.getProperties();
                                if (this$properties == null ? other$properties != null : !this$properties.equals(other$properties))
                                    return false;
                                return true;
                            }

                            protected boolean canEqual(final Object other) {
                                return other instanceof Match;
                            }

                            public int hashCode() {
                                final int PRIME = 59;
                                int result = 1;
                                final Object $properties = this.getProperties();
                                result = result * PRIME + ($properties == null ? 43 : $properties.hashCode());
                                return result;
                            }

                            public String toString() {
                                return "DarticipleQueryBO.Query.FunctionScore.InQuery.Bool.PropertiesBool.Match(properties=" + this.getProperties() + ")";
                            }
                        }
                    }

                    /**
                     * This is the multi_match form used by L2 and L3. Normal fields go into one
                     * clause and each nested path into its own clause, all in should.
                     */
                    @JSONType(orders = {"adjust_pure_negative", "should", "boost"})
                    public class InBool {
                        private Boolean adjust_pure_negative;
                        private List<Map> should;
                        private Double boost;

                        public void init() {
                            this.adjust_pure_negative = darticipleQueryReader.getAdjust_pure_negative();
                            this.boost = darticipleQueryReader.getBoost();
                            // should starts empty. When the reader's fields give neither normal
                            // nor nested fields, it stays empty and the L2 or L3 bool has no
                            // clause.
                            this.should = new ArrayList<>();
                            // 正常字段 nestedFields: Es 的嵌套字段
                            List<String> normalFields = new ArrayList<>();
                            List<String> nestedFields = new ArrayList<>();
                            // 全字段搜索
                            List<String> fieldsList = darticipleQueryReader.getFields();
                            // normalFields and nestedFields start empty and are filled here from
                            // the reader's fields.
                            NestedUtil.parseEsFields(fieldsList, normalFields, nestedFields);
                            // 处理非嵌套字段
                            if (!normalFields.isEmpty()) {
                                // All non-nested fields share one multi_match.
                                MultiMatch multiMatch = new MultiMatch();
                                // The overload that takes fields is used so that only the normal
                                // fields, and not the full reader list, appear in this clause.
                                multiMatch.init(normalFields);
                                Map<String, Object> shouldMap = new HashMap<>();
                                shouldMap.put("multi_match", multiMatch);
                                this.should.add(shouldMap);
                            }
                            // 处理嵌套字段 - 按嵌套路径分组
                            if (!nestedFields.isEmpty()) {
                                // 按嵌套路径分组字段
                                Map<String, List<String>> nestedFieldsGrouped = new HashMap<>();
                                for (String field : nestedFields) {
                                    // The nested path is the text before the first dot. Example:
                                    // "attrs.name", "attrs.value" and "spec.x" give the groups
                                    // "attrs" -> [attrs.name, attrs.value] and "spec" -> [spec.x].
                                    // A field without a dot becomes its own path.
                                    String nestedField = field.split("\\.")[0]; // 获取嵌套路径部分
                                    if (!nestedFieldsGrouped.containsKey(nestedField)) {
                                        nestedFieldsGrouped.put(nestedField, new ArrayList<>());
                                    }
                                    // Fields keep their full names inside a group; only the
                                    // grouping key is shortened to the path.
                                    nestedFieldsGrouped.get(nestedField).add(field);
                                }

                                // 为每个嵌套路径创建独立的嵌套查询
                                for (Map.Entry<String, List<String>> entry : nestedFieldsGrouped.entrySet()) {
                                    // Groups come from a HashMap, so the order of the nested
                                    // clauses in should is not fixed.
                                    String nestedPath = entry.getKey();
                                    List<String> fields = entry.getValue();

                                    // Each path gets its own nested query inside should, so a
                                    // match on any one path is enough.
                                    Map<String, Object> nestedQuery = new HashMap<>();
                                    Map<String, Object> nestedContent = new HashMap<>();

                                    // 设置当前嵌套路径
                                    nestedContent.put("path", nestedPath);

                                    // multi_match查询
                                    MultiMatch multiMatch = new MultiMatch();
                                    // Each nested clause carries the same query text and settings
                                    // as the normal clause; only the field list differs.
                                    multiMatch.init(fields);
                                    Map<String, Object> queryContent = new HashMap<>();
                                    queryContent.put("multi_match", multiMatch);
                                    nestedContent.put("query", queryContent);

                                    nestedQuery.put("nested", nestedContent);
                                    this.should.add(nestedQuery);
                                }
                            }
                        }

                        public Boolean getAdjust_pure_negative() {
                            return this.adjust_pure_negative;
                        }

                        public List<Map> getShould() {
                            return this.should;
                        }

                        public Double getBoost() {
                            return this.boost;
                        }

                        public void setAdjust_pure_negative(final Boolean adjust_pure_negative) {
                            this.adjust_pure_negative = adjust_pure_negative;
                        }

                        public void setShould(final List<Map> should) {
                            this.should = should;
                        }

                        public void setBoost(final Double boost) {
                            this.boost = boost;
                        }

                        public boolean equals(final Object o) {
                            if (o == this) return true;
                            if (!(o instanceof InBool)) return false;
                            final InBool other = (InBool) o;
                            if (!other.canEqual(this)) return false;
                            final Object this$adjust_pure_negative = this.getAdjust_pure_negative();
                            final Object other$adjust_pure_negative = other.getAdjust_pure_negative();
                            if (this$adjust_pure_negative == null ? other$adjust_pure_negative != null : !this$adjust_pure_negative.equals(other$adjust_pure_negative))
                                return false;
                            final Object this$should = this.getShould();
                            final Object other$should = other.getShould();
                            if (this$should == null ? other$should != null : !this$should.equals(other$should))
                                return false;
                            final Object this$boost = this.getBoost();
                            final Object other$boost = other.getBoost();
                            if (this$boost == null ? other$boost != null : !this$boost.equals(other$boost))
                                return false;
                            return true;
                        }

                        protected boolean canEqual(final Object other) {
                            return other instanceof InBool;
                        }

                        public int hashCode() {
                            final int PRIME = 59;
                            int result = 1;
                            final Object $adjust_pure_negative = this.getAdjust_pure_negative();
                            result = result * PRIME + ($adjust_pure_negative == null ? 43 : $adjust_pure_negative.hashCode());
                            final Object $should = this.getShould();
                            result = result * PRIME + ($should == null ? 43 : $should.hashCode());
                            final Object $boost = this.getBoost();
                            result = result * PRIME + ($boost == null ? 43 : $boost.hashCode());
                            return result;
                        }

                        public String toString() {
                            return "DarticipleQueryBO.Query.FunctionScore.InQuery.Bool.InBool(adjust_pure_negative=" + this.getAdjust_pure_negative() + ", should=" + this.getShould() + ", boost=" + this.getBoost() + ")";
                        }

                        // Body of one multi_match clause. Every setting comes from the reader, and
                        // only the field list varies between the normal and the nested clauses.
                        @JSONType(orders = {"auto_generate_synonyms_phrase_query", "query",
                                "minimum_should_match", "fuzzy_transpositions",
                                "type", "operator", "slop", "max_expansions",
                                "analyzer", "zero_terms_query", "boost", "prefix_length",
                                "fields"})
                        public class MultiMatch {
                            private Boolean auto_generate_synonyms_phrase_query;
                            private String query;
                            private String minimum_should_match;
                            // Neither init sets this, so it stays null and is omitted unless
                            // setFuzzy_transpositions is called.
                            private Boolean fuzzy_transpositions;
                            private String type;
                            private String operator;
                            // Integer settings copied from the reader. A null value is omitted
                            // from the clause.
                            private Integer slop;
                            private Integer max_expansions;
                            private String analyzer;
                            private String zero_terms_query;
                            private Double boost;
                            private Integer prefix_length;
                            private List<String> fields;

                            // Copies every setting together with the reader's full field list.
                            public void init() {
                                // This takes its value from getAdjust_pure_negative, as the next
                                // lines take theirs from the reader. Changing either one changes
                                // both outputs.
                                this.auto_generate_synonyms_phrase_query = darticipleQueryReader.getAdjust_pure_negative();
                                this.query = darticipleQueryReader.getQuery();
                                this.minimum_should_match = darticipleQueryReader.getMinimum_should_match();
                                this.type = darticipleQueryReader.getType();
                                this.operator = darticipleQueryReader.getOperator();
                                this.slop = darticipleQueryReader.getSlop();
                                this.max_expansions = darticipleQueryReader.getMax_expansions();
                                this.analyzer = darticipleQueryReader.getAnalyzer();
                                this.zero_terms_query = darticipleQueryReader.getZero_terms_query();
                                this.boost = darticipleQueryReader.getBoost();
                                this.prefix_length = darticipleQueryReader.getPrefix_length();
                                this.fields = darticipleQueryReader.getFields();
                            }

                            // This matches init() except that the fields come from the caller. Any
                            // field added to init() has to be added here too, or nested and normal
                            // multi_match clauses will diverge.
                            public void init(List<String> customFields) {
                                this.auto_generate_synonyms_phrase_query = darticipleQueryReader.getAdjust_pure_negative();
                                this.query = darticipleQueryReader.getQuery();
                                this.minimum_should_match = darticipleQueryReader.getMinimum_should_match();
                                this.type = darticipleQueryReader.getType();
                                this.operator = darticipleQueryReader.getOperator();
                                this.slop = darticipleQueryReader.getSlop();
                                this.max_expansions = darticipleQueryReader.getMax_expansions();
                                this.analyzer = darticipleQueryReader.getAnalyzer();
                                this.zero_terms_query = darticipleQueryReader.getZero_terms_query();
                                this.boost = darticipleQueryReader.getBoost();
                                this.prefix_length = darticipleQueryReader.getPrefix_length();
                                // The caller's list is stored by reference, so the group lists
                                // built in InBool.init become the serialized fields.
                                this.fields = customFields;
                            }

                            public Boolean getAuto_generate_synonyms_phrase_query() {
                                return this.auto_generate_synonyms_phrase_query;
                            }

                            public String getQuery() {
                                return this.query;
                            }

                            public String getMinimum_should_match() {
                                return this.minimum_should_match;
                            }

                            public Boolean getFuzzy_transpositions() {
                                return this.fuzzy_transpositions;
                            }

                            public String getType() {
                                return this.type;
                            }

                            public String getOperator() {
                                return this.operator;
                            }

                            public Integer getSlop() {
                                return this.slop;
                            }

                            public Integer getMax_expansions() {
                                return this.max_expansions;
                            }

                            public String getAnalyzer() {
                                return this.analyzer;
                            }

                            public String getZero_terms_query() {
                                return this.zero_terms_query;
                            }

                            public Double getBoost() {
                                return this.boost;
                            }

                            public Integer getPrefix_length() {
                                return this.prefix_length;
                            }

                            public List<String> getFields() {
                                return this.fields;
                            }

                            public void setAuto_generate_synonyms_phrase_query(final Boolean auto_generate_synonyms_phrase_query) {
                                this.auto_generate_synonyms_phrase_query = auto_generate_synonyms_phrase_query;
                            }

                            public void setQuery(final String query) {
                                this.query = query;
                            }

                            public void setMinimum_should_match(final String minimum_should_match) {
                                this.minimum_should_match = minimum_should_match;
                            }

                            public void setFuzzy_transpositions(final Boolean fuzzy_transpositions) {
                                this.fuzzy_transpositions = fuzzy_transpositions;
                            }

                            public void setType(final String type) {
                                this.type = type;
                            }

                            public void setOperator(final String operator) {
                                this.operator = operator;
                            }

                            public void setSlop(final Integer slop) {
                                this.slop = slop;
                            }

                            public void setMax_expansions(final Integer max_expansions) {
                                this.max_expansions = max_expansions;
                            }

                            public void setAnalyzer(final String analyzer) {
                                this.analyzer = analyzer;
                            }

                            public void setZero_terms_query(final String zero_terms_query) {
                                this.zero_terms_query = zero_terms_query;
                            }

                            public void setBoost(final Double boost) {
                                this.boost = boost;
                            }

                            public void setPrefix_length(final Integer prefix_length) {
                                this.prefix_length = prefix_length;
                            }

                            public void setFields(final List<String> fields) {
                                this.fields = fields;
                            }

                            // Compares all thirteen fields, including fuzzy_transpositions, which
                            // neither init sets.
                            public boolean equals(final Object o) {
                                if (o == this) return true;
                                if (!(o instanceof MultiMatch)) return false;
                                final MultiMatch other = (MultiMatch) o;
                                if (!other.canEqual(this)) return false;
                                final Object this$auto_generate_synonyms_phrase_query = this.getAuto_generate_synonyms_phrase_query();
                                final Object other$auto_generate_synonyms_phrase_query = other.getAuto_generate_synonyms_phrase_query();
                                if (this$auto_generate_synonyms_phrase_query == null ? other$auto_generate_synonyms_phrase_query != null : !this$auto_generate_synonyms_phrase_query.equals(other$auto_generate_synonyms_phrase_query))
                                    return false;
                                final Object this$query = this.getQuery();
                                final Object other$query = other.getQuery();
                                if (this$query == null ? other$query != null : !this$query.equals(other$query))
                                    return false;
                                final Object this$minimum_should_match = this.getMinimum_should_match();
                                final Object other$minimum_should_match = other.getMinimum_should_match();
                                if (this$minimum_should_match == null ? other$minimum_should_match != null : !this$minimum_should_match.equals(other$minimum_should_match))
                                    return false;
                                final Object this$fuzzy_transpositions = this.getFuzzy_transpositions();
                                final Object other$fuzzy_transpositions = other.getFuzzy_transpositions();
                                if (this$fuzzy_transpositions == null ? other$fuzzy_transpositions != null : !this$fuzzy_transpositions.equals(other$fuzzy_transpositions))
                                    return false;
                                final Object this$type = this.getType();
                                final Object other$type = other.getType();
                                if (this$type == null ? other$type != null : !this$type.equals(other$type))
                                    return false;
                                final Object this$operator = this.getOperator();
                                final Object other$operator = other.getOperator();
                                if (this$operator == null ? other$operator != null : !this$operator.equals(other$operator))
                                    return false;
                                final Object this$slop = this.getSlop();
                                final Object other$slop = other.getSlop();
                                if (this$slop == null ? other$slop != null : !this$slop.equals(other$slop))
                                    return false;
                                final Object this$max_expansions = this.getMax_expansions();
                                final Object other$max_expansions = other.getMax_expansions();
                                if (this$max_expansions == null ? other$max_expansions != null : !this$max_expansions.equals(other$max_expansions))
                                    return false;
                                final Object this$analyzer = this.getAnalyzer();
                                final Object other$analyzer = other.getAnalyzer();
                                if (this$analyzer == null ? other$analyzer != null : !this$analyzer.equals(other$analyzer))
                                    return false;
                                final Object this$zero_terms_query = this.getZero_terms_query();
                                final Object other$zero_terms_query = other.getZero_terms_query();
                                if (this$zero_terms_query == null ? other$zero_terms_query != null : !this$zero_terms_query.equals(other$zero_terms_query))
                                    return false;
                                final Object this$boost = this.getBoost();
                                final Object other$boost = other.getBoost();
                                if (this$boost == null ? other$boost != null : !this$boost.equals(other$boost))
                                    return false;
                                final Object this$prefix_length = this.getPrefix_length();
                                final Object other$prefix_length = other.getPrefix_length();
                                if (this$prefix_length == null ? other$prefix_length != null : !this$prefix_length.equals(other$prefix_length))
                                    return false;
                                final Object this$fields = this.getFields();
                                final Object other$fields = other.getFields();
                                if (this$fields == null ? other$fields != null : !this$fields.equals(other$fields))
                                    return false;
                                return true;
                            }

                            protected boolean canEqual(final Object other) {
                                return other instanceof MultiMatch;
                            }

                            public int hashCode() {
                                final int PRIME = 59;
                                int result = 1;
                                final Object $auto_generate_synonyms_phrase_query = this.getAuto_generate_synonyms_phrase_query();
                                result = result * PRIME + ($auto_generate_synonyms_phrase_query == null ? 43 : $auto_generate_synonyms_phrase_query.hashCode());
                                final Object $query = this.getQuery();
                                result = result * PRIME + ($query == null ? 43 : $query.hashCode());
                                final Object $minimum_should_match = this.getMinimum_should_match();
                                result = result * PRIME + ($minimum_should_match == null ? 43 : $minimum_should_match.hashCode());
                                final Object $fuzzy_transpositions = this.getFuzzy_transpositions();
                                result = result * PRIME + ($fuzzy_transpositions == null ? 43 : $fuzzy_transpositions.hashCode());
                                final Object $type = this.getType();
                                result = result * PRIME + ($type == null ? 43 : $type.hashCode());
                                final Object $operator = this.getOperator();
                                result = result * PRIME + ($operator == null ? 43 : $operator.hashCode());
                                final Object $slop = this.getSlop();
                                result = result * PRIME + ($slop == null ? 43 : $slop.hashCode());
                                final Object $max_expansions = this.getMax_expansions();
                                result = result * PRIME + ($max_expansions == null ? 43 : $max_expansions.hashCode());
                                final Object $analyzer = this.getAnalyzer();
                                result = result * PRIME + ($analyzer == null ? 43 : $analyzer.hashCode());
                                final Object $zero_terms_query = this.getZero_terms_query();
                                result = result * PRIME + ($zero_terms_query == null ? 43 : $zero_terms_query.hashCode());
                                final Object $boost = this.getBoost();
                                result = result * PRIME + ($boost == null ? 43 : $boost.hashCode());
                                final Object $prefix_length = this.getPrefix_length();
                                result = result * PRIME + ($prefix_length == null ? 43 : $prefix_length.hashCode());
                                final Object $fields = this.getFields();
                                result = result * PRIME + ($fields == null ? 43 : $fields.hashCode());
                                return result;
                            }

                            public String toString() {
                                return "DarticipleQueryBO.Query.FunctionScore.InQuery.Bool.InBool.MultiMatch(auto_generate_synonyms_phrase_query=" + this.getAuto_generate_synonyms_phrase_query() + ", query=" + this.getQuery() + ", minimum_should_match=" + this.getMinimum_should_match() + ", fuzzy_transpositions=" + this.getFuzzy_transpositions() + ", type=" + this.getType() + ", operator=" + this.getOperator() + ", slop=" + this.getSlop() + ", max_expansions=" + this.getMax_expansions() + ", analyzer=" + this.getAnalyzer() + ", zero_terms_query=" + this.getZero_terms_query() + ", boost=" + this.getBoost() + ", prefix_length=" + this.getPrefix_length() + ", fields=" + this.getFields() + ")";
                            }
                        }
                    }

                    /**
                     * Despite its name, this serializes as {"should":[...]} and is placed under
                     * "bool" by its callers. A document must match at least one of its clauses.
                     */
                    public class Must {
                        /**
                         * Holds Wild objects followed by Match objects, plain Wild objects, or
                         * terms maps, depending on which init variant ran. Each variant replaces
                         * the list with a new one.
                         */
                        private List<Object> should;

                        public void init() {
                            should = new ArrayList<>();
                            Map<String, String> map = darticipleQueryReader.getShould();
                            // Every field's clauses go into the same should list, so a hit that
                            // matches any field's pattern satisfies this Must.
                            for (String s : map.keySet()) {
                                // Values containing the separator are split into several
                                // wildcards, each wrapped as "*v*". Example: "red#_#^_^#_#blue"
                                // gives "*red*" and "*blue*". The split pattern escapes '^'
                                // because split takes a regex, while contains compares the literal
                                // text.
                                if (map.get(s) != null && map.get(s).contains("#_#^_^#_#")) {
                                    String[] values = map.get(s).split("#_#\\^_\\^#_#");
                                    for (String value : values) {
                                        Map<String, String> map1 = new HashMap<>();
                                        // Every piece targets the same field s, and each gets its
                                        // own Wild.
                                        map1.put(s, "*" + value + "*");
                                        Wild wild = new Wild();
                                        wild.setWildcard(map1);
                                        should.add(wild);
                                    }
                                } else {
                                    // A value without the separator is sent as-is, with no '*'
                                    // added. Any wildcard characters must already be in it.
                                    Map<String, String> map1 = new HashMap<>();
                                    // Example: should {title: *shoe*} adds
                                    // {"wildcard":{"title":"*shoe*"}} unchanged.
                                    map1.put(s, map.get(s));
                                    Wild wild = new Wild();
                                    wild.setWildcard(map1);
                                    should.add(wild);
                                }
                            }
                            // Each longShould entry becomes a match clause beside the wildcards.
                            // Both getShould and getLongShould must be non-null, since their key
                            // sets are read directly.
                            Map<String, String> longShould = darticipleQueryReader.getLongShould();
                            for (String s : longShould.keySet()) {
                                Map<String, String> map1 = new HashMap<>();
                                // Example: longShould {title: red shoes} adds
                                // {"match":{"title":"red shoes"}}.
                                map1.put(s, longShould.get(s));
                                Match match = new Match();
                                match.setMatch(map1);
                                should.add(match);
                            }
                            // This writes to the enclosing FunctionScore and overrides the
                            // min_score copied from the reader. The override sticks only because
                            // FunctionScore.init copies min_score before it builds the inner
                            // query. Any Must built for L0 or L1 text, a dynamic should map or a
                            // complex should map therefore sends min_score 0.0.
                            Query.this.function_score.min_score = 0.0;
                        }

                        /**
                         * Unlike init, values are never split or padded. Each map entry becomes
                         * one Wild with its value as given.
                         */
                        public void initShould(Map<String, String> map) {
                            should = new ArrayList<>();
                            for (String s : map.keySet()) {
                                Map<String, String> map1 = new HashMap<>();
                                map1.put(s, map.get(s));
                                Wild wild = new Wild();
                                wild.setWildcard(map1);
                                should.add(wild);
                            }
                            // This is the same override as in init(). A dynamic should entry alone
                            // is enough to force min_score to 0.0.
                            Query.this.function_score.min_score = 0.0;
                        }

                        /**
                         * Each JSONObject is placed under terms exactly as given, so it must
                         * already hold a field name and its values. Example: {"brand_id":[7,9]}
                         * becomes {"terms":{"brand_id":[7,9]}}.
                         */
                        public void initShouldList(List<JSONObject> termsShould) {
                            should = new ArrayList<>();
                            for (JSONObject jsonObject : termsShould) {
                                Map<String, Object> termsMap = new HashMap<>();
                                termsMap.put("terms", jsonObject);
                                should.add(termsMap);
                            }
                            // This is the same override as in init(). A complex should entry alone
                            // is enough to force min_score to 0.0.
                            Query.this.function_score.min_score = 0.0;
                        }


                        /**
                         * Serialized under the key should. That key is what makes the bool wrapper
                         * placed around this Must a should query.
                         */
                        public List<Object> getShould() {
                            return this.should;
                        }

                        public void setShould(final List<Object> should) {
                            this.should = should;
                        }

                        public boolean equals(final Object o) {
                            if (o == this) return true;
                            if (!(o instanceof Must)) return false;
                            final Must other = (Must) o;
                            if (!other.canEqual(this)) return false;
                            final Object this$should = this.getShould();
                            final Object other$should = other.getShould();
                            if (this$should == null ? other$should != null : !this$should.equals(other$should))
                                return false;
                            return true;
                        }

                        protected boolean canEqual(final Object other) {
                            return other instanceof Must;
                        }

                        public int hashCode() {
                            final int PRIME = 59;
                            int result = 1;
                            final Object $should = this.getShould();
                            result = result * PRIME + ($should == null ? 43 : $should.hashCode());
                            return result;
                        }

                        public String toString() {
                            return "DarticipleQueryBO.Query.FunctionScore.InQuery.Bool.Must(should=" + this.getShould() + ")";
                        }

                        /**
                         * This serializes as {"match":{field:text}}, keeping one field per object.
                         */
                        @JsonInclude(JsonInclude.Include.NON_NULL)
                        public class Match {
                            /**
                             * A map from one field to its text. The constructor makes it empty,
                             * and setMatch replaces it.
                             */
                            private Map<String, String> match;

                            /**
                             * Because the map starts empty, a Match that was never filled
                             * serializes as an empty match object instead of being left out.
                             */
                            public Match() {
                                match = new HashMap<>();
                            }

                            public Map<String, String> getMatch() {
                                return match;
                            }

                            public void setMatch(final Map<String, String> match) {
                                this.match = match;
                            }

                            public boolean equals(final Object o) {
                                if (o == this) return true;
                                if (!(o instanceof Match)) return false;
                                final Match other = (Match) o;
                                if (!other.canEqual(this)) return false;
                                final Object this$match = this.getMatch();
                                final Object other$match = other.getMatch();
                                if (this$match == null ? other$match != null : !this$match.equals(other$match))
                                    return false;
                                return true;
                            }

                            protected boolean canEqual(final Object other) {
                                return other instanceof Match;
                            }

                            public int hashCode() {
                                final int PRIME = 59;
                                int result = 1;
                                final Object $match = this.getMatch();
                                result = result * PRIME + ($match == null ? 43 : $match.hashCode());
                                return result;
                            }

                            public String toString() {
                                return "DarticipleQueryBO.Query.FunctionScore.InQuery.Bool.Must.Match(match=" + this.getMatch() + ")";
                            }
                        }

                        /**
                         * This serializes as {"wildcard":{field:pattern}}, keeping one field per
                         * object.
                         */
                        @JsonInclude(JsonInclude.Include.NON_NULL)
                        public class Wild {
                            private Map<String, String> wildcard;

                            /**
                             * Every builder in Must replaces this initial empty map through
                             * setWildcard.
                             */
                            public Wild() {
                                wildcard = new HashMap<>();
                            }

                            public Map<String, String> getWildcard() {
                                return wildcard;
                            }

                            public void setWildcard(final Map<String, String> wildcard) {
                                this.wildcard = wildcard;
                            }

                            /**
                             * Two Wild objects are equal when their maps hold the same fields and
                             * patterns.
                             */
                            public boolean equals(final Object o) {
                                if (o == this) return true;
                                if (!(o instanceof Wild)) return false;
                                final Wild other = (Wild) o;
                                if (!other.canEqual(this)) return false;
                                final Object this$wildcard = this.getWildcard();
                                final Object other$wildcard = other.getWildcard();
                                if (this$wildcard == null ? other$wildcard != null : !this$wildcard.equals(other$wildcard))
                                    return false;
                                return true;
                            }

                            protected boolean canEqual(final Object other) {
                                return other instanceof Wild;
                            }

                            /**
                             * The result is 59 plus the map's hash. For one entry that hash is the
                             * key's hash XOR the value's hash.
                             */
                            public int hashCode() {
                                final int PRIME = 59;
                                int result = 1;
                                final Object $wildcard = this.getWildcard();
                                result = result * PRIME + ($wildcard == null ? 43 : $wildcard.hashCode());
                                return result;
                            }

                            public String toString() {
                                return "DarticipleQueryBO.Query.FunctionScore.InQuery.Bool.Must.Wild(wildcard=" + this.getWildcard() + ")";
                            }
                        }
                    }
                }
            }
        }
    }
}
