/*
 * Reorders a search response by a smoothing score built from how closely each SKU name matches the
 * query and where the query tokens occur in the name. smoothParametersSort first runs a chain of
 * channel-config and request checks, any of which can return the input unchanged. It then works on
 * a JSON deep copy so the passed-in response is not modified. Each SKU gets a tiered match score
 * plus a position-weighted score per token, the list is sorted by that total, and the result may
 * be passed on to internal rules sorting. A failure during scoring returns the original response.
 */
package com.zenronix.se.search.sort.impl.steps;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import com.zenronix.se.base.ability.bo.SeSearchRspBO;
import com.zenronix.se.search.annotation.SearchLinkLog;
import com.zenronix.se.search.config.SearchProcessConfig;
import com.zenronix.se.search.sort.bo.SearchSortMsgBo;
import com.zenronix.se.search.sort.exception.SearchSortException;
import com.zenronix.se.search.sort.impl.steps.api.SearchStepInternalRulesSortingService;
import com.zenronix.se.search.sort.impl.steps.api.SearchStepSmoothParametersSortService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 分词权重平滑排序 SearchStepSmoothParametersSortService 具体实现类
 */
@Service
public class SearchStepSmoothParametersSortServiceImpl implements SearchStepSmoothParametersSortService {

    private static final Logger log = LoggerFactory.getLogger(SearchStepSmoothParametersSortServiceImpl.class);

    /**
     * Sort settings and smoothing parameter lists are looked up by channel ID; a channel with no
     * sort entry fails on the first lookup, before the try block, and the exception reaches the
     * caller.
     */
    @Autowired
    private SearchProcessConfig searchProcessConfig;

    @Autowired
    private SearchStepInternalRulesSortingService searchStepInternalRulesSortingService;;

    @Override
    @SearchLinkLog(desc = "分词权重平滑处理")
    public SeSearchRspBO smoothParametersSort(SeSearchRspBO baseBo, SearchSortMsgBo searchSortMsgBo)
            throws SearchSortException{
        // 判断是否开启分词权重平滑
        String smoothingSort = searchProcessConfig.getSort().get(searchSortMsgBo.getSeChannelType()).searchSortSmoothing;
        // Only the exact value "0" disables smoothing; any other value, including null, lets
        // processing continue.
        if (Objects.equals(smoothingSort, "0")) {
            return baseBo;
        }
        // 分词平滑是否对预测排序命中查询短语生效，1生效
        String smoothingPredictiveSort = searchProcessConfig.getSort().get(searchSortMsgBo.getSeChannelType()).searchSortSmoothingPredictiveSort;
        // With this protection on, smoothing is also skipped when there is no predictive ranking
        // data or no query string, not only when a predictive entry matches.
        if (Objects.equals(smoothingPredictiveSort, "1")) {
            // 安全校验
            if (searchSortMsgBo == null) {
                log.warn("searchSortMsgBo参数为null，跳过处理");
                return baseBo;
            }
            if (searchSortMsgBo.getPredictiveRankingMap() == null || searchSortMsgBo.getPredictiveRankingMap().isEmpty()) {
                log.info("predictiveRankingMap为空，跳过处理");
                return baseBo;
            }
            // 查询短语为空时跳过平滑处理
            if (StringUtils.isEmpty(searchSortMsgBo.getQueryStr())) {
                log.info("queryStr为空，跳过处理");
                return baseBo;
            }
            for (Map<String, List<String>> map : searchSortMsgBo.getPredictiveRankingMap()) {
                if (map == null) {
                    continue;
                }
                for (Map.Entry<String, List<String>> entry : map.entrySet()) {
                    // A hit needs a list element equal to the whole query string, compared
                    // case-sensitively by List.contains.
                    if (entry.getValue() != null && entry.getValue().contains(searchSortMsgBo.getQueryStr())) {
                        log.info("{}{}预测排序中{}-{},命中查询短语,{},跳过平滑处理！",
                                ">>>相关性排序", ">>>TXT>>>",
                                entry.getKey(), entry.getValue(), searchSortMsgBo.getQueryStr());
                        return baseBo;
                    }
                }
            }
        }

        // 指定排序时跳过平滑处理
        if (Boolean.TRUE.equals(searchSortMsgBo.getSpecifySort())) {
            return baseBo;
        }
        //读取分词平滑配置，达到开始字数才进行平滑处理
        String smoothingStartNum = searchProcessConfig.getSort().get(searchSortMsgBo.getSeChannelType()).searchSortSmoothingStartNum;
        // The start number is parsed on every call, and a non-numeric value throws outside the try
        // block. For example, with a start number of 3, a two-token query is returned unsorted.
        if (searchSortMsgBo.getQueryStrParticiple().size() < Integer.parseInt(smoothingStartNum)) {
            return baseBo;
        }
        log.info("{}{}平滑处理{}{}", ">>>相关性排序", ">>>LIST>>>",
                ">>>", JSONArray.toJSONString(searchSortMsgBo.getQueryStrParticiple()));
        /*通过json方式转化成另一个对象，独立修改，避免影响修改原对象*/
        SeSearchRspBO rspBo = JSON.parseObject(JSON.toJSONString(baseBo), SeSearchRspBO.class);
        // The loop below mutates the deep copy, so the catch path can still return the untouched
        // baseBo.
        try {
            List<SeQuerySkuBO> seQuerySkuBOList = new ArrayList<>();
            for (SeQuerySkuBO seQuerySkuBo : rspBo.getSkuList()) {
                // A null SKU name throws here and sends the whole method to the fallback path;
                // Locale.ROOT keeps lowercasing independent of the server locale.
                String skuName = seQuerySkuBo.getSkuName().toLowerCase(Locale.ROOT);
                int skuNameLen = skuName.length();
                // 权值累计
                BigDecimal weight = new BigDecimal("0.0");
                List<String> smoothingWeightDesc = new LinkedList<>();

                String regex = "\\s+";
                // The tiers are tried strictest first and at most one applies: raw containment 10,
                // whitespace runs collapsed to one space 8, all whitespace removed 6, concatenated
                // tokens against the space-free name 4. For example, name "phone  case" with query
                // "phone case" misses the first tier but scores 8 on the second.
                if (skuName.contains(searchSortMsgBo.getQueryStr().toLowerCase(Locale.ROOT))) {
                    weight = weight.add(new BigDecimal("10"));
                    smoothingWeightDesc.add("完整匹配:10");
                } else {
                    String delMoreNullTmpName = skuName.replaceAll(regex, " ");
                    String delMoreNullQueryStr = searchSortMsgBo.getQueryStr().toLowerCase(Locale.ROOT).replaceAll(regex, " ");
                    if (delMoreNullTmpName.contains(delMoreNullQueryStr)) {
                        weight = weight.add(new BigDecimal("8"));
                        smoothingWeightDesc.add("去多空格匹配:8");
                    } else {
                        String delNullTmpName = delMoreNullTmpName.replaceAll(regex, "");
                        String delNullQueryStr = delMoreNullQueryStr.replaceAll(regex, "");
                        if (delNullTmpName.contains(delNullQueryStr)) {
                            weight = weight.add(new BigDecimal("6"));
                            smoothingWeightDesc.add("去空格匹配:6");
                        } else {
                            // Tokens are joined without separators and only lowercased, so this
                            // tier compares them against the name with all whitespace removed.
                            String delNullQueryStrWords = String.join("", searchSortMsgBo.getQueryStrParticiple()).toLowerCase(Locale.ROOT);
                            if (delNullTmpName.contains(delNullQueryStrWords)) {
                                weight = weight.add(new BigDecimal("4"));
                                smoothingWeightDesc.add("分词去空格匹配:4");
                            }
                        }
                    }
                }

                // 按分词在名称中出现的位置进行平滑加权
                int first = -1;
                for (int i = 0; i < searchSortMsgBo.getQueryStrParticiple().size(); i++) {
                    String word = searchSortMsgBo.getQueryStrParticiple().get(i).toLowerCase(Locale.ROOT);
                    // Every token is searched from the first matched position rather than from the
                    // previous token's match, so later tokens may appear in any order, and a token
                    // found only before the first match adds nothing.
                    int index = skuName.indexOf(word, first == -1 ? 0 : first);
                    if (index != -1) {
                        if (first == -1) {
                            first = index;
                            // skuNameLen is fixed once, to the length of the name from the first
                            // match onward, and is the denominator for every later token.
                            skuNameLen = skuName.substring(index).length();
                        }
                        // Position i takes the i-th smoothing parameter of the channel; positions past
                        // the end of the list use 1.
                        BigDecimal wordWeight = new BigDecimal(String.valueOf(i > searchProcessConfig.getSmoothingParameters().get(searchSortMsgBo.getSeChannelType()).size()-1 ? 1 : searchProcessConfig.getSmoothingParameters().get(searchSortMsgBo.getSeChannelType()).get(i)));
                        // The offset is measured from the first matched word, and skuNameLen is the tail length.
                        // For example, with a name of length 20 and the first word at 4,
                        // skuNameLen is 16 and smooth is (16 - 0) / 16 = 1.0. A later word at 10
                        // gives (16 - 3) / 16 = 0.8125.
                        double smooth = (skuNameLen - (index - first) / 2.0)/skuNameLen;
                        wordWeight = wordWeight.multiply(new BigDecimal(String.valueOf(smooth)));
                        smoothingWeightDesc.add(word + ":" + wordWeight.doubleValue());
                        weight = weight.add(wordWeight);
                    }
                }
                // Tokens not found in the name add nothing, so a SKU with no tier match and no
                // token hits scores 0.
                seQuerySkuBo.setSmoothingWeight(weight.doubleValue());
                seQuerySkuBo.setSmoothingWeightDesc(String.join(",", smoothingWeightDesc));
                // 加入列表
                seQuerySkuBOList.add(seQuerySkuBo);
            }

            // 根据平滑分值进行降序排列
            List<SeQuerySkuBO> smoothSeQuerySkuBOList = seQuerySkuBOList.stream().sorted(Comparator.comparing(SeQuerySkuBO::getSmoothingWeight).reversed()).collect(Collectors.toList());

            // The list was sorted descending by smoothingWeight with a stable sort, so equal
            // scores keep their order from the response.
            rspBo.setSkuList(smoothSeQuerySkuBOList);
            //是否开启平滑+内部规则融合
            String smoothingInternal = searchProcessConfig.getSort().get(searchSortMsgBo.getSeChannelType()).searchSortSmoothingInternal;
            // Only the value "1" hands the sorted copy to internal rules sorting, whose result
            // replaces it.
            if (Objects.equals(smoothingInternal, "1")) {
                rspBo = searchStepInternalRulesSortingService.internalRulesSorting(rspBo, searchSortMsgBo.getSeChannelType());
            }
            return rspBo;
        } catch (Exception e) {
            e.printStackTrace();
            log.error("相关性排序-权重平滑处理 异常！");
            // On any failure in scoring, sorting or rule fusion, the original response is returned
            // with no smoothing applied.
            return baseBo;
        }
    }

}
