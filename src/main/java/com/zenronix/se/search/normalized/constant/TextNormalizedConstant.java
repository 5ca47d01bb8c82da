/*
 * Holds one shared string constant whose value is the same as its field name.
 */
package com.zenronix.se.search.normalized.constant;

public class TextNormalizedConstant {

    //品牌缓存的一级KEY
    public static final String ucc_mall_brand_cache = "ucc_mall_brand_cache";
}
