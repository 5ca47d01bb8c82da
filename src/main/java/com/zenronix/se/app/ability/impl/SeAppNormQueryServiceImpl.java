/*
 * Serves normalized-product search in two stages: an Elasticsearch recall, then sorting,
 * relevance-weight trimming and data encapsulation through the sort services. The request, with
 * its page values masked, is serialised and compressed into a cache key. A cache hit skips recall
 * and sorting and only runs encapsulation on the stored sorted list. On a miss, filters are
 * translated into id terms through the channel's entity cache, fixed norm settings are applied,
 * hits are recalled and sorted, and the trimmed list is cached before encapsulation. The channel
 * id comes from the shared cache and is read again at each point where one is needed.
 */
package com.zenronix.se.app.ability.impl;

import com.alibaba.fastjson.JSON;
import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.app.ability.SeAppNormQueryService;
import com.zenronix.se.app.ability.bo.SeAppSearchReqBO;
import com.zenronix.se.app.ability.bo.SeAppSearchRspBO;
import com.zenronix.se.base.SeBusinessException;
import com.zenronix.se.base.ability.bo.ExecuteSearchReqBO;
import com.zenronix.se.base.ability.bo.SeEsResultBO;
import com.zenronix.se.base.ability.bo.SeQueryFilterBO;
import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import com.zenronix.se.base.ability.bo.SeSearchReqBO;
import com.zenronix.se.base.ability.bo.SeSearchRspBO;
import com.zenronix.se.base.ability.bo.SeTermsBO;
import com.zenronix.se.base.util.DeflaterUtils;
import com.zenronix.se.search.ability.SeQueryService;
import com.zenronix.se.search.ability.bo.ExecuteSearchRspBO;
import com.zenronix.se.search.job.SeEntityCache;
import com.zenronix.se.search.sort.SearchCommodityRedisDataService;
import com.zenronix.se.search.sort.SearchCommoditySortService;
import com.zenronix.se.search.sort.exception.SearchSortException;
import com.zenronix.se.search.util.SearchSortUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("search-engine-group/1.0.0/com.zenronix.se.app.ability.SeAppNormQueryService")
public class SeAppNormQueryServiceImpl implements SeAppNormQueryService {
    private static final Logger log = LoggerFactory.getLogger(SeAppNormQueryServiceImpl.class);

    /**
     * es一次查询数据限制
     */
    @Value("${es.config.search.size:500}")
    private Integer ES_SEARCH_SIZE;

    /**
     * es的查询结果缓存过期时间
     */
    @Value("${es.config.search.expire:30}")
    private Integer ES_SEARCH_EXPIRE;

    /**
     * 是否开启空queryStr时直接通过三级类目进行搜索
     */
    @Value("${es.config.search.openL3c:true}")
    private Boolean emptyQueryStrOpenL3c;

    /**
     * es查询
     */
    @Autowired
    private SeQueryService seQueryService;

    /**
     * Runs the second and third stages (full sorting) on the recalled list through
     * normCommoditySorting.
     */
    @Autowired
    private SearchCommoditySortService searchCommoditySortService;

    /**
     * Performs the final data encapsulation on both the cache-hit path and the fresh-search path.
     */
    @Autowired
    private SearchCommodityRedisDataService searchCommodityRedisDataService;

    /**
     * Holds both the cached sorted results, keyed by the compressed request, and the default
     * channel id read by defaultChannelType.
     */
    @Autowired
    private CacheClient cacheClient;

    //=====================Norm业务专用配置===============

    /**
     * 设置索引名称
     */
    @Value("${norm.es.index_name:normspu}")
    private String INDEX_NAME;


    /**
     * 设置主要分词器
     */
    @Value("${norm.es.analyzer:ik_smart}")
    private String analyzer;

    /**
     * 设置模糊查询字段与权重：
     * 参数一：模糊查询字段名称
     * 参数二：权重，如果为0则不参与模糊查询
     */
    @Value("${norm.es.fields:v_commodity_name^10.0,category_name^10.0,prop_arry^5.0}")
    private String FIELDS_STR;

    /**
     * Comma-separated long fields for exact matching, category_id and v_commodity_id by default,
     * applied to every request by normSettings.
     */
    @Value("${norm.es.accurate.fields:category_id,v_commodity_id}")
    private String LONG_ACCURATE_FIELDS_STR;

    /**
     * 设置精确查询字段与权重：
     * 参数一：精确查询字段名称
     * 参数二：权重，如果为0则不参与精确查询
     */
    @Value("${norm.es.accurate.text.fields:v_commodity_name.keyword,category_name.keyword,prop_arry.keyword}")
    private String ACCURATE_FIELDS_STR;

    /**
     * 是否开启智能权重
     */
    @Value("${norm.smart.weight.enable:true}")
    private Boolean smartWeightEnable;

    /**
     * 智能权重阈值
     */
    @Value("${norm.smart.weight.threshold:0.5}")
    private BigDecimal smartWeightThreshold;

    /**
     * 固定设置
     *
     * @param executeSearchReqBO
     */
    private void normSettings(ExecuteSearchReqBO executeSearchReqBO) {
        //指定索引名称
        executeSearchReqBO.setIndexName(INDEX_NAME);
        // 实际参与模糊查询字段名称
        executeSearchReqBO.setFieldsStr(FIELDS_STR);
        // 实际参与文本精确查询字段名称
        executeSearchReqBO.setAccurateFieldsStr(ACCURATE_FIELDS_STR);

        //参与long精确查询的字段
        executeSearchReqBO.setLongAccurateFieldsStr(LONG_ACCURATE_FIELDS_STR);
    }

    /**
     * 商品搜索
     *
     * @param seAppSearchReqBO 请求信息
     * @return 商品列表
     * @throws SeBusinessException 排序异常时抛出
     */
    @PostMapping("search")
    @Override
    public SeAppSearchRspBO search(@RequestBody SeAppSearchReqBO seAppSearchReqBO){

        // The response object starts empty and is replaced by a JSON copy of the sorted result on
        // both the cache-hit path and the fresh path.
        SeAppSearchRspBO rspBO = new SeAppSearchRspBO();
        //========第一阶段 es查询===============
        //分页参数先置为-1，使缓存key与分页无关
        int pageNo = seAppSearchReqBO.getPageNo();
        int pageSize = seAppSearchReqBO.getPageSize();
        seAppSearchReqBO.setPageNo(-1);
        seAppSearchReqBO.setPageSize(-1);
        // The serialised request, compressed by DeflaterUtils.zipString and prefixed, becomes the
        // key. Every other serialised field, such as queryStr and the filters, therefore separates
        // cache entries.
        String str = JSON.toJSONString(seAppSearchReqBO);
        //根据请求参数生成缓存key
        Object cacheObject = null;
        String cacheKey = "ES_NORM_SE_SEARCH_" + DeflaterUtils.zipString(str);
        // An expire value of zero or less turns caching off. Any old entry for this key is
        // deleted, and cacheObject stays null, which forces a fresh recall.
        if (ES_SEARCH_EXPIRE>0) {
            cacheObject = cacheClient.get(cacheKey);
        } else {
            cacheClient.delete(cacheKey);
        }
        // The real page values are put back before the defaults are applied, so the masking only
        // affects the key.
        seAppSearchReqBO.setPageNo(pageNo);
        seAppSearchReqBO.setPageSize(pageSize);
        if (seAppSearchReqBO.getPageNo() < 1) {
            // 页码从1开始
            seAppSearchReqBO.setPageNo(1);
        }
        if (seAppSearchReqBO.getPageSize() < 1) {
            // 默认每页10条数据
            seAppSearchReqBO.setPageSize(10);
        }

        // On a hit, recall, sorting and the weight trim are all skipped. Only dataEncapsulation
        // runs, with the current defaulted page values.
        if (cacheObject != null) {
            //根据key从缓存获取数据
            log.info("Norm搜索查询入参在有效期内，进行缓存获取结果，入参={}", seAppSearchReqBO);
            // The app request becomes the search-layer request through a JSON round trip that
            // matches fields by name. The channel comes from the cached default because the app
            // request carries none.
            SeSearchReqBO seSearchReqBO = JSON.parseObject(JSON.toJSONString(seAppSearchReqBO), SeSearchReqBO.class);
            seSearchReqBO.setSeChannelType(defaultChannelType());
            SeSearchRspBO searchRspBO = JSON.parseObject((String) cacheObject, SeSearchRspBO.class);
            try {
                searchRspBO = searchCommodityRedisDataService.dataEncapsulation(searchRspBO, seSearchReqBO);
            } catch (SearchSortException e) {
                log.error("{}{}{}", "9999", "数据封装！", e);
                // This throw sits outside the later try block, so a failure on the cache-hit path
                // reaches the caller as a SearchSortException, not a SeBusinessException.
                throw new SearchSortException("9999", "数据封装！", e);
            }

            rspBO = JSON.parseObject(JSON.toJSONString(searchRspBO), SeAppSearchRspBO.class);
            rspBO.setMessage("成功");
            rspBO.setCode("0");
            return rspBO;
        }

        // Recall always starts at offset 0 and asks for ES_SEARCH_SIZE hits (500 by default).
        // Paging is then worked out in memory from these hits only.
        ExecuteSearchReqBO executeSearchReqBO = new ExecuteSearchReqBO();
        executeSearchReqBO.setFrom(0);
        executeSearchReqBO.setSize(ES_SEARCH_SIZE);

        // 单个非空查询
        executeSearchReqBO.setQueryStr(seAppSearchReqBO.getQueryStr());
        //可选词集合
        executeSearchReqBO.setShouldList(seAppSearchReqBO.getShouldList());
        // 排序集合
        executeSearchReqBO.setComSortList(seAppSearchReqBO.getComSortList());

        //===============前端请求数据进行处理，封装到executeSearch通用入参==============
        // 构建必需条件terms
        List<SeTermsBO> mustTermsList = addMustTermsList(seAppSearchReqBO);

        // 构建必需条件terms
        executeSearchReqBO.setMustTermsList(mustTermsList);
        // 构建不必需条件terms
        executeSearchReqBO.setMustNotTermsList(seAppSearchReqBO.getMustNotTermsList());
        //判断请求中查询字段对应的实体类有哪些，进行实际的字段查询
        String properties = SearchSortUtils.parseProperties(seAppSearchReqBO, SeAppSearchReqBO.class);
        // The same properties string is used later to filter the private fields out of the result.
        executeSearchReqBO.setProperties(properties);

        executeSearchReqBO.setCheckBlankQueryStr(seAppSearchReqBO.getCheckBlankQueryStr());

        // 参数拷贝
        paresCopy(seAppSearchReqBO, executeSearchReqBO);

        // norm专属配置（必传）
        normSettings(executeSearchReqBO);

        // es执行搜索
        ExecuteSearchRspBO executeSearchRspBO = seQueryService.search(executeSearchReqBO);
        SeEsResultBO esResultBO = executeSearchRspBO.getEsResultBO();

        //过滤结果集的私有属性
        esResultBO = SearchSortUtils.propertyFilter(esResultBO, properties);

        // 分页解析
        // 搜索类型
        rspBO.setSearchType(executeSearchRspBO.getSearchType());
        // This counts only the recalled hits, at most ES_SEARCH_SIZE, not every document in the
        // index that matches.
        int recordsTotal = esResultBO.getHits().getHits().size();
        // Ceiling division, at least 1. For example, 25 hits at 10 per page gives 3, and 20 hits
        // gives 2. With zero hits the limit is 1, so a larger requested page is clamped to it.
        int maxPageNum = Math.max(1, (recordsTotal + seAppSearchReqBO.getPageSize() - 1) / seAppSearchReqBO.getPageSize());
        // A page past the end is moved back to the last page. For example, page 5 with 25 hits at
        // 10 per page becomes page 3.
        if (seAppSearchReqBO.getPageNo() > maxPageNum) {
            rspBO.setPageNo(maxPageNum);
        } else {
            rspBO.setPageNo(seAppSearchReqBO.getPageNo());
        }
        // skuList receives the source of every recalled hit, so the sort stage works on the whole
        // recall set, not one page.
        List<SeQuerySkuBO> skuList = parsePageList(esResultBO, rspBO.getPageNo(), seAppSearchReqBO.getPageSize(), seAppSearchReqBO);
        rspBO.setSkuList(skuList);

        //=========2、3阶段商品精排序阶段===================
        try {
            // Both the request and the first-stage response are converted to search-layer types by
            // JSON round trips. Fields are matched by name and the channel is set from the cached
            // default.
            SeSearchReqBO seSearchReqBO = JSON.parseObject(JSON.toJSONString(seAppSearchReqBO), SeSearchReqBO.class);
            seSearchReqBO.setSeChannelType(defaultChannelType());
            SeSearchRspBO seSearchRspBO = JSON.parseObject(JSON.toJSONString(rspBO), SeSearchRspBO.class);
            SeSearchRspBO searchRspBO = null;

            //==========第2阶段 普通查询的按类目筛选===================
            seSearchReqBO.setSearchType(executeSearchRspBO.getSearchType());

            //查询为空，并且筛选包含三级类目id
            if(Boolean.TRUE.equals(emptyQueryStrOpenL3c)){
                // Must terms include the translated filter terms, whose names gain an _id suffix.
                // A three-level category filter therefore appears here as l3_category_id.
                List<SeTermsBO> filterL3 = executeSearchReqBO.getMustTermsList().stream()
                        .filter(seTermsBO -> seTermsBO.getName().equals("l3_category_id"))
                        .collect(Collectors.toList());

                //筛选项包含三级类目id且queryStr为空，才进行以下操作
                if(StringUtils.isNotBlank(executeSearchReqBO.getQueryStr())||filterL3.size()<=0){
                    // This branch is taken when a query string is given or no three-level category
                    // filter exists; sorting then keeps the request's own queryStr.
                    log.warn("Norm跳过->当查询为空且查询筛选包含三级类目：queryStr:{}，filterL3:{}",executeSearchReqBO.getQueryStr(),filterL3);
                }else{
                    // Each entry maps a key to a comma-separated list of child category ids.
                    Map<String, String> L3cEntityCacheMap = SeEntityCache.getEntityCacheMap(defaultChannelType()).get("l3_category");
                    // A missing entity map is replaced by an empty one, so the loop simply finds
                    // no match.
                    if (L3cEntityCacheMap == null) {
                        L3cEntityCacheMap = new HashMap<>();
                    }
                    //遍历获取三级类目包含的所有子节点
                    for (Map.Entry<String, String> e : L3cEntityCacheMap.entrySet()) {
                        String v = e.getValue();
                        //三级类目缓存子节点包含筛选的三级类目id
                        List<String> cacheL3cIds = Arrays.asList(v.split(","));
                        // Only the first value of the first l3_category_id term is looked up. The
                        // first entry, in the map's iteration order, whose id list contains it
                        // wins. For example, a filter value 42 and an entry with value "40,42"
                        // make that entry's key the query.
                        if (cacheL3cIds.contains(filterL3.get(0).getValueList().get(0))) {
                            //将当前筛选的三级类目作为核心商品
                            log.info("Norm当查询为空且查询筛选包含三级类目:{}-{},{}",filterL3.get(0).getValueList().get(0), e.getKey(), v);
                            // The substituted query string goes only to the sorting request;
                            // executeSearchReqBO keeps its blank queryStr.
                            seSearchReqBO.setQueryStr(e.getKey());
                            break;
                        }
                    }
                }
            }

            seSearchRspBO.setReCallType(1);

            //完整排序(复用一阶段的查询结果)
            //记录开始时间
            String time1 = SearchSortUtils.getNowTime();
            log.info("Norm查询短语{}，排序开始时间：{}！", seAppSearchReqBO.getQueryStr(), time1);
            // The sort service receives the recall request together with the full recalled list,
            // so it works from first-stage results.
            searchRspBO = searchCommoditySortService.normCommoditySorting(seSearchReqBO, executeSearchReqBO, seSearchRspBO);

            try {

                // =================根据商品相关性权重进行查询结果的过滤：
                List<SeQuerySkuBO> list = searchRspBO.getSkuList();
                // queryStr为空的不进行过滤
                if (Boolean.TRUE.equals(smartWeightEnable) && !CollectionUtils.isEmpty(list) && StringUtils.isNotBlank(seAppSearchReqBO.getQueryStr())) {
                    log.info("=============标准商品相似权重过滤开始=======");
                    int index;
                    int len = list.size();
                    for (index = 0; index < len; index++) {

                        // Items without a raw weight skip the mapping and keep whatever
                        // smartWeight they already carry.
                        if (!ObjectUtils.isEmpty(list.get(index).getWeight())) {
                            // 将es中的得分归一化为smartWeight，0-1之间，当queryStr和商品名称相同时额外加权
                            BigDecimal smartWeight = BigDecimal.valueOf(list.get(index).getWeight().doubleValue());
                            // An exact match between the product name and the sort query adds 1.15
                            // to the raw weight before mapping. A raw 0.4 with a matching name
                            // becomes 1.55, which maps to 0.9 + 0.055 = 0.955.
                            if (list.get(index).getVCommodityName().equals(seSearchReqBO.getQueryStr())) {
                                smartWeight = smartWeight.add(new BigDecimal("1.15"));

                            }
                            //当大于等于2时，放最高的
                            if (smartWeight.compareTo(BigDecimal.valueOf(2)) > -1) {
                                // The mapping keeps order across its three bands. A value of 2 or
                                // more gives 0.999, a value from 1 up to 2 gives 0.9 + (w - 1) /
                                // 10 in [0.9, 1.0), and a value below 1 is scaled by 0.9. For
                                // example, a raw 0.4 gives 0.36 and a raw 2.3 gives 0.999.
                                list.get(index).setSmartWeight(BigDecimal.valueOf(0.999));

                            } else if (smartWeight.compareTo(BigDecimal.valueOf(1)) > -1) {
                                //当属于2-1时，以1算进行排名划分
                                list.get(index).setSmartWeight(BigDecimal.valueOf(0.9).add(BigDecimal.valueOf((smartWeight.doubleValue() - 1) / 10)));

                            } else {
                                //以1算进行排名划分
                                list.get(index).setSmartWeight(smartWeight.multiply(BigDecimal.valueOf(0.9)));

                            }
                        }

                        // The loop stops at the first item below the threshold, which relies on
                        // the list being ordered by relevance. With threshold 0.5 and smartWeights
                        // 0.95, 0.6, 0.4, 0.7, only the first two are kept.
                        if (list.get(index).getSmartWeight().compareTo(smartWeightThreshold) < 0) {
                            break;
                        }
                    }

                    //剪掉小于阈值的list
                    list = list.subList(0, index);
                    log.info("=============标准商品相似权重过滤结束,条数:{}=======", list.size());
                }
                // The list is set back even when trimming was skipped, so the cache and
                // encapsulation both see the same list.
                searchRspBO.setSkuList(list);
                //放入缓存
                if (ES_SEARCH_EXPIRE>0) {
                    // The cached value is the sorted result after the weight cut and before data
                    // encapsulation. A cache hit sends it straight to dataEncapsulation with the real
                    // page values restored.
                    cacheClient.set(cacheKey, JSON.toJSONString(searchRspBO), ES_SEARCH_EXPIRE);
                }
                // 数据封装
                searchRspBO = searchCommodityRedisDataService.dataEncapsulation(searchRspBO, seSearchReqBO);
            } catch (SearchSortException e) {
                log.error("{}{}{}", "9999", "数据封装！", e);
                throw new SearchSortException("9999", "数据封装！", e);
            }

            //记录结束时间并统计本次查询排序时间
            String time2 = SearchSortUtils.getNowTime();
            log.info("Norm查询短语{}，排序结束时间：{}！", seAppSearchReqBO.getQueryStr(), time2);

            log.error(SearchSortUtils.timeCalculation("Norm查询短语" + seAppSearchReqBO.getQueryStr() + "完整排序", time1, time2));
            rspBO = JSON.parseObject(JSON.toJSONString(searchRspBO), SeAppSearchRspBO.class);
        } catch (SearchSortException e) {
            // Any SearchSortException from the sort stage, including the rethrown encapsulation
            // error, reaches the caller as a SeBusinessException that carries only the message
            // description.
            throw new SeBusinessException(e.getMsgDesc());
        }

        // The success code and message are set on every response that reaches here, overwriting
        // whatever the sorted result carried.
        rspBO.setMessage("成功");
        rspBO.setCode("0");

        return rspBO;
    }

    /**
     * 构建必需条件terms
     *
     * @param seAppSearchReqBO
     * @return
     */
    private List<SeTermsBO> addMustTermsList(SeAppSearchReqBO seAppSearchReqBO){
        // The request's must terms are copied into a new list, so appending the translated filter
        // terms leaves the request's own list unchanged.
        List<SeTermsBO> mustTermsList = new ArrayList<>();
        if (seAppSearchReqBO.getMustTermsList() != null ) {
            mustTermsList.addAll(seAppSearchReqBO.getMustTermsList());
        }
        if(seAppSearchReqBO.getQueryFilterList()!= null) {
            Map<String, SeTermsBO> filterTermsMap = new HashMap<>();
            // App辅助筛选条件,后期需要根据前端入参改动
            String vendorName = "vendor_name";
            String brandName = "brand_name";
            String l3CategoryName = "l3_category_name";
            // Entity maps are keyed by entity type (vendor, brand, l3_category). Each inner map
            // takes a filter value to a comma-separated list of ids.
            Map<String, Map<String, String>> entityCacheMap = SeEntityCache.getEntityCacheMap(defaultChannelType());
            for (SeQueryFilterBO seQueryFilterBO : seAppSearchReqBO.getQueryFilterList()) {
                //当筛选类型为供应商、品牌、三级类目时，转换为实际es查询字段名称
                String key = null;
                // Only these three filter ids are translated. Any other filter id leaves key null.
                if (vendorName.equals(seQueryFilterBO.getFilterId())) {
                    key = "vendor";
                } else if (brandName.equals(seQueryFilterBO.getFilterId())) {
                    key = "brand";
                } else if (l3CategoryName.equals(seQueryFilterBO.getFilterId())) {
                    key = "l3_category";
                }

                //key不为空时，获取mapStr
                if (key != null && filterTermsMap.containsKey(key)) {
                    SeTermsBO seTermsBO = filterTermsMap.get(key);
                    List<String> valueList = seTermsBO.getValueList();
                    valueList.addAll(seQueryFilterBO.getFilterValues());
                    seTermsBO.setValueList(valueList);
                    filterTermsMap.put(key, seTermsBO);
                } else {
                    SeTermsBO seTermsBO = new SeTermsBO(key, seQueryFilterBO.getFilterValues());
                    filterTermsMap.put(key, seTermsBO);
                }
            }

            List<SeTermsBO> filterTermsList = new ArrayList<>();
            for (String key : filterTermsMap.keySet()) {
                SeTermsBO seTermsBO = filterTermsMap.get(key);
                List<String> valueList = seTermsBO.getValueList();
                List<String> newValueList = new ArrayList<>();
                if (valueList != null) {
                    for (String value : valueList) {
                        // Each filter value is replaced by the ids its cache entry lists. For
                        // example, brand value "7" mapped to "7,12" gives the term brand_id [7,
                        // 12]. Values with no entry are dropped.
                        Map<String, String> cacheMap = entityCacheMap.get(key);
                        if(cacheMap!=null){
                            String cacheStr = cacheMap.get(value);
                            if (cacheStr != null) {
                                String[] cacheStrArr = cacheStr.split(",");
                                List<String> tempValueList = Arrays.asList(cacheStrArr);
                                newValueList.addAll(tempValueList);
                            }
                        }
                    }
                }
                // A term whose values all failed to map is not added at all, so that filter puts
                // no condition on the search.
                if (newValueList != null && newValueList.size() > 0) {
                    // The _id suffix makes the term name the id field, for example l3_category_id,
                    // which the category branch in search looks for.
                    seTermsBO.setName(key + "_id");
                    seTermsBO.setValueList(newValueList);
                    filterTermsList.add(seTermsBO);
                }
            }
            mustTermsList.addAll(filterTermsList);
        }
        return mustTermsList;
    }

    /**
     * 参数封装
     *
     * @param seAppSearchReqBO       原始入参
     * @param executeSearchReqBO     待封装对象
     */
    private void paresCopy(SeAppSearchReqBO seAppSearchReqBO, ExecuteSearchReqBO executeSearchReqBO){
        // The channel always comes from the cached default, never from the request.
        executeSearchReqBO.setSeChannelType(defaultChannelType());
        executeSearchReqBO.setCheckBlankCatalog(seAppSearchReqBO.getCheckBlankCatalog());
        executeSearchReqBO.setSearchType(seAppSearchReqBO.getSearchType());
        executeSearchReqBO.setCheckBlankModel(seAppSearchReqBO.getCheckBlankModel());
        // The three field strings copied next are overwritten by normSettings, which search calls
        // right after this method. Only the index name and fields from configuration therefore
        // reach the query.
        executeSearchReqBO.setCheckBlankCollapse(seAppSearchReqBO.getCheckBlankCollapse());
        // 实际参与模糊查询字段名称
        executeSearchReqBO.setFieldsStr(seAppSearchReqBO.getFieldsStr());
        // 实际参与文本精确查询字段名称
        executeSearchReqBO.setAccurateFieldsStr(seAppSearchReqBO.getAccurateFieldsStr());
        //参与long精确查询的字段
        executeSearchReqBO.setLongAccurateFieldsStr(seAppSearchReqBO.getLongAccurateFieldsStr());
        // 精确条件入参
        executeSearchReqBO.setQueryFilterList(seAppSearchReqBO.getQueryFilterList());
        executeSearchReqBO.setQueryPropertyList(seAppSearchReqBO.getQueryPropertyList());
        executeSearchReqBO.setSeRangeFilterList(seAppSearchReqBO.getSeRangeFilterList());
    }

    private List<SeQuerySkuBO> parsePageList(SeEsResultBO esResultBO, int pageNo, int pageSize, SeAppSearchReqBO seAppSearchReqBO) {
        List<SeQuerySkuBO> skuList = new ArrayList<>();
        List<SeEsResultBO.Hits.InHits> hitsList = esResultBO.getHits().getHits();
        // Each hit's source object is added as it is, in the order the hits were returned.
        hitsList.forEach(hits -> skuList.add(hits.get_source()));
        return skuList;
    }

    /**
     * 默认渠道ID（APP搜索入参不带渠道，召回、排序与内置缓存都按默认渠道取配置）
     */
    private Long defaultChannelType() {
        // The id is read from the cache client under a fixed key on every call and cast to Long.
        // Recall, the entity-cache lookups and sorting each read it separately.
        return (Long) cacheClient.get("{SEARCH}_DEFAULT_CHANNEL_TYPE");
    }
}
