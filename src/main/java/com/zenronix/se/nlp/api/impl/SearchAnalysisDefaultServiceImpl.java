/*
 * Fallback SearchAnalysisService registered as a Spring bean whenever search.nlp.type is not dic;
 * it overrides nothing, so every analysis call gets the interface default of null.
 */
package com.zenronix.se.nlp.api.impl;

import com.zenronix.se.nlp.api.SearchAnalysisService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;
import org.springframework.stereotype.Service;

@Service
@ConditionalOnExpression("'${search.nlp.type}' != 'dic'")
public class SearchAnalysisDefaultServiceImpl implements SearchAnalysisService {

    private static final Logger log = LoggerFactory.getLogger(SearchAnalysisDefaultServiceImpl.class);

    public SearchAnalysisDefaultServiceImpl(){
        log.info("默认查询NLP分析初始化！");
    }
}
