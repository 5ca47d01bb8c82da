package com.zenronix.se.search.constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索常量类
 */
public class SeSearchConstants {

    /**
     * 通用枚举类
     */
    public static class Common {
        /**
         * 材质字段
         */
        public static final String TEXTURE = "texture";
        /**
         * 材质字段前端描述
         */
        public static final String TEXTURE_DESC = "材质";
        /**
         * 型号字段
         */
        public static final String MODEL = "model";
        /**
         * 型号字段前端描述
         */
        public static final String MODEL_DESC = "型号";
        /**
         * 规格字段
         */
        public static final String SPEC = "spec";
        /**
         * 规格字段前端描述
         */
        public static final String SPEC_DESC = "说明";
        /**
         * 单位字段
         */
        public static final String MEASURE_NAME = "measure_name";
        /**
         * 单位字段前端描述
         */
        public static final String MEASURE_NAME_DESC = "单位";
        /**
         * 其他字段
         */
        public static final String ELSE = "else";
        /**
         * 其他字段前端描述
         */
        public static final String ELSE_DESC = "其它";
        /**
         * 供应商ID
         */
        public static final String VENDOR_ID = "vendor_id";
        /**
         * 供应商字段
         */
        public static final String VENDOR_NAME = "vendor_name";
        /**
         * 供应商字段前端描述
         */
        public static final String VENDOR_NAME_DESC = "原供应商";
        /**
         * 三级分类ID
         */
        public static final String L3_CATEGORY_ID = "l3_category_id";
        /**
         * 三级分类名称
         */
        public static final String L3_CATEGORY_NAME = "l3_category_name";
        /**
         * 三级分类名称前端描述
         */
        public static final String L3_CATEGORY_NAME_DESC = "三级类目名称";
        /**
         * 品牌ID
         */
        public static final String BRAND_ID = "brand_id";
        /**
         * 品牌名称
         */
        public static final String BRAND_NAME = "brand_name";
        /**
         * 品牌名称前端描述
         */
        public static final String BRAND_NAME_DESC = "品牌名称";
    }

    /**
     * 搜索实体识别枚举类
     */
    public static class EntityRecognition {
        /**
         * 通用枚举模板字段
         */
        public static final String COMMON = "common";

        /**
         * 通用枚举模板-描述字段
         */
        public static final List<String> COMMON_DESC_LIST = new ArrayList<String>(
                Arrays.asList("公共"));
        /**
         * 商品枚举模板字段
         */
        public static final String CATEGORY = "category";
        /**
         * 一级分类字段
         */
        public static final String CATEGORY_LV1 = "l1_category";
        /**
         * 二级分类字段
         */
        public static final String CATEGORY_LV2 = "l2_category";
        /**
         * 三级分类字段
         */
        public static final String CATEGORY_LV3 = "l3_category";
        /**
         * 四级分类字段
         */
        public static final String CATEGORY_LV4 = "l4mg_category";
        /**
         * 商品枚举模板-描述字段
         */
        public static final List<String> CATEGORY_DESC_LIST = new ArrayList<String>(Arrays
                .asList("类目", "品类", "l1_category_id", "l2_category_id", "l3_category_id", "l4mg_category_id"));

        /**
         * 品牌枚举模板字段
         */
        public static final String BRAND = "brand";
        /**
         * 品牌枚举模板-描述字段
         */
        public static final List<String> BRAND_DESC_LIST = new ArrayList<String>(Arrays
                .asList("品牌", "brand_id"));


        /**
         * 供应商枚举字段
         */
        public static final String VENDOR = "vendor";
        /**
         * 供应商枚举模板-描述字段
         */
        public static final List<String> VENDOR_DESC_LIST = new ArrayList<String>(Arrays
                .asList("供应商", "机构实体", "supplier_id", "vendor_id"));
    }

    /**
     * 搜索字段
     */
    public static class SkuProperty {
        /**
         * PRO_PROPERTY_VALUE属性切分
         */
        public static final String PRO_SPLIT = "\n";

        /**
         * PRO_PROPERTY_VALUE内部属性key&value切分
         */
        public static final String PRO_ATTR_SPLIT = "\\*~~";
        /**
         * PRO_PROPERTY_VALUE内部属性key&value拼接型号
         */
        public static final String PRO_ATTR_SPLICING = "*~~";
        /**
         * 1：用于展示，2：销售属性
         */
        public static final String DISPLAY = "1";
        /**
         * 销售属性
         */
        public static final String SALE_PROPERTY = "2";

    }

    /**
     * 排序枚举
     */
    public static class SortOrder {

        /**
         * 只根据相关度排序
         */
        public static final String COMPREHENSIVE_SORT = "COMPREHENSIVE_SORT";
        /**
         * 标品筛选（按标准物料ID聚合）
         */
        public static final String STANDARD_SKU_FILTER = "STANDARD_SKU_FILTER";

        /**
         * 销量-升序
         */
        public static final String SOLD_NUMBER_ASC = "SOLD_NUMBER_ASC";
        /**
         * 销量-降序
         */
        public static final String SOLD_NUMBER_DESC = "SOLD_NUMBER_DESC";
        /**
         * 上架时间-升序
         */
        public static final String ON_SHELVE_TIME_ASC = "ON_SHELVE_TIME_ASC";
        /**
         * 上架时间-降序
         */
        public static final String ON_SHELVE_TIME_DESC = "ON_SHELVE_TIME_DESC";
        /**
         * 销售价格-升序
         */
        public static final String SALE_PRICE_ASC = "SALE_PRICE_ASC";
        /**
         * 销售价格-降序
         */
        public static final String SALE_PRICE_DESC = "SALE_PRICE_DESC";
        /**
         * 折扣-升序
         */
        public static final String DISCOUNTS_ASC = "DISCOUNTS_ASC";
        /**
         * 折扣-降序
         */
        public static final String DISCOUNTS_DESC = "DISCOUNTS_DESC";
    }
}
