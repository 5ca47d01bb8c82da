/*
 * Builds the JSON body of a search aggregation request, serialized with fastjson, whose JSONType
 * orders fix the output key order. The no-argument constructor creates three terms groupings
 * (vendor, level-3 category, brand, on their keyword fields) plus two cardinality counts over
 * commodity_id. The terms size starts null and is only filled in when setSize is called after
 * construction. The single-argument constructor leaves every grouping and books_count null, so
 * only total_size is set.
 */
package com.zenronix.se.base.ability.bo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;
import org.junit.Test;

/**
 * 商品分组统计
 */
@JSONType(orders = {"group_by_vendor_name", "group_by_l3_category_name", "group_by_brand_name", "books_count", "total_size"})
@Data
public class AggregationBO {
    private Category group_by_vendor_name;
    private Category group_by_l3_category_name;
    private Category group_by_brand_name;
    private Count books_count;
    private TotalSize total_size;
    private Integer size; //限制每个分组返回的桶数

    public AggregationBO() {
        // The size field has not been assigned yet, so each terms bucket size is null here until
        // setSize runs.
        this.group_by_vendor_name = new Category("vendor_name.keyword", size);
        this.group_by_l3_category_name = new Category("l3_category_name.keyword", size);
        this.group_by_brand_name = new Category("brand_name.keyword", size);
        this.books_count = new Count("commodity_id");
        this.total_size = new TotalSize("commodity_id");
    }

    // Replaces the Lombok setter so the new limit is also copied into every terms grouping that
    // already exists.
    public void setSize(Integer size) {
        this.size = size;
        applySize(group_by_vendor_name, size);
        applySize(group_by_l3_category_name, size);
        applySize(group_by_brand_name, size);
    }

    // The null checks are needed because the single-argument constructor leaves all three
    // categories null.
    private static void applySize(Category category, Integer size) {
        if (category != null && category.getTerms() != null) {
            category.getTerms().setSize(size);
        }
    }

    public AggregationBO(String commodity_id) {
        this.total_size = new TotalSize(commodity_id);
    }

    // Serializes a default instance with pretty formatting and prints it, which shows the request
    // body the no-argument constructor produces.
    @Test
    public void test() {
        AggregationBO aggregationBO = new AggregationBO();
        String content = JSON.toJSONString(aggregationBO, true);
        System.out.println(content);
    }

    @Data
    public static class Category {
        private Terms terms;

        public Category(String field, Integer size) {
            terms = new Terms();
            terms.setField(field);
            terms.setSize(size);

            // Buckets are ordered by document count descending, and ties are broken by key
            // ascending. Each rule is a one-entry map so that the JSON array keeps this priority
            // order.
            List<Map<String, String>> order = new ArrayList<>();

            Map<String, String> count = new HashMap<>();
            count.put("_count", "desc");
            order.add(count);

            Map<String, String> key = new HashMap<>();
            key.put("_key", "asc");
            order.add(key);

            terms.setOrder(order);
        }

        @JSONType(orders = {"shard_min_doc_count", "field", "size", "show_term_doc_count_error", "min_doc_count", "order"})
        @Data
        public class Terms {
            private Integer shard_min_doc_count; //搜索单个分片时	field 返回的最少记录数
            private String field;
            private Integer size; //field 返回的桶数
            private Boolean show_term_doc_count_error; //是否显示桶文档数上的其他错误。计算其他错误的时间和内存开销。默认为false
            private Integer min_doc_count; //限制field 返回的最少记录数，默认值为1。
            private List<Map<String, String>> order; //以桶自身计数的降序、桶的键值的字典序升序

            {
                shard_min_doc_count = 0;
                min_doc_count = 1;
                show_term_doc_count_error = false;
            }
        }
    }

    @Data
    public static class Count { //商品数量统计
        private Cardinality cardinality;

        public Count(String field) {
            cardinality = new Cardinality();
            cardinality.setField(field);
        }

        @Data
        public class Cardinality {
            private Integer precision_threshold; //准确性
            private String field;

            {
                // Every Count sends this fixed value, and it cannot be changed through the
                // constructor.
                precision_threshold = 40000;
            }
        }
    }

    @Data
    public static class TotalSize { //分组后总数量
        private Cardinality cardinality;

        public TotalSize(String field) {
            cardinality = new Cardinality();
            cardinality.setField(field);
        }

        @Data
        public class Cardinality {
            private String field;
        }
    }
}
