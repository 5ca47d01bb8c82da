/*
 * Maps each filter kind to a camelCase field, a snake_case filter name and a label. Lookup goes by
 * filter name, not by field.
 */
package com.zenronix.se.search.sort.enumType;

/**
 * 指定筛选：筛选名称与商品字段的对应
 */
public enum SpecifySortFilterEnum {
    /**
     * The default constant uses the four-letter string "null" for both field and filter name, so
     * getEumByCode("null") returns it through a real match.
     */
    DEFAULT_FILTER("null", "null", "默认"),
    BRAND_FILTER("brandName", "brand_name", "品牌"),
    VENDOR_FILTER("supplierName", "supplier_name", "供应商"),
    CATALOG_FILTER("l3CategoryName", "l3_category_name", "类目");

    private String field;
    private String filterName;
    private String desc;

    /**
     * Matches on filterName; unknown names fall back to DEFAULT_FILTER, whose field is "null".
     */
    public static SpecifySortFilterEnum getEumByCode(String filterName) {
        for (SpecifySortFilterEnum specifySortFilterEnum : SpecifySortFilterEnum.values()) {
            // A null argument matches no constant and falls through to DEFAULT_FILTER. The match
            // is case-sensitive, so "Brand_Name" also falls back.
            if (specifySortFilterEnum.getFilterName().equals(filterName)) {
                return specifySortFilterEnum;
            }
        }
        return DEFAULT_FILTER;
    }

    public String getField() {
        return field;
    }

    public String getFilterName() {
        return filterName;
    }

    public String getDesc() {
        return desc;
    }

    SpecifySortFilterEnum(String field, String filterName, String desc) {
        this.field = field;
        this.filterName = filterName;
        this.desc = desc;
    }
}
