/*
 * Shared constants: top-level string keys for model features, search settings and named-entity
 * recognition; IndexType holds keys for index-name settings; ModelType holds numeric codes for the
 * two model kinds.
 */
package com.zenronix.se.nlp.dic.constant;

public class CommCONST {

    public final static String FOUR_LEVEL_CALALOG_KEY = "FOUR_LEVEL_CALALOG"; //模型功能-到四级目录识别
    public final static String TYPE_SKU_FREQUENT_KEY = "TYPE_SKU_FREQUENT"; //模型功能-类目词--SKU-频繁数据
    public final static String TYPE_MATERIAL_FREQUENT_KEY = "TYPE_MATERIAL_FREQUENT"; //模型功能-类目词--物料-频繁数据
    public final static String TYPE_SKU_KEY = "TYPE_SKU"; //模型功能-类目词--SKU
    public final static String TYPE_MATERIAL_KEY = "TYPE_MATERIAL"; //模型功能-类目词--物料
    public final static String REWRITE_WORD_KEY = "REWRITE_WORD"; //模型功能-纠错词
    public final static String SYNONYM_WORD_KEY = "SYNONYM_WORD"; //模型功能-同义词
    public final static String EXT_THREE_CATALOG_KEY = "EXT_THREE_CATALOG"; //扩展的三级目录id
    public final static String SEARCH_CONFIG_KEY = "SEARCH_CONFIG"; //搜索配置
    public final static String SEARCH_COMPLEX_SORT_CONFIG_KEY = "SEARCH_COMPLEX_SORT_CONFIG"; //搜索复杂排序配置
    /**
     * Unlike most keys here, the value keeps its trailing underscore, so it is not simply the
     * constant name minus _KEY.
     */
    public final static String ES_SE_SEARCH_KEY = "ES_SE_SEARCH_"; //ES语义搜索权重配置
    public final static String SEARCH_OPEN_SHADING_KEY = "SEARCH_OPEN_SHADING"; //排序阴影是否开启
    public final static String SEARCH_USE_VECTOR_KEY = "SEARCH_USE_VECTOR"; //是否使用向量调用
    public final static String SEARCH_VECTOR_URL_KEY = "SEARCH_VECTOR_URL"; //向量调用地址
    public final static String SEARCH_USE_RANER_KEY = "SEARCH_USE_RANER"; //是否使用语义模型调用
    public final static String SEARCH_RANER_URL_KEY = "SEARCH_RANER_URL"; //语义模型调用地址
    /**
     * These two values do not mirror their constant names, so any lookup must use the literal
     * strings as given.
     */
    public final static String NER_COARSE_GRAINED_API_KEY = "january"; //粗粒度命名实体识别接口地址
    public final static String NER_FINE_GRAINED_API_KEY = "february"; //细粒度命名实体识别接口地址
    /**
     * Both values are fixed labels rather than name-derived keys, one for coarse-grained and one
     * for fine-grained results.
     */
    public final static String NER_COARSE_GRAINED_CORE_PRODUCT_KEY = "HC"; //粗粒度核心产品
    public final static String NER_FINE_GRAINED_CORE_PRODUCT_KEY = "产品_核心产品"; //细粒度核心产品

    /**
     * Each value here equals its field name with the _KEY suffix removed.
     */
    public static final class IndexType {
        public final static String INDEX_ES_SKU_NAME_KEY = "INDEX_ES_SKU_NAME"; //ES SKU-索引名称
        public final static String INDEX_ES_INTELLIGENT_NAME_KEY = "INDEX_ES_INTELLIGENT_NAME"; //ES 智能搜索-索引名称
        public final static String INDEX_ES_VECTOR_NAME_KEY = "INDEX_ES_VECTOR_NAME"; //ES 向量-索引名称
        public final static String INDEX_MILVUS_VECTOR_NAME_KEY = "INDEX_MILVUS_VECTOR_NAME"; //Milvus 向量-索引名称
        public final static String INDEX_ES_MATERIAL_NAME_KEY = "INDEX_ES_MATERIAL_NAME"; //ES 物料-索引名称
    }

    /**
     * SKU is 0 and MATERIAL is 1, stored as boxed Byte objects.
     */
    public static final class ModelType {
        public final static Byte SKU = 0;
        public final static Byte MATERIAL = 1;
    }

}
