/*
 * Exposes a POST endpoint that runs query analysis on a product name and reports the rewritten
 * query, the analyzed terms, the matched catalogs and the matches per index field. It first
 * resolves the SKU index name from the cache, then loads the effective word types from the mapper,
 * then calls analysisMateService with an empty token list and reads that list and searchReqBO's
 * rewrite back after the call. The tokens and the entity-recognition result are then folded into
 * one CoreWordExtractionRspBO. Because the class carries ResponseResultBody, the returned object
 * is wrapped by the response advice.
 */
package com.zenronix.se.manage.controller;

import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.base.ability.bo.ExecuteSearchReqBO;
import com.zenronix.se.base.exception.BusinessException;
import com.zenronix.se.manage.config.ResponseResultBody;
import com.zenronix.se.manage.dao.SearchAnalyticWordsTypeMapper;
import com.zenronix.se.manage.dao.po.SearchAnalyticWordsType;
import com.zenronix.se.nlp.api.AnalysisMateService;
import com.zenronix.se.nlp.bo.AnalysisSearchReqBO;
import com.zenronix.se.nlp.req.RaNERMateResultBO;
import com.zenronix.se.nlp.req.TokenBO;
import com.zenronix.se.nlp.util.AnalysisCommTools;
import com.zenronix.se.search.ability.bo.CoreWordExtractionRspBO;
import com.zenronix.se.search.ability.bo.ProductRecReqBO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description: 分词
 */
@RestController
@RequestMapping("/search/v3/data/analysis")
@ResponseResultBody
public class AnalysisController {
    private static final Logger log= LoggerFactory.getLogger(AnalysisController.class);

    @Autowired
    private AnalysisMateService analysisMateService;
    @Autowired
    private SearchAnalyticWordsTypeMapper analyticWordsTypeMapper;
    @Autowired
    private CacheClient cacheClient;

    /**
     * 核心词提取
     */
    @RequestMapping(value = "/coreWordExtraction", method = RequestMethod.POST)
    public Object coreWordExtraction(@Valid ProductRecReqBO reqBO) {
        CoreWordExtractionRspBO coreWordExtractionRspBO = new CoreWordExtractionRspBO();
        String esIndex=null;
        try{
            // Only a BusinessException from the index lookup is turned into an early answer with
            // code "-1"; other exceptions here lie outside the later try and propagate unchanged.
            esIndex=AnalysisCommTools.getIndexName(cacheClient,"indexEsSkuName");
        }catch (BusinessException e1){
            coreWordExtractionRspBO.setCode("-1");
            coreWordExtractionRspBO.setMessage("无可用单品索引！");
            return coreWordExtractionRspBO;
        }
        try {
            //获取索引字段类型
            List<SearchAnalyticWordsType> typeList = analyticWordsTypeMapper.queryEffectiveList();
            // The map keeps the mapper's order; when there are no effective types, wordTypeMap
            // stays unset, and that switches off the per-field matching in the token loop below.
            if (typeList!=null && typeList.size()>0){
                Map<String,String> wordTypeMap=new LinkedHashMap<>();
                typeList.forEach(type->{
                    wordTypeMap.put( type.getIndexField(),type.gettName());
                });
                coreWordExtractionRspBO.setWordTypeMap(wordTypeMap);
            }
            List<TokenBO> analyzeTokenList = new ArrayList<>();
            String rewriteWord = null;
            // analysisWord joins query terms with full-width commas; cataLogList gathers labelled
            // catalog matches, and dataCatalogMap gathers labelled terms keyed by index field.
            StringBuffer analysisWord = new StringBuffer();
            Set<String> cataLogList = new HashSet<>();
            Map<String,Set<String>> dataCatalogMap=new HashMap<>();
            ExecuteSearchReqBO seAppSearchReqBO = new ExecuteSearchReqBO();
            seAppSearchReqBO.setQueryStr(reqBO.getpName());
            AnalysisSearchReqBO searchReqBO = new AnalysisSearchReqBO(seAppSearchReqBO);
            searchReqBO.setUccIndex(esIndex);

            // A cached value that is not a Long throws ClassCastException, which the catch below
            // turns into a business error; a missing key passes null on to the service.
            Long seChannelType = (Long)cacheClient.get("{SEARCH}_DEFAULT_CHANNEL_TYPE");
            //分析请求key
            RaNERMateResultBO resultBO = analysisMateService.rewriteAndAnalyzerQueryKey(searchReqBO, analyzeTokenList,seChannelType);

            if (!AnalysisCommTools.strIsEmpty(searchReqBO.getRewrite())) {
                rewriteWord=searchReqBO.getRewrite();
            }
            if (analyzeTokenList != null && analyzeTokenList.size() > 0) {
                analyzeTokenList.forEach(analyzeTokenBO -> {
                    // A null notQuery flag counts as part of the query, so only tokens flagged
                    // true are left out of analysisWord, while their catalogs and field matches
                    // are still collected.
                    if (analyzeTokenBO.getNotQuery()==null || !analyzeTokenBO.getNotQuery()){
                        analysisWord.append(analyzeTokenBO.getTerm()).append("，");
                    }
                    if (analyzeTokenBO.getExtCatalogList() != null && analyzeTokenBO.getExtCatalogList().size() > 0) {
                        for (String catalog : analyzeTokenBO.getExtCatalogList()) {
                            cataLogList.add(catalog+(analyzeTokenBO.getCatalogType()==0?"[外部三级类目匹配]":"[内部类目匹配]"));
                        }
                    }
                    // Each field in the token's typeMap that is also an effective word type gets
                    // the token's term with the internal-match label; the weight is not used. E.g.
                    // typeMap {brand_name=1.0} with brand_name effective adds that term to
                    // dataCatalogMap["brand_name"].
                    if (coreWordExtractionRspBO.getWordTypeMap()!=null && coreWordExtractionRspBO.getWordTypeMap().size()>0 && analyzeTokenBO.getTypeMap()!=null && analyzeTokenBO.getTypeMap().size()>0){
                        analyzeTokenBO.getTypeMap().forEach((indexField,weight)->{
                            coreWordExtractionRspBO.getWordTypeMap().forEach((f,tName)->{
                                if (indexField.equals(f)){
                                    if (dataCatalogMap.get(indexField)==null) {
                                        dataCatalogMap.put(indexField,new HashSet<>());
                                    }
                                    dataCatalogMap.get(indexField).add(analyzeTokenBO.getTerm()+"[内部类目匹配]");
                                }
                            });
                        });
                    }
                });
            }

            if (resultBO != null && (resultBO.getCatalogList() != null && resultBO.getCatalogList().size() > 0
                    || resultBO.getBrandNameList() != null && resultBO.getBrandNameList().size() > 0)) {
                // Recognized catalogs are used only when no token contributed one; the label
                // depends on catalogType: null gives the plain recognition label, 0 the external
                // level-three label, and any other value the catalog-match label.
                if (cataLogList.size() < 1 && resultBO.getCatalogList() != null &&
                        resultBO.getCatalogList().size() > 0) {
                    for (String catalog : resultBO.getCatalogList()) {
                        cataLogList.add(catalog + (resultBO.getCatalogType() == null ? "[实体识别]" : (resultBO.getCatalogType()==0?"[实体识别外部三级类目匹配]" : "[实体识别类目匹配]")));
                    }
                }
                if (resultBO.getBrandNameList()!=null && resultBO.getBrandNameList().size()>0){
                    // A new set is put under brand_name, replacing any terms the token loop added
                    // there.
                    dataCatalogMap.put("brand_name",new HashSet<>());
                    resultBO.getBrandNameList().forEach(brandName->dataCatalogMap.get("brand_name").add(brandName+"[实体识别]"));

                }
            }
            coreWordExtractionRspBO.setRewriteWord(rewriteWord);
            // Removes the single trailing comma left by the append loop, e.g. "a，b，" becomes
            // "a，b"; an empty buffer stays empty.
            coreWordExtractionRspBO.setAnalysisWord(analysisWord.toString().endsWith("，") ? analysisWord.toString().substring(0, analysisWord.length() - 1) :
                    analysisWord.toString());
            coreWordExtractionRspBO.setCataLogList(cataLogList);
            coreWordExtractionRspBO.setDataCatalogMap(dataCatalogMap);
            return coreWordExtractionRspBO;
        } catch (Exception e) {
            // Any failure after the index lookup, from the mapper, cache or analysis service
            // included, becomes a ZTBusinessException with the failure's message appended to the
            // fixed text.
            throw new ZTBusinessException("查询失败！"+e.getMessage());
        }
    }
}
