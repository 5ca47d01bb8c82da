/*
 * Holds row-count queries, each meant to count the same rows as the QuerySqlEnum entry of the same
 * name, since the data services divide these counts by their page size to decide how many LIMIT
 * pages to fetch.
 */
package com.zenronix.se.nlp.alu.service.constant;

public enum  CountSqlEnum {
    BRAND("select count(*) from ucc_brand"),
    CATALOG("select count(DISTINCT CATALOG_NAME) from ucc_e_mdm_catalog WHERE CATALOG_NAME != ''"),
    COMMODITY("select count(DISTINCT COMMODITY_NAME) from ucc_commodity WHERE COMMODITY_NAME != ''"),
    VENDOR("select count(*) from ucc_vendor"),
    COLOR("select count(DISTINCT PROP_VALUE) from ucc_spu_spec where PROP_NAME like '%颜色%' AND PROP_VALUE != ''"),
    SPEC("select count(DISTINCT PROP_VALUE) from ucc_spu_spec where PROP_NAME like '%规格%' AND PROP_VALUE != ''"),
    MODEL("select count(DISTINCT COMMODITY_NAME) from ucc_commodity WHERE COMMODITY_NAME != ''"),;

    private String sql;

    private CountSqlEnum(String sql){
        this.sql = sql;
    }

    public String getSql() {
        return sql;
    }
}
