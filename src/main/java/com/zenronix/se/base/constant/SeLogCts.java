/*
 * Shared string constants for search log messages. Each feature-type label is SPLICE followed by a
 * stage name. Each data-type tag is a DATA value with SPLICE on both sides, so DATA_TYPE.LIST
 * resolves to ">>>LIST>>>". All of these are compile-time constant concatenations, so changing
 * SPLICE or a DATA value changes every derived label.
 */
package com.zenronix.se.base.constant;

/**
 * 检索日志记录常量
 */
public interface SeLogCts {

    /**
     * Marker placed before each feature label and on both sides of each data-type tag; for
     * example, FEATURE_TYPE.QUERY_RECALL is ">>>" followed by the stage name.
     */
    String SPLICE = ">>>";

    /**
     * Uses the opposite arrow direction from SPLICE, so text built with it cannot be mistaken for
     * a SPLICE-prefixed label when logs are searched.
     */
    String SPLICE_TIME = "<<<";

    /**
     * 功能类型
     */
    class FEATURE_TYPE {

        /**
         * 接口切面
         */
        public static final String CONTROLLER_AOP = SeLogCts.SPLICE + "接口切面";

        /**
         * 内置缓存
         */
        public static final String QUERY_CACHE = SeLogCts.SPLICE + "内置缓存";

        /**
         * 查询召回
         */
        public static final String QUERY_RECALL = SeLogCts.SPLICE + "查询召回";

        /**
         * 排序前置
         */
        public static final String SORTING_BEFORE = SeLogCts.SPLICE + "排序前置";
        /**
         *相关性排序
         */
        public static final String RELEVANCE_RANKING = SeLogCts.SPLICE + "相关性排序";

        /**
         * 预测性排序
         */
        public static final String PREDICTIVE_RANKING = SeLogCts.SPLICE + "预测性排序";

        /**
         * 排序后置
         */
        public static final String SORTING_AFTER = SeLogCts.SPLICE + "排序后置";

        /**
         * 特征排序
         */
        public static final String SPECIFY_RANKING = SeLogCts.SPLICE + "特征排序";

        /**
         * 智能推荐
         */
        public static final String RECOMMEND = SeLogCts.SPLICE + "智能推荐";

        /**
         * 标准商品替换
         */
        public static final String STANDARD = SeLogCts.SPLICE + "标准商品替换";

    }

    /**
     * 数据类型
     */
    class DATA_TYPE {

        /**
         * JSON
         */
        public static final String JSON = SPLICE + DATA.JSON + SPLICE;

        /**
         * TXT
         */
        public static final String TXT = SPLICE + DATA.TXT + SPLICE;

        /**
         * LIST
         */
        public static final String LIST = SPLICE + DATA.LIST + SPLICE;

    }

    /**
     * 值
     */
    class DATA {

        /**
         * JSON
         */
        public static final String JSON = "JSON";

        /**
         * TXT
         */
        public static final String TXT = "TXT";

        /**
         * LIST
         */
        public static final String LIST = "LIST";

    }

}
