/*
 * Groups the search module's string constants into nested holder classes: entity-recognition kinds
 * with the words and id field names that point to each kind, common attribute keys paired with
 * display labels, product sort codes, and the separators and type codes for SKU property text.
 * Every member is a static final value read directly by callers.
 */
package com.zenronix.se.search.constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @description 常量定义
 */
public class SeSearchConstants {

    /**
     * 包含文字的描述
     */
    public static class EntityRecognition {

        /*---------公共-----------*/
        public static final String COMMON = "common";
        /**
         * Each DESC_LIST is an ArrayList built from Arrays.asList, so code holding it can still
         * add or remove entries; final only fixes the reference.
         */
        public static final List<String> COMMON_DESC_LIST = new ArrayList<>(Arrays.asList("公共"));
        /*---------商品类目-----------*/
        public static final String CATEGORY = "category";
        public static final String CATEGORY_LV1 = "l1_category";
        public static final String CATEGORY_LV2 = "l2_category";
        public static final String CATEGORY_LV3 = "l3_category";
        public static final String CATEGORY_LV4 = "l4mg_category";
        /**
         * Mixes Chinese terms with the level-one to level-four id field names, so either a word or
         * a field key resolves to the category kind; the fourth level keeps the l4mg prefix also
         * used by CATEGORY_LV4.
         */
        public static final List<String> CATEGORY_DESC_LIST = new ArrayList<>(Arrays.asList("类目", "品类", "l1_category_id", "l2_category_id", "l3_category_id", "l4mg_category_id"));
        /*---------品牌-----------*/
        public static final String BRAND = "brand";
        public static final List<String> BRAND_DESC_LIST = new ArrayList<>(Arrays.asList("品牌", "brand_id"));
        /*---------供应商-----------*/
        public static final String VENDOR = "vendor";
        /**
         * Both supplier_id and vendor_id resolve to the vendor kind, alongside two Chinese terms.
         */
        public static final List<String> VENDOR_DESC_LIST = new ArrayList<>(Arrays.asList("供应商", "机构实体", "supplier_id", "vendor_id"));
    }

    /**
     * 公共
     */
    public static class Common {
        /**
         * Each key is followed by a _DESC constant holding its Chinese display label, for example
         * texture paired with 材质.
         */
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

        /**
         * vendor_id, brand_id and l3_category_id are the same strings used as match field names in
         * AccurateQueryBO.
         */
        public static final String VENDOR_ID = "vendor_id";
        public static final String VENDOR_NAME = "vendor_name";
        public static final String VENDOR_NAME_DESC = "供应商名称";
        public static final String L3_CATEGORY_ID = "l3_category_id";
        public static final String L3_CATEGORY_NAME = "l3_category_name";
        public static final String L3_CATEGORY_NAME_DESC = "三级类目名称";
        public static final String BRAND_ID = "brand_id";
        public static final String BRAND_NAME = "brand_name";
        public static final String BRAND_NAME_DESC = "品牌名称";
    }

    /**
     * 商品排序编码
     */
    public static class SortOrder {
        /**
         * Each code's value equals its constant name; the ASC and DESC pairs give the direction
         * for sales count, shelf time, sale price and discount.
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
     * SKU property text is stored as one property per line, with attribute parts joined by a
     * three-character marker; DISPLAY and SALE_PROPERTY are the property type codes, held as the
     * strings "1" and "2".
     */
    public static class SkuProperty {
        public static final String PRO_SPLIT = "\n";
        /**
         * Regex form of the attribute separator for String.split: the backslash escapes the
         * asterisk, which would otherwise act as a quantifier, so splitting "a*~~b" yields a and
         * b, while PRO_ATTR_SPLICING is the literal form used when joining.
         */
        public static final String PRO_ATTR_SPLIT = "\\*~~";
        public static final String PRO_ATTR_SPLICING = "*~~";

        /**
         * 1:展示属性
         */
        public static final String DISPLAY = "1";
        /**
         * 2:销售属性
         */
        public static final String SALE_PROPERTY = "2";
    }
}
