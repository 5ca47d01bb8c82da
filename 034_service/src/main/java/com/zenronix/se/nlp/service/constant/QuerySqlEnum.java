/*
 * Prefixes of SELECT queries for corpus export. Each entry ending in "LIMIT " needs "offset,size"
 * appended; for example, page 1 with size 50000 gives "LIMIT 50000,50000". COMMODITY_NAME needs a
 * type id appended, and COMMODITY_TYPE is already a full query.
 */
package com.zenronix.se.nlp.service.constant;

/***
 * 个性实体查询sql列表
 */
public enum QuerySqlEnum {
    /**类目语料数据查询语句**/
    CATALOG("SELECT DISTINCT CATALOG_NAME from ucc_e_mdm_catalog WHERE CATALOG_NAME != '' LIMIT "),
    /**供应商语料数据查询语句**/
    VENDOR("SELECT VENDOR_NAME from ucc_vendor LIMIT "),
    /**品牌语料数据查询语句**/
    BRAND("SELECT BRAND_NAME from ucc_brand LIMIT "),
    /**商品语料数据查询语句**/
    COMMODITY("SELECT DISTINCT COMMODITY_NAME from ucc_commodity WHERE COMMODITY_NAME != '' LIMIT "),
    /**颜色数据查询语句**/
    COLOR("select DISTINCT PROP_VALUE from ucc_spu_spec where PROP_NAME like '%颜色%' AND PROP_VALUE != '' LIMIT "),
    /**规格数据查询语句**/
    SPEC("select DISTINCT PROP_VALUE from ucc_spu_spec where PROP_NAME like '%规格%' AND PROP_VALUE != '' LIMIT "),
    /**型号数据查询语句**/
    MODEL("SELECT DISTINCT COMMODITY_NAME from ucc_commodity WHERE COMMODITY_NAME != '' LIMIT "),
    /**商品名称查询**/
    COMMODITY_NAME("SELECT DISTINCT COMMODITY_NAME from ucc_commodity WHERE COMMODITY_TYPE_ID = "),
    /**商品类型Id查询**/
    COMMODITY_TYPE("select COMMODITY_TYPE_ID,COMMODITY_TYPE_NAME  from ucc_commodity_type  "),
    /**
     * The lone semicolon ends the constant list after the trailing comma.
     */
    ;
    private String sql;

    QuerySqlEnum(String sql){
        this.sql=sql;
    }

    public String getSql() {
        return sql;
    }
}
