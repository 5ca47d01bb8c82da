/*
 * Lists the sort orders a search can request, each with a camelCase field name, a snake_case
 * column name and a description. getEumByCode maps a requested column name back to its constant.
 */
package com.zenronix.se.search.sort.enumType;

import java.util.Locale;

/**
 * 用于标记是否指定了通过特定指定排序
 * */
public enum SpecifySortMethodEnum {
    /**
     * Its column "0" is not a real column name; this constant is what getEumByCode returns when
     * nothing matches.
     */
    DEFAULT_SORT("default", "0","默认综合排序"),
    SALES_SORT("soldNumber", "sold_number","销量排序"),
    ADDED_TIME_SORT("onShelveTime", "on_shelve_time","上架时间排序"),
    PRICE_SORT("salePrice", "sale_price","价格排序"),
    DISCOUNT_SORT("discounts","discounts","优惠率排序"),
    COMMENT_SORT("commentNumber","comment_number","评价数量"),

    ECOMMERCE_SORT("ecommerceSale","ecommerce_sale","电商销量"),

    EVA_COUNT("evaCount","eva_count","评价数"),

    EVALUATE("evaluate","evaluate","评价数-bgy"),

    ITEM("item","item","项目数-bgy"),
    VIEW_SORT("viewOrder", "view_order","电商销量");



    private String field;
    private String orderByColumn;
    private String desc;

    /**
     * Trims and lowercases both sides with Locale.ROOT, so " SALE_PRICE " resolves to PRICE_SORT.
     * An unmatched column returns DEFAULT_SORT rather than null, so callers still get a constant
     * to sort by.
     */
    public static SpecifySortMethodEnum getEumByCode(String orderByColumn) {
        for (SpecifySortMethodEnum specifySortMethodEnum : SpecifySortMethodEnum.values()) {
            if (specifySortMethodEnum.getOrderByColumn().trim().toLowerCase(Locale.ROOT).equals(orderByColumn.trim().toLowerCase(Locale.ROOT))) {
                return specifySortMethodEnum;
            }
        }
        return DEFAULT_SORT;
    }
    public String getField() {
        return field;
    }
    public String getOrderByColumn() {
        return orderByColumn;
    }
    public String getDesc() {
        return desc;
    }
    SpecifySortMethodEnum(String field, String orderByColumn, String desc) {
        this.field = field;
        this.orderByColumn = orderByColumn;
        this.desc = desc;
    }
}
