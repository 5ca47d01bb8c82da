/*
 * Shared constants for index flags, index ordinals, business scene codes, dynamic field names and
 * extension attribute codes. They are plain boxed values, so callers compare them with equals.
 */
package com.zenronix.se.manage.constants;

/**
 * Values repeat across groups: ES_INDEX_FLAG_STOP and ES_INDEX_TEMPLATE_EXECUTED are both 1, and
 * ES_INDEX_ONLY_CREATE is 2. A flag is therefore only meaningful when compared against constants
 * of its own group.
 */
public class CONST {

    /**
     * 索引启用
     */
    public static final Byte ES_INDEX_FLAG_START = (byte) 0;

    /**
     * 索引停用
     */
    public static final Byte ES_INDEX_FLAG_STOP = (byte) 1;

    /**
     * 索引模板已经关联索引
     */
    public static final Byte ES_INDEX_TEMPLATE_EXECUTED = (byte) 1;


    /**
     * 索引序号
     */
    public static final Integer OP_INDEX_TYPE_0 = 0;
    /**
     * Each OP_INDEX_TYPE value equals its numeric suffix, so OP_INDEX_TYPE_0 through
     * OP_INDEX_TYPE_9 cover 0 to 9.
     */
    public static final Integer OP_INDEX_TYPE_1 = 1;
    public static final Integer OP_INDEX_TYPE_2 = 2;
    public static final Integer OP_INDEX_TYPE_3 = 3;
    public static final Integer OP_INDEX_TYPE_4 = 4;
    public static final Integer OP_INDEX_TYPE_5 = 5;
    public static final Integer OP_INDEX_TYPE_6 = 6;
    public static final Integer OP_INDEX_TYPE_7 = 7;
    public static final Integer OP_INDEX_TYPE_8 = 8;
    public static final Integer OP_INDEX_TYPE_9 = 9;

    /**
     * 业务场景
     */
    public static final String OP_BUS_TYPE_A = "A";
    /**
     * 聚类业务对应口令
     */
    public static final String OP_BUS_TYPE_D = "D";
    /**
     * mm组网业务场景对应命令
     */
    public static final String OP_BUS_TYPE_M = "M";
    /**
     * ab测
     */
    public static final String OP_BUS_TYPE_Q = "Q";
    /**
     * 搜索日志
     */
    public static final String OP_BUS_TYPE_I = "I";
    /**
     * 搜索词纠错
     */
    public static final String OP_BUS_TYPE_E = "E";
    /**
     * 组网-出置信区间场景
     */
    public static final String OP_BUS_TYPE_O = "O";
    /**
     * 图片匹配
     */
    public static final String OP_BUS_TYPE_C = "C";
    /**
     * 重写
     */
    public static final String OP_BUS_TYPE_R = "R";
    /**
     * 智能拆分word
     */
    public static final String OP_BUS_TYPE_S = "S";

    /**
     * 品牌动态字段
     */
    public static final String BRAND = "brand_name";
    /**
     * 供应商动态字段
     */
    public static final String VENDOR = "vendor_name";

    /**
     * 扩展属性类型
     */
    public static final String EXT_1 = "C00";
    /**
     * The extension codes are distinct strings that grow in length, and each is a prefix of none
     * but the next longer one, as C00 is of C001.
     */
    public static final String EXT_2 = "C001";
    public static final String EXT_3 = "C0001";
    public static final String EXT_4 = "C00011";
    /**
     * 仅建立索引标识
     */
    public static final Byte ES_INDEX_ONLY_CREATE = (byte) 2;

}
