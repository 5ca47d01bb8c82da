/*
 * Groups boxed Integer codes for sync modes, ES operation kinds, relation kinds, setting or
 * mapping operations, update scopes and index operations. Several groups reuse the same small
 * numbers, so a value alone does not tell which group it belongs to.
 */
package com.zenronix.se.es.constants;

/**
 * ES
 */
public class SeEsConstant {

    public static final Integer SYNC_ES_BY_COMMODITY_ID = 0;

    public static final Integer SYNC_ES_BY_CATEGORY_ID = 1;

    public static final Integer SYNC_ES_BY_ACTIVITY_CONTENT = 2;

    public static final Integer SYNC_ES_BY_GUI_CATEGORY_ID = 3;

    public static final Integer SYNC_ES_BY_SKU_ID = 4;

    /*****************************************
     * 操作ES的类型
     ***************************************/
    public static final Integer OPER_ES_ADD_TYPE = 0;

    public static final Integer OPER_ES_DELETE_TYPE = 1;

    public static final Integer OPER_ES_UPDATE_TYPE = 2;

    /*****************************************
     * 判断入参是否是商品ID
     ***************************************/
    public static final Integer REL_BY_COMMODITY_TYPE = 1;

    public static final Integer REL_BY_AGR = 2;

    /*****************************************
     * 判断入参是供应商ID
     ***************************************/
    public static final Integer REL_BY_VENDOR = 3;

    public static final Integer REL_BY_SKU = 4;

    /******************************************
     * 全量同步es的类型
     ****************************************/
    public static final Integer SYNC_TYPE_BY_COMMODITY_ID = 0;
    /**
     * SYNC_TYPE_BY_* mirrors SYNC_ES_BY_* value for value, 0 through 4 in the same order.
     */
    public static final Integer SYNC_TYPE_BY_CATEGORY_ID = 1;
    public static final Integer SYNC_TYPE_BY_ACTIVITY_CONTENT = 2;
    public static final Integer SYNC_TYPE_BY_GUI_CATEGORY_ID = 3;
    public static final Integer SYNC_TYPE_BY_SKU_ID = 4;

    /******************************************
     * 全量同步es的操作类型
     ****************************************/
    public static final Integer OPERATE_TYPE_SETTING = 0;
    /**
     * These are Integer objects, so compare them with equals. == only matches here because Java
     * caches boxed values from -128 to 127.
     */
    public static final Integer OPERATE_TYPE_MAPPING = 1;

    /**
     * UPDATE_TYPE_ALL and UPDATE_TYPE_SHELVES share 0 and 1 with the operate and index operation
     * codes.
     */
    public static final Integer UPDATE_TYPE_ALL = 0;
    public static final Integer UPDATE_TYPE_SHELVES = 1;
    public static final Integer UPDATE_TYPE_PRICE  = 2;

    /******************************************
     * 索引操作类型
     ****************************************/
    public static final Integer INDEX_OPERATE_TYPE_COPY_FROM_ORIGINAL = 0;
    public static final Integer INDEX_OPERATE_TYPE_RE_SYNC = 1;

}
