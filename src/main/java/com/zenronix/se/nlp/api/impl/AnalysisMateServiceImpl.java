package com.zenronix.se.nlp.api.impl;

import com.zenronix.se.nlp.api.AnalysisMateService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;
import org.springframework.stereotype.Service;

/**
 * Loaded unless search.nlp.type is dic; every method is an inherited default that does
 * nothing or returns null.
 */
@Service
@ConditionalOnExpression("'${search.nlp.type}' != 'dic'")
public class AnalysisMateServiceImpl implements AnalysisMateService {

    private static final Logger log = LoggerFactory.getLogger(AnalysisMateServiceImpl.class);

    public AnalysisMateServiceImpl(){
        log.info("默认提供三级类目及数据类目匹配服务初始化！");
    }
}
