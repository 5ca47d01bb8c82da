/*
 * Collects shared constants: boxed byte flags, string result codes, the names of search and sort
 * configuration entries, entity label values and field names. Nested groups hold similarity bands,
 * similarity-search type codes and data-source types. The class holds no state or logic.
 */
package com.zenronix.se.manage.util;

/**
 * 系统常量
 */
public class CONST {
    /**
     * Boxed Byte values; autoboxing caches every byte value, so these compare equal to other boxed
     * 0 and 1 bytes.
     */
    public static final Byte TYPE_0 = (byte)0;
    public static final Byte TYPE_1 = (byte)1;
    /**
     * Result codes are strings, so compare them with equals. Failure is the string "-9999", not a
     * number.
     */
    public static final String SUCCESS_CODE = "0";
    public static final String FAILED_CODE = "-9999";
    
    //同义词
    public static final String SYNONYM_SPLIT = "_synonym_";
    //分词
    public static final String PARTICIPLE_SPLIT = "_participle_";
    //召回个数
    public static final String SEARCH_RECALL_SIZE_KEY = "SEARCH_RECALL_SIZE";
    //精排个数
    public static final String SEARCH_ACCURATE_SORT_SIZE_KEY = "SEARCH_ACCURATE_SORT_SIZE";
    //精排相邻差值
    public static final String SEARCH_ACCURATE_SORT_MAX_DIF_SCORE_KEY = "SEARCH_ACCURATE_SORT_MAX_DIF_SCORE";
    //定制化推荐个数
    public static final String SEARCH_REGULAR_NUM_KEY = "SEARCH_REGULAR_NUM";
    //搜索结果重置推荐个数
    public static final String SEARCH_RESET_RECOMMEND_NUM_KEY = "SEARCH_RESET_RECOMMEND_NUM";
    //搜索结果供应商最大个数
    public static final String SEARCH_VENDOR_REPLACE_NUM_KEY = "SEARCH_VENDOR_REPLACE_NUM";
    //三级类目置信度
    public static final String SEARCH_CATEGORY_WEIGHT_KEY = "SEARCH_CATEGORY_WEIGHT";
    //匹配字段
    public static final String SEARCH_MATCH_FIELDS_KEY = "SEARCH_MATCH_FIELDS";
    //term字段
    public static final String SEARCH_TERM_STR_FIELDS_KEY = "SEARCH_TERM_STR_FIELDS";
    //term数字字段
    public static final String SEARCH_TERM_NUMBER_FIELDS_KEY = "SEARCH_TERM_NUMBER_FIELDS";
    //最少应匹配数
    public static final String SEARCH_MININUM_SHOULD_MATCH_KEY = "SEARCH_MININUM_SHOULD_MATCH";
    //是否启用实体匹配
    public static final String SEARCH_ENTITY_MATCH_OPEN_KEY = "SEARCH_ENTITY_MATCH_OPEN";
    
    //是否启用词权重
    public static final String SEARCH_WORD_WEIGHT_SORT_OPEN_KEY = "SEARCH_WORD_WEIGHT_SORT_OPEN";
    //三级类目召回方式
    public static final String SEARCH_RECALL_CATEGORY_TYPE_KEY = "SEARCH_RECALL_CATEGORY_TYPE";
    //缓存是否开启
    public static final String SEARCH_OPEN_QUERY_CACHE_KEY = "SEARCH_OPEN_QUERY_CACHE";
    // 缓存时长
    public static final String SEARCH_QUERY_CACHE_TIME_KEY = "SEARCH_QUERY_CACHE_TIME";

    //是否启动分词优化
    public static final String SEARCH_MAX_ANALYER_OPEN_KEY = "SEARCH_MAX_ANALYER_OPEN";
    //是否启动目录召回
    public static final String SEARCH_CATELOG_MATE_OPEN_KEY = "SEARCH_CATELOG_MATE_OPEN";
    //推荐结果最低分数
    public static final String SEARCH_RECOMMEND_MIN_SCORE_KEY = "SEARCH_RECOMMEND_MIN_SCORE";
    //是否记录es日志
    public static final String SEARCH_ES_LOG_OPEN_KEY = "SEARCH_ES_LOG_OPEN";
    //定制化推荐开关
    public static final String SORT_INTELLIGENT_KEY = "INTELLIGENTRECOMMENDATION";

    public static final String INTELIGENT_RECOMMENDATION_IMPACT_SORT_KEY = "INTELIGENT_RECOMMENDATION_IMPACT_SORT";
    //有货优先开关
    public static final String SORT_INVENFIRST_KEY = "INVENFIRST";
    //上架优先开关
    public static final String SORT_SHELFFIRST_KEY = "SHELFFIRST";
    //供应商打散开关
    public static final String SORT_VENDORSCATTER_KEY = "VENDORSCATTER";
    //自营优先开关
    public static final String SORT_SELFSUPPORTFIRST_KEY = "SELFSUPPORTFIRST";
    //物料管家纯文本搜匹配度字段
    public static final String MATERIAL_MATCH_UCC_ATTR_FIELDS_KEY = "MATERIAL_MATCH_UCC_ATTR_FIELDS";

    public static final String MATERIAL_SEARCH_KEY = "MATERIAL_SEARCH_";
    //是否使用智能搜的假限定词开关
    public static final String ES_SE_SEARCH_INTELLIGENT_NOUSER_KEY = "ES_SE_SEARCH_INTELLIGENT_NOUSER";
    public static final String RANER_RESULT_KEY = "RANER_RESULT_";

    public static final String NER_COARSE_GRAINED_BRAND_KEY = "HP";
    public static final String NER_FINE_GRAINED_BRAND_KEY = "品牌";
    /**
     * Snake-case field names, unlike the camelCase keys in TableHeadEnum, so the two sets cannot
     * be used in place of each other.
     */
    public static final String BRAND = "brand_name";
    public static final String VENDOR = "vendor_name";
    
    /**
     * The constructor is public, so instances can be created even though every member is static.
     */
    public CONST() {
    }
    
    /**
     * Labels for similarity bands, with their lower bounds as fractions. A score of 1.0 falls in
     * LEVEL1. A score of 0.6 is at least LEVEL3_PER (0.5) but below LEVEL2_PER (0.75), so it lands
     * in LEVEL3. Anything under 0.25 is LEVEL5, which needs no bound of its own. TOTAL is the
     * label covering all bands.
     */
    public static final class CORRELATIONTYPE {
        public static final String TOTAL = "全部";
        public static final String LEVEL1 = "相似度=100%";
        public static final String LEVEL2 = "75%≤相似度＜100%";
        public static final String LEVEL3 = "50%≤相似度＜75%";
        public static final String LEVEL4 = "25%≤相似度＜50%";
        public static final String LEVEL5 = "相似度25%以下";
        /**
         * Keep these bounds consistent with the percentages written into the labels above, because
         * nothing in the code ties the two together.
         */
        public static final Float LEVEL1_PER = 1.0F;
        public static final Float LEVEL2_PER = 0.75F;
        public static final Float LEVEL3_PER = 0.5F;
        public static final Float LEVEL4_PER = 0.25F;
    }
    
    /**
     * Search-type codes are strings "1" and "2", so compare them with equals against string input.
     */
    public static final class SIMILARITYSEARCHTYPE {
        public static final String SKU_NAME = "1";
        public static final String MATERIAL_DESC = "2";
    }
    
    public static final class MulitDbType {
        public static final String DATA_PLAT = "DATAPLAT";
        public static final String BEHAVIOR = "DATAPLAT";
    }
}
