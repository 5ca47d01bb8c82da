/*
 * Builds the weight table used to score query matches. Each query segmentation token gets one
 * ordered map holding the token itself and then each of its characters. Every entry carries a
 * weight and, when synonyms are enabled for the channel, a synonym read from the
 * {SEARCH}_SYNONYM_WORD cache hash. A token weighs 1/n for n tokens. Each character weighs 1/n
 * times the configured bitwise correlation weight, divided by the token length. When synonym
 * display is on and a non-empty response is given, any synonyms found are also written into its
 * synonym map, with tokens in braces and characters in square brackets.
 */
package com.zenronix.se.search.sort.impl.steps;

import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.base.ability.bo.SeSearchRspBO;
import com.zenronix.se.search.config.SearchProcessConfig;
import com.zenronix.se.search.sort.bo.SearchSortMsgBo;
import com.zenronix.se.search.sort.impl.steps.api.SearchStepRelevanceCorrelationDataService;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;

/**
 * 查询串分词中每个词权重计算、同义词查询
 */
@Service
public class SearchStepRelevanceCorrelationDataServiceImpl implements SearchStepRelevanceCorrelationDataService {

    private static final Logger log = LoggerFactory.getLogger(SearchStepRelevanceCorrelationDataServiceImpl.class);

    @Autowired
    private CacheClient cacheClient;

    @Autowired
    private SearchProcessConfig searchProcessConfig;

    @Override
    public List<Map<String, Map<String, Object>>> correlationData(SeSearchRspBO rspBo, SearchSortMsgBo searchSortMsgBo) {
        // The list holds one map per token in segmentation order. LinkedHashMap keeps the whole
        // token as the first key, followed by its characters in order, and consumers rely on that
        // order.
        List<Map<String, Map<String, Object>>> list = new LinkedList<>();
        //先按分词拆词（词权重均等），再拆分单字（权重按字符位数均等）
        for (String name : searchSortMsgBo.getQueryStrParticiple()){
            Map<String, Map<String, Object>> map = new LinkedHashMap<>();
            Map<String, Object> detail = new LinkedHashMap<>();
            //词权重
            detail.put("weight",1d/searchSortMsgBo.getQueryStrParticiple().size());

            String synonymEnable = searchProcessConfig.getSort().get(searchSortMsgBo.getSeChannelType()).searchSynonymEnable;
            if (Objects.equals(synonymEnable, "1")) {
                // The synonym is stored even when the cache returns nothing, so the entry then
                // holds a null synonym.
                Object synonym = cacheClient.hget("{SEARCH}_SYNONYM_WORD", name);
                detail.put("synonym", synonym);
                String synonymDisplay = searchProcessConfig.getSort().get(searchSortMsgBo.getSeChannelType()).searchSynonymDisplay;
                if (!ObjectUtils.isEmpty(rspBo) && Objects.equals(synonymDisplay, "1") && !ObjectUtils.isEmpty(synonym)) {
                    rspBo.getSynonymMap().put("Synonym{"+name+"}",synonym.toString());
                }
            }
            map.put(name,detail);

            char[] chars = name.toCharArray();
            for (char c : chars) {
                String ch = String.valueOf(c);
                Map<String,Object> charDetail = new LinkedHashMap<>();
                String bitwiseCorrelationWeight = searchProcessConfig.getSort().get(searchSortMsgBo.getSeChannelType()).searchSortBitwiseCorrelationWeight;
                // Example: 2 tokens, bitwise weight "0.5", token "abc": each character gets 1/2 ×
                // 0.5 / 3 ≈ 0.0833, while the token itself has 0.5.
                charDetail.put("weight", 1d/searchSortMsgBo.getQueryStrParticiple().size() * Double.parseDouble(bitwiseCorrelationWeight) / chars.length);
                if (Objects.equals(synonymEnable, "1")) {
                    Object chSynonym = cacheClient.hget("{SEARCH}_SYNONYM_WORD", ch);
                    charDetail.put("synonym", chSynonym);
                    String synonymDisplay = searchProcessConfig.getSort().get(searchSortMsgBo.getSeChannelType()).searchSynonymDisplay;
                    if (!ObjectUtils.isEmpty(rspBo) && Objects.equals(synonymDisplay, "1") && !ObjectUtils.isEmpty(chSynonym)) {
                        rspBo.getSynonymMap().put("Synonym[" + ch + "]", chSynonym.toString());
                    }
                }
                // Keys collide inside one map. A single-character token such as "a" has its token
                // entry replaced by the character entry, whose weight is 1/n × the bitwise weight.
                // Repeated characters such as in "aa" collapse into one key.
                map.put(ch,charDetail);
            }
            list.add(map);
        }
        return list;
    }
}
