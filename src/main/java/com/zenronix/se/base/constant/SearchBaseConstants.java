package com.zenronix.se.base.constant;

/**
 * 检索常量
 */
public interface SearchBaseConstants {

    /**
     * 全局标识
     */
    String SE_IDENT = "{SEARCH}";

    /**
     * 【缓存key】key的配置信息
     */
    String SEARCH_CONFIG_KEY = SE_IDENT + "_CONFIG";

    /**
     * 【缓存key】key的名称组装
     */
    String SEARCH_INDEX_KEY = SE_IDENT + "_INDEX";

    /**
     * 【缓存key】key的分片名称组装
     */
    String SEARCH_NODE_STATE_KEY = SE_IDENT + "_NODE_STATE";

    /**
     * 【缓存key】改写词数据
     */
    String REWRITE_WORD_KEY = SE_IDENT + "_REWRITE_WORD";

    /**
     * 【缓存key】同义词数据
     */
    String SYNONYM_WORD_KEY = SE_IDENT + "_SYNONYM_WORD";

    /**
     * 【缓存key】复杂排序配置
     */
    String SEARCH_COMPLEX_SORT_CONFIG_KEY = SE_IDENT + "_COMPLEX_SORT_CONFIG";

    /**
     * 【缓存key】默认商品类型
     */
    String SEARCH_DEFAULT_CHANNEL_TYPE = SE_IDENT + "_DEFAULT_CHANNEL_TYPE";

    /**
     * 初始化
     */
    class Init {

        /**
         * 【缓存key】搜索权重字段
         */
        public static final String ENTITY_CACHE_SEARCH_FIELD = "ENTITY_CACHE_SEARCH_FIELD_MAPPING";

        /**
         * 【缓存key】搜索筛选字段
         */
        public static final String ENTITY_CACHE_SEARCH_FILTER = "ENTITY_CACHE_SEARCH_FILTER_MAPPING";

        /**
         * 【缓存key】搜索可穿透的字段
         */
        public static final String ENTITY_CACHE_SEARCH_PENETRATE = "ENTITY_CACHE_SEARCH_PENETRATE_MAPPING";

        /**
         * 【缓存map的key】搜索权重字段
         */
        public static final String SEARCH_FIELD_NAME = "searchFieldName";

        /**
         * 【缓存map的key】搜索筛选字段
         */
        public static final String SEARCH_FILTER_NAME = "searchFilterName";

        /**
         * 【缓存map的key】搜索筛选字段的状态
         */
        public static final String SEARCH_FILTER_STATUS = "searchFilterStatus";

        /**
         * 【缓存key】match_query开关
         */
        public static final String ENTITY_CACHE_MATCH_QUERY = "ENTITY_CACHE_MATCH_QUERY_MAPPING";

        /**
         * 【缓存key】exact_match开关
         */
        public static final String ENTITY_CACHE_EXACT_MATCH = "ENTITY_CACHE_EXACT_MATCH_MAPPING";

        /**
         * 【缓存key】智能标品开关
         */
        public static final String ENTITY_CACHE_STANDARD_OPEN = "ENTITY_CACHE_STANDARD_OPEN";

    }

    /**
     * 相关权重计算
     */
    class WeightWay {

        /**
         * 默认查询
         */
        public static final String DEFAULT = "default";

        /**
         * 相关性的计算
         */
        public static final String RELEVANT_WEIGH = "relevantWeigh";

    }

    /**
     * 召回
     */
    class RECALL {

        /**
         * 【缓存map的key】搜索筛选字段
         */
        public static final String SEARCH_FILTER_NAME = "searchFilterName";

        /**
         * 【缓存map的key】搜索筛选替换字段
         */
        public static final String ELASTICSEARH_AGGS_FILTER = "elasticsearhAggsFilter";

    }

    /**
     * 向量
     */
    class Vector {

        /**
         * 是否使用向量的开关
         */
        public static final String SEARCH_USE_VECTOR_KEY = "searchUseVector";

        /**
         * 向量查询url
         */
        public static final String SEARCH_VECTOR_URL_KEY = "searchVectorUrl";

        /**
         * 是否使用RANER的开关
         */
        public static final String SEARCH_USE_RANER_KEY = "searchUseRaner";

        /**
         * RANER查询url
         */
        public static final String SEARCH_RANER_URL_KEY = "searchRanerUrl";

        /**
         * 粗粒度命名实体识别接口
         */
        public static final String NER_COARSE_GRAINED_API_KEY = "january";

        /**
         * 细粒度命名实体识别接口
         */
        public static final String NER_FINE_GRAINED_API_KEY = "february";

        /**
         * 粗粒度命名实体识别结果-核心产品
         */
        public static final String NER_COARSE_GRAINED_CORE_PRODUCT_KEY = "HC";

        /**
         * 细粒度命名实体识别结果-核心产品
         */
        public static final String NER_FINE_GRAINED_CORE_PRODUCT_KEY = "产品_核心产品";

        /**
         * 精准匹配开关
         */
        public static final String SEARCH_MAX_ANALYER_OPEN_KEY = "searchMaxAnalyerOpen";

        /**
         * 粗粒度命名实体识别结果-品牌
         */
        public static final String NER_COARSE_GRAINED_BRAND_KEY = "HP";

        /**
         * es分析器
         */
        public static final String ELASTICSEARCH_ANALYZER = "elasticsearchAnalyzer";

        /**
         * 【缓存key】Raner结果
         */
        public static final String RANER_RESULT_KEY = SE_IDENT + "_RANER_RESULT_";

        /**
         * 【缓存key】es分析结果缓存时间
         */
        public static final String CACHE_ES_SE_RANER_TIME = "cacheEsSeRanerTime";

        /**
         * 【缓存key】第三方api超时时间设置
         */
        public static final String THIRDPARTY_API_TIMEOUT = "thirdpartyApiTimeout";

        /**
         * 【缓存key】es检索首选项
         */
        public static final String ELASTICSEARCH_PREFERENCE = "elasticsearchPreference";

        /**
         * 【缓存key】es索引-向量字段
         */
        public static final String ELASTICSEARCH_VECTOR_FIELD = "elasticsearchVectorField";
    }

    /**
     * 排序
     */
    class Sort {

        /**
         * 导购类目缓存
         */
        public static final String SEARCH_GUIDE_CATALOG_CACHE = SE_IDENT + "_GUIDE_CATALOG_CACHE";

    }

    /**
     * 业务管理-相关
     */
    class Manage {

        /**
         * 【缓存key】四级类目
         */
        public static final String FOUR_LEVEL_CALALOG_KEY = SE_IDENT + "_FOUR_LEVEL_CALALOG";

        /**
         * 【缓存key】SKU重复词
         */
        public static final String TYPE_SKU_FREQUENT_KEY = SE_IDENT + "_TYPE_SKU_FREQUENT";

        /**
         * 【缓存key】物料重复词
         */
        public static final String TYPE_MATERIAL_FREQUENT_KEY = SE_IDENT + "_TYPE_MATERIAL_FREQUENT";

        /**
         * 【缓存key】SKU优化相关
         */
        public static final String TYPE_SKU_KEY = SE_IDENT + "_TYPE_SKU";

        /**
         * 【缓存key】物料优化相关
         */
        public static final String TYPE_MATERIAL_KEY = SE_IDENT + "_TYPE_MATERIAL";

        /**
         * 【缓存key】扩展三级类目
         */
        public static final String EXT_THREE_CATALOG_KEY = SE_IDENT + "_EXT_THREE_CATALOG";

        /**
         * 【缓存key】优化词的截止时间
         */
        public static final String OPTIMIZE_END_TIME = SE_IDENT + "_OPTIMIZE_END_TIME";

        /**
         * 【缓存key】ES搜索接口相关
         */
        public static final String ES_SE_SEARCH_KEY = SE_IDENT + "_ES_";

        /**
         * 【缓存key】无售价商品屏蔽开关
         */
        public static final String SEARCH_OPEN_SHADING_KEY = "searchOpenShading";

        /**
         * 【缓存key】userAction相关
         */
        public static final String USER_ACTION = SE_IDENT + "_USER_ACTION_";

        /**
         * 用户行为采集表名称
         */
        public static final String USER_ACTION_TABLE = SE_IDENT + "_USER_ACTION_TABLE";
    }

    /**
     * 索引
     */
    class Index {

        /**
         * 【缓存中的key】商品ES的索引名称
         */
        public static final String INDEX_ES_SKU_NAME_KEY = "indexEsSkuName";

        /**
         * 【缓存中的key】ES智能选品索引名称
         */
        public static final String INDEX_ES_INTELLIGENT_NAME_KEY = "indexEsIntelligentName";

        /**
         * 【缓存中的key】ES向量索引名称
         */
        public static final String INDEX_ES_VECTOR_NAME_KEY = "indexEsVectorName";

        /**
         * 【缓存中的key】milvus向量索引名称
         */
        public static final String INDEX_MILVUS_VECTOR_NAME_KEY = "indexMilvusVectorName";

        /**
         * 【缓存中的key】物料ES的索引名称
         */
        public static final String INDEX_ES_MATERIAL_NAME_KEY = "indexEsMaterialName";

    }

}
