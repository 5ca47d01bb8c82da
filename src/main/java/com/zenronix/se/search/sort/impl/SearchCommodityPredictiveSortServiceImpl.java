/*
 * Builds the predictive part of the search sort plan and runs the predictive reordering.
 * predictiveDataEncapsulation normalizes the query and gets candidate values for each kind of
 * analyzer, either with a caller-given catalog order or with a catalog predicted from the query
 * tokens when needed. proceduralIntervention then ranks the values by how well they match the
 * query tokens, and setCallingOrder writes the order of sort steps and the list of predictive
 * passes into SearchSortMsgBo. Later, predictiveAnalysis is called by name from the sort chain and
 * applies each pass through predictiveSort, which moves matching SKUs to the front.
 */
package com.zenronix.se.search.sort.impl;

import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import com.zenronix.se.base.ability.bo.SeSearchRspBO;
import com.zenronix.se.search.annotation.SearchLinkLog;
import com.zenronix.se.search.config.SearchProcessConfig;
import com.zenronix.se.search.normalized.AnalyzerTokensService;
import com.zenronix.se.search.normalized.TokensMatchIndexService;
import com.zenronix.se.search.normalized.UccSearchTextNormalizationBusiService;
import com.zenronix.se.search.normalized.bo.AnalyzerTokensReqBO;
import com.zenronix.se.search.normalized.bo.AnalyzerTokensRspBO;
import com.zenronix.se.search.normalized.bo.TextNormalizationReqBo;
import com.zenronix.se.search.normalized.bo.TextNormalizationRspBo;
import com.zenronix.se.search.normalized.bo.TokensMatchIndexReqBO;
import com.zenronix.se.search.normalized.bo.TokensMatchIndexRspBO;
import com.zenronix.se.search.sort.SearchCommodityPredictiveSortService;
import com.zenronix.se.search.sort.bo.SearchSortMsgBo;
import com.zenronix.se.search.sort.enumType.PredictiveSortMethodEnum;
import com.zenronix.se.search.sort.exception.SearchSortException;
import com.zenronix.se.search.sort.impl.steps.utils.SearchStepRelevanceUtil;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service(value = "SearchCommodityPredictiveSortServiceImpl")
public class SearchCommodityPredictiveSortServiceImpl implements SearchCommodityPredictiveSortService {

    private static final Logger log = LoggerFactory.getLogger(SearchCommodityPredictiveSortServiceImpl.class);

    @Autowired
    private UccSearchTextNormalizationBusiService uccSearchTextNormalizationBusiService;
    @Autowired
    private AnalyzerTokensService analyzerTokensService;
    @Autowired
    private CacheClient cacheClient;
    @Autowired
    private SearchProcessConfig searchProcessConfig;
    @Autowired
    @Qualifier("SearchSortForecastCategoryService")
    private TokensMatchIndexService forecastCategoryService;

    /**
     * Passes run in list order, and each one moves its matches ahead of everything else while
     * keeping the earlier order among ties, so the last pass in predictiveRankingMap decides the
     * main order and earlier passes only break ties.
     */
    @SearchLinkLog(desc = "预测排序")
    public SeSearchRspBO predictiveAnalysis(SeSearchRspBO rspBo, SearchSortMsgBo searchSortMsgBo) throws SearchSortException {
        try {

            for (Map<String, List<String>> map : searchSortMsgBo.getPredictiveRankingMap()) {
                // Each map holds one entry, an analyzer key and its ranked values; the key is
                // turned into a SKU getter name through PredictiveSortMethodEnum.
                Entry<String, List<String>> entry = map.entrySet().iterator().next();
                predictiveSort(rspBo, entry.getValue(), PredictiveSortMethodEnum.getEumByCode(entry.getKey()).getMethod());
            }

        } catch (SearchSortException e) {
            log.error("{}{}{}", "9999", "预测分析！", e);
            throw new SearchSortException("9999", "预测分析！", e);
        }
        return rspBo;
    }

    /**
     * Moves the SKUs whose getter value matches a wanted value to the front, grouped in the order
     * of analyzerIndexData, and keeps the rest after them in their old order. Example: values
     * ["A","B"] and SKUs x(B), y(A), z(C), w(A) give y, w, x, z.
     */
    private void predictiveSort(SeSearchRspBO rspBo, List<String> analyzerIndexData, String category) throws SearchSortException {
        try {
            // A null value list, for example an analyzer key with no result, leaves the list
            // unchanged.
            if(analyzerIndexData == null){
                return;
            }
            log.info("{}{}类型：{}，结果：{}", ">>>预测性排序", ">>>TXT>>>", category, analyzerIndexData);
            List<SeQuerySkuBO> seQuerySkuBOList = new LinkedList<SeQuerySkuBO>();
            List<SeQuerySkuBO> tmpOldList = new LinkedList<SeQuerySkuBO>();
            Class<?> clazz = SeQuerySkuBO.class;
            // The method is looked up by name on SeQuerySkuBO and its superclasses and is invoked
            // with no arguments.
            Method method = SearchStepRelevanceUtil.getDeclaredMethodRecursively(clazz, category);

            // Works on a copy so that removing matched SKUs does not change the response list
            // until the final replacement.
            List<SeQuerySkuBO> oldList = new LinkedList<SeQuerySkuBO>(rspBo.getSkuList());
            // 判断导购分析返回的参数类型是 String 还是 集合
            Type type = method.getGenericReturnType();
            // A String getter matches by equality ignoring case; any other return type is treated
            // as a list of strings.
            if (type.equals(String.class)) {
                // string
                analyzerIndexData.forEach(parameter -> {
                    for (Iterator<SeQuerySkuBO> iterator = oldList.iterator(); iterator.hasNext(); ) {
                        SeQuerySkuBO seQuerySkuBO = iterator.next();
                        try {
                            String value = (String) method.invoke(seQuerySkuBO);
                            if (!StringUtils.isEmpty(value) && value.equalsIgnoreCase(parameter)) {
                                seQuerySkuBOList.add(seQuerySkuBO);
                                iterator.remove();
                            }
                        } catch (Exception e1) {
                            // A lambda cannot throw a checked exception, so SearchSortException
                            // must be unchecked; it is caught and wrapped again by the outer
                            // handler.
                            throw new SearchSortException("9999", "预测分析排序筛选错误！", e1);
                        }
                    }
                });
            } else {
                // list
                analyzerIndexData.forEach(parameter -> {
                    for (Iterator<SeQuerySkuBO> iterator = oldList.iterator(); iterator.hasNext(); ) {
                        SeQuerySkuBO seQuerySkuBO = iterator.next();
                        try {
                            List<String> values = (List<String>) method.invoke(seQuerySkuBO);
                            // Only whether the count is zero matters, so a SKU is moved once even
                            // if several of its values match.
                            int flag = 0;
                            if (!CollectionUtils.isEmpty(values)) {
                                for (String value : values) {
                                    if (value.equalsIgnoreCase(parameter)) {
                                        flag++;
                                    }
                                }
                            }
                            if (flag != 0) {
                                seQuerySkuBOList.add(seQuerySkuBO);
                                iterator.remove();
                            }
                        } catch (Exception e1) {
                            throw new SearchSortException("9999", "预测分析排序筛选错误！", e1);
                        }
                    }
                });
            }
            // SKUs that matched no value follow the matched ones in their original relative order.
            seQuerySkuBOList.addAll(oldList);
            rspBo.setSkuList(seQuerySkuBOList);
        } catch (Exception e) {
            log.error("{}{}{}", "9999", "预测排序！", e);
            throw new SearchSortException("9999", "预测排序！", e);
        }
    }

    /**
     * Fills matchResultMap for each analyzer kind, makes sure a catalog list exists, then builds
     * the sort plan, and also stores the final catalog list on the response as the level-3
     * category prediction.
     */
    @SearchLinkLog(desc = "文本归一服务")
    @Override
    public SearchSortMsgBo predictiveDataEncapsulation(SeSearchRspBO rspBo, SearchSortMsgBo searchSortMsgBo) {
        SearchSortMsgBo searchSortMsgBoTmp = searchSortMsgBo;
        try {
            // True means the catalog list was found or predicted here and is re-ranked like the
            // other lists; false means the caller supplied the catalog order, which is kept as
            // given and used last, so it decides the main order.
            boolean judge = Boolean.TRUE;
            // 1、文本归一
            TextNormalizationReqBo normalizationReqBo = new TextNormalizationReqBo();
            normalizationReqBo.setQueryStr(searchSortMsgBo.getQueryStr());
            TextNormalizationRspBo normalizationRspBo = uccSearchTextNormalizationBusiService.normalization(normalizationReqBo,searchSortMsgBo.getSeChannelType());

            // 分类处理 是否有指定类目
            if (!CollectionUtils.isEmpty(searchSortMsgBo.getCatalogAndOrderMap())) {
                // The TreeMap copy puts catalogs in key order before the stable sort by value, so
                // equal order numbers are broken by key: {"b":1,"a":1,"c":0} gives c, a, b.
                Map<String, Integer> catalogAndOrderMap = new TreeMap<>(searchSortMsgBo.getCatalogAndOrderMap());
                List<Entry<String, Integer>> list = new ArrayList<>(catalogAndOrderMap.entrySet());
                list.sort(Entry.comparingByValue());
                normalizationRspBo.getMatchResultMap().put("analyzerCatalogIndexService", list.stream().map(Entry::getKey).collect(Collectors.toList()));
                judge = Boolean.FALSE;
            }

            // 2、已有类目数据时直接进行流程干预
            if (normalizationRspBo.getMatchResultMap().containsKey("analyzerCatalogIndexService") && (!normalizationRspBo.getMatchResultMap().containsKey("analyzerCatalogIndexService") || normalizationRspBo.getMatchResultMap().get("analyzerCatalogIndexService").size() != 0)) {
                searchSortMsgBoTmp = proceduralIntervention(normalizationRspBo,searchSortMsgBoTmp,judge);
            }else{
                // 4、组件查询
                // 4.1 组织请求参数
                TokensMatchIndexReqBO tokensMatchIndexReqBO = new TokensMatchIndexReqBO();
                AnalyzerTokensReqBO analyzerTokensReqBO = new AnalyzerTokensReqBO();
                analyzerTokensReqBO.setTokens(searchSortMsgBoTmp.getQueryStr());
                AnalyzerTokensRspBO analyzerTokensRspBO = analyzerTokensService.analyzer(analyzerTokensReqBO,searchSortMsgBoTmp.getSeChannelType());
                tokensMatchIndexReqBO.setRows(analyzerTokensRspBO.getRows());
                List<SeQuerySkuBO> seQuerySkuBOList = rspBo.getSkuList();
                tokensMatchIndexReqBO.setResult(seQuerySkuBOList);
                tokensMatchIndexReqBO.setParamsMap(null);
                // 4.2 调用
                if (!CollectionUtils.isEmpty(analyzerTokensRspBO.getRows())) {
                    // Checks for at least one character in the CJK Unified Ideographs range;
                    // prediction only runs for queries that contain one.
                    String chineseReg = "[\u4e00-\u9fcc]+";
                    Pattern p = Pattern.compile(chineseReg);
                    Matcher m = p.matcher(searchSortMsgBoTmp.getQueryStr());
                    if (!m.find()) {
                        log.info("{}{}输入字符串不包含中文，跳过类目预测分析", ">>>排序前置", ">>>TXT>>>");
                        // An empty list is stored instead of leaving the key missing, so the later
                        // steps find a catalog entry.
                        normalizationRspBo.getMatchResultMap().put("analyzerCatalogIndexService", new LinkedList<String>());
                    } else {
                        TokensMatchIndexRspBO tokensMatchIndexRspBO = forecastCategoryService.match(tokensMatchIndexReqBO,searchSortMsgBoTmp.getSeChannelType());
                        log.info("{}{}类目预测分析结果{}", ">>>排序前置", ">>>TXT>>>", tokensMatchIndexRspBO.getMatchBos());
                        normalizationRspBo.getMatchResultMap().put("analyzerCatalogIndexService", tokensMatchIndexRspBO.getMatchBos());
                    }
                } else {
                    log.info("{}{}输入字符串为空，类目预测分析结果为空", ">>>排序前置", ">>>TXT>>>");
                    normalizationRspBo.getMatchResultMap().put("analyzerCatalogIndexService", new LinkedList<String>());
                }

                normalizationRspBo.getMatchResultMap().put("analyzerCatalogIndexService", normalizationRspBo.getMatchResultMap().get("analyzerCatalogIndexService"));
                searchSortMsgBoTmp = proceduralIntervention(normalizationRspBo,searchSortMsgBoTmp,judge);
            }
            // Reads the list after proceduralIntervention has replaced the map, so the response
            // gets the ranked catalog order.
            rspBo.setL3CategoryPredictionResults(normalizationRspBo.getMatchResultMap().get("analyzerCatalogIndexService"));
        } catch (Exception e) {
            // Any failure, including a failure of the normalization, analyzer or prediction
            // service, is rethrown with code "9999" and is not logged here.
            throw new SearchSortException("9999", "文本归一服务！", e);
        }
        return searchSortMsgBoTmp;
    }

    /**
     * 流程干预
     */
    private SearchSortMsgBo proceduralIntervention(TextNormalizationRspBo normalizationRspBo, SearchSortMsgBo searchSortMsgBoTmp, boolean judge) {
        // 1、对分析的结果进行排序
        Iterator<Entry<String, List<String>>> entries = normalizationRspBo.getMatchResultMap().entrySet().iterator();
        // A LinkedHashMap keeps the analyzer keys in the order the normalization result returned
        // them.
        Map<String, List<String>> dealResult = new LinkedHashMap<>();
        while (entries.hasNext()) {
            Entry<String, List<String>> entry = entries.next();
            String typeKey = entry.getKey();
            List<String> typeValue = entry.getValue();

            // A caller-supplied catalog order is copied without scoring.
            if (!judge && typeKey.equalsIgnoreCase("analyzerCatalogIndexService")) {
                dealResult.put(typeKey, typeValue);
                continue;
            }

            List<String> tmp = new LinkedList<>();
            // Scores are keys in descending order, and values with the same score keep the order
            // in which they were found.
            TreeMap<Double, List<String>> map = new TreeMap<>(Comparator.reverseOrder());
            for (Iterator<String> iterator = typeValue.iterator(); iterator.hasNext(); ) {
                String str = iterator.next();
                // 计算
                double flag = 0;
                // An exact match with the whole query ignoring case adds the number of query
                // tokens, so it outranks matches on single tokens.
                if (str.equalsIgnoreCase(searchSortMsgBoTmp.getQueryStr())) {
                    flag = flag + searchSortMsgBoTmp.getQueryStrParticiple().size();
                }

                for (String s : searchSortMsgBoTmp.getQueryStrParticiple()) {
                    if (str.contains(s)) {
                        flag = flag + 1;
                    }
                    // Each token found adds 1 plus its position divided by the value's length.
                    // With query "apple phone" and tokens ["apple","phone"], the value "apple
                    // phone" scores 2 + 1 + 0 + 1 + 6/11 ≈ 4.55, and "phone" scores 1.
                    double index = str.indexOf(s);
                    if (index > -1) {
                        flag = flag + index / str.length();
                    }
                }

                if (flag != 0) {
                    map.computeIfAbsent(flag, k -> new ArrayList<>()).add(str);
                    // Scored values are removed from the analyzer's own list, so afterwards it
                    // holds only unscored values, which are appended below.
                    iterator.remove();
                }
            }

            for (double key : map.keySet()) {
                tmp.addAll(map.get(key));
            }

            // Values with a zero score follow all scored ones in their original order.
            tmp.addAll(typeValue);
            dealResult.put(typeKey, tmp);
        }

        normalizationRspBo.setMatchResultMap(dealResult);
        return setCallingOrder(normalizationRspBo, searchSortMsgBoTmp,judge);
    }

    /**
     * 设定调用顺序
     */
    private SearchSortMsgBo setCallingOrder(TextNormalizationRspBo normalizationRspBo, SearchSortMsgBo searchSortMsgBoTmp,boolean judge) {
        // 设定默认的调用顺序
        searchSortMsgBoTmp.setSortByMethod(new LinkedList<>());
        // Relevance sort is the base step, and the predictive step is added before or after it
        // below. The names are read as "Bean.method" by the reflection loop in defaultQuerySort.
        searchSortMsgBoTmp.getSortByMethod().add("SearchCommodityRelevanceSortServiceImpl.relevanceSort");
        searchSortMsgBoTmp.setPredictiveRankingMap(new LinkedList<>());
        // Each anonymous HashMap holds one entry, because predictiveAnalysis reads only the first
        // entry of each map. Vendor comes before brand, so brand has the higher precedence.
        searchSortMsgBoTmp.getPredictiveRankingMap().add(new HashMap<String, List<String>>() {
            private static final long serialVersionUID = 1L;

            {
                put("analyzerVendorIndexService", normalizationRspBo.getMatchResultMap().get("analyzerVendorIndexService"));
            }
        });
        searchSortMsgBoTmp.getPredictiveRankingMap().add(new HashMap<String, List<String>>() {
            private static final long serialVersionUID = 1L;

            {
                put("analyzerBrandIndexService", normalizationRspBo.getMatchResultMap().get("analyzerBrandIndexService"));
            }
        });

        // 顺序
        if(judge) {
            // When neither brand nor vendor has values, predictive sorting runs before relevance
            // sorting, so relevance decides the final order; otherwise predictive sorting runs
            // last and decides it.
            if ((normalizationRspBo.getMatchResultMap().get("analyzerBrandIndexService").size() == 0 && (normalizationRspBo.getMatchResultMap().get("analyzerVendorIndexService").size() == 0))) {
                searchSortMsgBoTmp.getSortByMethod().add(0, "SearchCommodityPredictiveSortServiceImpl.predictiveAnalysis");
            } else {
                searchSortMsgBoTmp.getSortByMethod().add("SearchCommodityPredictiveSortServiceImpl.predictiveAnalysis");
            }
            // Put at the front, the catalog pass runs first and has the lowest precedence of the
            // predictive passes.
            searchSortMsgBoTmp.getPredictiveRankingMap().add(0, new HashMap<String, List<String>>() {
                private static final long serialVersionUID = 1L;

                {
                    put("analyzerCatalogIndexService", normalizationRspBo.getMatchResultMap().get("analyzerCatalogIndexService"));
                }
            });
        }else {
            searchSortMsgBoTmp.getSortByMethod().add("SearchCommodityPredictiveSortServiceImpl.predictiveAnalysis");
            // Put at the end, a caller-supplied catalog pass runs last and decides the main
            // predictive order.
            searchSortMsgBoTmp.getPredictiveRankingMap().add(new HashMap<String, List<String>>() {
                private static final long serialVersionUID = 1L;

                {
                    put("analyzerCatalogIndexService", normalizationRspBo.getMatchResultMap().get("analyzerCatalogIndexService"));
                }
            });
        }

        if(Boolean.TRUE.equals(judge)){
            String predictiveDynamic = searchProcessConfig.getSort().get(searchSortMsgBoTmp.getSeChannelType()).searchPredictiveDynamicEnable;
            // A configured value of "0" replaces the order chosen above with predictive then
            // relevance, whatever the brand and vendor results were; it is only read when judge is
            // true.
            if(Objects.equals(predictiveDynamic, "0")){
                // 标准排序
                searchSortMsgBoTmp.setSortByMethod(new LinkedList<>());
                searchSortMsgBoTmp.getSortByMethod().add("SearchCommodityPredictiveSortServiceImpl.predictiveAnalysis");
                searchSortMsgBoTmp.getSortByMethod().add("SearchCommodityRelevanceSortServiceImpl.relevanceSort");
            }
        }

        return searchSortMsgBoTmp;
    }

}
