/*
 * Nested holder classes for search constants: entity-recognition type codes with lists of
 * alternative labels, common field names paired with display descriptions, sort-order codes, SKU
 * property delimiters, and protocol codes. The DESC lists are ArrayList copies of Arrays.asList,
 * so they are mutable and shared process-wide, and an add or remove made anywhere affects every
 * later reader.
 */
package com.zenronix.se.base.constant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 检索常量类
 */
public class SeSearchConstants {

    /**
     * 实体识别
     */
    public static class EntityRecognition {

        /**
         * 公用
         */
        public static final String COMMON = "common";
        /**
         * A single-entry list; because it is an ArrayList, it can still grow at runtime.
         */
        public static final List<String> COMMON_DESC_LIST = new ArrayList<>(Arrays.asList("公共"));

        /**
         * 分类
         */
        public static final String CATEGORY = "category";
        /**
         * Category field names by level; level four uses l4mg_category rather than following the
         * lN_category pattern of the first three.
         */
        public static final String CATEGORY_LV1 = "l1_category";
        public static final String CATEGORY_LV2 = "l2_category";
        public static final String CATEGORY_LV3 = "l3_category";
        public static final String CATEGORY_LV3_NAME = "l3_category_name";
        public static final String CATEGORY_LV4 = "l4mg_category";
        /**
         * Mixes Chinese labels with id field names such as l3_category_id, so one list covers both
         * kinds of name for a category.
         */
        public static final List<String> CATEGORY_DESC_LIST = new ArrayList<>(Arrays.asList("类目", "品类", "l1_category_id", "l2_category_id",
                "l3_category_id", "l4mg_category_id"));

        /**
         * 品牌
         */
        public static final String BRAND = "brand";
        public static final String BRAND_NAME = "brand_name";
        /**
         * Like the category list, it holds both a label and the id field name.
         */
        public static final List<String> BRAND_DESC_LIST = new ArrayList<>(Arrays.asList("品牌", "brand_id"));

        /**
         * 供应商
         */
        public static final String VENDOR = "vendor";
        public static final String VENDOR_NAME = "vendor_name";
        /**
         * Four aliases, two labels and two id field names, for the vendor entity.
         */
        public static final List<String> VENDOR_DESC_LIST = new ArrayList<>(Arrays.asList("供应商", "机构实体", "supplier_id", "vendor_id"));

    }

    /**
     * Pairs field names with display descriptions. VENDOR_ID, L3_CATEGORY_ID and BRAND_ID have no
     * DESC partner. VENDOR_NAME, L3_CATEGORY_NAME and BRAND_NAME repeat values already in
     * EntityRecognition, so both places must change together.
     */
    public static class Common{

        public static final String TEXTURE = "texture";
        public static final String TEXTURE_DESC = "材质";

        public static final String MODEL = "model";
        public static final String MODEL_DESC = "型号";

        public static final String SPEC = "spec";
        public static final String SPEC_DESC = "说明";

        public static final String MEASURE_NAME = "measure_name";
        public static final String MEASURE_NAME_DESC = "单位";

        public static final String ELSE = "else";
        public static final String ELSE_DESC = "其它";

        public static final String VENDOR_ID = "vendor_id";

        public static final String VENDOR_NAME = "vendor_name";
        public static final String VENDOR_NAME_DESC = "供应商";

        public static final String L3_CATEGORY_ID = "l3_category_id";

        public static final String L3_CATEGORY_NAME = "l3_category_name";
        public static final String L3_CATEGORY_NAME_DESC = "分类";

        public static final String BRAND_ID = "brand_id";

        public static final String BRAND_NAME = "brand_name";
        public static final String BRAND_NAME_DESC = "品牌";

    }

    /**
     * 排序方式
     */
    public static class SortOrder {

        /**
         * Each sort code is a plain string equal to its constant name, and every option except
         * COMPREHENSIVE_SORT comes as an ASC/DESC pair.
         */
        public static final String COMPREHENSIVE_SORT = "COMPREHENSIVE_SORT";
        public static final String SOLD_NUMBER_ASC = "SOLD_NUMBER_ASC";
        public static final String SOLD_NUMBER_DESC = "SOLD_NUMBER_DESC";
        public static final String ON_SHELVE_TIME_ASC = "ON_SHELVE_TIME_ASC";
        public static final String ON_SHELVE_TIME_DESC = "ON_SHELVE_TIME_DESC";
        public static final String SALE_PRICE_ASC = "SALE_PRICE_ASC";
        public static final String SALE_PRICE_DESC = "SALE_PRICE_DESC";
        public static final String DISCOUNTS_ASC = "DISCOUNTS_ASC";
        public static final String DISCOUNTS_DESC = "DISCOUNTS_DESC";

    }

    /**
     * Properties are separated by newlines, and a name and value within a property are joined with
     * PRO_ATTR_SPLICING.
     */
    public static class SkuProperty {

        /**
         * 属性分割符
         */
        public static final String PRO_SPLIT = "\n";

        /**
         * 属性组成: 名与值以【*~~】拼接，此处为拆分用的正则
         */
        public static final String PRO_ATTR_SPLIT = "\\*~~";

        /**
         * The literal join marker; PRO_ATTR_SPLIT is the same three characters with the asterisk
         * escaped for String.split. For example, "color*~~red".split(PRO_ATTR_SPLIT) gives
         * ["color", "red"], so the two constants must change together.
         */
        public static final String PRO_ATTR_SPLICING = "*~~";

        /**
         * 1普通展示到列表以及详情上面的属性
         */
        public static final String DISPLAY = "1";

        /**
         * 2销售属性，用SKU选择相关的属性
         */
        public static final String SALE_PROPERTY = "2";
    }

    /**
     * http
     */
    public static class Http {

        public static final String HTTP = "http";

        /**
         * Integer code for HTTP; HTTPS_INT is 1, so the codes 0 and 1 distinguish the two schemes.
         */
        public static final Integer HTTP_INT = 0;

        public static final String HTTPS = "https";

        public static final Integer HTTPS_INT = 1;
    }

}
