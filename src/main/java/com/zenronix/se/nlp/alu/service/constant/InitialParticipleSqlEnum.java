/*
 * SQL text for vendor commodity lookups and for the stand_se_init_dic table; DIC_INSERT binds dic,
 * type and source in that order.
 */
package com.zenronix.se.nlp.alu.service.constant;

public enum InitialParticipleSqlEnum {
    /**
     * Ends inside an open quote and subquery; the vendor code, closing quote and closing
     * parenthesis must be appended before it runs.
     */
    COMMODITY_COUNT_BY_VENDOR("SELECT COUNT(0) from ucc_commodity where vendor_id = (select VENDOR_ID from ucc_vendor where vendor_code='"),
    COMMODITY_QUERY_BY_VENDOR("SELECT COMMODITY_NAME from ucc_commodity where vendor_id =(select VENDOR_ID from ucc_vendor where vendor_code='"),
    DIC_INSERT("INSERT INTO `stand_se_init_dic`(`dic`,`type`,`source`) VALUES (?,?,?)"),
    DIC_DELETE("delete from stand_se_init_dic"),
    DIC_COUNT("SELECT COUNT(0) from stand_se_init_dic where type = '"),
    DIC_QUERY("SELECT dic from stand_se_init_dic where type = '")
    ;

    private String sql;

    private InitialParticipleSqlEnum(String sql) {
        this.sql = sql;
    }

    public String getSql() {
        return sql;
    }
}
