/*
 * Predicts the third-level categories a query belongs to from the SKUs a search has already
 * returned. When the query has fewer tokens than the channel's searchPredictiveRowSize, match
 * scores each SKU by which query tokens appear in its name and attaches that score to each
 * category pair on the SKU. forecastCateLog then keeps the best record per category id, removes
 * duplicate names, filters ids through getFrequencyTotalMap and sorts the rest. The response's
 * match list ends up holding category names only.
 */
package com.zenronix.se.search.normalized.impl;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import com.zenronix.se.search.config.SearchProcessConfig;
import com.zenronix.se.search.normalized.TokensMatchIndexService;
import com.zenronix.se.search.normalized.bo.AnalyzerTokensBo;
import com.zenronix.se.search.normalized.bo.CatalogMatchResultBo;
import com.zenronix.se.search.normalized.bo.ForecastCategoryInfoBO;
import com.zenronix.se.search.normalized.bo.FrequencyHitBo;
import com.zenronix.se.search.normalized.bo.TokensMatchIndexReqBO;
import com.zenronix.se.search.normalized.bo.TokensMatchIndexRspBO;
import com.zenronix.se.search.normalized.constant.FrequencyLinkHashMap;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 搜索排序预测三级类目服务
 *
 */
@Service("SearchSortForecastCategoryService")
public class SearchSortForecastCategoryServiceImpl implements TokensMatchIndexService {
    private static final Logger log = LoggerFactory.getLogger(SearchSortForecastCategoryServiceImpl.class);
    @Autowired
    private SearchProcessConfig searchProcessConfig;
    @Override
    public TokensMatchIndexRspBO match(TokensMatchIndexReqBO reqBO, Long seChannelType) {
        TokensMatchIndexRspBO rspBO = new TokensMatchIndexRspBO();
        // An empty result list fails with code 8888 before any configuration is read.
        if (CollectionUtils.isEmpty(reqBO.getResult())){
            rspBO.setRespCode("8888");
            rspBO.setRespDesc("失败");
            return rspBO;
        }
        List<SeQuerySkuBO> searchBarEsBos = reqBO.getResult();
        List<ForecastCategoryInfoBO> forecastCategoryInfoBOS = new ArrayList<>();

        // The threshold is stored as a string and parsed below; the channel must have a sort entry
        // in the configuration.
        String searchPredictiveRowSize = searchProcessConfig.getSort().get(seChannelType).searchPredictiveRowSize;

        // If rows is null, or there are at least as many tokens as the threshold, nothing is
        // scored. The empty list then produces an empty, successful response.
        if (reqBO.getRows() != null && reqBO.getRows().size() < Integer.parseInt(searchPredictiveRowSize)){
            searchBarEsBos.forEach(uccMallSearchBarEsRspInfo -> {
                List<Long> categoryIds =  uccMallSearchBarEsRspInfo.getL3CategoryId();
                List<String> categoryNames =  uccMallSearchBarEsRspInfo.getL3CategoryName();

                if (!CollectionUtils.isEmpty(categoryIds) && !CollectionUtils.isEmpty(categoryNames)){
                    // Ids and names are paired by index, and entries beyond the shorter list are
                    // ignored.
                    int size =  Math.min(categoryIds.size(), categoryNames.size());
                    for (int i = 0; i <size; i++) {
                        ForecastCategoryInfoBO forecastCategoryInfoBO = new ForecastCategoryInfoBO();
                        //目前逻辑上一个id对应一个class name 所以这里频率取上一层
                        FrequencyHitBo frequencyHitBo =  getFrequency(uccMallSearchBarEsRspInfo,reqBO);
                        forecastCategoryInfoBO.setFrequency(frequencyHitBo.getFrequency());
                        forecastCategoryInfoBO.setHitRate(frequencyHitBo.getHitRate());
                        forecastCategoryInfoBO.setTempL3CategoryId(categoryIds.get(i));
                        forecastCategoryInfoBO.setTempL3CategoryName(categoryNames.get(i));
                        forecastCategoryInfoBOS.add(forecastCategoryInfoBO);
                    }
                }
            });
        }
        TokensMatchIndexRspBO tokensMatchIndexRspBO = forecastCateLog(forecastCategoryInfoBOS);
        List<CatalogMatchResultBo> matchResultBos = tokensMatchIndexRspBO.getMatchBos();
        List<String> catLogList = new ArrayList<>();
        // Replaces the CatalogMatchResultBo entries with their tag names, so callers receive plain
        // category names in matchBos.
        for (CatalogMatchResultBo matchResultBo : matchResultBos) {
            catLogList.add(matchResultBo.getTagName());
        }
        tokensMatchIndexRspBO.setMatchBos(catLogList);
        return tokensMatchIndexRspBO;
    }

    private TokensMatchIndexRspBO forecastCateLog(List<ForecastCategoryInfoBO> forecastCategoryInfoBOS){
        TokensMatchIndexRspBO rspBO = new TokensMatchIndexRspBO();
        // 获取 分类id 和 该分类下命中率最高的记录 的 map
        Map<Long, ForecastCategoryInfoBO> frequencyMap = forecastCategoryInfoBOS.stream().filter(info -> info.getTempL3CategoryId() != null)
                .collect(
                        Collectors.groupingBy(ForecastCategoryInfoBO::getTempL3CategoryId,
                                Collectors.collectingAndThen(
                                        Collectors.maxBy(Comparator.comparing(ForecastCategoryInfoBO::getHitRate))
                                        , Optional::get)
                        ));
        // Holds one record per category id, namely the one with the highest hit rate for that id.
        List<ForecastCategoryInfoBO> frequencyList = frequencyMap.entrySet().stream().map(e -> e.getValue())
                .collect(Collectors.toList());
        log.info("去重频道前的集合大小："+frequencyList.size());
        // 根据三级类目名称去重
        List<ForecastCategoryInfoBO> uniqueCategoryList = frequencyList.stream().collect(Collectors.collectingAndThen(Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(ForecastCategoryInfoBO::getTempL3CategoryName))), ArrayList::new));
        // The TreeSet above keeps the first record inserted for each name, so when two ids share a
        // name, which one survives follows the map's iteration order rather than its score.
        log.info("去重频道后的集合大小："+uniqueCategoryList.size());

        // With postPercent at 0, this map contains every id, so the filter below passes all
        // records.
        Map<Long, Long> frequencyTotalMap = this.getFrequencyTotalMap(forecastCategoryInfoBOS);


        // 进行排序
        List<ForecastCategoryInfoBO> resultList   = uniqueCategoryList.stream().filter(e -> frequencyTotalMap.get(e.getTempL3CategoryId()) != null)
                .sorted(Comparator.comparing(ForecastCategoryInfoBO::getHitRate).thenComparing(ForecastCategoryInfoBO::getFrequency).reversed()).collect(Collectors.toList());
        // In resultList, reversed() applies to the whole chained comparator, giving hit rate
        // descending and then frequency descending. For example, (0.5, 13) comes before (0.5, 1),
        // which comes before (0.33, 500).
        List<CatalogMatchResultBo> matchResultBos = new ArrayList<>();
        resultList.forEach(forecastCategoryInfoBO -> {
            CatalogMatchResultBo matchResultBo = new CatalogMatchResultBo();
            matchResultBo.setGuideCatalogId(forecastCategoryInfoBO.getTempL3CategoryId());
            // Every forecast here is a third-level category.
            matchResultBo.setCatalogLevel(3L);
            matchResultBo.setTagName(forecastCategoryInfoBO.getTempL3CategoryName());
            matchResultBos.add(matchResultBo);

        });
        rspBO.setMatchBos(matchResultBos);
        rspBO.setRespCode("0000");
        rspBO.setRespDesc("成功");
        return rspBO;
    }


    /**
     * Scores one SKU name against the query tokens. Each token present in the name adds its
     * position weight from fibonacci to frequency, and hitRate is the share of tokens found,
     * rounded half-up to two decimals. Example: with tokens [a, b, c] where a and c appear,
     * frequency is 1 + 233 = 234 and hitRate is 0.67.
     */
    private FrequencyHitBo getFrequency(SeQuerySkuBO uccMallSearchBarEsRspInfo,TokensMatchIndexReqBO reqBO){
        List<AnalyzerTokensBo> rows = reqBO.getRows();
        FrequencyHitBo frequencyHitBo = new FrequencyHitBo();
        long frequency = 0L;
        int hitCount = 0;
        long[] tokenCount = new long[rows.size()];
        StringBuilder sbName = new StringBuilder();
        sbName.append(uccMallSearchBarEsRspInfo.getSkuName());
        for (int i = 0; i <rows.size() ; i++) {
            AnalyzerTokensBo tokensBo = rows.get(i);
            long count = appearFrequency(sbName.toString() , tokensBo.getToken());
            if (count > 0){
                hitCount++;
            }
            tokenCount[i] = count;
        }
        for (int i = 0; i < tokenCount.length; i++) {
            // Weights grow with position, so later tokens dominate the score. The weight table
            // allows at most eleven tokens.
            frequency = frequency +  tokenCount[i] * fibonacci(i);
        }
        frequencyHitBo.setFrequency(frequency);
        // An empty token list gives hitRate 0 instead of dividing by zero.
        frequencyHitBo.setHitRate(rows.isEmpty() ? 0D : BigDecimal.valueOf((float) hitCount / rows.size()).setScale(2, RoundingMode.HALF_UP).doubleValue());
        return frequencyHitBo;
    }

    private Long appearFrequency(String srcText, String findText) {
        Long count = 0L;
        // Pattern.quote treats the token literally, so characters such as '+' or '.' are not read
        // as regex syntax. Upper-casing both sides makes the match case-insensitive.
        Pattern p = Pattern.compile(Pattern.quote(findText.toUpperCase()));
        Matcher m = p.matcher(srcText.toUpperCase());
        // 只判断是否出现，出现即计 1
        if(m.find()){
            count++;
        }
        return count;
    }

    /**
     * 获取三级分类id-出现次数map 按比例去除末位的分类
     *
     * @param forecastCategoryInfoBOS
     * @return
     */
    private Map<Long, Long> getFrequencyTotalMap(List<ForecastCategoryInfoBO> forecastCategoryInfoBOS) {
        // postPercent is the fraction of least-frequent categories to drop. For example, with 10
        // categories and 0.25, ceil(2.5) = 3 are removed; at 0, nothing is removed.
        double postPercent = 0d;

        Map<Long, Long> frequencyTotalMap = forecastCategoryInfoBOS.stream()
                .collect(Collectors.groupingBy(ForecastCategoryInfoBO::getTempL3CategoryId, Collectors.counting()));
        // The trimming below relies on this map keeping the descending-count order, with
        // getEntry(i) returning the i-th entry in that order.
        FrequencyLinkHashMap<Long, Long> frequencySeqMap = frequencyTotalMap.entrySet().stream()
                .sorted(Collections.reverseOrder(Map.Entry.comparingByValue()))
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (oldValue, newValue) -> oldValue, FrequencyLinkHashMap<Long, Long>::new));

        int post = (int) Math.ceil(frequencySeqMap.size() * postPercent);
        FrequencyLinkHashMap<Long, Long> deleteMap = new FrequencyLinkHashMap();
        // Visits the last post positions, which hold the lowest counts.
        for (int i = (frequencySeqMap.size() - post); i < frequencySeqMap.size(); i++) {
            Map<Long, Long> map = new FrequencyLinkHashMap<Long, Long>();
            Map.Entry<Long, Long> entry = frequencySeqMap.getEntry(i);
            map.put(entry.getKey(), entry.getValue());
            deleteMap.putAll(map);
        }
        Set bigMapKey = frequencySeqMap.keySet();
        Set smallMapKey = deleteMap.keySet();
        // 差集。
        Set<Long> differenceSet = Sets.difference(bigMapKey, smallMapKey);
        // Keeps each remaining id with its occurrence count.
        Map<Long, Long> resultMap = Maps.newHashMap();
        for (Long key : differenceSet) {
            resultMap.put(key, frequencySeqMap.get(key));
        }
        return resultMap;
    }


    /**
     * Returns the position weight for token index n. Valid indexes run from 0 to 10; a larger n
     * throws ArrayIndexOutOfBoundsException.
     */
    int fibonacci(int n) {
        int[] nums = {1, 13, 233, 1597, 4181, 10946, 28657, 75025, 196418, 514229, 1346269};
        return nums[n];
    }
}
