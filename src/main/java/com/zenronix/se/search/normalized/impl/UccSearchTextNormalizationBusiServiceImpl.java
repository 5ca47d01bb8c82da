/*
 * Turns a search query into per-dictionary match results for one channel. The query is tokenized
 * by the analyzer service. When there are fewer tokens than the channel's configured threshold,
 * every injected match-index service matches them, and its tag names are stored under that
 * service's bean name. Brand tags are checked against a cache first. A blank query falls back to
 * the last token.
 */
package com.zenronix.se.search.normalized.impl;

import com.alibaba.fastjson.JSON;
import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.search.config.SearchProcessConfig;
import com.zenronix.se.search.normalized.AnalyzerTokensService;
import com.zenronix.se.search.normalized.TokensMatchIndexService;
import com.zenronix.se.search.normalized.UccSearchTextNormalizationBusiService;
import com.zenronix.se.search.normalized.bo.AnalyzerTokensBo;
import com.zenronix.se.search.normalized.bo.AnalyzerTokensReqBO;
import com.zenronix.se.search.normalized.bo.AnalyzerTokensRspBO;
import com.zenronix.se.search.normalized.bo.MatchResultBo;
import com.zenronix.se.search.normalized.bo.TextNormalizationReqBo;
import com.zenronix.se.search.normalized.bo.TextNormalizationRspBo;
import com.zenronix.se.search.normalized.bo.TokensMatchIndexReqBO;
import com.zenronix.se.search.normalized.bo.TokensMatchIndexRspBO;
import com.zenronix.se.search.normalized.enumType.IntentRecognitionServiceEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
public class UccSearchTextNormalizationBusiServiceImpl implements UccSearchTextNormalizationBusiService {

	private static final Logger log = LoggerFactory.getLogger(UccSearchTextNormalizationBusiServiceImpl.class);

	@Autowired
	private Map<String, TokensMatchIndexService> matchIndexServices;

	@Autowired
	private AnalyzerTokensService analyzerTokensService;
	@Autowired
	private CacheClient cacheClient;
	@Autowired
	private SearchProcessConfig searchProcessConfig;

	@Override
	public TextNormalizationRspBo normalization(TextNormalizationReqBo reqBo,Long seChannelType) {
		TextNormalizationRspBo rspBo= new TextNormalizationRspBo();
		String defaultQueryStr=reqBo.getQueryStr();
		String queryStr = reqBo.getQueryStr();
		AnalyzerTokensReqBO analyzerTokensReqBO=new AnalyzerTokensReqBO();
		analyzerTokensReqBO.setTokens(reqBo.getQueryStr());
		Map<String,List<String>>  matchResultMap=new HashMap<>(16);
		AnalyzerTokensRspBO rspBO = analyzerTokensService.analyzer(analyzerTokensReqBO,seChannelType);
		log.error("es库文本预测结果："+JSON.toJSONString(rspBO));
		TokensMatchIndexReqBO tokensMatchIndexReqBO=new TokensMatchIndexReqBO();
		// The threshold comes as a string from the channel's sort config and is parsed on each
		// call; e.g. with "5", three tokens run the matchers, but five or more skip them and leave
		// the map empty.
		String searchPredictiveRowSize = searchProcessConfig.getSort().get(seChannelType).searchPredictiveRowSize;
		if(rspBO.getRows()!=null && rspBO.getRows().size() < Integer.parseInt(searchPredictiveRowSize)) {
			// The last analyzed token becomes the fallback query; with an empty row list the
			// original query is kept.
			defaultQueryStr=rspBO.getRows().stream().reduce((first, second) -> second).map(a -> a.getToken()).orElse(defaultQueryStr);
			tokensMatchIndexReqBO.setRows(rspBO.getRows());
			for (Map.Entry<String,TokensMatchIndexService> entry : matchIndexServices.entrySet()) {
				IntentRecognitionServiceEnum serviceEnum = IntentRecognitionServiceEnum.getServiceEnum(entry.getKey());
				 List<String> matchNames=new ArrayList<>();
				 TokensMatchIndexRspBO indexRspBO = entry.getValue().match(tokensMatchIndexReqBO,seChannelType);
				 // Only a "0000" response records an entry, even an empty list; any other code
				 // leaves this service out of the map.
				 if("0000".equals(indexRspBO.getRespCode())){
					 if(!CollectionUtils.isEmpty(indexRspBO.getMatchBos())){
						 List<MatchResultBo> matchResultBos = indexRspBO.getMatchBos();
						 Set<String>  tagNames= matchResultBos.stream().map(a->a.getTagName()).collect(Collectors.toSet());
						 if (!CollectionUtils.isEmpty(tagNames)){
							 if (serviceEnum !=null && serviceEnum.equals(IntentRecognitionServiceEnum.BRAND)){
								 //此处为商城品牌
								 try {
									 Set<String> mallBrandName = new HashSet<>();
									 //此处为非商城品牌
									 Set<String> brandName = new HashSet<>();
									 tagNames.forEach(each -> {
										 // A cache hit marks a mall brand, and the cached object,
										 // serialized to JSON, is reported instead of the tag
										 // name; a miss keeps the raw tag.
										 Object object = cacheClient.get("ucc_mall_brand_cache"+each);
										 if (null != object) {
											 mallBrandName.add(JSON.toJSONString(object));
										 }else{
											 brandName.add(each);
										 }
									 });
									 if (!CollectionUtils.isEmpty(mallBrandName)){
										 matchNames.addAll(mallBrandName);
									 }
									 if (!CollectionUtils.isEmpty(brandName)){
										 matchNames.addAll(brandName);
									 }
								 }catch(Exception e){
									 // If any cache lookup fails, all raw tag names are reported
									 // instead.
									 matchNames.addAll(tagNames);
									 log.error(e.getMessage());
								 }
							 }else {
								 matchNames.addAll(tagNames);
							 }
						 }
					 }
					 matchResultMap.put(entry.getKey(),matchNames);
				 }
			}
		}
		// A blank query takes the last analyzed token, or stays blank when analysis was skipped or
		// gave no rows, and is flagged through isNull.
		if(StringUtils.isEmpty(queryStr.trim())){
			queryStr=defaultQueryStr;
			rspBo.setIsNull(true);
		}
		// The map is empty when matching was skipped or no service answered "0000"; callers then
		// still see the three standard service keys, each with an empty list.
		if (CollectionUtils.isEmpty(matchResultMap)){
			matchResultMap.put("analyzerCatalogIndexService",new LinkedList<>());
			matchResultMap.put("analyzerBrandIndexService",new LinkedList<>());
			matchResultMap.put("analyzerVendorIndexService",new LinkedList<>());
			}
		rspBo.setMatchResultMap(matchResultMap);
		rspBo.setQueryStr(queryStr);
		return rspBo;
	}
}
