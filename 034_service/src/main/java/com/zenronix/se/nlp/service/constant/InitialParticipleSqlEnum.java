/*
 * SQL for the se_init_dic table and for vendor lookups. DIC_INSERT takes three placeholders (dic,
 * type, source) and DIC_DELETE is complete. The other entries end in an open quote, so the caller
 * must append the value and close the quote, plus the parenthesis for the vendor subqueries.
 */
package com.zenronix.se.nlp.service.constant;

/***
 * 分词SQL
 */
public enum InitialParticipleSqlEnum {
    /**查询某厂商商品数量**/
    COMMODITY_COUNT_BY_VENDOR("SELECT COUNT(0) from ucc_commodity where vendor_id = (select VENDOR_ID from ucc_vendor where vendor_code='"),
    /**查询某厂商商品列表**/
    COMMODITY_QUERY_BY_VENDOR("SELECT COMMODITY_NAME from ucc_commodity where vendor_id =(select VENDOR_ID from ucc_vendor where vendor_code='"),
    /**插入词典**/
    DIC_INSERT("INSERT INTO `se_init_dic`(`dic`,`type`,`source`) VALUES (?,?,?)"),
    /**清除词典**/
    DIC_DELETE("delete from se_init_dic"),
    /**词典查询**/
    DIC_COUNT("SELECT COUNT(0) from se_init_dic where type = '"),
    /**词典查询**/
    DIC_QUERY("SELECT dic from se_init_dic where type = '");
    private String sql;

    InitialParticipleSqlEnum(String sql){
        this.sql=sql;
    }

    /**
     * Callers concatenate onto this text, so any value they append becomes part of the statement.
     */
    public String getSql() {
        return sql;
    }
}
