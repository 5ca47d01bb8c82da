/*
 * Splits a query string into tokens by sending it to the search engine's analyze request through
 * SeQueryBuilder, using the analyzer configured for the channel. The reply's tokens array is
 * parsed into AnalyzerTokensBo rows. Blank input returns an empty row list without making any
 * remote call.
 */
package com.zenronix.se.search.normalized.impl;

import com.alibaba.fastjson.JSON;
import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.nlp.bo.AnalysisEsAnalyzeQueryBO;
import com.zenronix.se.search.config.SearchProcessConfig;
import com.zenronix.se.search.job.SeQueryBuilder;
import com.zenronix.se.search.normalized.AnalyzerTokensService;
import com.zenronix.se.search.normalized.bo.AnalyzerTokensBo;
import com.zenronix.se.search.normalized.bo.AnalyzerTokensReqBO;
import com.zenronix.se.search.normalized.bo.AnalyzerTokensRspBO;

import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 分词实现服务
 *
 */
@Service
public class AnalyzerTokensServiceImpl implements AnalyzerTokensService {

    private static final Logger log = LoggerFactory.getLogger(AnalyzerTokensServiceImpl.class);

    @Autowired
    private CacheClient cacheClient;
    @Autowired
    private SearchProcessConfig searchProcessConfig;
    @Autowired
    private SeQueryBuilder queryBuilder;

    @Override
    public AnalyzerTokensRspBO analyzer(AnalyzerTokensReqBO reqBO, Long seChannelType) {
        AnalyzerTokensRspBO rspBO = new AnalyzerTokensRspBO();
        // Blank text short-circuits with an empty, non-null row list.
        if (StringUtils.isBlank(reqBO.getTokens())) {
            rspBO.setRespCode("0000");
            rspBO.setRespDesc("成功");
            rspBO.setRows(new LinkedList<>());
            return rspBO;
        }
        // The channel must have a reCall entry in the configuration; its esParticipleAnalyzer
        // names the analyzer used for this request.
        String analyzer = searchProcessConfig.getReCall().get(seChannelType).esParticipleAnalyzer;
        AnalysisEsAnalyzeQueryBO analysisEsAnalyzeQueryBO = new AnalysisEsAnalyzeQueryBO();
        analysisEsAnalyzeQueryBO.setText(reqBO.getTokens());
        analysisEsAnalyzeQueryBO.setAnalyzer(analyzer);

        String esAnalyze = queryBuilder.postEsAnalyze(analysisEsAnalyzeQueryBO,seChannelType);
        // A blank reply still reports success but leaves rows unset, unlike the blank-input case
        // above where rows is an empty list.
        if (StringUtils.isBlank(esAnalyze)) {
            rspBO.setRespCode("0000");
            rspBO.setRespDesc("成功");
            return rspBO;
        }

        // Expects a JSON object whose tokens field is an array. Each element is mapped onto
        // AnalyzerTokensBo by property name, so extra fields in the reply are ignored.
        List<AnalyzerTokensBo> tokensBoList = JSON.parseArray(JSON.parseObject(esAnalyze).get("tokens").toString(), AnalyzerTokensBo.class);
        //设置返回参数
        rspBO.setRespCode("0000");
        rspBO.setRespDesc("成功");
        rspBO.setRows(tokensBoList);

        return rspBO;
    }
}
