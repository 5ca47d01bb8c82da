/*
 * Holds select text for the same name sources; the first seven end in LIMIT, so callers must
 * append a row count before running them.
 */
package com.zenronix.se.behavior.thesaurus;

public enum QuerySqlEnum {
    CATALOG("SELECT DISTINCT CATALOG_NAME from ucc_e_mdm_catalog WHERE CATALOG_NAME != '' LIMIT "),
    /**
     * VENDOR and BRAND neither drop duplicate names nor skip empty ones.
     */
    VENDOR("SELECT VENDOR_NAME from ucc_vendor LIMIT "),
    BRAND("SELECT BRAND_NAME from ucc_brand LIMIT "),
    COMMODITY("SELECT COMMODITY_NAME from ucc_commodity WHERE COMMODITY_NAME != '' LIMIT "),
    COLOR("select DISTINCT PROP_VALUE from ucc_spu_spec where PROP_NAME like '%颜色%' AND PROP_VALUE != '' LIMIT "),
    SPEC("select DISTINCT PROP_VALUE from ucc_spu_spec where PROP_NAME like '%规格%' AND PROP_VALUE != '' LIMIT "),
    MODEL("SELECT DISTINCT COMMODITY_NAME from ucc_commodity WHERE COMMODITY_NAME != '' LIMIT "),
    /**
     * Ends with an equals sign, so a type id must be appended; COMMODITY_TYPE below needs no
     * suffix.
     */
    COMMODITY_NAME("SELECT DISTINCT COMMODITY_NAME from ucc_commodity WHERE COMMODITY_TYPE_ID = "),
    COMMODITY_TYPE("select COMMODITY_TYPE_ID,COMMODITY_TYPE_NAME  from ucc_commodity_type  "),
    ;

    private String sql;

    QuerySqlEnum(String sql){
        this.sql = sql;
    }

    public String getSql() {
        return sql;
    }
}
