package com.zenronix.se.nlp.api;

import com.alibaba.fastjson.JSONObject;
import com.zenronix.se.base.ability.bo.ExecuteSearchReqBO;
import com.zenronix.se.nlp.req.QueryRewriteResultBO;
import com.zenronix.se.nlp.req.RaNERMateResultBO;

import java.util.List;
import java.util.Map;

/***
 * 查询分析服务
 *
 */
public interface SearchAnalysisService {

    //向量相似度召回分析
    default Map<Long,JSONObject> analysisSimilarityRecallVector(ExecuteSearchReqBO reqBO){return null;}

    //调用RaNER的NER识别
    default RaNERMateResultBO mateRaNER(String pName,Boolean dataCatalogFlag,List<String> queryFields,Long seChannelType){return null;}

    /**
     * 生成向量
     * @param textList,入参
     * @return 出参
     */
    default List<List<Float>> getVectorList(List<String> textList,Long seChannelType){return null;}
    /**
     * 调用分词、近义词扩展、纠错
     * @param queryStr,入参
     * @return 出参
     */
    default QueryRewriteResultBO queryRewrite(String queryStr,Boolean enableTokenization,Boolean enableSynonymExpansion,Boolean enableCorrection,Long seChannelType){return null;}

    /***
     * 根据商品id查询向量
     * @param skuId
     * @return
     */
    default List<Float> querySkuVectorBySkuId(Long skuId){return null;}
}
