/*
 * Collects code values for a data-sync pipeline: string identifiers for target database types,
 * Byte codes for sync and ES-update progress, Integer codes for full versus incremental ES tasks,
 * string codes for the kind of similarity search, and display labels with float thresholds for
 * similarity bands.
 */
package com.zenronix.se.base.constant;

public class ToOdpsCommConstant {

    public static final class MulitDbType {

        /** 数据中台数据库类型标识 */
        public final static String DATA_PLAT = "DATAPLAT";
        /** 实时库数据库类型标识 */
        public final static String DATA_RT = "DATART";
        /**
         * These three have no doc; like the others in this group they are matched as exact
         * upper-case strings.
         */
        public final static String DS_DB = "DOLPHINDB";
        public final static String STAR_ROCKS = "STARROCKS";
        public final static String PRO_STAR_ROCKS = "PROSTARROCKS";

        /** 行为数据库 */
        public final static String BEHAVIOR = "BEHAVIOR";

    }

    /**
     * Codes are boxed Byte, so a Byte 0 here and the Integer 0 of esTaskType are not equal under
     * equals; compare against values of the same type.
     */
    public static final class syncStatus {
        /** 未同步 */
        public static final Byte STATUS_0 = 0;
        /** 已完成 */
        public static final Byte STATUS_1 = 1;
        /** 部分同步 */
        public static final Byte STATUS_2 = 2;
        /** 数据同步失败 */
        public static final Byte STATUS_3 = 3;
        /** 已接收同步消息 */
        public static final Byte STATUS_4 = 4;
        /** 数据同步完成-无更新 */
        public static final Byte STATUS_5 = 5;
        /** 无需同步es（例如：数据未同步到ODPS） */
        public static final Byte STATUS_6 = 6;

    }

    public static final class esType {

        /** 待更新至ES */
        public static final Byte TYPE_1 = 1;
        /** 已更新至ES */
        public static final Byte TYPE_2 = 2;
        /** 发送更新消息至MQ成功 */
        public static final Byte TYPE_3 = 3;
        /** 更新成功但未同步至ES */
        public static final Byte TYPE_4 = 4;
        /** 忽略更新ES */
        public static final Byte TYPE_5 = 5;
        /** 发送更新消息至MQ成功 但未同步至ES */
        public static final Byte TYPE_6 = 6;

    }

    public static final class esTaskType {

        /** 全量更新 */
        public static final Integer STATUS_0 = 0;
        /** 增量更新 */
        public static final Integer STATUS_1 = 1;

    }

    public static final class SIMILARITYSEARCHTYPE {
        //类似搜索的相似度类型值
        //名称相似度
        public static final String SKU_NAME = "1";
        //物料描述（商品说明）相似度
        public static final String MATERIAL_DESC = "2";
    }

    /**
     * The float thresholds are lower bounds of the labelled bands: a similarity of 0.6 is at least
     * LEVEL3_PER (0.5) but below LEVEL2_PER (0.75), so it falls in the LEVEL3 band, and anything
     * under LEVEL4_PER (0.25) falls in LEVEL5, which has no threshold of its own.
     */
    public static final class CORRELATIONTYPE {
        //全部
        public static final String TOTAL = "全部";
        //等于100%
        public static final String LEVEL1 = "相似度=100%";
        //大于等于75&小于100
        public static final String LEVEL2 = "75%≤相似度＜100%";
        //大于等于50&小于75
        public static final String LEVEL3 = "50%≤相似度＜75%";
        //大于等于25&小于50
        public static final String LEVEL4 = "25%≤相似度＜50%";
        //小于25
        public static final String LEVEL5 = "相似度25%以下";

        //相似度等于1
        public static final Float LEVEL1_PER = 1f;
        //相似度等于75%
        public static final Float LEVEL2_PER = 0.75f;
        //相似度等于50%
        public static final Float LEVEL3_PER = 0.5f;
        //相似度等于25%
        public static final Float LEVEL4_PER = 0.25f;

    }

}
