package com.zenronix.se.nlp.api;

import com.zenronix.se.nlp.bo.AnalysisSearchReqBO;
import com.zenronix.se.nlp.req.RaNERMateResultBO;
import com.zenronix.se.nlp.req.TokenBO;

import java.util.List;

/***
 * 查询分析服务
 *
 */
public interface AnalysisMateService {

    /**
     * 词类型匹配
     * @param wordList
     * @param queryFields
     */
    default void mateAnalyzerType(List<TokenBO> wordList,List<String> queryFields){}

    /**
     * 三级和拓展类目匹配
     * @param wordList
     * @return
     */
    default Boolean mateAnalyzerExtCatalog(List<TokenBO> wordList){return null;}

    /**
     * 独立封装重写和分词主体逻辑
     * @param reqBO
     * @param analyzeTokenList
     * @param seChannelType 业务渠道
     * @return
     */
    default RaNERMateResultBO rewriteAndAnalyzerQueryKey(AnalysisSearchReqBO reqBO, List<TokenBO> analyzeTokenList,
                                                         Long seChannelType){return null;}
}
