/*
 * Holds one count query per name source, each counting distinct values of one column; all but
 * BRAND also skip empty strings, and callers fetch the text through getSql.
 */
package com.zenronix.se.behavior.thesaurus;

/**
 * Function:表总数查询SQL枚举类
 */

public enum CountSqlEnum {

    BRAND("select count(DISTINCT BRAND_NAME) from ucc_brand"),
    CATALOG("select count(DISTINCT CATALOG_NAME) from ucc_e_mdm_catalog WHERE CATALOG_NAME != ''"),
    COMMODITY("select count(DISTINCT COMMODITY_NAME) from ucc_commodity WHERE COMMODITY_NAME != ''"),
    VENDOR("select count(DISTINCT VENDOR_NAME) from ucc_vendor WHERE VENDOR_NAME !=''"),
    /**
     * COLOR and SPEC match property names by substring, using LIKE with wildcards on both sides.
     */
    COLOR("select count(DISTINCT PROP_VALUE) from ucc_spu_spec where PROP_NAME like '%颜色%' AND PROP_VALUE != ''"),
    SPEC("select count(DISTINCT PROP_VALUE) from ucc_spu_spec where PROP_NAME like '%规格%' AND PROP_VALUE != ''"),
    MODEL("select count(DISTINCT COMMODITY_NAME) from ucc_commodity WHERE COMMODITY_NAME != ''");

    private String sql;

    CountSqlEnum(String sql){
        this.sql = sql;
    }

    public String getSql() {
        return sql;
    }


}
