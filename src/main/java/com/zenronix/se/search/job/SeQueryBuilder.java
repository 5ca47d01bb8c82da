/*
 * Turns a search request into an Elasticsearch query body, sends it, and returns the raw and
 * parsed response to callers. executeSearch picks a search type (L0, L1 or L3) from the shape of
 * the query string and hands off to search. search resolves the index, may rewrite the query text,
 * builds a DarticipleQueryBO through initDarticipleQueryBO, serializes it with fastjson and posts
 * it; a zero-hit L0 or L1 result re-enters search with a broader type. Per-channel switches come
 * from SearchProcessConfig keyed by seChannelType, index names and rewrite words come from cache
 * hashes, and entity and catalog mappings come from SeEntityCache. simpleSearch, sendPost and
 * postEsAnalyze are shorter standalone entry points, and the NER helpers build entity maps and id
 * term lists.
 */
package com.zenronix.se.search.job;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.base.ability.bo.DarticipleQueryBO;
import com.zenronix.se.base.ability.bo.DarticipleQueryReader;
import com.zenronix.se.base.ability.bo.ExecuteSearchReqBO;
import com.zenronix.se.base.ability.bo.SeEsAnalyzerBO;
import com.zenronix.se.base.ability.bo.SeEsOldResultBO;
import com.zenronix.se.base.ability.bo.SeEsResultBO;
import com.zenronix.se.base.ability.bo.SeQueryFilterBO;
import com.zenronix.se.base.ability.bo.SeShouldBO;
import com.zenronix.se.base.ability.bo.SeTermsBO;
import com.zenronix.se.base.constant.SeSearchConstants;
import com.zenronix.se.base.constant.ToOdpsCommConstant;
import com.zenronix.se.base.dao.EsIndexMapper;
import com.zenronix.se.base.dao.po.EsIndex;
import com.zenronix.se.es.util.ElasticsearchUtil;
import com.zenronix.se.nlp.alu.intfs.EntityRecognitionService;
import com.zenronix.se.nlp.alu.req.EntityRecognitionReqBo;
import com.zenronix.se.nlp.alu.rsp.EntityRecognitionRspBo;
import com.zenronix.se.nlp.alu.rsp.NerDataRspBo;
import com.zenronix.se.nlp.api.SearchAnalysisService;
import com.zenronix.se.nlp.bo.AnalysisEsAnalyzeQueryBO;
import com.zenronix.se.nlp.req.QueryRewriteResultBO;
import com.zenronix.se.search.ability.bo.ExecuteSearchRspBO;
import com.zenronix.se.search.config.SearchProcessConfig;
import com.zenronix.se.search.job.bo.AccurateQueryBO;

import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.net.ssl.SSLContext;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLContexts;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;

@Component
public class SeQueryBuilder {

    private static final Logger log = LoggerFactory.getLogger(SeQueryBuilder.class);

    /**
     * ADDRESSES and addresses are bound to the same es.config.addresses property. This one is
     * placed whole into the http URL built by sendPost, while the lowercase one is only tested for
     * a comma in search to decide whether several clusters are configured.
     */
    @Value("${es.config.addresses}")
    private String ADDRESSES;
    @Value("${es.config.username}")
    private String USERNAME;
    @Value("${es.config.password}")
    private String PASSWORD;

    @Value("${es.config.addresses}")
    private String addresses;
    /**
     * Retry count passed to every ElasticsearchUtil.postEsSearch call in this class; it is 5 when
     * the property is absent.
     */
    @Value("${es.config.maxRetries:5}")
    private int maxRetries;

    /**
     * Matches one or more consecutive characters in the CJK ideograph range written in the
     * pattern. It is always used with find, so a query only has to contain one such character
     * somewhere, not consist of them. Each use compiles it again instead of holding a Pattern.
     */
    private String chineseReg = "[\u4e00-\u9fcc]+";

    @Autowired
    private SearchProcessConfig searchProcessConfig;

    @Autowired
    private EntityRecognitionService entityRecognitionService;
    @Autowired
    private ElasticsearchUtil elasticsearchUtil;
    @Autowired
    private SearchAnalysisService searchAnalysisService;
    @Autowired
    private CacheClient cacheClient;
    @Autowired
    private EsIndexMapper esIndexMapper;

    /**
     * Builds a minimal query with no search-type routing, rewrite or per-channel matching options.
     * The query string is the only text, from and size pass straight through, and the two fixed
     * matching values below replace the configured ones that initDarticipleQueryBO reads. The raw
     * response string is returned without being parsed into SeEsResultBO.
     */
    public ExecuteSearchRspBO simpleSearch(ExecuteSearchReqBO executeSearchReqBO) {
        if (executeSearchReqBO.getQueryStr() == null) {
            // A null query becomes empty so that the reader and the serialized body carry a string
            // rather than null.
            executeSearchReqBO.setQueryStr("");
        }
        DarticipleQueryReader darticipleQueryReader = new DarticipleQueryReader();
        darticipleQueryReader.setQuery(executeSearchReqBO.getQueryStr());
        darticipleQueryReader.setFrom(executeSearchReqBO.getFrom());
        darticipleQueryReader.setSize(executeSearchReqBO.getSize());
        // As far as DarticipleQueryBO hands these values to Elasticsearch unchanged, NONE makes a
        // query whose analyzer leaves no terms match nothing. 55% means that with four terms, 55%
        // of 4 = 2.2 rounds down to 2 required matches.
        darticipleQueryReader.setZero_terms_query("NONE");
        darticipleQueryReader.setMinimum_should_match("55%");
        DarticipleQueryBO darticipleQueryBO = new DarticipleQueryBO();
        darticipleQueryBO.init(darticipleQueryReader);
        String esQueryBody = parseContent(darticipleQueryBO);
        // The cached default name is replaced by every EsIndex row of the channel with flag 0 and
        // type TYPE_2. When several rows qualify, the last one the mapper returns wins; with none,
        // the cached name stays. search and postEsAnalyze repeat the same loop.
        String INDEX_NAME = cacheClient.hget("{SEARCH}_INDEX", "indexEsSkuName");
        List<EsIndex> esIndices = esIndexMapper.queryBySeChannelType(executeSearchReqBO.getSeChannelType());
        for(EsIndex esIndex:esIndices){
            if(esIndex.getFlag() == 0 && esIndex.getiType() == ToOdpsCommConstant.esType.TYPE_2){
                INDEX_NAME = esIndex.getIndexSName();
            }
        }
        // "SimpleSearch" takes the argument position that search fills with the search type, and
        // acts as a label for this call.
        String esResult = elasticsearchUtil.postEsSearch(INDEX_NAME, esQueryBody, "SimpleSearch", maxRetries);
        ExecuteSearchRspBO rspBO = new ExecuteSearchRspBO();
        rspBO.setResult(esResult);
        rspBO.setQueryBody(esQueryBody);
        rspBO.setMessage("成功");
        rspBO.setCode("0");
        return rspBO;
    }

    /**
     * Classifies the query, then delegates to search. The trim on the first line needs getQueryStr
     * to be non-null, unlike simpleSearch, which replaces null. getReCall().get(channel) must
     * return an entry for the request's channel, because its fields are read directly.
     */
    public ExecuteSearchRspBO executeSearch(ExecuteSearchReqBO executeSearchReqBO) {
        executeSearchReqBO.setQueryStr(executeSearchReqBO.getQueryStr().trim());
        // An all-digit query larger than the channel's esMaxLong gets a trailing dot, so
        // StringUtils.isNumeric becomes false and the L1 branch of initDarticipleQueryBO searches
        // text fields instead of long fields. Example: with esMaxLong 1000, "12345" becomes
        // "12345." while "999" is unchanged. isNumeric is false for an empty string, so a blank
        // query skips this step.
        if (StringUtils.isNumeric(executeSearchReqBO.getQueryStr())) {
            String maxLong =searchProcessConfig.getReCall().get(executeSearchReqBO.getSeChannelType()).esMaxLong;
            if (new BigInteger(executeSearchReqBO.getQueryStr()).compareTo(new BigInteger(maxLong)) > 0) {
                executeSearchReqBO.setQueryStr(executeSearchReqBO.getQueryStr()+".");
            }
        }
        // The checks below run in order. A blank query gets L3, and a one-character query
        // containing a CJK character gets L0. A CJK-containing query longer than esAccurateSize
        // gets L3, any query with a space gets L3, and everything else starts at L0. Example with
        // esAccurateSize 10: "abc" is L0, "ab cd" is L3, "abc123" is L0.
        Pattern p = Pattern.compile(chineseReg);
        Matcher m = p.matcher(executeSearchReqBO.getQueryStr());
        String LONG_ACCURATE_FIELDS_SIZE = searchProcessConfig.getReCall().get(executeSearchReqBO.getSeChannelType()).esAccurateSize;
        if(StringUtils.isBlank(executeSearchReqBO.getQueryStr())){
            executeSearchReqBO.setSearchType("L3");
        }else if (m.find() && executeSearchReqBO.getQueryStr().length() == 1) {
            executeSearchReqBO.setSearchType("L0");
        } else if (m.find(0) && executeSearchReqBO.getQueryStr().length() > Integer.parseInt(LONG_ACCURATE_FIELDS_SIZE)) {
            executeSearchReqBO.setSearchType("L3");
        } else if (executeSearchReqBO.getQueryStr().contains(" ")) {
            executeSearchReqBO.setSearchType("L3");
        } else {
            executeSearchReqBO.setSearchType("L0");
        }
        // 必选条件数少于配置值时，标记为需按热搜品类查询
        String minMustTermsListSize =searchProcessConfig.getReCall().get(executeSearchReqBO.getSeChannelType()).esMinMustTermsListSize;
        // The value "-1" disables this check. Otherwise, with esMinMustTermsListSize 2 and one
        // must term, the flag is set; initDarticipleQueryBO combines it with other conditions to
        // add the recent hot-search category filter. getMustTermsList must be non-null here.
        if (!Objects.equals("-1",minMustTermsListSize) && executeSearchReqBO.getMustTermsList().size() < Integer.parseInt(minMustTermsListSize)) {
            executeSearchReqBO.setCheckBlankCatalog(true);
        }
        return search(executeSearchReqBO);
    }

    /**
     * Resolves the index, rewrites the text for L3, builds and sends the query and parses the
     * hits. On zero hits it calls itself with the next broader type: L0 goes to L1, L1 goes to L3,
     * and L3 returns whatever it found, so at most two recursive calls follow. The search type and
     * rewrite string set on the request carry into each recursive call.
     */
    private ExecuteSearchRspBO search(ExecuteSearchReqBO executeSearchReqBO) {
        if (StringUtils.isEmpty(executeSearchReqBO.getQueryStr())) {
            executeSearchReqBO.setQueryStr("");
        }
        if (StringUtils.isBlank(executeSearchReqBO.getSearchType())) {
            executeSearchReqBO.setSearchType("L3");
        }
        // Same index resolution as simpleSearch: the last qualifying EsIndex row for the channel
        // overrides the cached default.
        String INDEX_NAME = cacheClient.hget("{SEARCH}_INDEX", "indexEsSkuName");
        List<EsIndex> esIndices = esIndexMapper.queryBySeChannelType(executeSearchReqBO.getSeChannelType());
        for(EsIndex esIndex:esIndices){
            if(esIndex.getFlag() == 0 && esIndex.getiType() == ToOdpsCommConstant.esType.TYPE_2){
                INDEX_NAME = esIndex.getIndexSName();
            }
        }
        // A non-blank index name on the request overrides the resolved one, for both the analyzer
        // call and the search itself.
        String indexName = StringUtils.isBlank(executeSearchReqBO.getIndexName()) ? INDEX_NAME : executeSearchReqBO.getIndexName();
        String isParticiple = searchProcessConfig.getReCall().get(executeSearchReqBO.getSeChannelType()).isParticiple;
        // isParticiple  分词开关  1开  0关
        if (Objects.equals(executeSearchReqBO.getSearchType(), "L3") && Objects.equals(isParticiple, "1") && executeSearchReqBO.getQueryStr() != null) {
            // The rewrite service is used only when the channel's vector config sets
            // searchUseRaner to "1"; all three of its boolean options are passed as true.
            String searchUseRaner = searchProcessConfig.getVector().get(executeSearchReqBO.getSeChannelType()).searchUseRaner;//是否使用生成模型改写  0：不使用  1：使用
            // Ranner大模型改写查询
            if (Objects.equals(searchUseRaner, "1")) {
                // Any exception from the rewrite service is logged and swallowed. The rewrite
                // string stays unset, so the analyzer step below supplies one.
                try {
                    // 调用查询改写服务
                    QueryRewriteResultBO queryRewriteResult = searchAnalysisService.queryRewrite(
                            executeSearchReqBO.getQueryStr(),
                            true,
                            true,
                            true,
                            executeSearchReqBO.getSeChannelType()
                    );

                    // Only a result flagged as rewritten is used; otherwise the rewrite string
                    // stays null and the analyzer step still runs. The entity, brand, category and
                    // model lists are only logged here.
                    if (queryRewriteResult != null && queryRewriteResult.getIsRewritten()) {
                        log.info("{}{}查询改写成功：原查询【{}】，改写后【{}】", ">>>查询召回", ">>>TXT>>>", queryRewriteResult.getOriginalQuery(), queryRewriteResult.getRewrittenQuery());
                        // 使用改写后的查询
                        executeSearchReqBO.setRewriteQueryStr(queryRewriteResult.getRewrittenQuery());
                        if (queryRewriteResult.getNerEntities() != null && !queryRewriteResult.getNerEntities().isEmpty()) {
                            log.info("{}{}NER实体识别结果{}{}", ">>>查询召回", ">>>LIST>>>", ">>>", JSONArray.toJSONString(queryRewriteResult.getNerEntities()));
                        }
                        // 输出品牌识别结果
                        if (queryRewriteResult.getBrandList() != null) {
                            log.info("{}{}识别到品牌{}{}", ">>>查询召回", ">>>LIST>>>", ">>>", JSONArray.toJSONString(queryRewriteResult.getBrandList()));
                        }
                        // 输出类目识别结果
                        if (queryRewriteResult.getCategoryList() != null) {
                            log.info("{}{}识别到类目{}{}", ">>>查询召回", ">>>LIST>>>", ">>>", JSONArray.toJSONString(queryRewriteResult.getCategoryList()));
                        }
                        // 输出型号识别结果
                        if (queryRewriteResult.getModelList() != null) {
                            log.info("{}{}识别到型号{}{}", ">>>查询召回", ">>>LIST>>>", ">>>", JSONArray.toJSONString(queryRewriteResult.getModelList()));
                        }
                    }
                } catch (Exception e) {
                    log.error("{}{}查询改写失败，使用基础搜索改写：{}", ">>>查询召回", ">>>TXT>>>", e.getMessage(), e);
                    //降级到基础搜索改写
                }
            }

            // ES分析器分词
            if (executeSearchReqBO.getRewriteQueryStr() == null) {
                // Runs only when no rewrite string is on the request yet, whether from the rewrite
                // service above or from the caller.
                AnalysisEsAnalyzeQueryBO esAnalyzeQueryBO = new AnalysisEsAnalyzeQueryBO();
                esAnalyzeQueryBO.setText(executeSearchReqBO.getQueryStr());
                String esAnalyzer =searchProcessConfig.getVector().get(executeSearchReqBO.getSeChannelType()).esAnalyzer;
                String isSynonymRewrite = searchProcessConfig.getReCall().get(executeSearchReqBO.getSeChannelType()).isSynonymRewrite;
                // The analyzer comes from the channel's vector config and defaults to ik_smart. It
                // can differ from the reCall esAnalyzer that initDarticipleQueryBO places in the
                // query itself.
                esAnalyzeQueryBO.setAnalyzer(esAnalyzer != null ? esAnalyzer : "ik_smart");
                String esAnalyze = elasticsearchUtil.postEsAnalyze(indexName, JSONObject.toJSONString(esAnalyzeQueryBO));
                // 目前只拿到了tokens列表
                SeEsAnalyzerBO seEsAnalyzerBO = JSONObject.parseObject(esAnalyze, SeEsAnalyzerBO.class);
                // Without a tokens list the rewrite string stays null, and the query later matches
                // the raw query string.
                if (seEsAnalyzerBO != null && seEsAnalyzerBO.getTokens() != null) {
                    List<SeEsAnalyzerBO.Tokens> tokens = seEsAnalyzerBO.getTokens();
                    // With synonym rewriting at "1", each token that has an entry in the synonym
                    // hash is extended in place by a space and that synonym. Example: tokens
                    // "phone" and "case", with synonym "mobile" for "phone", give the rewrite
                    // string "phone mobile case".
                    if (Objects.equals(isSynonymRewrite, "1")) {
                        for (SeEsAnalyzerBO.Tokens token : tokens) {
                            String synonymWord = cacheClient.hget("{SEARCH}_SYNONYM_WORD", token.getToken());
                            if ( synonymWord != null ) {
                                token.setToken(token.getToken()+" "+synonymWord);
                            }
                        }
                    }
                    // Tokens are joined with single spaces in analyzer order. An empty token list
                    // gives an empty string, which is non-null and so still replaces the raw query
                    // later.
                    String rewriteQueryStr = tokens.stream().map(SeEsAnalyzerBO.Tokens::getToken).collect(Collectors.joining(" "));
                    executeSearchReqBO.setRewriteQueryStr(rewriteQueryStr);
                }
            }
        }

        DarticipleQueryBO darticipleQueryBO = initDarticipleQueryBO(executeSearchReqBO);
        String esQueryBody = parseContent(darticipleQueryBO);
        // Default value only; both paths below overwrite it.
        String esResult = "{}";
        // ES支持多Client轮询
        String openEsClients = searchProcessConfig.getReCall().get(executeSearchReqBO.getSeChannelType()).esOpenClients;
        // Multi-cluster querying needs all four conditions: the channel switch at "1", a comma in
        // the configured addresses, a non-blank query and type L3. Each cluster is asked for
        // esConfigSearchSize hits with the esIndexPreference value.
        if (Objects.equals(openEsClients, "1") && addresses.contains(",") && StringUtils.isNotBlank(executeSearchReqBO.getQueryStr()) && Objects.equals(executeSearchReqBO.getSearchType(), "L3")) {
            // 每个集群查询数量
            String ES_SEARCH_SIZE = searchProcessConfig.getReCall().get(executeSearchReqBO.getSeChannelType()).esConfigSearchSize;
            // esConfigSearchSize must parse as an int; otherwise a NumberFormatException ends the
            // search.
            Integer size = Integer.parseInt(ES_SEARCH_SIZE);
            // ES查询preference
            String PREFERENCE = searchProcessConfig.getReCall().get(executeSearchReqBO.getSeChannelType()).esIndexPreference;
            esResult = elasticsearchUtil.postSearchClients(indexName, PREFERENCE, esQueryBody, size, executeSearchReqBO.getSearchType());
            // ObjectUtils.isEmpty treats null and "" alike, and either one falls back to the
            // single-cluster postEsSearch with retries.
            if (ObjectUtils.isEmpty(esResult)) {
                log.warn("{}{}{}", ">>>查询召回", ">>>TXT>>>", "商品查询结果超出上限，切换查询方案！");
                esResult = elasticsearchUtil.postEsSearch(indexName, esQueryBody, executeSearchReqBO.getSearchType(), maxRetries);
            }
        } else {
            esResult = elasticsearchUtil.postEsSearch(indexName, esQueryBody, executeSearchReqBO.getSearchType(), maxRetries);
        }

        // The current response shape carries hits.total as an object with a value field. When
        // fastjson fails on the older shape, where total is a plain number, the response is read
        // as SeEsOldResultBO, its total is cleared, re-serialized and re-read, and a Total holding
        // the old number is set. Example: an old total of 37 ends up as hits.total.value 37.
        SeEsResultBO esResultBO = new SeEsResultBO();
        try {
            // 首先尝试直接解析字符串为BO类
            esResultBO = JSON.parseObject(esResult, SeEsResultBO.class);
        } catch (Exception e) {
            // 如果解析失败，按旧版结果格式解析
            SeEsOldResultBO seEsOldResultBO = JSON.parseObject(esResult, SeEsOldResultBO.class);
            // 获取总条目数
            Integer totalValue = seEsOldResultBO.getHits().getTotal();
            // 将总条目数设置为null
            seEsOldResultBO.getHits().setTotal(null);
            // 序列化为新的ES结果字符串
            String newEsResult = JSON.toJSONString(seEsOldResultBO);
            // 再次解析为BO类
            esResultBO = JSON.parseObject(newEsResult, SeEsResultBO.class);
            // 创建一个新的Total对象，并设置value为明确值
            SeEsResultBO.Hits.Total total = new SeEsResultBO.Hits.Total();
            total.setValue(totalValue);
            // 将新的Total对象赋值给BO类
            esResultBO.getHits().setTotal(total);
        }
        // getValue is unboxed and compared to 0. This check and the next one drive the fallback
        // chain; a zero-hit L0 is retried as L1.
        if (esResultBO.getHits().getTotal().getValue() == 0 && "L0".equals(executeSearchReqBO.getSearchType())) {
            executeSearchReqBO.setSearchType("L1");
            return search(executeSearchReqBO);
        }
        // A zero-hit L1 goes on to L3 unless esShelvesFilter is "1". With that switch on, only a
        // query containing a CJK character goes on; a zero-hit L1 for "abc123" is logged and
        // returned as it is.
        if (esResultBO.getHits().getTotal().getValue() == 0 && "L1".equals(executeSearchReqBO.getSearchType())) {
            String shelvesFilter = searchProcessConfig.getReCall().get(executeSearchReqBO.getSeChannelType()).esShelvesFilter;

            // 是否开启L1之后不走L3 0：不开启走L3  1开启不走L3
            if (!Objects.equals(shelvesFilter, "1")) {
                executeSearchReqBO.setSearchType("L3");
                return search(executeSearchReqBO);
            } else {
                //判断中文还是去走L3
                Pattern p = Pattern.compile(chineseReg);
                Matcher m = p.matcher(executeSearchReqBO.getQueryStr());
                if (m.find() == true) {
                    executeSearchReqBO.setSearchType("L3");
                    return search(executeSearchReqBO);
                }
                log.info("{}{}查询短语：{}，不包含中文跳过L3", ">>>查询召回", ">>>TXT>>>", executeSearchReqBO.getQueryStr());
            }
        }
        // The search type reported is the final one after any fallback, which can differ from what
        // executeSearch chose. The query body is the one that produced this result.
        ExecuteSearchRspBO rspBO = new ExecuteSearchRspBO();
        rspBO.setEsResultBO(esResultBO);
        rspBO.setResult(esResult);
        rspBO.setSearchType(executeSearchReqBO.getSearchType());
        rspBO.setQueryBody(esQueryBody);
        rspBO.setMessage("成功");
        rspBO.setCode("0");
        return rspBO;
    }

    /**
     * 解析NER分词，提取分词结果
     *
     * @param queryStr
     * @return
     */
    private Map<String, String> parseEntityMap(String queryStr, List<SeTermsBO> mustTermsList) {
        //调用NER分词
        EntityRecognitionReqBo entityRecognitionReqBo = new EntityRecognitionReqBo();
        // Sends the query string to NER; the map always starts with common holding the whole
        // query. An accepted category word is written to all three keys l2_category, l3_category
        // and l4mg_category at once, and brand and vendor words go to their own keys. Repeated
        // words of one kind are joined with commas, so category words "desk" and "lamp" give each
        // category key "desk,lamp".
        entityRecognitionReqBo.setQueryStr(queryStr);
        EntityRecognitionRspBo entityRecognitionRspBo = entityRecognitionService.doNer(entityRecognitionReqBo);
        //解析分词结果
        Map<String, String> entityMap = new HashMap<>();
        String common = "common";
        entityMap.put(common, queryStr);
        if (entityRecognitionRspBo != null && entityRecognitionRspBo.getNerList() != null) {
            for (NerDataRspBo nerDataRspBo : entityRecognitionRspBo.getNerList()) {
                // The category test comes first, so a tag found in several lists counts as a
                // category. verifyEffectEntity skips tags that a must term already covers.
                if (verifyEffectEntity(SeSearchConstants.EntityRecognition.CATEGORY_DESC_LIST, nerDataRspBo.getTag(), mustTermsList)) {
                    String lv2Category = "l2_category";
                    if (entityMap.containsKey(lv2Category)) {
                        entityMap.put(lv2Category, entityMap.get(lv2Category) + "," + nerDataRspBo.getWord());
                    } else {
                        entityMap.put(lv2Category, nerDataRspBo.getWord());
                    }
                    String lv3Category = "l3_category";
                    if (entityMap.containsKey(lv3Category)) {
                        entityMap.put(lv3Category, entityMap.get(lv3Category) + "," + nerDataRspBo.getWord());
                    } else {
                        entityMap.put(lv3Category, nerDataRspBo.getWord());
                    }
                    String lv4Category = "l4mg_category";
                    if (entityMap.containsKey(lv4Category)) {
                        entityMap.put(lv4Category, entityMap.get(lv4Category) + "," + nerDataRspBo.getWord());
                    } else {
                        entityMap.put(lv4Category, nerDataRspBo.getWord());
                    }
                } else if (verifyEffectEntity(SeSearchConstants.EntityRecognition.BRAND_DESC_LIST, nerDataRspBo.getTag(), mustTermsList)) {
                    String brand = "brand";
                    if (entityMap.containsKey(brand)) {
                        entityMap.put(brand, entityMap.get(brand) + "," + nerDataRspBo.getWord());
                    } else {
                        entityMap.put(brand, nerDataRspBo.getWord());
                    }
                } else if (verifyEffectEntity(SeSearchConstants.EntityRecognition.VENDOR_DESC_LIST, nerDataRspBo.getTag(), mustTermsList)) {
                    String vendor = "vendor";
                    if (entityMap.containsKey(vendor)) {
                        entityMap.put(vendor, entityMap.get(vendor) + "," + nerDataRspBo.getWord());
                    } else {
                        entityMap.put(vendor, nerDataRspBo.getWord());
                    }
                }
            }
        }
        return entityMap;
    }

    /**
     * True only when the tag is in the list and no must term name contains the tag as a substring;
     * a null must-term list skips the second test. Example: tag "brand" with a must term named
     * "brand_id" returns false.
     */
    private Boolean verifyEffectEntity(List<String> list, String tag, List<SeTermsBO> mustTermsList) {
        if (list.contains(tag)) {
            if (mustTermsList != null && containsName(mustTermsList, tag)) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Turns entity words into id terms. Each key's words are looked up in SeEntityCache under that
     * key and then the channel, with channel 1 when none is given. Keys with no cache entry, or
     * with no mapped word, are dropped. Of the category levels only the finest that produced a
     * term survives: l4mg over l3 over l2.
     */
    private List<SeTermsBO> parseTempTermsList(Map<String, String> entityMap, Long seChannelType) {
        if (seChannelType == null) {
            seChannelType = 1L;
        }
        Map<String, SeTermsBO> termsBOMap = new HashMap<>();
        for (String key : entityMap.keySet()) {
            String[] categoryArr = entityMap.get(key).split(",");
            Map<Long, Map<String, String>> channelCacheMap = (Map) SeEntityCache.getEntityCacheMap().get(key);
            Map<String, String> singleMap = channelCacheMap != null ? channelCacheMap.get(seChannelType) : null;
            if (categoryArr != null && singleMap != null) {
                SeTermsBO termsBO = parseTerms(key, categoryArr, singleMap);
                if (termsBO != null) {
                    termsBOMap.put(key, termsBO);
                }
            }
        }
        String lv2Category = "l2_category";
        String lv3Category = "l3_category";
        String lv4Category = "l4mg_category";
        // 只保留最细粒度的品类
        if (termsBOMap.containsKey(lv4Category)) {
            termsBOMap.remove(lv2Category);
            termsBOMap.remove(lv3Category);
        } else if (termsBOMap.containsKey(lv3Category)) {
            termsBOMap.remove(lv2Category);
        }
        List<SeTermsBO> termsBOList = new ArrayList<>();
        for (SeTermsBO termsBO : termsBOMap.values()) {
            termsBOList.add(termsBO);
        }
        return termsBOList;
    }

    private SeTermsBO parseTerms(String key, String[] categoryArr, Map<String, String> cacheMap) {
        // Maps each word through cacheMap and joins the ids found with commas into one string,
        // which becomes the list's only element; unknown words are skipped. Example: for key
        // brand, words A and B with A→"11" and B unmapped give SeTermsBO("brand_id", ["11"]). When
        // no word maps, the result is null.
        List<String> valueList = new ArrayList<>();
        String valueStr = "";
        for (String category : categoryArr) {
            if (cacheMap.containsKey(category)) {
                if (StringUtils.isNotBlank(valueStr)) {
                    valueStr = valueStr + "," + cacheMap.get(category);
                } else {
                    valueStr = cacheMap.get(category);
                }
            }
        }
        valueList.add(valueStr);
        if (StringUtils.isNotBlank(valueStr)) {
            return new SeTermsBO(key + "_id", valueList);
        }
        return null;
    }

    /**
     * 将无法精确匹配的词条，放入ES的common字段进行模糊查询
     *
     * @param entityMap       分词结果
     * @param tempTermsList   精确匹配列表
     * @return
     */
    private Map<String, String> matchTerms(Map<String, String> entityMap, List<SeTermsBO> tempTermsList) {
        // Appends entity words to common so that words with no id term still take part in text
        // matching. Commas are removed and the text is appended with no separator: common "abc"
        // plus brand "X,Y" with no brand term gives "abcXY". The input map is modified and
        // returned.
        String common = "common";
        String lv2Category = "l2_category";
        String lv3Category = "l3_category";
        String lv4Category = "l4mg_category";
        String brand = "brand";
        String vendor = "vendor";
        // 开始merge field=common
        if (entityMap.containsKey(lv3Category) && !containsName(tempTermsList, lv2Category) && !containsName(tempTermsList, lv3Category) && !containsName(tempTermsList, lv4Category)) {
            //当tempTermsList不包含任何品类时，才将此三级品类召回使用，合并到common字段
            String value = entityMap.get(lv3Category);
            value = value.replaceAll(",", "");
            entityMap.put(common, entityMap.get(common) + value);
        }
        if (entityMap.containsKey(brand) && !containsName(tempTermsList, brand)) {
            //当tempTermsList精确匹配列表中不包含品牌时，才将此品牌词召回使用，合并到common字段
            String value = entityMap.get(brand);
            value = value.replaceAll(",", "");
            entityMap.put(common, entityMap.get(common) + value);
        }
        if (entityMap.containsKey(vendor) && !containsName(tempTermsList, vendor)) {
            //当tempTermsList精确匹配列表中不包含供应商时，才将此供应商词召回使用，合并到common字段
            String value = entityMap.get(vendor);
            value = value.replaceAll(",", "");
            entityMap.put(common, entityMap.get(common) + value);
        }
        return entityMap;
    }

    /**
     * 构造查询es内容
     *
     * @param executeSearchReqBO
     * @return
     */
    private DarticipleQueryBO initDarticipleQueryBO(ExecuteSearchReqBO executeSearchReqBO) {
        // Collects every query option on a fresh reader, using defaults from the channel's reCall
        // and sort config and from SeEntityCache, and calls init only once the reader is complete.
        // How text is matched depends on the search type: L0 and L1 fill field-to-pattern should
        // maps, numeric L1 fills a long-field map, and all other cases list full-text fields.
        DarticipleQueryBO darticipleQueryBO = new DarticipleQueryBO();
        DarticipleQueryReader darticipleQueryReader = new DarticipleQueryReader();
        String analyzer = searchProcessConfig.getReCall().get(executeSearchReqBO.getSeChannelType()).esAnalyzer;
        darticipleQueryReader.setAnalyzer(analyzer);
        if (executeSearchReqBO.getFrom() != null) {
            darticipleQueryReader.setFrom(executeSearchReqBO.getFrom());
        }
        if (executeSearchReqBO.getSize() != null) {
            darticipleQueryReader.setSize(executeSearchReqBO.getSize());
        }
        String accurateFieldsStr = executeSearchReqBO.getAccurateFieldsStr();
        String fieldsStr = executeSearchReqBO.getFieldsStr();
        String longAccurateFieldsStr = executeSearchReqBO.getLongAccurateFieldsStr();
        List<String> catalogIdList = SeEntityCache.getCatalogIdList();
        List<SeTermsBO> termsList = darticipleQueryReader.getTermsList();
        List<String> list = new ArrayList<>();
        List<SeTermsBO> mustTermsList = executeSearchReqBO.getMustTermsList();
        // When must terms are given, they replace the reader's default terms list. termsList is
        // then the same list object that getMustTermsList returned, so the hot-search term added
        // below goes into that list. When must terms are absent, the reader's own getTermsList
        // value is kept.
        if (mustTermsList != null) {
            termsList = mustTermsList;
            for (SeTermsBO seTermsBO : mustTermsList) {
                list.add(seTermsBO.getName());
            }

            // The hot-search category filter needs the switch at "1", an empty query, a non-empty
            // recent catalog list, and both checkBlankQueryStr and checkBlankCatalog true;
            // executeSearch sets the last flag when too few must terms exist. The added term
            // restricts l3_category_id to those catalog ids.
            String isOpenHotSearch = searchProcessConfig.getReCall().get(executeSearchReqBO.getSeChannelType()).isOpenHotSearch;
            // 无品类 并且为空查询根据商品最近热搜品类搜索
            if (Objects.equals(isOpenHotSearch, "1") && StringUtils.isEmpty(executeSearchReqBO.getQueryStr()) && !CollectionUtils.isEmpty(catalogIdList) && executeSearchReqBO.getCheckBlankQueryStr() && executeSearchReqBO.getCheckBlankCatalog()) {
                termsList.add(new SeTermsBO("l3_category_id", catalogIdList));
                log.info("{}{}最近热搜三级类目{}{}", ">>>查询召回", ">>>LIST>>>", ">>>", JSONArray.toJSONString(catalogIdList));
            }
        }
        darticipleQueryReader.setTermsList(termsList);

        // The request's must-not terms replace the reader's default whenever they are non-null,
        // including when the list is empty.
        List<SeTermsBO> notTermsList = null;
        if (executeSearchReqBO.getMustNotTermsList() != null) {
            notTermsList = executeSearchReqBO.getMustNotTermsList();
        } else {
            notTermsList = darticipleQueryReader.getNotTermsList();
        }
        darticipleQueryReader.setNotTermsList(notTermsList);
        //设置是否需要聚合查询
        darticipleQueryReader.setIsAggregation(executeSearchReqBO.getIsAggregation());
        Long seChannelType = executeSearchReqBO.getSeChannelType();
        // filterMostImpressions is read on every call but parsed only when aggregation is
        // requested, and it must then be an integer string. Aggregation also receives the
        // channel's search-filter mapping, or null when the cache has none.
        String size = searchProcessConfig.getReCall().get(seChannelType).filterMostImpressions;
        if (Boolean.TRUE.equals(executeSearchReqBO.getIsAggregation())) {
            darticipleQueryReader.setAggSize(Integer.valueOf(size));
            Map<Long, Map<String, String>> entityCacheSearchFilterChannelMap = (Map) SeEntityCache.getEntityCacheMap().get("ENTITY_CACHE_SEARCH_FILTER_MAPPING");
            // 返回渠道映射的配置
            Map<String, String> entityCacheSearchFilter = entityCacheSearchFilterChannelMap != null ? entityCacheSearchFilterChannelMap.get(seChannelType) : null;
            darticipleQueryReader.setEntityCacheSearchFilter(entityCacheSearchFilter);
        }

        //spu的聚合agg
        String commodityStandardAggDsl = searchProcessConfig.getReCall().get(seChannelType).commodityStandardAggDsl;
        // Standard-product aggregation turns on only when the channel's ENTITY_CACHE_STANDARD_OPEN
        // entry has isStandardOpen "1". The DSL string read above is set only in that case.
        Map<Long, Map<String, String>> matchQueryChannelMap = (Map) SeEntityCache.getEntityCacheMap().get("ENTITY_CACHE_STANDARD_OPEN");
        //匹配开关
        Map<String, String> matchQueryMap = matchQueryChannelMap != null ? matchQueryChannelMap.get(seChannelType) : null;
        boolean isStandardOpen = matchQueryMap != null && "1".equals(matchQueryMap.get("isStandardOpen"));
        if (isStandardOpen) {
            darticipleQueryReader.setIsStandardProductAggregation(true);
            darticipleQueryReader.setCommodityStandardAggDsl(commodityStandardAggDsl);
        }

        String queryStr = executeSearchReqBO.getQueryStr();

        String[] fieldArr = null;
        List<String> fields = new ArrayList<>();
        // Each of the three field lists falls back to channel config when the request leaves it
        // blank: accurate text fields, long accurate fields and full-text fields.
        if (StringUtils.isBlank(accurateFieldsStr)) {
            accurateFieldsStr = searchProcessConfig.getReCall().get(executeSearchReqBO.getSeChannelType()).esAccurateTextFields;
        }
        if (StringUtils.isBlank(longAccurateFieldsStr)) {
            longAccurateFieldsStr = searchProcessConfig.getReCall().get(executeSearchReqBO.getSeChannelType()).esAccurateFields;
        }
        if (StringUtils.isBlank(fieldsStr)) {
            fieldsStr = searchProcessConfig.getReCall().get(executeSearchReqBO.getSeChannelType()).esFields;
        }
        List<String> queryFields = new ArrayList<>();
        if (!CollectionUtils.isEmpty(executeSearchReqBO.getQueryFilterList())) {
            for (SeQueryFilterBO filterBO : executeSearchReqBO.getQueryFilterList()) {
                if ("brandName".equals(filterBO.getFilterId())) {
                    queryFields.add("brandName");
                    queryFields.add("brandName.keyword");
                } else if ("category".equals(filterBO.getFilterId())) {
                    queryFields.add("l3_category_name");
                    queryFields.add("l3_category_name.keyword");
                }
            }
        }
        // An L0 query that is not blank builds a field-to-pattern map for should. A single CJK
        // character goes through completion, using the pipe-separated
        // esAccurateCompleteParticipleFields and a possible replacement from the rewrite-word
        // hash. Any other L0 query uses the comma-separated accurate text fields, wrapped in
        // asterisks when esAccurateTextBlurry is "1". Example: "abc" with the switch on and fields
        // "name,code" gives name→"*abc*" and code→"*abc*".
        if ("L0".equals(executeSearchReqBO.getSearchType()) && StringUtils.isNotBlank(queryStr)) {
            Map<String, String> map = new HashMap<>();
            //判断中文还是英文
            Pattern p = Pattern.compile(chineseReg);
            Matcher m = p.matcher(executeSearchReqBO.getQueryStr());
            if (m.find() && executeSearchReqBO.getQueryStr().length() == 1) {
                List<String> participleFieldList = new ArrayList<>();

                //设置独立的查询词补偿 支持自动补全相关策略
                String participleFieldsStr = searchProcessConfig.getReCall().get(executeSearchReqBO.getSeChannelType()).esAccurateCompleteParticipleFields;
                // With no completion fields configured, the list stays empty, every loop below
                // adds nothing, and should gets an empty map.
                if (StringUtils.isNotBlank(participleFieldsStr)) {
                    participleFieldList = Arrays.asList(participleFieldsStr.split("\\|"));
                }
                // The cached value must be JSON with a pipe-separated wReName. One alternative
                // replaces the query inside the asterisks, and several are joined by the fixed
                // separator string into one pattern. No alternative, or a parse error, falls back
                // to the query itself. Example: wReName "ab|cd" gives a single pattern with "ab"
                // and "cd" around that separator.
                String rewriteQueryStr = cacheClient.hget("{SEARCH}_REWRITE_WORD", queryStr);
                if (StringUtils.isNotBlank(rewriteQueryStr) && !CollectionUtils.isEmpty(participleFieldList)) {
                    try {
                        JSONObject rewriteJson = JSON.parseObject(rewriteQueryStr);
                        List<String> newQueryStr = new LinkedList<>();
                        String wReName = rewriteJson.getString("wReName");

                        if (StringUtils.isNotBlank(wReName)) {
                            String[] completeQueryStrs = wReName.split("\\|");
                            newQueryStr = Arrays.asList(completeQueryStrs);
                        }
                        if (CollectionUtils.isEmpty(newQueryStr)) {
                            for (String field : participleFieldList) {
                                map.put(field, "*" + queryStr + "*");
                            }
                        } else {
                            if (newQueryStr.size() == 1) {
                                for (String field : participleFieldList) {
                                    map.put(field, "*" + newQueryStr.get(0) + "*");
                                }
                            } else {
                                /*
                                    当字符数量大于1时逻辑
                                 */
                                for (String field : participleFieldList) {

                                    map.put(field, "*" + String.join("#_#^_^#_#", newQueryStr) + "*");
                                }
                            }
                            log.info("{}{}搜索改写{}{}", ">>>查询召回", ">>>LIST>>>", ">>>", JSONArray.toJSONString(newQueryStr));
                            log.info("{}{}搜索改写字段{}{}", ">>>查询召回", ">>>LIST>>>", ">>>", JSONArray.toJSONString(participleFieldList));
                        }
                    } catch (Exception e) {
                        for (String field : participleFieldList) {
                            map.put(field, "*" + queryStr + "*");
                        }
                        log.error("自动补全异常{}", e.getMessage(), e);
                    }

                } else {
                    for (String field : participleFieldList) {
                        map.put(field, "*" + queryStr + "*");
                    }
                }
            } else {
                fieldArr = accurateFieldsStr.split(",");
                String value = searchProcessConfig.getReCall().get(executeSearchReqBO.getSeChannelType()).esAccurateTextBlurry;
                for (String field : fieldArr) {
                    //是否开启模糊查询  1开启   0关闭
                    if (Objects.equals(value, "1")) {
                        map.put(field, "*" + queryStr + "*");
                    } else {
                        map.put(field, queryStr);
                    }

                }
            }

            darticipleQueryReader.setShould(map);
            darticipleQueryReader.setSearchType(executeSearchReqBO.getSearchType());
        } else if ("L1".equals(executeSearchReqBO.getSearchType()) && StringUtils.isNotBlank(queryStr)) {
            // A numeric L1 query goes unchanged, with no wildcard, to every long accurate field
            // through setLongShould. Numbers above esMaxLong carry the dot that executeSearch
            // added, so they take the text branch below instead.
            if (StringUtils.isNumeric(queryStr)) {
                Map<String, String> longMap = new HashMap<>();
                String[] split = longAccurateFieldsStr.split(",");
                for (String s : split) {
                    longMap.put(s, queryStr);
                }
                darticipleQueryReader.setLongShould(longMap);
                darticipleQueryReader.setSearchType(executeSearchReqBO.getSearchType());
            } else {
                // A non-numeric L1 query follows the same accurate-field rule as a non-completion
                // L0 query.
                Map<String, String> map = new HashMap<>();
                fieldArr = accurateFieldsStr.split(",");
                String value = searchProcessConfig.getReCall().get(executeSearchReqBO.getSeChannelType()).esAccurateTextBlurry;
                for (String field : fieldArr) {
                    if (Objects.equals(value, "1")) {
                        map.put(field, "*" + queryStr + "*");
                    } else {
                        map.put(field, queryStr);
                    }
                }
                darticipleQueryReader.setShould(map);
                darticipleQueryReader.setSearchType(executeSearchReqBO.getSearchType());
            }
        } else if (StringUtils.isNotBlank(fieldsStr)) {
            // All other cases reach here, including L3 and blank L0 or L1 queries: the
            // comma-separated full-text fields go into fields.
            fieldArr = fieldsStr.split(",");
            for (String field : fieldArr) {
                fields.add(field);
            }
            darticipleQueryReader.setSearchType(executeSearchReqBO.getSearchType());
        } else {
            // Reached only when the config value is blank too, so that single blank value itself
            // is added to fields.
            fields.add(fieldsStr);
            darticipleQueryReader.setSearchType(executeSearchReqBO.getSearchType());
        }

        darticipleQueryReader.setFields(fields);

        // A rewrite string from search, when present, replaces the raw query as the text to match.
        // The L0 and L1 patterns above always use the raw query.
        if (executeSearchReqBO.getRewriteQueryStr() != null) {
            darticipleQueryReader.setQuery(executeSearchReqBO.getRewriteQueryStr());
        } else {
            darticipleQueryReader.setQuery(queryStr);
        }

        // The request's minimumShouldMatch wins over esMinMumShouldMatch. esMinScore must parse as
        // a double or the build fails.
        if (StringUtils.isNotBlank(executeSearchReqBO.getMinimumShouldMatch())) {
            darticipleQueryReader.setMinimum_should_match(executeSearchReqBO.getMinimumShouldMatch());
        } else {
            String minimum_should_match = searchProcessConfig.getReCall().get(executeSearchReqBO.getSeChannelType()).esMinMumShouldMatch;
            darticipleQueryReader.setMinimum_should_match(minimum_should_match);
        }
        String min_score = searchProcessConfig.getReCall().get(executeSearchReqBO.getSeChannelType()).esMinScore;
        darticipleQueryReader.setMin_score(Double.valueOf(min_score));

        // 设置property字段
        darticipleQueryReader.setProperties(executeSearchReqBO.getProperties());

        // A model is taken only when the properties string splits on "*~~" into exactly two parts;
        // it is the second part up to its first newline. Example: "size*~~X100\nred" sets model
        // "X100", while "a*~~b*~~c" sets none.
        if (StringUtils.isNotBlank(executeSearchReqBO.getProperties()) && executeSearchReqBO.getProperties().split("\\*~~").length == 2) {
            darticipleQueryReader.setModel(executeSearchReqBO.getProperties().split("\\*~~")[1].split("\n")[0]);
        }

        // Items in the copied list with isMerge true and a non-empty value list are moved out.
        // Wildcard items go into shouldMap as one pattern per name. The rest go into
        // termsShouldMap as a JSON object holding the reader's boost and the whole value list.
        // Both maps are grouped by groupBy, with blank meaning "default", and every other item
        // stays in shouldList.
        List<SeShouldBO> shouldList = null;
        if (executeSearchReqBO.getShouldList() != null && !executeSearchReqBO.getShouldList().isEmpty()) {
            // 这里使用copyList避免修改原有查询参数
            shouldList = new ArrayList<>(executeSearchReqBO.getShouldList());
            Iterator<SeShouldBO> iterator = shouldList.iterator();
            Map<String, Map<String, String>> shouldMap = new HashMap<>();
            Map<String, List<JSONObject>> termsShouldMap = new HashMap<>();
            while (iterator.hasNext()) {
                SeShouldBO shouldBO = iterator.next();
                if (Boolean.TRUE.equals(shouldBO.getIsMerge())) {
                    if (Boolean.TRUE.equals(shouldBO.getIsWildcard())) {
                        if (!CollectionUtils.isEmpty(shouldBO.getValueList())) {
                            String groupBy = StringUtils.isBlank(shouldBO.getGroupBy()) ? "default" : shouldBO.getGroupBy();
                            if (!shouldMap.containsKey(groupBy)) {
                                Map<String, String> groupByMap = new HashMap<>();
                                shouldMap.put(groupBy, groupByMap);
                            }
                            // Only the first value of a wildcard item is used, and a later item
                            // with the same name and group overwrites an earlier one.
                            shouldMap.get(groupBy).put(shouldBO.getName(), "*" + shouldBO.getValueList().get(0) + "*");
                            iterator.remove();
                        }
                    } else {
                        if (!CollectionUtils.isEmpty(shouldBO.getValueList())) {
                            String groupBy = StringUtils.isBlank(shouldBO.getGroupBy()) ? "default" : shouldBO.getGroupBy();
                            if (!termsShouldMap.containsKey(groupBy)) {
                                List<JSONObject> termsShould = new ArrayList<>();
                                termsShouldMap.put(groupBy, termsShould);
                            }
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("boost", darticipleQueryReader.getBoost());
                            jsonObject.put(shouldBO.getName(), shouldBO.getValueList());
                            termsShouldMap.get(groupBy).add(jsonObject);
                            iterator.remove();
                        }
                    }
                }
            }
            darticipleQueryReader.setShouldMap(shouldMap);
            darticipleQueryReader.setTermsShouldMap(termsShouldMap);
        }
        // shouldList is null when the request had no should list or an empty one.
        darticipleQueryReader.setShouldList(shouldList);

        // A true checkBlankCollapse forces collapse; false defers to searchIsAccordingCommodity
        // being "1". The getter is unboxed, so it must not return null.
        if (executeSearchReqBO.getCheckBlankCollapse()) {
            darticipleQueryReader.setIsCollapse(executeSearchReqBO.getCheckBlankCollapse());
        }else {
            String collapse = searchProcessConfig.getReCall().get(executeSearchReqBO.getSeChannelType()).searchIsAccordingCommodity;
            boolean isCollapse = collapse != null && collapse.equals("1");
            darticipleQueryReader.setIsCollapse(isCollapse);
        }

        //查询词为空且未关闭种子查询时，走种子词参数
        if (StringUtils.isBlank(executeSearchReqBO.getQueryStr()) && Boolean.FALSE.equals(executeSearchReqBO.getCloseNeedQuery())) {
            // 是否走种子词查询
            boolean isSeedSearch = false;
            // 开关控制
            String queryFilterListNeedEmpty = searchProcessConfig.getReCall().get(executeSearchReqBO.getSeChannelType()).esSeedQueryFilterListNeedEmpty;
            // Seed parameters apply only to a blank query whose closeNeedQuery is exactly FALSE; a
            // null flag does not qualify. With the switch at "1" the seed is always used;
            // otherwise only when there are no query filters and no query properties. esSeedScore
            // must parse as an integer.
            if (Objects.equals(queryFilterListNeedEmpty, "1")) {
                isSeedSearch = true;
            } else {
                // queryFilterList 中是否 包含了 筛选和属性
                isSeedSearch = CollectionUtils.isEmpty(executeSearchReqBO.getQueryFilterList()) && CollectionUtils.isEmpty(executeSearchReqBO.getQueryPropertyList());
            }
            if (isSeedSearch) {
                String seed_score = searchProcessConfig.getReCall().get(executeSearchReqBO.getSeChannelType()).esSeedScore;
                String seed_field = searchProcessConfig.getReCall().get(executeSearchReqBO.getSeChannelType()).esSeedField;
                darticipleQueryReader.setBound(Integer.valueOf(seed_score));
                darticipleQueryReader.setField(seed_field);
            }
        }

        //  内部频道优先召回
        String channelPriorityRecallEnable = searchProcessConfig.getSort().get(executeSearchReqBO.getSeChannelType()).searchChannelPriorityRecallEnable;
        // Channel priority passes the must terms named channel_id, the sort config's
        // comma-separated channel list and its boost; getMustTermsList must be non-null here.
        // Without a channel_id term only a log line is written, and a blank channel list sets
        // nothing.
        if (Objects.equals(channelPriorityRecallEnable, "1")) {
            List<SeTermsBO> channelNameShardDefaultList = executeSearchReqBO.getMustTermsList().stream().filter(seTermsBO -> "channel_id".equals(seTermsBO.getName())).collect(Collectors.toList());
            if (!CollectionUtils.isEmpty(channelNameShardDefaultList)) {
                String chanNameShards = searchProcessConfig.getSort().get(executeSearchReqBO.getSeChannelType()).searchSortChannelNameSort;
                if (StringUtils.isNotBlank(chanNameShards)) {
                    List<String> channelNameShardList = Arrays.stream(chanNameShards.split(",")).collect(Collectors.toList());
                    darticipleQueryReader.setChannelNameShardList(channelNameShardList);
                    darticipleQueryReader.setChannelNameShardDefaultList(channelNameShardDefaultList);
                    String channelPriorityRecallBoost = searchProcessConfig.getSort().get(executeSearchReqBO.getSeChannelType()).searchChannelPriorityRecallBoost;
                    darticipleQueryReader.setChannelNameShardBoost(Double.valueOf(channelPriorityRecallBoost));
                    log.info("{}{}内部频道优先召回:{}{}", ">>>查询召回", ">>>LIST>>>", ">>>", JSONArray.toJSONString(channelNameShardList));
                }
            } else {
                log.info("{}{}未指定频道，不进行内部频道优先召回！", ">>>查询召回", ">>>TXT>>>");
            }
        }

        // 属性 nested 并集查询
        String propertiesUnion = searchProcessConfig.getReCall().get(executeSearchReqBO.getSeChannelType()).searchEsRecallPropertiesUnion;
        // Both switches can only turn an option on, so the reader's own defaults apply unless the
        // config value is "1".
        if (Objects.equals(propertiesUnion, "1")) {
            darticipleQueryReader.setPropertiesUnion(Boolean.TRUE);
        }
        // ES规则检索开关
        String isOpenBansRule = searchProcessConfig.getReCall().get(executeSearchReqBO.getSeChannelType()).isOpenBansRule;
        if (Objects.equals(isOpenBansRule, "1")) {
            // 设置禁投标记
            darticipleQueryReader.setSeRangeFilterList(executeSearchReqBO.getSeRangeFilterList());
        }
        // init runs last so it sees every setting; parseContent then serializes the result as the
        // request body.
        darticipleQueryBO.init(darticipleQueryReader);
        return darticipleQueryBO;
    }

    /**
     * 判断tempTermsList是否包含指定品类名
     *
     * @param tempTermsList
     * @param name
     * @return
     */
    private boolean containsName(List<SeTermsBO> tempTermsList, String name) {
        // Substring test on each term name, so "brand" matches "brand_id" and any other name
        // containing it. An empty list gives false.
        for (SeTermsBO termsBO : tempTermsList) {
            if (termsBO.getName().contains(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 精简查询条件
     *
     * @param entityMap
     * @return
     */
    private Map<String, String> reduceEntityMap(Map<String, String> entityMap) {
        // Removes one entity key per call, in the order brand, vendor, l4mg_category, l3_category,
        // l2_category, and returns the same map. Once none is left, it returns a new map holding
        // only common as an empty string, so the old common text is dropped. Example: {common,
        // brand, l3_category} becomes {common, l3_category}, then {common}, then {common: ""}.
        String common = "common";
        String lv2Category = "l2_category";
        String lv3Category = "l3_category";
        String lv4Category = "l4mg_category";
        String brand = "brand";
        String vendor = "vendor";
        if (entityMap.containsKey(brand)) {
            entityMap.remove(brand);
            return entityMap;
        }
        if (entityMap.containsKey(vendor)) {
            entityMap.remove(vendor);
            return entityMap;
        }
        if (entityMap.containsKey(lv4Category)) {
            entityMap.remove(lv4Category);
            return entityMap;
        }
        if (entityMap.containsKey(lv3Category)) {
            entityMap.remove(lv3Category);
            return entityMap;
        }
        if (entityMap.containsKey(lv2Category)) {
            entityMap.remove(lv2Category);
            return entityMap;
        }
        entityMap = new HashMap<>();
        entityMap.put(common, "");
        return entityMap;
    }

    /**
     * 判断是否需要精简查询条件(entityMap.size() = 1后就不再精简条件)
     *
     * @param esResultBO
     * @param entityMap
     * @return
     */
    private boolean queryAgain(SeEsResultBO esResultBO, Map<String, String> entityMap) {
        // True only for a zero-hit result while the map holds more than one entry, that is,
        // something besides common. Example: {common, brand} with 0 hits gives true, and {common}
        // gives false. A null result or null hits gives false.
        if (esResultBO != null && esResultBO.getHits() != null && esResultBO.getHits().getTotal().getValue() == 0) {
            if (entityMap != null && entityMap.size() > 1) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Whatever fastjson writes for the BO is the exact body sent to Elasticsearch.
     */
    private String parseContent(DarticipleQueryBO darticipleQueryBO) {
        return JSON.toJSONString(darticipleQueryBO);
    }

    private String parseContentAccurateQueryBO(AccurateQueryBO accurateQueryBO) {
        return JSON.toJSONString(accurateQueryBO);
    }

    /**
     * 用json的格式来发送请求es
     *
     * @param esQueryBody
     * @return
     */
    public String sendPost(String esQueryBody) {
        // Posts over plain http to ADDRESSES and the cached index's _search path, without the
        // per-channel index lookup the other methods use. A new pooled connection manager is built
        // for each call and closed by try-with-resources. The result is the body of a 200
        // response. Any other status, a null response or entity, or an IOException leaves "". A
        // failed TLS context build also returns "" and skips the timing log.
        HttpPost httpPost;
        String resultCode = "";
        try {
            Long startTime = System.currentTimeMillis();
            String INDEX_NAME = cacheClient.hget("{SEARCH}_INDEX", "indexEsSkuName");
            String url = new StringBuffer().append("http://").append(ADDRESSES).append("/").append(INDEX_NAME).append("/_search").toString();
            RegistryBuilder<ConnectionSocketFactory> registryBuilder = RegistryBuilder.create();
            SSLContext sslContext = SSLContexts.custom().useTLS().build();
            Registry<ConnectionSocketFactory> socketFactoryRegistry = registryBuilder
                    .register("https", new SSLConnectionSocketFactory(sslContext))
                    .register("http", new PlainConnectionSocketFactory())
                    .build();
            try (final PoolingHttpClientConnectionManager connManager = new PoolingHttpClientConnectionManager(socketFactoryRegistry)) {
                HttpClients.custom().setConnectionManager(connManager);
                final CloseableHttpClient client = HttpClients.custom().setConnectionManager(connManager).build();
                httpPost = new HttpPost(url);
                StringEntity uefEntity;
                uefEntity = new StringEntity(esQueryBody, "UTF-8");
                uefEntity.setContentType("application/json");
                httpPost.setEntity(uefEntity);
                CloseableHttpResponse response = client.execute(httpPost);
                if (response != null) {
                    if (200 != response.getStatusLine().getStatusCode()) {
                        resultCode = "";
                    } else {
                        HttpEntity entity = response.getEntity();
                        if (entity != null) {
                            resultCode = EntityUtils.toString(entity, "UTF-8");
                        } else {
                            resultCode = "";
                        }
                        EntityUtils.consume(entity);
                        response.close();
                    }
                } else {
                    resultCode = "";
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            Long endTime = System.currentTimeMillis();
            log.info("本次es查询花费时间：" + (endTime - startTime) + "ms，esQueryBody:" + esQueryBody);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return resultCode;
    }

    /**
     * ES分析器分词
     *
     * @param analysisEsAnalyzeQueryBO
     * @param seChannelType
     * @return
     */
    public String postEsAnalyze(AnalysisEsAnalyzeQueryBO analysisEsAnalyzeQueryBO, Long seChannelType) {
        // Serializes the analyze request and sends it to the channel's index. The index is
        // resolved as in search, from the cached default and the last qualifying EsIndex row, but
        // without a request override.
        String esQueryBody = JSON.toJSONString(analysisEsAnalyzeQueryBO);
        String INDEX_NAME = cacheClient.hget("{SEARCH}_INDEX", "indexEsSkuName");
        List<EsIndex> esIndices = esIndexMapper.queryBySeChannelType(seChannelType);
        for(EsIndex esIndex:esIndices){
            if(esIndex.getFlag() == 0 && esIndex.getiType() == ToOdpsCommConstant.esType.TYPE_2){
                INDEX_NAME = esIndex.getIndexSName();
            }
        }
        return elasticsearchUtil.postEsAnalyze(INDEX_NAME, esQueryBody);
    }
}
