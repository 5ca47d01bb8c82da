/*
 * Holds query prefixes for corpus names; those ending in LIMIT get "offset,size" appended, so page
 * 2 at a page size of 50000 reads "LIMIT 100000,50000".
 */
package com.zenronix.se.nlp.alu.service.constant;

public enum QuerySqlEnum {
    CATALOG("SELECT DISTINCT CATALOG_NAME from ucc_e_mdm_catalog WHERE CATALOG_NAME != '' LIMIT "),
    VENDOR("SELECT VENDOR_NAME from ucc_vendor LIMIT "),
    BRAND("SELECT BRAND_NAME from ucc_brand LIMIT "),
    COMMODITY("SELECT DISTINCT COMMODITY_NAME from ucc_commodity WHERE COMMODITY_NAME != '' LIMIT "),
    COLOR("select DISTINCT PROP_VALUE from ucc_spu_spec where PROP_NAME like '%颜色%' AND PROP_VALUE != '' LIMIT "),
    SPEC("select DISTINCT PROP_VALUE from ucc_spu_spec where PROP_NAME like '%规格%' AND PROP_VALUE != '' LIMIT "),
    MODEL("SELECT DISTINCT COMMODITY_NAME from ucc_commodity WHERE COMMODITY_NAME != '' LIMIT "),
    /**
     * Complete only after a commodity type id is appended; COMMODITY_TYPE, below, is the only full
     * statement here.
     */
    COMMODITY_NAME("SELECT DISTINCT COMMODITY_NAME from ucc_commodity WHERE COMMODITY_TYPE_ID = "),
    COMMODITY_TYPE("select COMMODITY_TYPE_ID,COMMODITY_TYPE_NAME  from ucc_commodity_type  "),;

    private String sql;

    private QuerySqlEnum(String sql) {
        this.sql = sql;
    }

    public String getSql() {
        return sql;
    }
}
