/*
 * Builds a typed view of the response from nested serializable Lombok beans, with field names that
 * follow the response's JSON keys, underscores included. The outer aggregations field stays raw
 * JSON. The nested Aggregations type gives a typed shape for one count and three named bucket
 * groups, and its Category can nest inside itself through Filter.
 */
package com.zenronix.se.base.ability.bo;

import com.alibaba.fastjson.JSONObject;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * Elasticsearch search response: the hits with their SKU sources, and the aggregations as JSON.
 */
@Data
public class SeEsResultBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Hits hits;

    private JSONObject aggregations;

    @Data
    public static class Hits implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * total is an object here, so the count is read as getTotal().getValue(), which may be
         * null.
         */
        private Total total;

        private List<InHits> hits;

        @Data
        public static class Total implements Serializable {

            private static final long serialVersionUID = 1L;

            private Integer value;
        }

        @Data
        public static class InHits implements Serializable {

            private static final long serialVersionUID = 1L;

            private String _index;

            private String _id;

            /**
             * A nullable Double, so a hit may come without a score.
             */
            private Double _score;

            private SeQuerySkuBO _source;
        }
    }

    @Data
    public static class Aggregations implements Serializable {

        private static final long serialVersionUID = 1L;

        private Count books_count;

        private Category group_by_vendor_name;

        private Category group_by_brand_name;

        private Category group_by_l3_category_name;

        @Data
        public static class Count implements Serializable {

            private static final long serialVersionUID = 1L;

            /**
             * The count is held as text, so a caller who needs a number has to parse it.
             */
            private String value;
        }

        @Data
        public static class Category implements Serializable {

            private static final long serialVersionUID = 1L;

            private List<Buckets> buckets;

            private Filter filter;

            @Data
            public static class Buckets implements Serializable {

                private static final long serialVersionUID = 1L;

                /**
                 * key is typed Object because bucket keys can be numbers or strings, so callers
                 * check its type before casting.
                 */
                private Object key;

                private Long doc_count;
            }

            @Data
            public static class Filter implements Serializable {

                private static final long serialVersionUID = 1L;

                /**
                 * data is itself a Category, so buckets can sit one level down and are read as
                 * getFilter().getData().getBuckets().
                 */
                private Category data;
            }
        }
    }
}
