/*
 * Serves commodity search over HTTP POST. search recalls up to a configured number of hits through
 * SeQueryService, filters them by the requested properties and picks the page. It then hands the
 * request and hits to SearchCommoditySortService and SearchCommodityRedisDataService for ordering
 * and the final data. categoryList runs a similar recall to build filter options and drops the
 * ones the caller already applied, while recommendSorting goes straight to the sort service.
 * search and categoryList keep results in CacheClient under a key built from the compressed
 * request JSON, and the same client supplies the default channel that every outgoing request
 * carries.
 */
package com.zenronix.se.app.ability.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.app.ability.SeAppQueryService;
import com.zenronix.se.app.ability.bo.SeAppSearchReqBO;
import com.zenronix.se.app.ability.bo.SeAppSearchRspBO;
import com.zenronix.se.base.SeBusinessException;
import com.zenronix.se.base.ability.bo.ExecuteSearchReqBO;
import com.zenronix.se.base.ability.bo.SeComSortBO;
import com.zenronix.se.base.ability.bo.SeEsResultBO;
import com.zenronix.se.base.ability.bo.SeQueryFilterBO;
import com.zenronix.se.base.ability.bo.SeQueryPropertyBO;
import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import com.zenronix.se.base.ability.bo.SeRangeFilterBo;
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

/**
 * 搜索服务
 *
 */
@RestController
@RequestMapping("search-engine-group/1.0.0/com.zenronix.se.app.ability.SeAppQueryService")
public class SeAppQueryServiceImpl implements SeAppQueryService {
    private final static Logger log = LoggerFactory.getLogger(SeAppQueryServiceImpl.class);

    /**
     * 设置搜索前置查询返回数量
     */
    @Value("${es.config.search.size:500}")
    private Integer ES_SEARCH_SIZE;
    /**
     * 返回参数缓存有效期
     */
    @Value("${es.config.search.expire:30}")
    private Integer ES_SEARCH_EXPIRE;

    /**
     * 空文本搜索时，是否启用类目树相关优化逻辑
     */
    @Value("${es.config.search.openL3c:true}")
    private Boolean emptyQueryStrOpenL3c;

    /**
     * When true, addMustTermsList adds a vendor_id term if the whole query string is a vendor name
     * key in the entity cache.
     */
    @Value("${es.config.search.queryStrToVendorCache:true}")
    private Boolean queryStrToVendorCache;

    /**
     * When true, addMustTermsList adds a brand_id term if the whole query string is a brand name
     * key in the entity cache.
     */
    @Value("${es.config.search.queryStrToBrandCache:true}")
    private Boolean queryStrToBrandCache;

    /**
     * Runs the recall for search and categoryList and returns the raw hits, the search type and
     * the filter options.
     */
    @Autowired
    private SeQueryService seQueryService;
    /**
     * Orders the recalled page in search and produces the recommendation list in recommendSorting.
     */
    @Autowired
    private SearchCommoditySortService searchCommoditySortService;
    /**
     * Fills in the final data of a sorted result on both the cache-hit and cache-miss paths of
     * search.
     */
    @Autowired
    private SearchCommodityRedisDataService searchCommodityRedisDataService;

    /**
     * Holds cached search and category results, and is also the source of the default channel read
     * by defaultChannelType.
     */
    @Autowired
    private CacheClient cacheClient;

    /**
     * Entry point for keyword search. A cache hit skips recall and sorting and only reruns data
     * encapsulation. A miss recalls, filters, pages, sorts, caches the sorted result and then
     * encapsulates it. A SearchSortException from the hit path propagates unchanged, while one
     * from the miss path becomes a SeBusinessException.
     */
    @PostMapping("search")
    public SeAppSearchRspBO search(@RequestBody SeAppSearchReqBO seAppSearchReqBO) {
        SeAppSearchRspBO rspBO = new SeAppSearchRspBO();
        //获取查询缓存
        int pageNo = seAppSearchReqBO.getPageNo();
        int pageSize = seAppSearchReqBO.getPageSize();
        seAppSearchReqBO.setPageNo(-1);
        seAppSearchReqBO.setPageSize(-1);
        String str = JSON.toJSONString(seAppSearchReqBO);
        Object cacheObject = null;
        // The key is the prefix plus the compressed JSON of the whole request, so any change to a
        // filter, sort or query field gives a different entry.
        String cacheKey = "ES_SE_SEARCH_" + DeflaterUtils.zipString(str);
        // With a positive expiry the cached value is read; with zero or less caching is off, and
        // the key is deleted so an entry written while caching was on is not left behind.
        if (ES_SEARCH_EXPIRE > 0) {
            cacheObject = cacheClient.get(cacheKey);
        } else {
            cacheClient.delete(cacheKey);
        }
        // Restores the caller's page values, replacing anything below 1 with the defaults. For
        // example, pageNo 0 and pageSize 0 become page 1 of size 10, while pageNo 3 and pageSize
        // 20 are kept.
        seAppSearchReqBO.setPageNo(pageNo < 1 ? 1 : pageNo);
        seAppSearchReqBO.setPageSize(pageSize < 1 ? 10 : pageSize);
        // The cached string is the sort service's output saved further down before encapsulation,
        // so this path only repeats the encapsulation step against the current request and its
        // page values.
        if (cacheObject != null) {
            log.info("搜索查询入参在有效期内，进行缓存获取结果，入参={}", seAppSearchReqBO);
            // The JSON round trip copies every field whose name matches into the request type the
            // sort and data services expect, and the channel is then added because the app request
            // carries none.
            SeSearchReqBO seSearchReqBO = JSON.parseObject(JSON.toJSONString(seAppSearchReqBO), SeSearchReqBO.class);
            seSearchReqBO.setSeChannelType(defaultChannelType());
            SeSearchRspBO searchRspBO = JSON.parseObject((String) cacheObject, SeSearchRspBO.class);
            try {
                searchRspBO = searchCommodityRedisDataService.dataEncapsulation(searchRspBO, seSearchReqBO);
            } catch (SearchSortException e) {
                log.error("{}{}{}", "9999", "数据封装！", e);
                throw new SearchSortException("9999", "数据封装！", e);
            }
            // The response is converted back through JSON, so only fields whose names match in
            // SeAppSearchRspBO reach the caller.
            rspBO = JSON.parseObject(JSON.toJSONString(searchRspBO), SeAppSearchRspBO.class);
            rspBO.setMessage("成功");
            rspBO.setCode("0");
            return rspBO;
        }
        //页号、页大小小于一时取默认值
        if (seAppSearchReqBO.getPageNo() < 1) {
            seAppSearchReqBO.setPageNo(1);
        }
        if (seAppSearchReqBO.getPageSize() < 1) {
            seAppSearchReqBO.setPageSize(10);
        }
        //通过搜索结果集对份分页，返回响应参数
        ExecuteSearchReqBO executeSearchReqBO = new ExecuteSearchReqBO();
        // The recall always starts at offset 0 and asks for the configured size, 500 unless
        // overridden, because paging and sorting work on the whole recalled set rather than on the
        // search engine's own pages.
        executeSearchReqBO.setFrom(0);//查询起始位置，默认为0
        executeSearchReqBO.setSize(ES_SEARCH_SIZE);//查询返回总数,给排序功能前置过滤使用
        executeSearchReqBO.setQueryStr(seAppSearchReqBO.getQueryStr());
        executeSearchReqBO.setShouldList(seAppSearchReqBO.getShouldList());
        executeSearchReqBO.setComSortList(seAppSearchReqBO.getComSortList());
        // Merges the caller's must terms with vendor, brand and category id terms derived from the
        // query string and name filters.
        List<SeTermsBO> mustTermsList = addMustTermsList(seAppSearchReqBO);
        executeSearchReqBO.setMustTermsList(mustTermsList);
        executeSearchReqBO.setMustNotTermsList(seAppSearchReqBO.getMustNotTermsList());
        // The property string joins the selected property and filter values into lines, and the
        // same string later filters the hits returned by the recall.
        String properties = SearchSortUtils.parseProperties(seAppSearchReqBO, SeAppSearchReqBO.class);
        executeSearchReqBO.setProperties(properties);
        executeSearchReqBO.setCheckBlankQueryStr(seAppSearchReqBO.getCheckBlankQueryStr());
        // paresCopy must run after the fields above because it also appends a sale_price range to
        // the range filter list.
        paresCopy(seAppSearchReqBO, executeSearchReqBO);
        ExecuteSearchRspBO executeSearchRspBO = seQueryService.search(executeSearchReqBO);
        SeEsResultBO esResultBO = executeSearchRspBO.getEsResultBO();
        // Removes hits whose stored properties match none of the requested property lines, so the
        // page count below reflects only the hits left.
        esResultBO = SearchSortUtils.propertyFilter(esResultBO, properties);
        rspBO.setSearchType(executeSearchRspBO.getSearchType());
        // The total is the number of hits left after the recall cap and the property filter, not
        // the full match count of the index.
        int recordsTotal = esResultBO.getHits().getHits().size();
        // Counts only the hits left after the property filter. Example: 25 hits at page size 10
        // give 3, 20 hits give 2, and 0 hits give 1, so the page sent on is never below 1.
        int maxPageNum = Math.max(1, (recordsTotal + seAppSearchReqBO.getPageSize() - 1) / seAppSearchReqBO.getPageSize());
        // 判断终返回页数是否大于最大页数
        if (seAppSearchReqBO.getPageNo() > maxPageNum) {
            // A page past the end is clamped to the last page. For example, page 5 with 25 hits
            // and page size 10 gives a maximum of 3, so page 3 is returned.
            rspBO.setPageNo(maxPageNum);//返回页为最大页
        } else {
            rspBO.setPageNo(seAppSearchReqBO.getPageNo());
        }
        // The list holds the source of every remaining hit in hit order, and rspBO already carries
        // the clamped page number that goes on to the sort step.
        List<SeQuerySkuBO> skuList = parsePageList(esResultBO, rspBO.getPageNo(), seAppSearchReqBO.getPageSize(), seAppSearchReqBO);
        rspBO.setSkuList(skuList);
        //排序及结果封装
        try {
            // The request is converted after the page values were normalized, so the sort service
            // receives page 1 or higher and a size of 1 or more.
            SeSearchReqBO seSearchReqBO = JSON.parseObject(JSON.toJSONString(seAppSearchReqBO), SeSearchReqBO.class);
            seSearchReqBO.setSeChannelType(defaultChannelType());
            // The response, built so far with the page number, search type and hits, is converted
            // into the shape the sort service takes as its input.
            SeSearchRspBO seSearchRspBO = JSON.parseObject(JSON.toJSONString(rspBO), SeSearchRspBO.class);
            SeSearchRspBO searchRspBO = null;
            seSearchReqBO.setSearchType(executeSearchRspBO.getSearchType());
            // When enabled, an empty query restricted to a third-level category is given the
            // category's cached name as its query string, so the sort step has a query to work
            // with.
            if (Boolean.TRUE.equals(emptyQueryStrOpenL3c)) {
                // Picks every must term named l3_category_id, including those the caller passed
                // directly and those addMustTermsList produced from category name filters.
                List<SeTermsBO> filterL3 = executeSearchReqBO.getMustTermsList().stream()
                        .filter(seTermsBO -> seTermsBO.getName().equals("l3_category_id"))
                        .collect(Collectors.toList());
                // The swap happens only when the query string is blank and at least one category
                // term exists; otherwise the skip is logged with both values.
                if (StringUtils.isBlank(executeSearchReqBO.getQueryStr())
                        && filterL3.size() > 0) {
                    //查询词为空时，将三级类目ID换成类目缓存中对应的名称作为查询词
                    Map<String, String> L3cEntityCacheMap = SeEntityCache.getEntityCacheMap(defaultChannelType()).get("l3_category");
                    // A missing category cache is treated as empty, so the loop below finds
                    // nothing and the query string stays blank.
                    if (L3cEntityCacheMap == null) {
                        L3cEntityCacheMap = new HashMap<>();
                    }
                    // Each cache entry maps a category name to a comma-separated list of ids. The
                    // first entry whose list contains the first value of the first category term
                    // wins. For example, an entry "Pens" → "101,102" and a term value "102" set
                    // the query string to "Pens".
                    for (Map.Entry<String, String> entry : L3cEntityCacheMap.entrySet()) {
                        List<String> cacheL3cIds = Arrays.asList(entry.getValue().split(","));
                        if (cacheL3cIds.contains(filterL3.get(0).getValueList().get(0))) {
                            log.info("当查询为空且查询筛选包含三级类目:{}-{},{}", filterL3.get(0).getValueList().get(0),entry.getKey(), entry.getValue());
                            seSearchReqBO.setQueryStr(entry.getKey());
                            break;
                        }
                    }
                } else {
                    log.warn("跳过->当查询为空且查询筛选包含三级类目：queryStr:{}，filterL3:{}",executeSearchReqBO.getQueryStr(),filterL3);
                }
            }

            // Recall type 1 is passed to the sort service with every freshly recalled result.
            seSearchRspBO.setReCallType(1);//召回方式

            String time1 = SearchSortUtils.getNowTime();
            log.info("查询短语{}，排序开始时间：{}！", seAppSearchReqBO.getQueryStr(), time1);

            // The sorted result is cached before encapsulation, which is why the cache-hit path
            // above must run dataEncapsulation itself.
            searchRspBO = searchCommoditySortService.commoditySorting(seSearchReqBO, seSearchRspBO);
            if (ES_SEARCH_EXPIRE > 0) {
                cacheClient.set(cacheKey, JSON.toJSONString(searchRspBO), ES_SEARCH_EXPIRE);
            }
            try {
                // A SearchSortException rethrown here is caught by the outer catch and reaches the
                // caller as a SeBusinessException carrying only its message description.
                searchRspBO = searchCommodityRedisDataService.dataEncapsulation(searchRspBO, seSearchReqBO);
            } catch (SearchSortException e) {
                log.error("{}{}{}", "9999", "数据封装！", e);
                throw new SearchSortException("9999", "数据封装！", e);
            }
            String time2 = SearchSortUtils.getNowTime();
            log.info("查询短语{}，排序结束时间：{}！", seAppSearchReqBO.getQueryStr(), time2);
            log.error(SearchSortUtils.timeCalculation("查询短语" + seAppSearchReqBO.getQueryStr() + "完整排序", time1, time2));
            rspBO = JSON.parseObject(JSON.toJSONString(searchRspBO), SeAppSearchRspBO.class);
        } catch (SearchSortException e) {
            // Sorting and encapsulation failures both surface as a business exception carrying the
            // sort exception's message description.
            throw new SeBusinessException(e.getMsgDesc());
        }
        rspBO.setMessage("成功");
        rspBO.setCode("0");
        return rspBO;
    }

    @PostMapping("recommendSorting")
    public SeAppSearchRspBO recommendSorting(@RequestBody SeAppSearchReqBO seAppSearchReqBO) {
        // The request is converted by JSON field names and given the default channel, with no
        // caching or paging on this path.
        SeSearchReqBO seSearchReqBO = JSON.parseObject(JSON.toJSONString(seAppSearchReqBO), SeSearchReqBO.class);
        seSearchReqBO.setSeChannelType(defaultChannelType());
        SeSearchRspBO searchRspBO = searchCommoditySortService.recommendSorting(seSearchReqBO);
        return JSON.parseObject(JSON.toJSONString(searchRspBO), SeAppSearchRspBO.class);
    }

    @PostMapping("categoryList")
    public SeAppSearchRspBO categoryList(@RequestBody SeAppSearchReqBO seAppSearchReqBO) {
        // Builds the filter options for a search: it recalls hits, keeps or trims the filter list,
        // optionally adds a model filter, and removes options the caller already applied. The
        // finished response is cached.
        SeAppSearchRspBO rspBO = new SeAppSearchRspBO();
        // Unlike search, the cache key keeps every field including paging, and it is computed
        // before showSkuProperty gets its default, so a missing flag and an explicit true are
        // cached under different keys.
        String str = JSON.toJSONString(seAppSearchReqBO);
        Object cacheObject = null;
        String cacheKey = "ES_SE_CATEGORYLIST_" + DeflaterUtils.zipString(str);
        if (ES_SEARCH_EXPIRE > 0) {
            cacheObject = cacheClient.get(cacheKey);
        } else {
            cacheClient.delete(cacheKey);
        }
        if (cacheObject != null) {
            log.info("分类属性入参在有效期内，进行缓存获取结果，入参=" + str);
            // A hit returns the stored response as it was cached, including its code and message.
            rspBO = JSON.parseObject((String) cacheObject, SeAppSearchRspBO.class);
            return rspBO;
        }
        /**判断是否需要返回sku属性,未传时设置默认值**/
        if (seAppSearchReqBO.getShowSkuProperty() == null) {
            //默认需要返回sku属性
            seAppSearchReqBO.setShowSkuProperty(true);
        }

        // The recall settings match search except that region, vendor and stock fields are passed
        // as well, and checkBlankQueryStr is forced to false.
        ExecuteSearchReqBO executeSearchReqBO = new ExecuteSearchReqBO();
        executeSearchReqBO.setFrom(0);//查询起始位置，默认为0
        executeSearchReqBO.setSize(ES_SEARCH_SIZE);//查询返回总数,给排序功能前置过滤使用
        executeSearchReqBO.setQueryStr(seAppSearchReqBO.getQueryStr());
        executeSearchReqBO.setShouldList(seAppSearchReqBO.getShouldList());
        executeSearchReqBO.setEsbVendorBoList(seAppSearchReqBO.getEsbVendorBoList());
        executeSearchReqBO.setQueryStr(seAppSearchReqBO.getQueryStr());
        executeSearchReqBO.setCounty(seAppSearchReqBO.getCounty());
        executeSearchReqBO.setCity(seAppSearchReqBO.getCity());
        executeSearchReqBO.setProvince(seAppSearchReqBO.getProvince());
        executeSearchReqBO.setTown(seAppSearchReqBO.getTown());
        executeSearchReqBO.setGetNewStockById(seAppSearchReqBO.getGetNewStockById());
        executeSearchReqBO.setCheckAreaLimit(seAppSearchReqBO.getCheckAreaLimit());
        List<SeTermsBO> mustTermsList = addMustTermsList(seAppSearchReqBO);
        executeSearchReqBO.setMustTermsList(mustTermsList);
        executeSearchReqBO.setMustNotTermsList(seAppSearchReqBO.getMustNotTermsList());
        executeSearchReqBO.setCheckBlankQueryStr(false);
        paresCopy(seAppSearchReqBO, executeSearchReqBO);
        // The category recall returns the hits together with the filter and property options built
        // from them.
        ExecuteSearchRspBO executeSearchRspBO = seQueryService.categoryList(executeSearchReqBO);
        /**不需要返回sku属性时只保留前三个筛选项**/
        List<SeQueryFilterBO> queryFilterList = new ArrayList<>();
        // Without SKU properties only the first three filters are kept, in a new list. With the
        // flag on, or with three or fewer filters, the recall's own list object is used and is
        // changed by the adds and removals below.
        if (!seAppSearchReqBO.getShowSkuProperty() && executeSearchRspBO.getQueryFilterList().size() > 2) {
            queryFilterList.add(executeSearchRspBO.getQueryFilterList().get(0));
            queryFilterList.add(executeSearchRspBO.getQueryFilterList().get(1));
            queryFilterList.add(executeSearchRspBO.getQueryFilterList().get(2));
        } else {
            queryFilterList = executeSearchRspBO.getQueryFilterList();
        }
        // The model flag was copied from the request by paresCopy; when set, a model filter
        // listing the distinct models of the recalled hits is appended.
        if (executeSearchReqBO.getCheckBlankModel()) {
            SeQueryFilterBO seQueryFilterBO = parseModel(executeSearchRspBO);
            queryFilterList.add(seQueryFilterBO);
        }

        //过滤返回的筛选中是否含有和入参相同的筛选以及属性,如果有则剔除重复值
        if (seAppSearchReqBO.getQueryFilterList() != null) {
            // For each filter id the caller already chose, the first option with that id is
            // removed. The break right after a removal is required, since continuing the for-each
            // over a list just modified would throw ConcurrentModificationException.
            List<String> collect = seAppSearchReqBO.getQueryFilterList().stream().map(SeQueryFilterBO::getFilterId).collect(Collectors.toList());
            for (int i = 0; i < collect.size(); i++) {
                for (SeQueryFilterBO seQueryFilterBO : queryFilterList) {
                    if (collect.get(i).equals(seQueryFilterBO.getFilterId())) {
                        queryFilterList.remove(seQueryFilterBO);
                        break;
                    }
                }
            }
        }

        // Collects the caller's must term names so that options already fixed by a term can be
        // removed.
        if (seAppSearchReqBO.getMustTermsList() != null) {
            List<String> collect = seAppSearchReqBO.getMustTermsList().stream().map(SeTermsBO::getName).collect(Collectors.toList());
            for (int i = 0; i < collect.size(); i++) {
                // The first supplier_id name is swapped for vendor_id, moved to the end of the
                // list, so that it matches vendor option ids; only one occurrence is swapped
                // before the loop stops.
                if ("supplier_id".equals(collect.get(i))){
                    collect.remove(i);
                    collect.add("vendor_id");
                    break;
                }
            }
            for (int i = 0; i < collect.size(); i++) {
                for (SeQueryFilterBO seQueryFilterBO : queryFilterList) {
                    if (collect.get(i).equals(seQueryFilterBO.getFilterId())) {
                        queryFilterList.remove(seQueryFilterBO);
                        break;
                    }
                    // Besides exact id matches, an option is removed when the term name up to its
                    // first underscore equals the option id up to its last underscore. For
                    // example, the term brand_id gives "brand", and the option brand_name also
                    // gives "brand", so that option is removed.
                    int collectIndex = collect.get(i).indexOf("_");
                    int filterIdIndex = seQueryFilterBO.getFilterId().lastIndexOf("_");
                    // Names or ids without an underscore, or starting with one, give an index of 0
                    // or less and skip the prefix comparison.
                    if (collectIndex > 0 && filterIdIndex > 0){
                        if (collect.get(i).substring(0,collectIndex).equals(seQueryFilterBO.getFilterId().substring(0,filterIdIndex))){
                            queryFilterList.remove(seQueryFilterBO);
                            break;
                        }
                    }
                }
            }
        }

        // Property options are passed through from the recall without the de-duplication applied
        // to filters.
        rspBO.setQueryFilterList(queryFilterList);
        rspBO.setQueryPropertyList(executeSearchRspBO.getQueryPropertyList());
        rspBO.setMessage("成功");
        rspBO.setCode("0");

        // The response is cached only after the code and message are set, so a cache hit returns a
        // complete response.
        if (ES_SEARCH_EXPIRE > 0) {
            cacheClient.set(cacheKey, JSON.toJSONString(rspBO), ES_SEARCH_EXPIRE);
        }
        return rspBO;
    }

    /**
     * Copies channel, flags, field lists, filters and ranges into the recall request, then turns
     * the minimum and maximum sale prices into a sale_price range filter. Both search and
     * categoryList call it after setting their own fields.
     */
    private void paresCopy(SeAppSearchReqBO seAppSearchReqBO, ExecuteSearchReqBO executeSearchReqBO) {
        executeSearchReqBO.setSeChannelType(defaultChannelType());
        executeSearchReqBO.setCheckBlankCatalog(seAppSearchReqBO.getCheckBlankCatalog());
        executeSearchReqBO.setSearchType(seAppSearchReqBO.getSearchType());
        executeSearchReqBO.setCheckBlankModel(seAppSearchReqBO.getCheckBlankModel());
        executeSearchReqBO.setCheckBlankCollapse(seAppSearchReqBO.getCheckBlankCollapse());
        executeSearchReqBO.setFieldsStr(seAppSearchReqBO.getFieldsStr());
        executeSearchReqBO.setAccurateFieldsStr(seAppSearchReqBO.getAccurateFieldsStr());
        executeSearchReqBO.setLongAccurateFieldsStr(seAppSearchReqBO.getLongAccurateFieldsStr());
        executeSearchReqBO.setQueryFilterList(seAppSearchReqBO.getQueryFilterList());
        executeSearchReqBO.setQueryPropertyList(seAppSearchReqBO.getQueryPropertyList());
        executeSearchReqBO.setSeRangeFilterList(seAppSearchReqBO.getSeRangeFilterList());

        //价格区间计算
        try {
            // A range is considered only when at least one bound is present, and a missing or
            // empty bound reads as "0".
            if (seAppSearchReqBO.getMinSalePrice() != null || seAppSearchReqBO.getMaxSalePrice() != null) {
                // Bounds are parsed from their string form; a value BigDecimal cannot parse
                // throws, is logged below, and leaves the recall without a price range.
                BigDecimal min = new BigDecimal(String.valueOf(ObjectUtils.isEmpty(seAppSearchReqBO.getMinSalePrice()) ? "0" : seAppSearchReqBO.getMinSalePrice()));
                BigDecimal max = new BigDecimal(String.valueOf(ObjectUtils.isEmpty(seAppSearchReqBO.getMaxSalePrice()) ? "0" : seAppSearchReqBO.getMaxSalePrice()));
                // Two zero bounds add no range. Otherwise gte is always set, so min null with max
                // 50 gives gte 0 and lte 50, while min 100 with max null gives only gte 100.
                if (!(min.compareTo(max) == 0 && min.compareTo(new BigDecimal(0)) == 0)) {
                    SeRangeFilterBo salePriceRange = new SeRangeFilterBo();
                    salePriceRange.setRangeName("sale_price");
                    JSONObject rangeFilters = new JSONObject();
                    rangeFilters.put("gte", min);
                    // A maximum of zero means there is no upper bound, so lte is left out.
                    if (max.compareTo(new BigDecimal(0)) != 0) {
                        rangeFilters.put("lte", max);
                    }
                    salePriceRange.setRangeFilters(rangeFilters);
                    // An empty or null range list is replaced with a new list before the price
                    // range is appended, so the add never runs on a null list.
                    if (CollectionUtils.isEmpty(executeSearchReqBO.getSeRangeFilterList())) {
                        executeSearchReqBO.setSeRangeFilterList(new ArrayList<>());
                    }
                    executeSearchReqBO.getSeRangeFilterList().add(salePriceRange);
                }
            }
        } catch (Exception e) {
            // Any failure in the price calculation is logged and swallowed, so the recall still
            // runs with the filters copied above.
            log.error("召回价格区间计算错误ex:{}", e.getMessage(), e);
        }
    }

    /**
     * Builds the model filter from the recalled hits, using the map keys only to drop repeats; the
     * stored 0 values are never read.
     */
    private SeQueryFilterBO parseModel(ExecuteSearchRspBO executeSearchRspBO) {
        Map<String, Integer> map = new HashMap<>();
        SeQueryFilterBO seQueryFilterBO = new SeQueryFilterBO();
        seQueryFilterBO.setFilterId("model");
        seQueryFilterBO.setFilterName("型号");
        // Blank models are skipped, and each distinct model is kept once whatever its number of
        // hits.
        for (SeEsResultBO.Hits.InHits hit : executeSearchRspBO.getEsResultBO().getHits().getHits()) {
            if (StringUtils.isNotBlank(hit.get_source().getModel()) && !map.containsKey(hit.get_source().getModel())) {
                map.put(hit.get_source().getModel(), 0);
            }
        }
        // The values follow HashMap iteration order, not hit order, so the order of the listed
        // models can differ between calls.
        List<String> list = new ArrayList<>(map.keySet());
        seQueryFilterBO.setFilterValues(list);
        return seQueryFilterBO;
    }

    /**
     * 将命中结果转换为商品列表
     */
    private List<SeQuerySkuBO> parsePageList(SeEsResultBO esResultBO, int pageNo, int pageSize, SeAppSearchReqBO seAppSearchReqBO) {
        // Returns the source of every hit in the result, in hit order.
        List<SeQuerySkuBO> skuList = new ArrayList<>();
        List<SeEsResultBO.Hits.InHits> hitsList = esResultBO.getHits().getHits();
        hitsList.forEach(hits -> {
            SeQuerySkuBO skuBo = hits.get_source();
            skuList.add(skuBo);
        });

        return skuList;
    }

    /**
     * 组装条件
     */
    private List<SeTermsBO> parseMustTermsList(SeAppSearchReqBO seAppSearchReqBO) {
        // Builds terms from the filters first, then the properties, then the caller's must terms,
        // each using its id or name as the term name and its values as the term values.
        List<SeTermsBO> tempMustTermsList = new ArrayList<>();
        if (seAppSearchReqBO.getQueryFilterList() != null) {
            for (SeQueryFilterBO seQueryFilterBO : seAppSearchReqBO.getQueryFilterList()) {
                SeTermsBO seTermsBO = new SeTermsBO(seQueryFilterBO.getFilterId(), seQueryFilterBO.getFilterValues());
                tempMustTermsList.add(seTermsBO);
            }
        }
        if (seAppSearchReqBO.getQueryPropertyList() != null) {
            for (SeQueryPropertyBO seQueryPropertyBO : seAppSearchReqBO.getQueryPropertyList()) {
                SeTermsBO seTermsBO = new SeTermsBO(seQueryPropertyBO.getPropertyId(), seQueryPropertyBO.getPropertyValues());
                tempMustTermsList.add(seTermsBO);
            }
        }
        if (seAppSearchReqBO.getMustTermsList() != null) {
            tempMustTermsList.addAll(seAppSearchReqBO.getMustTermsList());
        }
        return tempMustTermsList;
    }

    /**
     * 商品排序
     *
     * @param seResultData     需排序结果集
     * @param seAppSearchReqBO 搜索参数
     * @param index            次数
     */
    private List<SeEsResultBO.Hits.InHits> commoditySort(List<SeEsResultBO.Hits.InHits> seResultData, SeAppSearchReqBO seAppSearchReqBO, int index) {
        // Orders hits by one key, groups ties by equal key value and recurses into each group for
        // the next comprehensive rule; index is the position in comSortList used at this level.
        // With a fixed sort mode, every deeper level applies that same mode again.
        String sortOrder = seAppSearchReqBO.getSortMode();//获取排序方式
        // Null or empty input comes back as is, which also ends the recursion for empty groups.
        if (seResultData == null || seResultData.size() == 0) {
            return seResultData;
        }
        // For comprehensive sort the rule comes from comSortList at the current index, and with no
        // rule at that index the hits keep their current order.
        if ("COMPREHENSIVE_SORT".equals(sortOrder)) {
            if (seAppSearchReqBO.getComSortList() == null || seAppSearchReqBO.getComSortList().isEmpty()) {
                //未设置综合排序规则
                return seResultData;
            } else {
                if (seAppSearchReqBO.getComSortList().size() <= index) {
                    //未设置综合排序规则
                    return seResultData;
                } else {
                    // comSortTransformation returns null for an unknown column or order type, and
                    // null matches none of the branches below, so the hits are returned unchanged.
                    sortOrder = comSortTransformation((SeComSortBO) seAppSearchReqBO.getComSortList().get(index));
                }
            }
        }
        // Hits are grouped by sold number, with a missing sold number counted as 0, so hits with
        // equal values form one group that the next rule can order.
        if ("SOLD_NUMBER_DESC".equals(sortOrder) || "SOLD_NUMBER_ASC".equals(sortOrder)) {
            //按照销量排序
            //结果封装
            Map<Long, List<SeEsResultBO.Hits.InHits>> sortMap = new HashMap<>();
            for (SeEsResultBO.Hits.InHits commodity : seResultData) {
                Long soldNumberL = commodity.get_source().getSoldNumber();
                if (soldNumberL == null) {
                    soldNumberL = 0L;
                }
                // The containsKey check separates adding to an existing group from starting a new
                // one; putting the same list back does not change the map.
                if (sortMap.containsKey(soldNumberL)) {
                    List<SeEsResultBO.Hits.InHits> value = sortMap.get(soldNumberL);
                    value.add(commodity);
                    sortMap.put(soldNumberL, value);
                } else {
                    List<SeEsResultBO.Hits.InHits> value = new ArrayList<>();
                    value.add(commodity);
                    sortMap.put(soldNumberL, value);
                }
            }
            // Sorting the group keys with index + 1 means any tie is broken by the next rule in
            // comSortList.
            return sortBySoldNumber(sortMap, sortOrder, seAppSearchReqBO, index + 1);
        } else if ("ON_SHELVE_TIME_DESC".equals(sortOrder) || "ON_SHELVE_TIME_ASC".equals(sortOrder)) {
            //按照上架时间排序
            //结果封装
            Map<Long, List<SeEsResultBO.Hits.InHits>> sortMap = new HashMap<>();
            for (SeEsResultBO.Hits.InHits commodity : seResultData) {
                // A missing shelve time counts as 0, which places those hits at the start in
                // ascending order and at the end in descending order.
                Long onShelveTimeL = commodity.get_source().getOnShelveTime();
                if (onShelveTimeL == null) {
                    onShelveTimeL = 0L;
                }
                if (sortMap.containsKey(onShelveTimeL)) {
                    List<SeEsResultBO.Hits.InHits> value = sortMap.get(onShelveTimeL);
                    value.add(commodity);
                    sortMap.put(onShelveTimeL, value);
                } else {
                    List<SeEsResultBO.Hits.InHits> value = new ArrayList<>();
                    value.add(commodity);
                    sortMap.put(onShelveTimeL, value);
                }
            }
            return sortByOnShelveTime(sortMap, sortOrder, seAppSearchReqBO, index + 1);
        } else if ("SALE_PRICE_DESC".equals(sortOrder) || "SALE_PRICE_ASC".equals(sortOrder)) {
            //按照售价排序
            //结果封装
            Map<BigDecimal, List<SeEsResultBO.Hits.InHits>> sortMap = new HashMap<>();
            for (SeEsResultBO.Hits.InHits commodity : seResultData) {
                BigDecimal salePrice = commodity.get_source().getSalePrice();
                // A missing sale price counts as 0, so those hits sort as the cheapest.
                if (salePrice == null) {
                    salePrice = new BigDecimal(0);
                }
                if (sortMap.containsKey(salePrice)) {
                    List<SeEsResultBO.Hits.InHits> value = sortMap.get(salePrice);
                    value.add(commodity);
                    sortMap.put(salePrice, value);
                } else {
                    List<SeEsResultBO.Hits.InHits> value = new ArrayList<>();
                    value.add(commodity);
                    sortMap.put(salePrice, value);
                }
            }
            return sortBySalePrice(sortMap, sortOrder, seAppSearchReqBO, index + 1);
        } else if ("DISCOUNTS_DESC".equals(sortOrder) || "DISCOUNTS_ASC".equals(sortOrder)) {
            //按照折扣
            //结果封装
            Map<BigDecimal, List<SeEsResultBO.Hits.InHits>> sortMap = new HashMap<>();
            for (SeEsResultBO.Hits.InHits commodity : seResultData) {
                // A missing discount and a zero discount both count as 1.
                BigDecimal discounts = commodity.get_source().getDiscounts();
                if (discounts == null) {
                    discounts = new BigDecimal(1);
                }
                // compareTo is used because BigDecimal.equals also compares scale, so 0.00 would
                // not equal ZERO.
                if (discounts.compareTo(BigDecimal.ZERO) == 0) {
                    discounts = BigDecimal.ONE;
                }
                if (sortMap.containsKey(discounts)) {
                    List<SeEsResultBO.Hits.InHits> value = sortMap.get(discounts);
                    value.add(commodity);
                    sortMap.put(discounts, value);
                } else {
                    List<SeEsResultBO.Hits.InHits> value = new ArrayList<>();
                    value.add(commodity);
                    sortMap.put(discounts, value);
                }
            }
            return sortByDiscounts(sortMap, sortOrder, seAppSearchReqBO, index + 1);
        }
        // Any other sort mode, for example an empty or unknown one, leaves the order as recalled.
        return seResultData;
    }

    /**
     * 按照上架时间排序
     *
     * @param sortDataMap      排序前集合
     * @param sortOrder        排序方式
     * @param seAppSearchReqBO 入参
     * @param index            次数
     */
    private List<SeEsResultBO.Hits.InHits> sortByOnShelveTime(
            Map<Long, List<SeEsResultBO.Hits.InHits>> sortDataMap, String sortOrder,
            SeAppSearchReqBO seAppSearchReqBO, int index) {
        // Sorts the distinct shelve times, then appends each time's group in that order. Groups of
        // more than one hit are first ordered by the next comprehensive rule when comSortList has
        // an entry at index.
        int count = 0;
        List<SeEsResultBO.Hits.InHits> commodityList = new ArrayList<>();

        // The array is sized to the number of distinct keys, so each group is appended once.
        Long[] dates = new Long[sortDataMap.size()];//定义数组单元
        for (Long key : sortDataMap.keySet()) {
            dates[count] = key;//赋值时间
            count++;
        }
        // With no keys count is 0, the call receives right -1, and it returns at once.
        fastSortByTime(sortOrder, dates, 0, count - 1);//快速排序

        // Single-hit groups skip the recursive call since there is nothing to reorder. For
        // example, with rules [shelve time desc, sale price asc], the hits sharing one shelve time
        // come out cheapest first.
        if (seAppSearchReqBO.getComSortList() != null && seAppSearchReqBO.getComSortList().size() > index) {//二次及以上排序
            for (Long da : dates) {
                List<SeEsResultBO.Hits.InHits> tempList = sortDataMap.get(da);
                if (tempList.size() > 1) {
                    tempList = commoditySort(tempList, seAppSearchReqBO, index);
                }
                commodityList.addAll(tempList);
            }
        } else {
            for (Long da : dates) {
                List<SeEsResultBO.Hits.InHits> tempList = sortDataMap.get(da);
                commodityList.addAll(tempList);
            }
        }
        return commodityList;
    }

    /**
     * 快速排序(上架时间)
     *
     * @param sortOrder 升/降
     * @param dates     顺序数组
     * @param left      最左侧
     * @param right     最右侧
     */
    private void fastSortByTime(String sortOrder, Long[] dates, int left, int right) {
        // Quicksort in place on the range left to right, with the leftmost value as the pivot. The
        // right pointer scans first and stops on a value that belongs before the pivot, then the
        // left pointer stops on one that belongs after it, and the two are swapped. sortOrder must
        // be one of the two shelve time orders, since any other value never moves the pointers
        // while they differ.
        if (left > right)//递归结束条件
            return;
        int leftI = left;//记录左侧数据地址
        int rightJ = right;//记录右侧数据地址
        Long benchmark = dates[leftI];//将最左侧值当做基准数
        while (leftI < rightJ) {//当左侧地址小于右侧,继续执行
            // In ascending order the right scan skips values at or above the pivot and the left
            // scan skips values at or below it, so equal values stay on either side without being
            // swapped.
            if ("ON_SHELVE_TIME_ASC".equals(sortOrder)) {//升序
                while ((benchmark.compareTo(dates[rightJ]) < 0 ||
                        benchmark.compareTo(dates[rightJ]) == 0) && leftI < rightJ) {//右侧值大于等于基准数且右侧大于左侧
                    rightJ--;//右侧向左移动
                }
                while ((benchmark.compareTo(dates[leftI]) > 0 ||
                        benchmark.compareTo(dates[leftI]) == 0) && leftI < rightJ) {//左侧值小于等于基准数且左侧小于右侧
                    leftI++;//左侧向右移动
                }
            }
            if ("ON_SHELVE_TIME_DESC".equals(sortOrder)) {//降序
                while ((benchmark.compareTo(dates[rightJ]) > 0 ||
                        benchmark.compareTo(dates[rightJ]) == 0) && leftI < rightJ) {//右侧值小于等于基准数且右侧大于左侧
                    rightJ--;//右侧向左移动
                }
                while ((benchmark.compareTo(dates[leftI]) < 0 ||
                        benchmark.compareTo(dates[leftI]) == 0) && leftI < rightJ) {//左侧值大于等于基准数且左侧小于右侧
                    leftI++;//左侧向右移动
                }
            }
            // Because the right scan runs first, the cell where the pointers meet holds a value
            // that belongs before the pivot, or the pivot itself. This makes the swap below
            // correct.
            if (leftI < rightJ) {//左侧与右侧未相遇
                Long temp = dates[rightJ];//保存右侧地址的值
                dates[rightJ] = dates[leftI];//将左侧值赋给右侧
                dates[leftI] = temp;
            }
        }
        // Example in ascending order on [3,1,2]: the pivot is 3, the right pointer stops at 2 and
        // the left pointer meets it there, which gives [2,1,3]. The recursion on [2,1] then gives
        // [1,2,3].
        dates[left] = dates[leftI];//将相遇位置的值放到最左侧
        dates[leftI] = benchmark;//将基准值放到相遇位置
        // Both halves exclude the pivot's final cell, so each call shrinks the range until left
        // passes right.
        fastSortByTime(sortOrder, dates, left, leftI - 1);//基准左侧重复排序
        fastSortByTime(sortOrder, dates, leftI + 1, right);//基准右侧重复排序
    }

    /**
     * 按照销量排序
     *
     * @param sortDataMap      排序前集合
     * @param sortOrder        排序方式
     * @param seAppSearchReqBO 入参
     * @param index            次数
     */
    private List<SeEsResultBO.Hits.InHits> sortBySoldNumber(
            Map<Long, List<SeEsResultBO.Hits.InHits>> sortDataMap, String sortOrder
            , SeAppSearchReqBO seAppSearchReqBO, int index) {
        // Same steps as sortByOnShelveTime, keyed by sold number, with ties broken by the next
        // comprehensive rule at index.
        int count = 0;
        List<SeEsResultBO.Hits.InHits> commodityList = new ArrayList<>();

        Long[] soldNumbers = new Long[sortDataMap.size()];//定义数组单元
        for (Long key : sortDataMap.keySet()) {
            soldNumbers[count] = key;//赋值销售数量
            count++;
        }
        // An empty map gives count 0, and the sort returns at once on the range 0 to -1.
        fastSortBySoldNumber(sortOrder, soldNumbers, 0, count - 1);//快速排序

        if (seAppSearchReqBO.getComSortList() != null && seAppSearchReqBO.getComSortList().size() > index) {//二次及以上排序
            for (Long sale : soldNumbers) {
                List<SeEsResultBO.Hits.InHits> tempList = sortDataMap.get(sale);
                if (tempList.size() > 1) {
                    tempList = commoditySort(tempList, seAppSearchReqBO, index);
                }
                commodityList.addAll(tempList);
            }
        } else {
            for (Long sale : soldNumbers) {
                List<SeEsResultBO.Hits.InHits> tempList = sortDataMap.get(sale);
                commodityList.addAll(tempList);
            }
        }
        return commodityList;
    }

    /**
     * 快速排序(销售数量)
     *
     * @param sortOrder  升/降
     * @param soldNumber 顺序数组
     * @param left       最左侧
     * @param right      最右侧
     */
    private void fastSortBySoldNumber(String sortOrder, Long[] soldNumber, int left, int right) {
        // Same partition scheme as fastSortByTime, on sold numbers. sortOrder must be
        // SOLD_NUMBER_ASC or SOLD_NUMBER_DESC for the pointers to move.
        if (left > right)//递归结束条件
            return;
        int leftI = left;//记录左侧数据地址
        int rightJ = right;//记录右侧数据地址
        Long benchmark = soldNumber[leftI];//将最左侧值当做基准数
        while (leftI < rightJ) {//当左侧地址小于右侧,继续执行
            if ("SOLD_NUMBER_ASC".equals(sortOrder)) {//升序
                while ((benchmark.compareTo(soldNumber[rightJ]) < 0 ||
                        benchmark.compareTo(soldNumber[rightJ]) == 0) && leftI < rightJ) {//右侧值大于等于基准数且右侧大于左侧
                    rightJ--;//右侧向左移动
                }
                while ((benchmark.compareTo(soldNumber[leftI]) > 0 ||
                        benchmark.compareTo(soldNumber[leftI]) == 0) && leftI < rightJ) {//左侧值小于等于基准数且左侧小于右侧
                    leftI++;//左侧向右移动
                }
            }
            // Descending order mirrors the ascending scans: the right scan skips values at or
            // below the pivot, and the left scan skips values at or above it.
            if ("SOLD_NUMBER_DESC".equals(sortOrder)) {//降序
                while ((benchmark.compareTo(soldNumber[rightJ]) > 0 ||
                        benchmark.compareTo(soldNumber[rightJ]) == 0) && leftI < rightJ) {//右侧值小于等于基准数且右侧大于左侧
                    rightJ--;//右侧向左移动
                }
                while ((benchmark.compareTo(soldNumber[leftI]) < 0 ||
                        benchmark.compareTo(soldNumber[leftI]) == 0) && leftI < rightJ) {//左侧值大于等于基准数且左侧小于右侧
                    leftI++;//左侧向右移动
                }
            }
            if (leftI < rightJ) {//左侧与右侧未相遇
                Long temp = soldNumber[rightJ];//保存右侧地址的值
                soldNumber[rightJ] = soldNumber[leftI];//将左侧值赋给右侧
                soldNumber[leftI] = temp;
            }
        }
        soldNumber[left] = soldNumber[leftI];//将相遇位置的值放到最左侧
        soldNumber[leftI] = benchmark;//将基准值放到相遇位置
        fastSortBySoldNumber(sortOrder, soldNumber, left, leftI - 1);//基准左侧重复排序
        fastSortBySoldNumber(sortOrder, soldNumber, leftI + 1, right);//基准右侧重复排序
    }


    /**
     * 按照销售价格排序
     *
     * @param sortDataMap      排序前集合
     * @param sortOrder        排序方式
     * @param seAppSearchReqBO 入参
     * @param index            次数
     */
    private List<SeEsResultBO.Hits.InHits> sortBySalePrice(
            Map<BigDecimal, List<SeEsResultBO.Hits.InHits>> sortDataMap, String sortOrder
            , SeAppSearchReqBO seAppSearchReqBO, int index) {
        // Same steps as sortByOnShelveTime, keyed by sale price. Prices that compare equal with
        // different scales, such as 5.0 and 5.00, are separate HashMap keys and so form separate
        // groups.
        int count = 0;
        List<SeEsResultBO.Hits.InHits> commodityList = new ArrayList<>();

        BigDecimal[] salePrice = new BigDecimal[sortDataMap.size()];//定义数组单元
        for (BigDecimal key : sortDataMap.keySet()) {
            salePrice[count] = key;//赋值售价
            count++;
        }
        // The quicksort compares prices with compareTo, so differently scaled equal prices end up
        // next to each other in the sorted order.
        fastSortBySalePrice(sortOrder, salePrice, 0, count - 1);//快速排序

        if (seAppSearchReqBO.getComSortList() != null && seAppSearchReqBO.getComSortList().size() > index) {//二次及以上排序
            for (BigDecimal salePri : salePrice) {
                List<SeEsResultBO.Hits.InHits> tempList = sortDataMap.get(salePri);
                if (tempList.size() > 1) {
                    tempList = commoditySort(tempList, seAppSearchReqBO, index);
                }
                commodityList.addAll(tempList);
            }
        } else {
            for (BigDecimal salePri : salePrice) {
                List<SeEsResultBO.Hits.InHits> tempList = sortDataMap.get(salePri);
                commodityList.addAll(tempList);
            }
        }
        return commodityList;
    }

    /**
     * 快速排序(销售价格排序)
     *
     * @param sortOrder 升/降
     * @param salePrice 顺序数组
     * @param left      最左侧
     * @param right     最右侧
     */
    private void fastSortBySalePrice(String sortOrder, BigDecimal[] salePrice, int left, int right) {
        // Same partition scheme as fastSortByTime, on sale prices. sortOrder must be
        // SALE_PRICE_ASC or SALE_PRICE_DESC.
        if (left > right)//递归结束条件
            return;
        int leftI = left;//记录左侧数据地址
        int rightJ = right;//记录右侧数据地址
        BigDecimal benchmark = salePrice[leftI];//将最左侧值当做基准数
        while (leftI < rightJ) {//当左侧地址小于右侧,继续执行
            if ("SALE_PRICE_ASC".equals(sortOrder)) {//升序
                while ((benchmark.compareTo(salePrice[rightJ]) < 0 ||
                        benchmark.compareTo(salePrice[rightJ]) == 0) && leftI < rightJ) {//右侧值大于等于基准数且右侧大于左侧
                    rightJ--;//右侧向左移动
                }
                while ((benchmark.compareTo(salePrice[leftI]) > 0 ||
                        benchmark.compareTo(salePrice[leftI]) == 0) && leftI < rightJ) {//左侧值小于等于基准数且左侧小于右侧
                    leftI++;//左侧向右移动
                }
            }
            if ("SALE_PRICE_DESC".equals(sortOrder)) {//降序
                while ((benchmark.compareTo(salePrice[rightJ]) > 0 ||
                        benchmark.compareTo(salePrice[rightJ]) == 0) && leftI < rightJ) {//右侧值小于等于基准数且右侧大于左侧
                    rightJ--;//右侧向左移动
                }
                while ((benchmark.compareTo(salePrice[leftI]) < 0 ||
                        benchmark.compareTo(salePrice[leftI]) == 0) && leftI < rightJ) {//左侧值大于等于基准数且左侧小于右侧
                    leftI++;//左侧向右移动
                }
            }
            if (leftI < rightJ) {//左侧与右侧未相遇
                BigDecimal temp = salePrice[rightJ];//保存右侧地址的值
                salePrice[rightJ] = salePrice[leftI];//将左侧值赋给右侧
                salePrice[leftI] = temp;
            }
        }
        salePrice[left] = salePrice[leftI];//将相遇位置的值放到最左侧
        salePrice[leftI] = benchmark;//将基准值放到相遇位置
        fastSortBySalePrice(sortOrder, salePrice, left, leftI - 1);//基准左侧重复排序
        fastSortBySalePrice(sortOrder, salePrice, leftI + 1, right);//基准右侧重复排序
    }


    /**
     * 按照折扣排序
     *
     * @param sortDataMap      排序前集合
     * @param sortOrder        排序方式
     * @param seAppSearchReqBO 入参
     * @param index            次数
     */
    private List<SeEsResultBO.Hits.InHits> sortByDiscounts(
            Map<BigDecimal, List<SeEsResultBO.Hits.InHits>> sortDataMap, String sortOrder
            , SeAppSearchReqBO seAppSearchReqBO, int index) {
        // Same steps as sortByOnShelveTime, keyed by discount, with missing and zero discounts
        // already mapped to 1.
        int count = 0;
        List<SeEsResultBO.Hits.InHits> commodityList = new ArrayList<>();

        BigDecimal[] discounts = new BigDecimal[sortDataMap.size()];//定义数组单元
        for (BigDecimal key : sortDataMap.keySet()) {
            discounts[count] = key;//赋值折扣
            count++;
        }
        // The discount order has its direction reversed compared with the other three sorts, as
        // shown in the partition below.
        fastSortByDiscounts(sortOrder, discounts, 0, count - 1);//快速排序

        if (seAppSearchReqBO.getComSortList() != null && seAppSearchReqBO.getComSortList().size() > index) {//二次及以上排序
            for (BigDecimal salePri : discounts) {
                List<SeEsResultBO.Hits.InHits> tempList = sortDataMap.get(salePri);
                if (tempList.size() > 1) {
                    tempList = commoditySort(tempList, seAppSearchReqBO, index);
                }
                commodityList.addAll(tempList);
            }
        } else {
            for (BigDecimal salePri : discounts) {
                List<SeEsResultBO.Hits.InHits> tempList = sortDataMap.get(salePri);
                commodityList.addAll(tempList);
            }
        }
        return commodityList;
    }

    /**
     * 快速排序(折扣排序)
     *
     * @param sortOrder 升/降
     * @param discounts 顺序数组
     * @param left      最左侧
     * @param right     最右侧
     */
    private void fastSortByDiscounts(String sortOrder, BigDecimal[] discounts, int left, int right) {
        // Same partition scheme as fastSortByTime, but the comparisons are mirrored: DISCOUNTS_ASC
        // uses the descending scans and DISCOUNTS_DESC the ascending ones.
        if (left > right)//递归结束条件
            return;
        int leftI = left;//记录左侧数据地址
        int rightJ = right;//记录右侧数据地址
        BigDecimal benchmark = discounts[leftI];//将最左侧值当做基准数
        while (leftI < rightJ) {//当左侧地址小于右侧,继续执行
            // For example, DISCOUNTS_ASC on [0.5, 1, 0.9] gives [1, 0.9, 0.5], so hits with no
            // discount, which count as 1, come first.
            if ("DISCOUNTS_ASC".equals(sortOrder)) {//折扣值从大到小
                while ((benchmark.compareTo(discounts[rightJ]) > 0 ||
                        benchmark.compareTo(discounts[rightJ]) == 0) && leftI < rightJ) {//右侧值小于等于基准数且右侧大于左侧
                    rightJ--;//右侧向左移动
                }
                while ((benchmark.compareTo(discounts[leftI]) < 0 ||
                        benchmark.compareTo(discounts[leftI]) == 0) && leftI < rightJ) {//左侧值大于等于基准数且左侧小于右侧
                    leftI++;//左侧向右移动
                }
            }
            if ("DISCOUNTS_DESC".equals(sortOrder)) {//折扣值从小到大
                while ((benchmark.compareTo(discounts[rightJ]) < 0 ||
                        benchmark.compareTo(discounts[rightJ]) == 0) && leftI < rightJ) {//右侧值大于等于基准数且右侧大于左侧
                    rightJ--;//右侧向左移动
                }
                while ((benchmark.compareTo(discounts[leftI]) > 0 ||
                        benchmark.compareTo(discounts[leftI]) == 0) && leftI < rightJ) {//左侧值小于等于基准数且左侧小于右侧
                    leftI++;//左侧向右移动
                }
            }
            if (leftI < rightJ) {//左侧与右侧未相遇
                BigDecimal temp = discounts[rightJ];//保存右侧地址的值
                discounts[rightJ] = discounts[leftI];//将左侧值赋给右侧
                discounts[leftI] = temp;
            }
        }
        // The meeting cell holds a value that belongs before the pivot, or the pivot itself, so
        // placing the pivot there finishes the partition as in the other sorts.
        discounts[left] = discounts[leftI];//将相遇位置的值放到最左侧
        discounts[leftI] = benchmark;//将基准值放到相遇位置
        fastSortByDiscounts(sortOrder, discounts, left, leftI - 1);//基准左侧重复排序
        fastSortByDiscounts(sortOrder, discounts, leftI + 1, right);//基准右侧重复排序
    }

    /**
     * 综合排序规则转换
     */
    private String comSortTransformation(SeComSortBO seComSortBO) {
        // Maps a column and order type to a sort mode, where 0 means descending and 1 means
        // ascending.
        if ("sold_number".equals(seComSortBO.getOrderByColumn())) {
            if (seComSortBO.getOrderType() == 0) {
                return "SOLD_NUMBER_DESC";
            } else if (seComSortBO.getOrderType() == 1) {
                return "SOLD_NUMBER_ASC";
            }
        }
        if ("on_shelve_time".equals(seComSortBO.getOrderByColumn())) {
            if (seComSortBO.getOrderType() == 0) {
                return "ON_SHELVE_TIME_DESC";
            } else if (seComSortBO.getOrderType() == 1) {
                return "ON_SHELVE_TIME_ASC";
            }
        }
        if ("sale_price".equals(seComSortBO.getOrderByColumn())) {
            if (seComSortBO.getOrderType() == 0) {
                return "SALE_PRICE_DESC";
            } else if (seComSortBO.getOrderType() == 1) {
                return "SALE_PRICE_ASC";
            }
        }
        if ("discounts".equals(seComSortBO.getOrderByColumn())) {
            if (seComSortBO.getOrderType() == 0) {
                return "DISCOUNTS_DESC";
            } else if (seComSortBO.getOrderType() == 1) {
                return "DISCOUNTS_ASC";
            }
        }
        // An unknown column or order type gives null, which commoditySort treats as leaving the
        // order unchanged.
        return null;
    }

    /**
     * 传入条件的基础上新增店铺、品牌或三级类目的相关条件
     */
    private List<SeTermsBO> addMustTermsList(SeAppSearchReqBO seAppSearchReqBO) {
        // Starts from a new list, so adding derived terms never changes the caller's must term
        // list.
        List<SeTermsBO> mustTermsList = new ArrayList<>();
        if (seAppSearchReqBO.getMustTermsList() != null) {
            //普通业务精确查询条件,将筛选好的类目属性添加到精确查询中
            mustTermsList.addAll(seAppSearchReqBO.getMustTermsList());
        }
        // Each lookup adds a term only when the whole query string is a key in that entity cache,
        // so vendor and brand terms can both be added for one query.
        if (Boolean.TRUE.equals(queryStrToVendorCache)) {
            queryStrToTerms("vendor", seAppSearchReqBO.getQueryStr(), mustTermsList);
        }
        if (Boolean.TRUE.equals(queryStrToBrandCache)) {
            queryStrToTerms("brand", seAppSearchReqBO.getQueryStr(), mustTermsList);
        }
        // Filters naming a vendor, brand or third-level category are merged per entity, their
        // names are mapped to ids through the entity cache, and the results are added as
        // vendor_id, brand_id or l3_category_id terms.
        if (seAppSearchReqBO.getQueryFilterList() != null) {
            Map<String, SeTermsBO> filterTermsMap = new HashMap<>();
            //1、筛选filterId输入的是vendorName或者brandName，映射成vendorId或者brandId放入精确查询中
            String vendorName = "vendor_name";
            String brandName = "brand_name";
            String l3CategoryName = "l3_category_name";
            // The entity cache is keyed by entity type, and each of its maps goes from a name to a
            // comma-separated id list.
            Map<String, Map<String, String>> entityCacheMap = SeEntityCache.getEntityCacheMap(defaultChannelType());
            // Filters with any other id get a null key and are merged under it like the others.
            for (SeQueryFilterBO seQueryFilterBO : seAppSearchReqBO.getQueryFilterList()) {
                String key = null;
                if (vendorName.equals(seQueryFilterBO.getFilterId())) {
                    //筛选内容是供应商名称
                    key = "vendor";
                } else if (brandName.equals(seQueryFilterBO.getFilterId())) {
                    //筛选内容是品牌名称
                    key = "brand";
                } else if (l3CategoryName.equals(seQueryFilterBO.getFilterId())) {
                    //筛选内容是三级类目名称
                    key = "l3_category";
                }
                // A second filter for the same entity appends its values to the first one's term,
                // so two vendor_name filters yield one vendor_id term with the ids of both.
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
            // Each name is looked up in its entity's map. Names that are not found are dropped,
            // and the ids of the names found are concatenated. For example, "ShopA" → "11,12"
            // turns the values ["ShopA"] into vendor_id [11, 12].
            for (String key : filterTermsMap.keySet()) {
                SeTermsBO seTermsBO = filterTermsMap.get(key);
                List<String> valueList = seTermsBO.getValueList();
                List<String> newValueList = new ArrayList<>();
                if (valueList != null) {
                    for (String value : valueList) {
                        Map<String, String> cacheMap = entityCacheMap.get(key);
                        if (cacheMap != null) {
                            String cacheStr = cacheMap.get(value);
                            if (cacheStr != null) {
                                //将查询的vendorId/brandId缓存换成List
                                String[] cacheStrArr = cacheStr.split(",");
                                List<String> tempValueList = Arrays.asList(cacheStrArr);
                                newValueList.addAll(tempValueList);
                            }
                        }
                    }
                }

                // A group whose names all fail to map adds no term, so such a name filter does not
                // narrow the recall through this list.
                if (newValueList != null && newValueList.size() > 0) {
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
     * Adds an id term named after the entity with "_id" when the query string exactly matches a
     * cached name; a partial match adds nothing.
     */
    private void queryStrToTerms(String seEntityCacheKey, String queryStr, List<SeTermsBO> mustTermsList) {
        //2、当搜索的短语是完全匹配某个供应商或者品牌，则添加相应精准查询
        Map<String, Map<String, String>> entityCacheMap = SeEntityCache.getEntityCacheMap(defaultChannelType());
        //1、如果输入的queryStr是精确品牌名称或供应商名称
        Map<String, String> cacheMap = entityCacheMap.get(seEntityCacheKey);
        if (cacheMap != null) {
            String cacheStr = cacheMap.get(queryStr);
            if (cacheStr != null) {
                // The cached value is split on commas, so "3,7" becomes the id list ["3", "7"].
                String[] cacheStrArr = cacheStr.split(",");
                List<String> tempValueList = Arrays.asList(cacheStrArr);
                SeTermsBO seTermsBO = new SeTermsBO();
                seTermsBO.setName(seEntityCacheKey + "_id");
                seTermsBO.setValueList(tempValueList);
                mustTermsList.add(seTermsBO);
                log.info("查询短语:{},匹配{}结果为:{},添加精准查询！", queryStr, seEntityCacheKey, tempValueList);
            }
        }
    }

    /**
     * Builds one line per value in the form group, then "*~~", then value, from every property and
     * from filters whose id contains "*~~" or equals "model". For example, color with values red
     * and blue gives "color*~~red\ncolor*~~blue\n".
     */
    private String parseProperties(SeAppSearchReqBO seAppSearchReqBO) {
        StringBuilder properties = new StringBuilder();
        if (seAppSearchReqBO.getQueryPropertyList() != null) {
            for (SeQueryPropertyBO queryProperty : seAppSearchReqBO.getQueryPropertyList()) {
                String propertiesGroup = queryProperty.getPropertyId();
                List<String> propertyValueList = queryProperty.getPropertyValues();
                if (propertyValueList != null && propertyValueList.size() > 0) {
                    for (String propertyValue : propertyValueList) {
                        properties.append(propertiesGroup);
                        properties.append("*~~");
                        properties.append(propertyValue);
                        properties.append("\n");
                    }
                }
            }
        }
        if (seAppSearchReqBO.getQueryFilterList() != null) {
            for (SeQueryFilterBO queryFilter : seAppSearchReqBO.getQueryFilterList()) {
                // A filter id that already contains the separator is used whole as the group, so
                // the line holds the separator twice.
                if (queryFilter.getFilterId().contains("*~~")) {
                    String propertiesGroup = queryFilter.getFilterId();
                    List<String> filterValueList = queryFilter.getFilterValues();
                    if (filterValueList != null && filterValueList.size() > 0) {
                        for (String propertyValue : filterValueList) {
                            properties.append(propertiesGroup);
                            properties.append("*~~");
                            properties.append(propertyValue);
                            properties.append("\n");
                        }
                    }
                } else {
                    // Model filters are the only filters without the separator that are written
                    // into the property string.
                    if ("model".equals(queryFilter.getFilterId())) {
                        List<String> filterValueList = queryFilter.getFilterValues();
                        if (filterValueList != null && filterValueList.size() > 0) {
                            String propertiesGroup = queryFilter.getFilterId();
                            for (String propertyValue : filterValueList) {
                                properties.append(propertiesGroup);
                                properties.append("*~~");
                                properties.append(propertyValue);
                                properties.append("\n");
                            }
                        }
                    }
                }
            }
        }
        return properties.toString();
    }

    /**
     * properties封装，属性精准筛选-筛选
     *
     * @param esResultBO 原数据数组
     */
    private SeEsResultBO propertyFilter(SeEsResultBO esResultBO, String properties) {
        // A blank property string returns the result untouched. Otherwise only hits whose stored
        // properties contain at least one requested line are kept.
        if (StringUtils.isNotBlank(properties)) {
            // Splitting on the newline gives one match string per selected value, and the trailing
            // newline leaves no empty final piece because split drops trailing empty strings.
            String[] proArr = properties.split("\n");
            //筛选commodityList
            List<SeEsResultBO.Hits.InHits> hitList = new ArrayList<>();
            for (SeEsResultBO.Hits.InHits hit : esResultBO.getHits().getHits()) {
                boolean flag = false;
                // Matching uses substring containment, so a hit passes if any one of the requested
                // lines appears anywhere in its properties.
                if (StringUtils.isNotBlank(hit.get_source().getProperties())) {
                    for (int i = 0; i < proArr.length; i++) {
                        if (hit.get_source().getProperties().contains(proArr[i])) {
                            flag = true;
                            break;
                        }
                    }
                }
                // When the first line's group is model, every hit is kept, since models are not
                // matched against the stored properties here.
                if ("model".equals(proArr[0].split("\\*~~")[0])) {
                    flag = true;
                }

                if (flag) {
                    hitList.add(hit);
                }
            }
            // The kept hits replace the list inside the given result, so the caller's object is
            // changed as well as returned.
            esResultBO.getHits().setHits(hitList);
            return esResultBO;
        } else {
            return esResultBO;
        }
    }

    /**
     * 默认渠道ID（APP搜索入参不带渠道，召回、排序与内置缓存都按默认渠道取配置）
     */
    private Long defaultChannelType() {
        // Reads the channel from the shared cache on each call and casts it to Long; if the key is
        // absent, the result is null and every request built with it carries a null channel.
        return (Long) cacheClient.get("{SEARCH}_DEFAULT_CHANNEL_TYPE");
    }
}
