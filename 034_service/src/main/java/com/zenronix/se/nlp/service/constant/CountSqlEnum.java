/*
 * Complete COUNT(DISTINCT ...) queries, one per corpus type, returning a single integer. The
 * export services use this count to work out how many pages to fetch with the matching
 * QuerySqlEnum prefix. MODEL and COMMODITY have identical text, and BRAND is the only one that
 * does not exclude empty names.
 */
package com.zenronix.se.nlp.service.constant;

public enum  CountSqlEnum {
    /**品牌数量查询语句**/
    BRAND("select count(DISTINCT BRAND_NAME) from ucc_brand"),
    /**类目语料数据查询语句**/
    CATALOG("select count(DISTINCT CATALOG_NAME) from ucc_e_mdm_catalog WHERE CATALOG_NAME != ''"),
    /**商品语料数据查询语句**/
    COMMODITY("select count(DISTINCT COMMODITY_NAME) from ucc_commodity WHERE COMMODITY_NAME != ''"),
    /**供应商语料数据查询语句**/
    VENDOR("select count(DISTINCT VENDOR_NAME) from ucc_vendor WHERE VENDOR_NAME !=''"),
    /**颜色数据查询语句**/
    COLOR("select count(DISTINCT PROP_VALUE) from ucc_spu_spec where PROP_NAME like '%颜色%' AND PROP_VALUE != ''"),
    /**规格数据查询语句**/
    SPEC("select count(DISTINCT PROP_VALUE) from ucc_spu_spec where PROP_NAME like '%规格%' AND PROP_VALUE != ''"),
    /**型号数据查询语句**/
    MODEL("select count(DISTINCT COMMODITY_NAME) from ucc_commodity WHERE COMMODITY_NAME != ''")
    ;
    private String sql;

    CountSqlEnum(String sql){
        this.sql=sql;
    }

    /**
     * The returned text is run as is, without parameters.
     */
    public String getSql() {
        return sql;
    }
}
