/*
 * Turns a search keyword into analyzed tokens and tags them for later query building. It first
 * swaps the keyword for a cached rewrite if one exists. It then either keeps the keyword as one
 * token or splits it with the Elasticsearch analyze API, and marks each token with catalog
 * abbreviations and per-field weights read from the shared cache. Last, it asks a RaNER service,
 * with cached results, for catalog and brand spans. The field names collected from the request's
 * filters are gathered first and decide which fields the token tagging and RaNER brand extraction
 * skip. The caller's token list and request object are changed in place.
 */
package com.zenronix.se.nlp.dic.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.base.ability.bo.DarticipleQueryBO;
import com.zenronix.se.base.ability.bo.DarticipleQueryReader;
import com.zenronix.se.base.ability.bo.SeEsAnalyzerBO;
import com.zenronix.se.base.ability.bo.SeTermsBO;
import com.zenronix.se.es.util.ElasticsearchUtil;
import com.zenronix.se.nlp.api.AnalysisMateService;
import com.zenronix.se.nlp.bo.AnalysisEsAnalyzeQueryBO;
import com.zenronix.se.nlp.bo.AnalysisFourLevelCatalogCacheBO;
import com.zenronix.se.nlp.bo.AnalysisSearchReqBO;
import com.zenronix.se.nlp.bo.AnalysisTypeFrequentCacheBO;
import com.zenronix.se.nlp.bo.AnalysisWordCacheBO;
import com.zenronix.se.nlp.dic.util.HttpRequestUtils;
import com.zenronix.se.nlp.req.RaNERMateResultBO;
import com.zenronix.se.nlp.req.TokenBO;
import com.zenronix.se.nlp.util.AnalysisCommTools;
import com.zenronix.se.search.config.SearchProcessConfig;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Service;

/**
 * Bean exists only when the property search.nlp.type equals "dic".
 */
@Service
@ConditionalOnProperty(prefix="search.nlp",name="type",havingValue="dic")
public class AnalysisMateServiceImpl implements AnalysisMateService {

    private static final Logger log = LoggerFactory.getLogger(AnalysisMateServiceImpl.class);

    private final static Logger logger = LoggerFactory.getLogger(AnalysisMateServiceImpl.class);

    /**
     * Per-channel settings are looked up by the seChannelType key in both the vector and recall
     * maps.
     */
    @Autowired
    private SearchProcessConfig searchProcessConfig;

    @Autowired
    private CacheClient cacheClient;

    @Autowired
    private ElasticsearchUtil elasticsearchUtil;

    @Override
    public Boolean mateAnalyzerExtCatalog(List<TokenBO> wordList) {
        // Only a four-level match sets the returned flag; three-level abbreviation hits tag tokens
        // but leave it false.
        Boolean flag = false;
        if (wordList != null) {
            // 匹配三级类目简称
            List<String> extCatalogList = (List<String>) cacheClient.get("{SEARCH}_EXT_THREE_CATALOG", List.class);
            if (extCatalogList != null && extCatalogList.size() > 0) {
                for (TokenBO tokenBO : wordList) {
                    // Each token's term is checked against the cached three-level abbreviation
                    // list through AnalysisCommTools.occurrences.
                    if (AnalysisCommTools.occurrences(extCatalogList,tokenBO.getTerm())) {
                        // Any earlier set is replaced by a new set holding only the term itself,
                        // and catalog type 0 marks a three-level match.
                        tokenBO.setExtCatalogList(new HashSet<>());
                        tokenBO.getExtCatalogList().add(tokenBO.getTerm());
                        tokenBO.setCatalogType(0);
                    }
                }
            }
            // 匹配四级类目对应的简称
            for (TokenBO tokenBO : wordList) {
                // The hash field is the lower-cased term, so every token must have a non-null term
                // or this throws.
                String s = cacheClient.hget("{SEARCH}_FOUR_LEVEL_CALALOG",tokenBO.getTerm().toLowerCase());
                if (!AnalysisCommTools.strIsEmpty(s)) {
                    // The set gathers each extCName from every catalog's ext list, so duplicate
                    // names across catalogs collapse to one entry.
                    Set<String> extCatelogSet = new HashSet<>();
                    AnalysisFourLevelCatalogCacheBO f = JSONObject.parseObject(s, AnalysisFourLevelCatalogCacheBO.class);
                    if (f.getCatalogList() != null && f.getCatalogList().size() > 0) {
                        f.getCatalogList().forEach(c -> {
                            if (c.getExtList() != null && c.getExtList().size() > 0) {
                                c.getExtList().forEach(e -> extCatelogSet.add(e.getExtCName()));
                            }
                        });
                    }
                    // A non-empty four-level set overwrites any three-level tagging with type 1. A
                    // token with a cache entry but no names keeps its earlier type 0 tagging.
                    if (extCatelogSet.size() > 0) {
                        tokenBO.setExtCatalogList(extCatelogSet);
                        tokenBO.setCatalogType(1);
                        flag = true;
                    }
                }
            }
        }
        return flag;
    }

    @Override
    public void mateAnalyzerType(List<TokenBO> wordList,List<String> queryFields) {
        if (wordList != null) {
            wordList.forEach(tokenBO -> {
                // Looks up the per-field frequency weights for the lower-cased term.
                String s = cacheClient.hget("{SEARCH}_TYPE_SKU_FREQUENT",tokenBO.getTerm().toLowerCase());
                if (!AnalysisCommTools.strIsEmpty(s)) {
                    // The map is reset whenever a cache entry exists, so a token can end with an
                    // empty map if every field is filtered out below.
                    tokenBO.setTypeMap(new HashMap<>());
                    AnalysisTypeFrequentCacheBO tf = JSONObject.parseObject(s, AnalysisTypeFrequentCacheBO.class);
                    if (tf.getTypeFrequentList() != null && tf.getTypeFrequentList().size() > 0) {
                        tf.getTypeFrequentList().forEach(c -> {
                            // Fields the query already constrains are skipped, and a null
                            // queryFields adds nothing at all. Repeated index fields keep the last
                            // weight.
                            if (queryFields != null && !queryFields.contains(c.getIndexField())) {
                                tokenBO.getTypeMap().put(c.getIndexField(),c.gettWeight());
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Returns null for an empty name, for a channel with RaNER switched off, for no usable data,
     * or on any exception. Otherwise it returns a result whose sets may both be null.
     */
    private RaNERMateResultBO mateRaNER(String pName, Boolean dataCatalogFlag,List<String> queryFields,Long seChannelType) {
        if (AnalysisCommTools.strIsEmpty(pName)) {
            return null;
        }
        // Only the exact string "1" switches RaNER on for the channel.
        Boolean searchUseRaNER = Objects.equals("1", searchProcessConfig.getVector().get(seChannelType).searchUseRaner);
        if (searchUseRaNER) {
            try {
                JSONArray data = (JSONArray) cacheClient.get("{SEARCH}_RANER_RESULT_" + pName, JSONArray.class);
                logger.info("raner获取缓存，key:{},结果:{}","{SEARCH}_RANER_RESULT_" + pName,data);
                // A missing or empty cached array triggers the HTTP call. Nothing is requested
                // when the channel has no URL.
                if (data == null || data.size() < 1) {
                    String url = searchProcessConfig.getVector().get(seChannelType).searchRanerUrl;
                    if (!AnalysisCommTools.strIsEmpty(url)) {
                        JSONObject params = new JSONObject();
                        params.put("prompt", pName);
                        logger.info("RaNER接口请求开始：url:{},params:{}",url,params);
                        String thirdpartyApiTimeout = searchProcessConfig.getVector().get(seChannelType).thirdPartyApiTimeout;
                        // The timeout comes from a config string. A non-numeric value throws and
                        // is caught below, so the method returns null.
                        String str = HttpRequestUtils.doPost(url, params.toJSONString(),Integer.parseInt(thirdpartyApiTimeout));
                        logger.info("RaNER接口请求结束：result:{}",str);
                        if (!AnalysisCommTools.strIsEmpty(str)) {
                            JSONObject result = JSONObject.parseObject(str);
                            // Only responses with code "0" and a non-empty data array are cached,
                            // for cacheEsEeRanerTime. Failed replies are not stored, so the next
                            // call retries the service.
                            if ("0".equals(result.getString("code")) && !"{}".equals(result.getString("data"))) {
                                if (result.getJSONArray("data") != null && result.getJSONArray("data").size() > 0) {
                                    data = result.getJSONArray("data");
                                    String cacheTime = searchProcessConfig.getVector().get(seChannelType).cacheEsEeRanerTime;
                                    cacheClient.set("{SEARCH}_RANER_RESULT_" + pName, data, Integer.parseInt(cacheTime));
                                }
                            }
                        }
                    }
                }
                // Each entry's "type" selects its use. "HC" spans become catalogs and "HP" spans
                // become brands.
                if (data != null && data.size() > 0) {
                    RaNERMateResultBO resultBO = new RaNERMateResultBO();
                    for (int i=0;i<data.size();i++) {
                        JSONObject d = data.getJSONObject(i);
                        if ("HC".equals(d.getString("type"))) {
                            List<String> catalogList = new ArrayList<>();
                            catalogList.add(d.getString("span"));
                            if (catalogList.size() > 0) {
                                if (resultBO.getCatalogList() == null) {
                                    resultBO.setCatalogList(new HashSet<>());
                                }
                                resultBO.getCatalogList().addAll(catalogList);
                            }
                        }
                        // Brand spans are dropped when a token already carries a brand_name
                        // weight, or when the query already filters on brand_id, brand_name or
                        // brand_name.keyword.
                        if (!dataCatalogFlag && "HP".equals(d.getString("type"))) {
                            if (queryFields == null || (!queryFields.contains("brand_id") && !queryFields.contains("brand_name") && !queryFields.contains("brand_name.keyword"))) {
                                if (resultBO.getBrandNameList() == null) {
                                    resultBO.setBrandNameList(new HashSet<>());
                                }
                                resultBO.getBrandNameList().add(d.getString("span"));
                            }
                        }
                    }
                    if (resultBO.getBrandNameList() != null) {
                        // Brand weight is the brand_name field of the type-weight hash, and
                        // defaults to 1.0 when absent.
                        String weight = cacheClient.hget("{SEARCH}_TYPE_SKU", "brand_name");
                        resultBO.setBrandWeight(AnalysisCommTools.strIsEmpty(weight) ? 1.0F : Float.parseFloat(weight));
                    }
                    return resultBO;
                }
            } catch (Exception e) {
                e.printStackTrace();
                logger.error("RaNER接口识别失败，error:{}",e.getMessage());
                return null;
            }
        }
        return null;
    }

    /**
     * Joins query tokens with single spaces in offset order and leaves out tokens flagged
     * notQuery. Sorting happens on the passed list itself, so the caller's order changes. Example:
     * "phone" at offset 6 and "apple" at 0 give "apple phone".
     */
    private String getAnalyerStr(List<TokenBO> tokenBOList) {
        StringBuffer analyerBuffer = new StringBuffer();
        if (tokenBOList != null) {
            tokenBOList.sort(Comparator.comparing(TokenBO::getStartOffSet));
            tokenBOList.forEach(tokenBO -> {
                if (tokenBO.getNotQuery() == null || !tokenBO.getNotQuery()) {
                    analyerBuffer.append(tokenBO.getTerm()).append(" ");
                }
            });
        }
        String analyerStr = analyerBuffer.toString();
        // Drops the trailing space left by the last append. An empty buffer returns "".
        analyerStr = analyerStr.length() > 1 ? analyerStr.substring(0, analyerStr.length()-1) : analyerStr;
        return analyerStr;
    }

    /**
     * Returns null without touching the list when the keyword is empty. Otherwise it fills
     * analyzeTokenList and sets rewrite and analyerStr on the request.
     */
    @Override
    public RaNERMateResultBO rewriteAndAnalyzerQueryKey(AnalysisSearchReqBO searchReqBO,List<TokenBO> analyzeTokenList,Long seChannelType) {
        RaNERMateResultBO resultBO = null;
        Boolean fourCatalogFlag = false;
        Boolean dataCatalogFlag = false;
        String rewrite = null;
        if (!AnalysisCommTools.strIsEmpty(searchReqBO.getSeAppSearchReqBO().getQueryStr())) {
            List<String> queryFields = new ArrayList<>();
            // Called for the field names it adds to queryFields, which the catalog, type and brand
            // steps below use to skip fields the request already constrains.
            initDarticipleQueryBO(searchReqBO, queryFields,seChannelType);
            // 查询分析器
            Boolean maxAnalyerOpen = AnalysisCommTools.getIsOpen(cacheClient,"searchMaxAnalyerOpen");
            // rewrite
            String rewiteWord = cacheClient.hget("{SEARCH}_REWRITE_WORD",searchReqBO.getSeAppSearchReqBO().getQueryStr().toLowerCase());
            // Rewrite entries are keyed by the lower-cased keyword. A hit replaces the text used
            // for every later step and is stored on the request.
            if (!AnalysisCommTools.strIsEmpty(rewiteWord)) {
                AnalysisWordCacheBO wordCacheBO = JSONObject.parseObject(rewiteWord, AnalysisWordCacheBO.class);
                if (wordCacheBO != null) {
                    rewrite = wordCacheBO.getwReName();
                    searchReqBO.setRewrite(rewrite);
                    logger.info("搜索关键字匹配到改写记录:{}", rewrite);
                }
            }
            // Falls back to the original keyword when there is no rewrite or the rewrite name is
            // empty.
            if (AnalysisCommTools.strIsEmpty(rewrite)) {
                rewrite = searchReqBO.getSeAppSearchReqBO().getQueryStr();
            }
            // 如果关键字为纯数字，或者数字、字母、点号组合，则不走分词请求
            if (AnalysisCommTools.isEffNumeric(rewrite) || AnalysisCommTools.isEngilsh(rewrite)) {
                logger.info("纯数字或数字字母混合，不走分词请求！");
                // The whole text becomes one token spanning 0 to its length, without the notQuery
                // marker, so it also appears in analyerStr.
                TokenBO tokenBO = new TokenBO(rewrite,0,rewrite.length());
                analyzeTokenList.add(tokenBO);
            } else {
                // es分词
                AnalysisEsAnalyzeQueryBO esAnalyzeQueryBO = new AnalysisEsAnalyzeQueryBO();
                esAnalyzeQueryBO.setText(rewrite);
                String esAnalyzer = searchProcessConfig.getVector().get(seChannelType).elasticsearchAnalyzer;
                // The searchMaxAnalyerOpen switch picks the channel's configured analyzer;
                // otherwise ik_smart is used.
                esAnalyzeQueryBO.setAnalyzer(maxAnalyerOpen ? esAnalyzer : "ik_smart");
                try {
                    String esAnalyze = elasticsearchUtil.postEsAnalyze(searchReqBO.getUccIndex(), JSONObject.toJSONString(esAnalyzeQueryBO));
                    SeEsAnalyzerBO seEsAnalyzerBO = JSONObject.parseObject(esAnalyze,SeEsAnalyzerBO.class);
                    if (seEsAnalyzerBO != null && seEsAnalyzerBO.getTokens() != null) {
                        List<SeEsAnalyzerBO.Tokens> tokens = seEsAnalyzerBO.getTokens();
                        for (SeEsAnalyzerBO.Tokens token : tokens) {
                            // Chinese tokens, and every token under ik_smart, are kept as they
                            // come. Offsets use the first occurrence, so a token not found
                            // verbatim gets start -1.
                            if (AnalysisCommTools.strIsChinese(token.getToken()) || "ik_smart".equals(esAnalyzeQueryBO.getAnalyzer())) {
                                analyzeTokenList.add(new TokenBO(token.getToken(),rewrite.indexOf(token.getToken()),rewrite.indexOf(token.getToken())+token.getToken().length()));
                            } else {
                                // Other tokens are kept only when the lower-cased text does not
                                // contain them and no token already added contains them.
                                if (!rewrite.toLowerCase().contains(token.getToken())) {
                                    Boolean flag = true;
                                    for (TokenBO tokenBO : analyzeTokenList) {
                                        if (tokenBO.getTerm().contains(token.getToken())) {
                                            flag = false;
                                            break;
                                        }
                                    }
                                    if (flag) {
                                        analyzeTokenList.add(new TokenBO(token.getToken(),rewrite.indexOf(token.getToken()),rewrite.indexOf(token.getToken())+token.getToken().length()));
                                    }
                                }
                            }
                        }
                        // 非ik_smart分词时，补充关键字中的字母、数字及符号片段
                        if (!"ik_smart".equals(esAnalyzeQueryBO.getAnalyzer())) {
                            // Adds each run of ASCII letters, digits or punctuation as its own
                            // token. Example: "苹果iPhone15" yields "iPhone15" with offsets 2 and
                            // 10, taken from the last occurrence.
                            Pattern pattern = Pattern.compile("[a-zA-Z0-9\\p{Punct}]+");
                            Matcher matcher = pattern.matcher(rewrite);
                            while (matcher.find()) {
                                analyzeTokenList.add(new TokenBO(matcher.group(), rewrite.lastIndexOf(matcher.group()), rewrite.lastIndexOf(matcher.group())+matcher.group().length()));
                            }
                        }
                    }
                } catch (Exception e) {
                    // An analyze failure is only logged. Tokens added before it stay, and the
                    // whole-text check below still runs.
                    logger.error("分词请求失败！info:{}",e.getMessage());
                }
                // Looks for a token equal to the whole lower-cased text.
                boolean flag = false;
                for (TokenBO tokenBO : analyzeTokenList) {
                    if (tokenBO.getTerm().equals(rewrite.toLowerCase())) {
                        flag = true;
                        break;
                    }
                }
                logger.info("搜索关键字分词结果:{}", analyzeTokenList);
                // Without such a token, the whole text in its own case is put first and flagged
                // notQuery. It then takes part in catalog and type matching but stays out of
                // analyerStr.
                if (!flag) {
                    TokenBO tokenBO = new TokenBO(rewrite,0,rewrite.length());
                    tokenBO.setNotQuery(true);
                    analyzeTokenList.add(0, tokenBO);
                }
            }
            // Abbreviation matching runs only when the request does not already filter on a
            // level-three category.
            if (!queryFields.contains("l3_category_name") && !queryFields.contains("l3_category_name.keyword") && !queryFields.contains("l3_category_id")) {
                // 匹配分词对应的类目简称
                fourCatalogFlag = mateAnalyzerExtCatalog(analyzeTokenList);
            }
            // 匹配分词对应的数据类目
            mateAnalyzerType(analyzeTokenList, queryFields);
            //判断是否需要走raner
            for (TokenBO tokenBO : analyzeTokenList) {
                // Any token with a brand_name weight turns off brand extraction from RaNER.
                if (tokenBO.getTypeMap() != null && tokenBO.getTypeMap().size() > 0 && tokenBO.getTypeMap().containsKey("brand_name")) {
                    dataCatalogFlag = true;
                }
            }
            logger.info("搜索关键字分词匹配三级类目及数据类目结果:{}",analyzeTokenList);
            // 组装分词结果
            searchReqBO.setAnalyerStr(getAnalyerStr(analyzeTokenList));
            resultBO = mateRaNER(rewrite, dataCatalogFlag, queryFields,seChannelType);
            // RaNER catalogs replace token catalog tagging unless a four-level match was found.
            if (!fourCatalogFlag && resultBO != null && resultBO.getCatalogList() != null && resultBO.getCatalogList().size() > 0) {
                analyzeTokenList.forEach(tokenBO -> tokenBO.setExtCatalogList(null));
            }
            logger.info("raner接口匹配结果:{}",resultBO);
        }
        return resultBO;
    }

    /**
     * Builds a query reader using the recall analyzer and a first page of 10. It records the field
     * name of every usable filter, must term and must-not term in queryFields.
     */
    private DarticipleQueryBO initDarticipleQueryBO(AnalysisSearchReqBO searchReqBO,List<String> queryFields,Long seChannelType) {
        DarticipleQueryBO darticipleQueryBO = new DarticipleQueryBO();
        DarticipleQueryReader darticipleQueryReader = new DarticipleQueryReader();
        String analyzer = searchProcessConfig.getReCall().get(seChannelType).esAnalyzer;
        darticipleQueryReader.setAnalyzer(analyzer);
        darticipleQueryReader.setFrom(0);
        darticipleQueryReader.setSize(10);
        // 过滤器
        if (searchReqBO.getSeAppSearchReqBO().getQueryFilterList() != null) {
            List<SeTermsBO> termsList = new ArrayList<>();
            searchReqBO.getSeAppSearchReqBO().getQueryFilterList().forEach(filter -> {
                // Filters lacking an id or values are skipped and add no field name.
                if (!AnalysisCommTools.strIsEmpty(filter.getFilterId()) && filter.getFilterValues() != null) {
                    SeTermsBO termsBO = new SeTermsBO();
                    termsBO.setName(filter.getFilterId());
                    termsBO.setValueList(filter.getFilterValues());
                    termsList.add(termsBO);
                    queryFields.add(filter.getFilterId());
                }
            });
            darticipleQueryReader.setTermsList(termsList);
        }
        // 搜索地must条件
        if (searchReqBO.getSeAppSearchReqBO().getMustTermsList() != null) {
            List<SeTermsBO> mustTermsList = searchReqBO.getSeAppSearchReqBO().getMustTermsList();
            mustTermsList.forEach(term -> {
                if (!AnalysisCommTools.strIsEmpty(term.getName())) {
                    queryFields.add(term.getName());
                }
            });
            // When both lists exist, the must terms replace the filter-derived terms on the
            // reader. The filter field names still stay in queryFields.
            darticipleQueryReader.setTermsList(mustTermsList);
        }
        // 搜索的must not
        if (searchReqBO.getSeAppSearchReqBO().getMustNotTermsList() != null) {
            darticipleQueryReader.setNotTermsList(searchReqBO.getSeAppSearchReqBO().getMustNotTermsList());
            searchReqBO.getSeAppSearchReqBO().getMustNotTermsList().forEach(term -> {
                if (!AnalysisCommTools.strIsEmpty(term.getName())) {
                    queryFields.add(term.getName());
                }
            });
        }
        // react must.should
        if (searchReqBO.getSeAppSearchReqBO().getShouldList() != null) {
            // Should clauses are passed on but add no field names, so they do not limit token
            // tagging.
            darticipleQueryReader.setShouldList(searchReqBO.getSeAppSearchReqBO().getShouldList());
        }
        darticipleQueryBO.init(darticipleQueryReader);
        return darticipleQueryBO;
    }

}
