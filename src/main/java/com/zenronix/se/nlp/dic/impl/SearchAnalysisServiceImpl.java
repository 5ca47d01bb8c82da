/*
 * Provides the NLP steps used by search: vector recall of SKUs, entity recognition through an
 * external HTTP service, query rewriting, and lookup of one SKU's stored vector. Per-channel
 * settings such as URLs, timeouts, cache lifetimes and switches come from SearchProcessConfig's
 * vector map, keyed by seChannelType. Index and collection names, synonyms and corrections are
 * read from hashes in the shared cache. Recall turns the query into an embedding through
 * getVectorList. It then runs a kNN search on Elasticsearch when an ES vector index name is
 * cached, and a Milvus search otherwise. mateRaNER and performNER both store entity results under
 * the {SEARCH}_RANER_RESULT_ key prefix, so each can read entries the other cached.
 */
package com.zenronix.se.nlp.dic.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.base.ability.bo.ExecuteSearchReqBO;
import com.zenronix.se.base.constant.ToOdpsCommConstant;
import com.zenronix.se.base.dao.EsIndexTemplateMapper;
import com.zenronix.se.base.dao.po.EsIndexTemplate;
import com.zenronix.se.es.util.ElasticsearchUtil;
import com.zenronix.se.nlp.api.SearchAnalysisService;
import com.zenronix.se.nlp.dic.util.HttpRequestUtils;
import com.zenronix.se.nlp.req.NerEntityBO;
import com.zenronix.se.nlp.req.NerResultBO;
import com.zenronix.se.nlp.req.QueryRewriteResultBO;
import com.zenronix.se.nlp.req.RaNERMateResultBO;
import com.zenronix.se.nlp.req.VectorRspBO;
import com.zenronix.se.nlp.util.AnalysisCommTools;
import com.zenronix.se.search.config.SearchProcessConfig;

import io.milvus.client.MilvusServiceClient;
import io.milvus.common.clientenum.ConsistencyLevelEnum;
import io.milvus.grpc.QueryResults;
import io.milvus.grpc.SearchResults;
import io.milvus.param.MetricType;
import io.milvus.param.R;
import io.milvus.param.dml.QueryParam;
import io.milvus.param.dml.SearchParam;
import io.milvus.response.QueryResultsWrapper;
import io.milvus.response.SearchResultsWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.elasticsearch.action.search.SearchRequest;
import org.elasticsearch.action.search.SearchResponse;
import org.elasticsearch.client.RequestOptions;
import org.elasticsearch.client.RestHighLevelClient;
import org.elasticsearch.index.query.QueryBuilders;
import org.elasticsearch.search.SearchHit;
import org.elasticsearch.search.builder.SearchSourceBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

/**
 * The bean is created only when search.nlp.type equals "dic"; when the property is absent or has
 * any other value, it is not created.
 */
@Service
@ConditionalOnProperty(prefix = "search.nlp", name = "type", havingValue = "dic")
public class SearchAnalysisServiceImpl implements SearchAnalysisService {

    private static final Logger log = LoggerFactory.getLogger(SearchAnalysisServiceImpl.class);
    /**
     * When true, Milvus recall also requests commodity_name and copies it into both commodity_name
     * and sku_name of each hit; it defaults to false.
     */
    @Value("${smart.vector.commodityName.to.skuName:false}")
    private Boolean vectorCommodityNameToSkuName;
    /**
     * Retry count passed to elasticsearchUtil.postEsSearch for the ES kNN request; it defaults to
     * 5.
     */
    @Value("${es.config.maxRetries:5}")
    private int maxRetries;
    /**
     * Shared cache used throughout the class: index names in {SEARCH}_INDEX, NER results,
     * synonyms, corrections, brand weight and config switches.
     */
    @Autowired
    private CacheClient cacheClient;

    @Lazy
    @Autowired
    private MilvusServiceClient milvusServiceClient;

    /**
     * Client used only by queryVectorFromEs; the qualifier selects the restHighLevelClient bean.
     */
    @Qualifier("restHighLevelClient")
    @Autowired
    private RestHighLevelClient esClient;

    @Autowired
    private ElasticsearchUtil elasticsearchUtil;

    @Autowired
    private SearchProcessConfig searchProcessConfig;

    @Autowired
    private EsIndexTemplateMapper esIndexTemplateMapper;

    public SearchAnalysisServiceImpl() {
        log.info("DIC查询NLP分析初始化！");
    }

    /**
     * Recalls SKUs similar to the query by vector search and returns them keyed by sku_id, each
     * value holding sku_id, commodity_id and score. The rewritten query is vectorized when
     * present, otherwise the original, and only the first embedding is used. An empty or missing
     * embedding gives an empty map. Failures inside the search block are logged and the map built
     * so far is returned, so callers get a partial or empty map rather than an exception.
     */
    @Override
    public Map<Long, JSONObject> analysisSimilarityRecallVector(ExecuteSearchReqBO reqBO) {
        log.info("========向量召回开始========");
        // Keying by sku_id ensures each SKU appears at most once, whichever engine answers.
        Map<Long, JSONObject> skuIds = new HashMap<>();
        // 1.获取请求向量化字符
        String queryStr = StringUtils.isEmpty(reqBO.getRewriteQueryStr()) ? reqBO.getQueryStr() : reqBO.getRewriteQueryStr();
        // The channel must have a VectorConfig entry, because this cast and field read sit outside
        // the try and throw for an unknown seChannelType.
        String preference = ((SearchProcessConfig.VectorConfig) searchProcessConfig.getVector().get(reqBO.getSeChannelType())).elasticsearchPreference;
        // Without a configured preference, the hashCode of the original query (not the rewritten
        // one) is used, so repeats of the same query send the same preference string and
        // Elasticsearch routes them to the same shard copies. The value can be negative, such as
        // "-123".
        if (StringUtils.isEmpty(preference)) {
            preference = reqBO.getQueryStr().hashCode() + "";
        }
        // 2.获取向量化结果
        List<String> sentences = new ArrayList<>();
        sentences.add(queryStr);
        // getVectorList returns null when no vector URL is configured and an empty list when the
        // service fails. Both cases skip the search and end with the empty map.
        List<List<Float>> vectorList = getVectorList(sentences, reqBO.getSeChannelType());
        if (vectorList != null && vectorList.size() > 0) {
            // 3.发送向量搜索请求
            try {
                String vectorFieldName = "";
                List<String> queryOutputFields = new ArrayList<>();
                // Two template types are looked up for the channel. TYPE_3 is parsed as an ES
                // index definition with mappings.properties, and TYPE_5 as a Milvus collection
                // definition with a fields array.
                EsIndexTemplate esIndexTemplate = esIndexTemplateMapper.selectBytType(ToOdpsCommConstant.esType.TYPE_3, reqBO.getSeChannelType());
                EsIndexTemplate maIndexTemplate = esIndexTemplateMapper.selectBytType(ToOdpsCommConstant.esType.TYPE_5, reqBO.getSeChannelType());
                // With neither template there is no vector field to resolve. The early return
                // gives Collections.emptyMap(), which is immutable, unlike the map returned on the
                // other paths.
                if (esIndexTemplate == null && maIndexTemplate == null) {
                    log.error("未找到向量索引配置");
                    return Collections.emptyMap();
                }
                JSONObject esJson = esIndexTemplate != null ? JSON.parseObject(esIndexTemplate.getIndexConfig()) : null;
                JSONObject maJson = maIndexTemplate != null ? JSON.parseObject(maIndexTemplate.getIndexConfig()) : null;
                // These cached names decide both which template is parsed and which engine is
                // searched; whenever the ES name is non-null, the ES path is taken.
                String indexEsVectorName = cacheClient.hget("{SEARCH}_INDEX", "indexEsVectorName");
                String indexMilvusVectorName = cacheClient.hget("{SEARCH}_INDEX",
                        "indexMilvusVectorName");
                // 获取向量字段和查询输出字段
                if (indexEsVectorName != null && esJson != null) {
                    // 从索引模板动态获取向量字段配置
                    JSONObject mappings = esJson.getJSONObject("mappings");
                    // Each field of type dense_vector is assigned to vectorFieldName, so if there
                    // are several, the last one iterated wins. The rest are collected as output
                    // fields, which the ES branch does not pass on.
                    JSONObject properties = mappings.getJSONObject("properties");
                    for (String fieldName : properties.keySet()) {
                        JSONObject fieldConfig = properties.getJSONObject(fieldName);
                        if ("dense_vector".equals(fieldConfig.getString("type"))) {
                            vectorFieldName = fieldName;
                        } else {
                            queryOutputFields.add(fieldName);
                        }
                    }
                } else if (indexMilvusVectorName != null && maJson != null) {
                    // 从索引模板动态获取向量字段配置
                    JSONArray fields = maJson.getJSONArray("fields");
                    // The Milvus template is read the same way: a float_vector entry names the
                    // vector field, and every other entry's name becomes an output field for the
                    // search.
                    for (int i = 0; i < fields.size(); i++) {
                        JSONObject fieldConfig = fields.getJSONObject(i);
                        if ("float_vector".equals(fieldConfig.getString("type"))) {
                            vectorFieldName = fieldConfig.getString("name");
                        } else {
                            queryOutputFields.add(fieldConfig.getString("name"));
                        }
                    }
                }
                // Reached when the cached name and the parsed template do not match up, or the
                // template has no vector field. The exception is caught below and recall returns
                // an empty map.
                if (StringUtils.isEmpty(vectorFieldName)) {
                    throw new IllegalArgumentException("未找到有效的向量字段配置！");
                }

                log.info("========向量搜索========");
                long startMillis = System.currentTimeMillis();

                // The ES query takes its vector field from the channel's elasticsearchVectorField
                // setting; here vectorFieldName only gates whether the search runs.
                if (indexEsVectorName != null) {
                    // 构造ES查询json参数
                    String esParam = getEsParam(vectorList.get(0), reqBO.getQueryStr(), reqBO.getSize(), reqBO.getSeChannelType());
                    // Preference is appended as a URL query parameter on the index path. For
                    // example, index "v_idx" with preference "12345" gives
                    // "v_idx?preference=12345".
                    String esIndexName = indexEsVectorName + "?preference=" + preference;
                    String reqResult = elasticsearchUtil.postEsSearch(esIndexName, esParam, "NER", maxRetries);
                    JSONObject result = JSONObject.parseObject(reqResult);
                    log.info("========向量搜索结束，耗时:{}========", System.currentTimeMillis() - startMillis);
                    // Scores are ES's raw _score with no normalization, and a later hit with the
                    // same sku_id overwrites an earlier one.
                    if (result != null && result.getJSONObject("hits") != null && result.getJSONObject("hits").getJSONArray("hits") != null
                            && result.getJSONObject("hits").getJSONArray("hits").size() > 0) {
                        // 解析命中结果
                        log.info("向量检索最低分过滤前返回单品id个数：{}", result.getJSONObject("hits").getJSONArray("hits").size());
                        for (Object hit : result.getJSONObject("hits").getJSONArray("hits")) {
                            JSONObject hitJson = (JSONObject) hit;
                            Double score = hitJson.getDouble("_score");
                            JSONObject object = new JSONObject();
                            // getEsParam limits _source to sku_id, commodity_id and
                            // l3_category_name, and only the first two are copied. A hit without
                            // _source throws, ending recall with the hits parsed so far.
                            object.put("sku_id", hitJson.getJSONObject("_source").getLong("sku_id"));
                            object.put("commodity_id", hitJson.getJSONObject("_source").getLong("commodity_id"));
                            object.put("score", score);
                            skuIds.put(object.getLong("sku_id"), object);
                        }
                    }
                } else {
                    List<List<Float>> search_vectors = new ArrayList<>();
                    search_vectors.add(vectorList.get(0));
                    List<String> query_output_fields = queryOutputFields;
                    if (Boolean.TRUE.equals(vectorCommodityNameToSkuName)) {
                        // A new list is built before commodity_name is added, so queryOutputFields
                        // itself is left unchanged.
                        List<String> new_query_output_fields = new ArrayList<>(query_output_fields);
                        new_query_output_fields.add("commodity_name");
                        query_output_fields = new_query_output_fields;
                    }
                    // Searches for the size nearest rows by L2 distance with strong consistency.
                    // nprobe is also set to size, so size 20 gives {"nprobe":20}, and the number
                    // of probed clusters grows with the requested page size.
                    SearchParam searchParam = SearchParam.newBuilder().withCollectionName(indexMilvusVectorName).withConsistencyLevel(ConsistencyLevelEnum.STRONG).withMetricType(MetricType.L2).withOutFields(query_output_fields).withTopK(reqBO.getSize()).withVectors(search_vectors).withVectorFieldName(vectorFieldName).withParams("{\"nprobe\":" + reqBO.getSize() + "}").build();
                    R<SearchResults> searchResultsR = milvusServiceClient.search(searchParam);
                    log.info("========向量搜索结束，耗时:{}========", System.currentTimeMillis() - startMillis);
                    if (searchResultsR != null && searchResultsR.getData() != null) {
                        SearchResultsWrapper wrapper = new SearchResultsWrapper(searchResultsR.getData().getResults());
                        // The first score is taken as the minimum and the last as the maximum,
                        // which relies on L2 results being ordered by ascending distance. An empty
                        // score list throws here and is caught below.
                        List<Float> scoresList = searchResultsR.getData().getResults().getScoresList();
                        Float maxValue = scoresList.get(scoresList.size() - 1);
                        Float minValue = scoresList.get(0);
                        for (QueryResultsWrapper.RowRecord r : wrapper.getRowRecords()) {
                            // Each raw distance is passed to AnalysisCommTools.sigmoid together
                            // with this result set's own maximum and minimum distance.
                            Double score = AnalysisCommTools.sigmoid(Double.parseDouble(r.get("distance").toString()), maxValue, minValue);
                            // 防止重复覆盖：已存在相同 sku_id 且其 score 不大于新 score 时保留已有记录
                            if (skuIds.containsKey(Long.parseLong(r.get("sku_id").toString()))) {
                                double oldScore = skuIds.get(Long.parseLong(r.get("sku_id").toString())).getDouble("score");
                                // When a sku_id repeats, the new row is skipped if the stored
                                // score is less than or equal to the new score. The stored entry
                                // is therefore replaced only by a row with a lower score.
                                if (oldScore <= score) {
                                    continue;
                                }
                            }
                            JSONObject object = new JSONObject();
                            object.put("sku_id", Long.parseLong(r.get("sku_id").toString()));
                            object.put("commodity_id", Long.parseLong(r.get("commodity_id").toString()));
                            // With the flag on, the commodity's name fills both name fields, so
                            // code reading sku_name receives the commodity name.
                            if (Boolean.TRUE.equals(vectorCommodityNameToSkuName)) {
                                object.put("commodity_name", r.get("commodity_name").toString());
                                object.put("sku_name", r.get("commodity_name").toString());
                            }
                            object.put("score", score);
                            // 使用 sku_id 作为 key 避免重复
                            skuIds.put(object.getLong("sku_id"), object);
                        }
                        // Logs the map size after de-duplication, which can be lower than topK
                        // when sku_ids repeat.
                        log.info("向量检索最低分过滤前返回单品id个数：{}", skuIds.size());
                    }
                }
            } catch (Exception e) {
                // Covers everything from template parsing to result mapping, so a failure leaves
                // skuIds as it stood and the method still returns it.
                log.error("向量召回失败，err:{}", e.getMessage(), e);
            }
        }
        log.info("===================向量召回结束，召回条数：{}=======================", skuIds.size());
        return skuIds;
    }

    /**
     * Runs entity recognition on pName and returns category names (type HC) and, under the rules
     * below, brand names (type HP). The entity list comes from cache key {SEARCH}_RANER_RESULT_
     * plus pName; on a miss it comes from the RaNER HTTP service, and is then cached for
     * cacheEsEeRanerTime. Returns null for an empty pName, when the channel's searchUseRaner is
     * not "1", when neither cache nor service yields entries, or on any caught failure.
     */
    @Override
    public RaNERMateResultBO mateRaNER(String pName, Boolean dataCatalogFlag, List<String> queryFields, Long seChannelType) {
        if (StringUtils.isEmpty(pName)) {
            return null;
        }
        // Only the exact string "1" enables recognition; null or any other value skips it. An
        // unknown seChannelType throws here, outside the try.
        Boolean searchUseRaNER = Objects.equals("1", ((SearchProcessConfig.VectorConfig) searchProcessConfig.getVector().get(seChannelType)).searchUseRaner);
        if (searchUseRaNER) {
            try {
                JSONArray d = cacheClient.get("{SEARCH}_RANER_RESULT_" + pName, JSONArray.class);
                log.info("raner获取缓存，key:{},结果:{}", "{SEARCH}_RANER_RESULT_" + pName, d);
                // An empty cached array counts as a miss, so the service is called again for such
                // a query.
                if (d == null || d.size() < 1) {
                    String ranerUrl = ((SearchProcessConfig.VectorConfig) searchProcessConfig.getVector().get(seChannelType)).searchRanerUrl;
                    if (!StringUtils.isEmpty(ranerUrl)) {
                        JSONObject param = new JSONObject();
                        param.put("prompt", pName);
                        log.info("RaNER接口请求开始：url:{},params:{}", ranerUrl, param);
                        String thirdpartyApiTimeout = ((SearchProcessConfig.VectorConfig) searchProcessConfig.getVector().get(seChannelType)).thirdPartyApiTimeout;
                        // thirdPartyApiTimeout must be numeric text. A null or non-numeric value
                        // makes parseInt throw, which is caught below and leads to a null result.
                        String result = HttpRequestUtils.doPost(ranerUrl, param.toJSONString(), Integer.parseInt(thirdpartyApiTimeout));
                        log.info("RaNER接口请求结束：result:{}", result);
                        if (!StringUtils.isEmpty(result)) {
                            JSONObject jo = JSONObject.parseObject(result);
                            // A usable reply needs code "0", data other than the literal "{}", and
                            // a non-empty JSON array in data. Anything else caches nothing and
                            // leaves d as read from the cache.
                            if ("0".equals(jo.getString("code")) && !"{}".equals(jo.getString("data"))) {
                                if (jo.getJSONArray("data") != null && jo.getJSONArray("data").size() > 0) {
                                    d = jo.getJSONArray("data");
                                    String cacheEsEeRanerTime = ((SearchProcessConfig.VectorConfig) searchProcessConfig.getVector().get(seChannelType)).cacheEsEeRanerTime;
                                    // The lifetime is cacheEsEeRanerTime parsed as an int, so
                                    // repeated identical inputs reuse this entity list until it
                                    // expires.
                                    cacheClient.set("{SEARCH}_RANER_RESULT_" + pName, d, Integer.parseInt(cacheEsEeRanerTime));
                                }
                            }
                        }
                    }
                }

                if (d != null && d.size() > 0) {
                    RaNERMateResultBO resultBO = new RaNERMateResultBO();
                    for (int j = 0; j < d.size(); j++) {
                        JSONObject entryObject = d.getJSONObject(j);
                        // Each HC span is added to a set of category names, so a category named
                        // twice appears once.
                        if ("HC".equals(entryObject.getString("type"))) {
                            List<String> catalogList = new ArrayList<>();
                            String catalogName = entryObject.getString("span");
                            catalogList.add(catalogName);
                            if (catalogList.size() > 0) {
                                if (resultBO.getCatalogList() == null) {
                                    resultBO.setCatalogList(new HashSet<>());
                                }
                                resultBO.getCatalogList().addAll(catalogList);
                            }
                        }
                        // Brands are collected only when dataCatalogFlag is false and the query
                        // fields do not already target brandId, brandName or brandName.keyword; a
                        // null queryFields counts as none of them. A null dataCatalogFlag fails
                        // unboxing here, which is caught and yields null.
                        if (!dataCatalogFlag && "HP".equals(entryObject.getString("type")) && (queryFields == null || (!queryFields.contains("brandId") && !queryFields.contains("brandName") && !queryFields.contains("brandName.keyword")))) {
                            if (resultBO.getBrandNameList() == null) {
                                resultBO.setBrandNameList(new HashSet<>());
                            }
                            resultBO.getBrandNameList().add(entryObject.getString("span"));
                        }
                    }
                    // brandWeight is set only when at least one brand was collected. It is read
                    // from field brandName of hash {SEARCH}_TYPE_SKU and defaults to 1 when empty,
                    // so "2.5" gives 2.5F.
                    if (resultBO.getBrandNameList() != null) {
                        String weight = cacheClient.hget("{SEARCH}_TYPE_SKU", "brandName");
                        resultBO.setBrandWeight(StringUtils.isEmpty(weight) ? 1F : Float.parseFloat(weight));
                    }
                    return resultBO;
                }
            } catch (Exception e) {
                // Writes both the stack trace and a log line, then falls through to return null.
                e.printStackTrace();
                log.error("RaNER接口识别失败，error:{}", e.getMessage());
            }
        }

        return null;
    }

    /**
     * Sends all texts in one request as {"sentences": [...]} to the channel's searchVectorUrl and
     * returns the embeddings in the order the service gives them. Returns null when no URL is
     * configured. Returns an empty list when textList is null or empty, or when the reply is
     * blank, has a code other than "0", carries no embeddings, or cannot be parsed.
     */
    @Override
    public List<List<Float>> getVectorList(List<String> textList, Long seChannelType) {
        List<List<Float>> vectorList = new ArrayList<>();
        if (textList != null && textList.size() > 0) {
            // 2.1构建向量请求参数
            JSONObject param = new JSONObject();
            param.put("sentences", textList);
            // 2.2发送向量请求
            String url = ((SearchProcessConfig.VectorConfig) searchProcessConfig.getVector().get(seChannelType)).searchVectorUrl;
            // Null, rather than an empty list, signals a missing URL, so callers must check for
            // both.
            if (StringUtils.isEmpty(url)) {
                log.error("=====搜索关键字向量化请求失败=======，url:{}", url);
                return null;
            } else {
                log.debug("=====搜索关键字向量化请求开始=======，url:{},param:{}", url, param);
            }
            long startMillis = System.currentTimeMillis();
            String result = null;
            // A single text uses the channel's thirdPartyApiTimeout; batches of two or more pass a
            // null timeout instead.
            if (textList.size() < 2) {
                String timeout = ((SearchProcessConfig.VectorConfig) searchProcessConfig.getVector().get(seChannelType)).thirdPartyApiTimeout;
                result = HttpRequestUtils.doPost(url, param.toJSONString(), Integer.parseInt(timeout));
            } else {
                result = HttpRequestUtils.doPost(url, param.toJSONString(), null);
            }
            log.info("======搜索关键字向量化请求结束,耗时:{}=======", System.currentTimeMillis() - startMillis);

            // Only reply parsing is guarded. An exception from doPost or from parsing the timeout
            // above propagates to the caller.
            try {
                // 2.3处理响应结果
                if (!StringUtils.isEmpty(result)) {
                    VectorRspBO vectorRspBO = JSONObject.parseObject(result, VectorRspBO.class);
                    // Success requires code "0" and at least one embedding; any other reply is
                    // logged and leaves the list empty.
                    if ("0".equals(vectorRspBO.getCode()) && vectorRspBO.getData() != null && vectorRspBO.getData().getEmbeddings() != null && vectorRspBO.getData().getEmbeddings().size() > 0) {
                        vectorList.addAll(vectorRspBO.getData().getEmbeddings());
                    } else {
                        log.warn("搜素关键字向量请求失败，result:{}", result);
                    }
                } else {
                    log.error("搜素关键字向量请求返回为空！");
                }
            } catch (Exception e) {
                log.error("搜索关键字向量化请求失败，err:{}", e.getMessage());
            }
        }
        return vectorList;
    }

    /**
     * Builds a QueryRewriteResultBO by running NER and then optional tokenization, synonym
     * expansion and correction, in that order, and derives rewrittenQuery from what was collected.
     * Returns null only for an empty query; otherwise it always returns a result. A failure at any
     * step leaves later fields unset, while earlier ones stay filled.
     */
    @Override
    public QueryRewriteResultBO queryRewrite(String queryStr, Boolean enableTokenization, Boolean enableSynonymExpansion, Boolean enableCorrection, Long seChannelType) {
        if (StringUtils.isEmpty(queryStr)) {
            return null;
        }

        QueryRewriteResultBO resultBO = new QueryRewriteResultBO();
        resultBO.setOriginalQuery(queryStr);

        try {
            // 1. 执行NER识别
            List<NerEntityBO> nerEntities = performNER(queryStr, seChannelType);
            // NER runs regardless of the flags and is gated only by channel config inside
            // performNER. Its entities drive the rewritten query whenever no correction exists.
            if (nerEntities != null && !nerEntities.isEmpty()) {
                resultBO.setNerEntities(nerEntities);
                // 根据NER结果提取不同类型的实体
                processNEREntities(resultBO, nerEntities);
            }

            // 2. 执行分词
            if (Boolean.TRUE.equals(enableTokenization)) {
                // performSynonymExpansion tokenizes again on its own, so enabling both flags sends
                // two analyze requests for the same text.
                List<String> tokens = performTokenization(queryStr, seChannelType);
                resultBO.setTokens(tokens);
            }

            // 3. 执行同义词扩展
            if (Boolean.TRUE.equals(enableSynonymExpansion)) {
                // The synonym list depends only on the query, not on the tokens stored just above.
                List<String> synonyms = performSynonymExpansion(queryStr, seChannelType);
                resultBO.setSynonyms(synonyms);
            }

            // 4. 执行纠错（优先从缓存获取）
            if (Boolean.TRUE.equals(enableCorrection)) {
                List<String> corrections = performCorrection(queryStr);
                resultBO.setCorrections(corrections);
            }

            // 5. 生成改写查询
            String rewrittenQuery = generateRewrittenQuery(resultBO);
            resultBO.setRewrittenQuery(rewrittenQuery);
            // isRewritten is a plain string comparison. For example, tokens ["ab","cd"] from
            // "abcd" give "ab cd" and so true, while a rewrite identical to the query gives false.
            resultBO.setIsRewritten(!queryStr.equals(rewrittenQuery));

        } catch (Exception e) {
            log.error("查询改写失败，error:{}", e.getMessage(), e);
        }

        return resultBO;
    }

    /**
     * Reads the stored embedding of one SKU, preferring the ES vector index when its name is
     * cached and falling back to the Milvus collection. Returns an empty list when neither name is
     * cached, nothing matches, or an error occurs.
     */
    @Override
    public List<Float> querySkuVectorBySkuId(Long skuId) {
        try {
            String indexEsVectorName = cacheClient.hget("{SEARCH}_INDEX", "indexEsVectorName");
            String indexMilvusVectorName = cacheClient.hget("{SEARCH}_INDEX", "indexMilvusVectorName");
            // 优先查询ES向量索引
            if (!StringUtils.isEmpty(indexEsVectorName)) {
                return queryVectorFromEs(skuId, indexEsVectorName);
            }
            // 备选Milvus向量索引
            else if (!StringUtils.isEmpty(indexMilvusVectorName)) {
                return queryVectorFromMilvus(skuId, indexMilvusVectorName);
            }
            return Collections.emptyList();
        } catch (Exception e) {
            log.error("查询商品向量值失败，skuId: {}, error: {}", skuId, e.getMessage(), e);
            return Collections.emptyList();
        }
    }

    /**
     * Reports whether a switch in hash {SEARCH}_CONFIG is on. Only the exact value "1" counts, and
     * a cache failure is logged and treated as off.
     */
    private boolean getIsOpen(CacheClient cacheClient, String key) {
        Boolean isOpen = false;
        try {
            String vaule = cacheClient.hget("{SEARCH}_CONFIG", key);
            if ("1".equals(vaule)) isOpen = true;
        } catch (Exception e) {
            log.error("获取排序配置异常，key:{}，err:{}", key, e.getMessage());
            isOpen = false;
        }
        return isOpen;
    }


    /**
     * Builds the kNN search body: the query vector against the channel's elasticsearchVectorField,
     * with k equal to size and num_candidates twice size, which keeps num_candidates at or above k
     * as ES requires. For example, size 10 gives k 10 and num_candidates 20. size must not be
     * null, since size * 2 unboxes it, and the key argument is not used in the body.
     */
    private String getEsParam(List<Float> queryVector, String key, Integer size, Long seChannelType) {
        // knn 参数
        JSONObject knnParam = new JSONObject();
        String fieldName = ((SearchProcessConfig.VectorConfig) searchProcessConfig.getVector().get(seChannelType)).elasticsearchVectorField;
        knnParam.put("field", fieldName);
        knnParam.put("query_vector", queryVector);
        knnParam.put("num_candidates", size * 2);
        knnParam.put("k", size);
        // esParam 参数
        JSONObject esParam = new JSONObject();
        esParam.put("knn", knnParam);
        List<String> s = new ArrayList<>();
        s.add("sku_id");
        s.add("commodity_id");
        s.add("l3_category_name");
        esParam.put("_source", s);
        esParam.put("size", size);
        return JSONObject.toJSONString(esParam);
    }

    /**
     * 执行NER识别
     */
    private List<NerEntityBO> performNER(String queryStr, Long seChannelType) {
        // Returns entities for queryStr, or null when the channel's searchUseVector is not "1",
        // nothing is found, or an error occurs. It uses the same cache key prefix and
        // searchRanerUrl as mateRaNER, but posts the text under "query" and parses the reply as
        // NerResultBO, whose code is compared as the number 0.
        Boolean searchUseNER = Objects.equals("1", ((SearchProcessConfig.VectorConfig) searchProcessConfig.getVector().get(seChannelType)).searchUseVector);
        if (Boolean.FALSE.equals(searchUseNER)) {
            return null;
        }

        try {
            // 1. 首先尝试从缓存中获取NER结果
            String cacheKey = "{SEARCH}_RANER_RESULT_" + queryStr;
            JSONArray cachedResult = cacheClient.get(cacheKey, JSONArray.class);
            log.info("NER获取缓存，key:{},结果:{}", cacheKey, cachedResult);

            JSONArray nerData = cachedResult;
            // As in mateRaNER, an empty cached array counts as a miss and triggers a new service
            // call.
            if (nerData == null || nerData.size() < 1) {
                // 2. 缓存中没有，调用外部NER接口
                String nerUrl = ((SearchProcessConfig.VectorConfig) searchProcessConfig.getVector().get(seChannelType)).searchRanerUrl;
                if (!StringUtils.isEmpty(nerUrl)) {
                    JSONObject param = new JSONObject();
                    param.put("query", queryStr);
                    log.info("NER接口请求开始：url:{},params:{}", nerUrl, param);

                    String timeout = ((SearchProcessConfig.VectorConfig) searchProcessConfig.getVector().get(seChannelType)).thirdPartyApiTimeout;
                    String result = HttpRequestUtils.doPost(nerUrl, param.toJSONString(), Integer.parseInt(timeout));
                    log.info("NER接口请求结束：result:{}", result);

                    if (!StringUtils.isEmpty(result)) {
                        // 解析NER返回结果
                        NerResultBO nerResult = JSONObject.parseObject(result, NerResultBO.class);
                        // Only a zero code with non-empty data is cached. The parsed data is
                        // serialized back into a JSONArray, so the entry has the array form that
                        // mateRaNER reads.
                        if (nerResult.getCode() == 0 && nerResult.getData() != null && !nerResult.getData().isEmpty()) {
                            // 将解析后的数据转换回JSONArray用于后续缓存
                            nerData = JSONArray.parseArray(JSON.toJSONString(nerResult.getData()));
                            // 3. 缓存NER结果
                            String cacheEsEeRanerTime = ((SearchProcessConfig.VectorConfig) searchProcessConfig.getVector().get(seChannelType)).cacheEsEeRanerTime;
                            cacheClient.set(cacheKey, nerData, Integer.parseInt(cacheEsEeRanerTime));
                        }
                    }
                }
            }

            // 4. 解析返回结果
            if (nerData != null && nerData.size() > 0) {
                List<NerEntityBO> nerEntities = new ArrayList<>();
                // Each entry, whether from the cache or the service, is re-parsed through its JSON
                // text into NerEntityBO, so entries cached by mateRaNER map the same way.
                for (int i = 0; i < nerData.size(); i++) {
                    JSONObject entity = nerData.getJSONObject(i);
                    NerEntityBO nerEntity = JSONObject.parseObject(entity.toJSONString(), NerEntityBO.class);
                    nerEntities.add(nerEntity);
                }
                return nerEntities;
            }

        } catch (Exception e) {
            log.error("NER接口识别失败，error:{}", e.getMessage(), e);
        }

        return null;
    }

    /**
     * 处理NER实体，提取品牌、类目、型号信息
     */
    private void processNEREntities(QueryRewriteResultBO resultBO, List<NerEntityBO> nerEntities) {
        // Groups entity spans into sets by type: HP into brands, HC into categories and XH into
        // models. Other types are ignored and duplicate spans collapse. Empty sets are stored as
        // null, so consumers see null rather than an empty set.
        Set<String> brandList = new HashSet<>();
        Set<String> categoryList = new HashSet<>();
        Set<String> modelList = new HashSet<>();

        for (NerEntityBO entity : nerEntities) {
            // A null type makes this String switch throw, and queryRewrite catches it before any
            // entity set is stored.
            switch (entity.getType()) {
                case "HP": // 品牌
                    brandList.add(entity.getSpan());
                    break;
                case "HC": // 类目
                    categoryList.add(entity.getSpan());
                    break;
                case "XH": // 型号
                    modelList.add(entity.getSpan());
                    break;
            }
        }

        resultBO.setBrandList(brandList.isEmpty() ? null : brandList);
        resultBO.setCategoryList(categoryList.isEmpty() ? null : categoryList);
        resultBO.setModelList(modelList.isEmpty() ? null : modelList);
    }

    /**
     * 执行分词
     */
    private List<String> performTokenization(String queryStr, Long seChannelType) {
        // Sends the text through elasticsearchUtil.postEsAnalyze on the index named by field
        // indexEsSkuName of {SEARCH}_INDEX and returns the token strings in order. Returns null
        // for a blank reply, a reply without tokens, or any error.
        try {
            String INDEX_NAME = cacheClient.hget("{SEARCH}_INDEX", "indexEsSkuName");
            String esAnalyzer = ((SearchProcessConfig.VectorConfig) searchProcessConfig.getVector().get(seChannelType)).esAnalyzer;
            JSONObject analyzeRequest = new JSONObject();
            analyzeRequest.put("text", queryStr);
            // ik_smart is used only when the channel sets no esAnalyzer; an empty string would
            // still be sent as given.
            analyzeRequest.put("analyzer", esAnalyzer != null ? esAnalyzer : "ik_smart");

            String result = elasticsearchUtil.postEsAnalyze(INDEX_NAME, analyzeRequest.toJSONString());

            if (!StringUtils.isEmpty(result)) {
                JSONObject analyzeResult = JSONObject.parseObject(result);
                JSONArray tokens = analyzeResult.getJSONArray("tokens");
                if (tokens == null) {
                    return null;
                }
                List<String> tokenList = new ArrayList<>();
                for (int i = 0; i < tokens.size(); i++) {
                    JSONObject token = tokens.getJSONObject(i);
                    tokenList.add(token.getString("token"));
                }
                return tokenList;
            }
        } catch (Exception e) {
            log.error("分词处理失败，error:{}", e.getMessage(), e);
        }
        return null;
    }

    /**
     * 执行同义词扩展
     */
    private List<String> performSynonymExpansion(String queryStr, Long seChannelType) {
        // Returns every synonym found for the query's tokens, in token order, with duplicates
        // kept; null means no token had an entry or tokenization failed.
        try {
            // 首先获取分词结果
            List<String> tokens = performTokenization(queryStr, seChannelType);
            List<String> synonyms = new ArrayList<>();

            if (tokens != null) {
                // 从缓存中获取分词的相关同义词
                for (String token : tokens) {
                    String synonymKey = token;
                    // Each token is looked up as a field of hash {SEARCH}_SYNONYM_WORD. Its value
                    // is split on single spaces, so "x y" adds x and y, and two spaces in a row
                    // add an empty entry.
                    String synonymWord = cacheClient.hget("{SEARCH}_SYNONYM_WORD", synonymKey);
                    if (synonymWord != null) {
                        // 将同义词按空格分割
                        String[] synonymArray = synonymWord.split(" ");
                        // 将分割后的同义词添加到synonyms列表中
                        synonyms.addAll(Arrays.asList(synonymArray));
                    }
                }
            }

            return synonyms.isEmpty() ? null : synonyms;
        } catch (Exception e) {
            log.error("同义词扩展失败，error:{}", e.getMessage(), e);
        }
        return null;
    }

    /**
     * 执行纠错
     */
    private List<String> performCorrection(String queryStr) {
        // Looks up the whole query as a field of hash {SEARCH}_REWRITE_WORD. The value must be
        // JSON whose wReName holds alternatives separated by "|", so "x|y" gives [x, y]. Returns
        // null when there is no entry, wReName is blank, or the JSON cannot be parsed. The list
        // from Arrays.asList has a fixed size, so callers cannot add or remove elements.
        try {
            String correctedStr = cacheClient.hget("{SEARCH}_REWRITE_WORD", queryStr);
            if (StringUtils.isNotBlank(correctedStr)) {
                // 解析JSON字符串并提取wReName字段
                try {
                    JSONObject correctionResult = JSON.parseObject(correctedStr);
                    String wReName = correctionResult.getString("wReName");
                    if (StringUtils.isNotBlank(wReName)) {
                        // 按|符号分割并转换为List
                        String[] parts = wReName.split("\\|");
                        return Arrays.asList(parts);
                    } else {
                        return null;
                    }
                } catch (Exception jsonException) {
                    log.error("纠错词解析失败，使用原始查询字符串，error:{}", jsonException.getMessage());
                    return null;
                }
            }
        } catch (Exception e) {
            log.error("纠错处理失败，error:{}", e.getMessage(), e);
        }
        return null;
    }

    /**
     * 生成改写查询
     * 优先使用纠错结果，如果没有纠错则基于NER结果拼接剩余文本
     */
    private String generateRewrittenQuery(QueryRewriteResultBO resultBO) {
        // 优先使用纠错结果
        if (resultBO.getCorrections() != null && !resultBO.getCorrections().isEmpty()) {
            // Corrections take precedence and ignore NER, tokens and synonyms. Several
            // alternatives are joined by spaces, so [x, y] gives "x y"; a single alternative is
            // returned as is, which equals what the join would give.
            if (resultBO.getCorrections().size() == 1) {
                return resultBO.getCorrections().get(0);
            } else {
                return String.join(" ", resultBO.getCorrections());
            }
        }

        // 如果有NER结果，基于NER结果生成改写查询
        if (resultBO.getNerEntities() != null && !resultBO.getNerEntities().isEmpty()) {
            // NER comes next; in that path, tokens are ignored and synonyms are only appended at
            // the end.
            return generateNerBasedRewrite(resultBO);
        }

        // 基于分词结果构建改写查询
        StringBuilder rewrittenQuery = new StringBuilder();
        // Without corrections or NER, the tokens joined by spaces stand in for the query, or the
        // original text if there are no tokens, and each synonym is appended after a space. For
        // example, tokens ["ab","cd"] with synonym "ef" give "ab cd ef".
        if (resultBO.getTokens() != null && !resultBO.getTokens().isEmpty()) {
            rewrittenQuery.append(String.join(" ", resultBO.getTokens()));
        } else {
            rewrittenQuery.append(resultBO.getOriginalQuery());
        }

        // 添加同义词扩展
        if (resultBO.getSynonyms() != null && !resultBO.getSynonyms().isEmpty()) {
            for (String synonym : resultBO.getSynonyms()) {
                rewrittenQuery.append(" ").append(synonym);
            }
        }

        return rewrittenQuery.toString().trim();
    }

    /**
     * 基于NER结果生成改写查询
     * 将识别出的实体按照原始顺序拼接
     */
    private String generateNerBasedRewrite(QueryRewriteResultBO resultBO) {
        // Sorts the entity list held in resultBO by start, in place, and rebuilds the query by
        // interleaving each span with the trimmed untagged text around it, joined by single
        // spaces. For example, "abc xyz 123" with one entity "xyz" at start 4, end 7 gives "abc",
        // then "xyz", then "123", producing "abc xyz 123". Offsets must lie within the query;
        // otherwise substring throws and queryRewrite's catch leaves rewrittenQuery unset.
        String originalQuery = resultBO.getOriginalQuery();
        List<NerEntityBO> nerEntities = resultBO.getNerEntities();

        // 按照实体在原始查询中的位置排序
        nerEntities.sort((a, b) -> a.getStart().compareTo(b.getStart()));

        StringBuilder result = new StringBuilder();
        int lastEnd = 0;

        for (NerEntityBO entity : nerEntities) {
            // 添加实体前面的未识别文本
            if (entity.getStart() > lastEnd) {
                // Text before an entity is added only when the entity starts after the previous
                // end. For adjacent or overlapping entities it is skipped, while the span itself
                // is still appended.
                String beforeText = originalQuery.substring(lastEnd, entity.getStart()).trim();
                if (!beforeText.isEmpty()) {
                    if (result.length() > 0) {
                        result.append(" ");
                    }
                    result.append(beforeText);
                }
            }

            // 添加实体
            if (result.length() > 0) {
                result.append(" ");
            }
            result.append(entity.getSpan());

            // end is exclusive and becomes the start of the next text slice, including the tail
            // added after the loop.
            lastEnd = entity.getEnd();
        }

        // 添加最后一个实体后面的文本
        if (lastEnd < originalQuery.length()) {
            String afterText = originalQuery.substring(lastEnd).trim();
            if (!afterText.isEmpty()) {
                if (result.length() > 0) {
                    result.append(" ");
                }
                result.append(afterText);
            }
        }

        String nerBasedQuery = result.toString().trim();

        // 如果NER结果为空，返回原始查询
        if (nerBasedQuery.isEmpty()) {
            // If neither entities nor surrounding text produced anything, the original query is
            // returned and no synonyms are appended.
            return originalQuery;
        }

        // 添加同义词扩展
        if (resultBO.getSynonyms() != null && !resultBO.getSynonyms().isEmpty()) {
            // Synonyms follow the NER text, so "abc xyz 123" plus synonym "q" gives "abc xyz 123
            // q"; no trim is applied to this result.
            StringBuilder finalQuery = new StringBuilder(nerBasedQuery);
            for (String synonym : resultBO.getSynonyms()) {
                finalQuery.append(" ").append(synonym);
            }
            return finalQuery.toString();
        }

        return nerBasedQuery;
    }


    /**
     * Fetches the first document whose skuId term matches and returns its skuName_emberdding, or
     * its vector field when the first is absent. Returns an empty list when there is no hit or no
     * list-valued field. Only IOException is handled here; other exceptions reach
     * querySkuVectorBySkuId, which also returns an empty list.
     */
    private List<Float> queryVectorFromEs(Long skuId, String indexName) {
        try {
            SearchRequest searchRequest = new SearchRequest(indexName);
            SearchSourceBuilder sourceBuilder = new SearchSourceBuilder();
            sourceBuilder.query(QueryBuilders.termQuery("skuId", skuId));
            sourceBuilder.fetchSource(new String[]{"skuName_emberdding", "vector"}, null);
            sourceBuilder.size(1);
            searchRequest.source(sourceBuilder);

            SearchResponse response = esClient.search(searchRequest, RequestOptions.DEFAULT);
            if (response.getHits().getHits().length > 0) {
                SearchHit hit = response.getHits().getHits()[0];
                Map<String, Object> source = hit.getSourceAsMap();

                // 尝试从不同字段获取向量值
                Object vectorObj = source.get("skuName_emberdding");
                if (vectorObj == null) {
                    vectorObj = source.get("vector");
                }

                // The cast is unchecked, so the elements keep whatever types the source map
                // produced.
                if (vectorObj instanceof List) {
                    @SuppressWarnings("unchecked")
                    List<Float> vector = (List<Float>) vectorObj;
                    return vector;
                }
            }
        } catch (IOException e) {
            log.error("ES查询商品向量值失败，skuId: {}, error: {}", skuId, e.getMessage(), e);
        }
        return Collections.emptyList();
    }

    /**
     * Queries the collection with strong consistency for at most one row matching the expression
     * skuId == id, so skuId 42 gives "skuId == 42", and returns that row's skuName_emberdding. A
     * non-success status, a missing row, a non-list value or an exception all give an empty list.
     */
    private List<Float> queryVectorFromMilvus(Long skuId, String collectionName) {
        try {
            QueryParam queryParam = QueryParam.newBuilder()
                    .withCollectionName(collectionName)
                    .withConsistencyLevel(ConsistencyLevelEnum.STRONG)
                    .withOutFields(Arrays.asList("skuName_emberdding"))
                    .withExpr(String.format("skuId == %d", skuId))
                    .withOffset(0L)
                    .withLimit(1L)
                    .build();

            R<QueryResults> queryResult = milvusServiceClient.query(queryParam);
            // Status is compared against R.Status.Success's code, so any other status code skips
            // the data even if some is present.
            if (queryResult.getStatus() == R.Status.Success.getCode() && queryResult.getData() != null) {
                QueryResultsWrapper wrapper = new QueryResultsWrapper(queryResult.getData());
                if (wrapper.getRowCount() > 0) {
                    for (QueryResultsWrapper.RowRecord record : wrapper.getRowRecords()) {
                        Object vectorObj = record.get("skuName_emberdding");
                        if (vectorObj instanceof List) {
                            @SuppressWarnings("unchecked")
                            List<Float> vector = (List<Float>) vectorObj;
                            return vector;
                        }
                    }
                }
            }
        } catch (Exception e) {
            log.error("Milvus查询商品向量值失败，skuId: {}, error: {}", skuId, e.getMessage(), e);
        }
        return Collections.emptyList();
    }
}
