/*
 * Builds the per-search sort context from request objects and filters result SKUs by live supplier
 * checks. initParameter copies request fields into a SearchSortMsgBo and reads a JSON order map
 * from the cache. It also gets query tokens through getParticiple, derives cache keys once the
 * fields they follow are filled, and sets the specify-sort flag and the price filter;
 * initParameterCategory builds a much smaller context. supplierNotSupport runs a stock check and
 * an area check concurrently on the injected executor, waits on a latch for both, then keeps only
 * SKUs that every applied check returned. supplierNotSupportCategory adapts a category request
 * onto that same filter.
 */
package com.zenronix.se.search.sort.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.base.ability.bo.ExecuteSearchReqBO;
import com.zenronix.se.base.ability.bo.SeEsbVendorBo;
import com.zenronix.se.base.ability.bo.SeQueryFilterBO;
import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import com.zenronix.se.base.ability.bo.SeSearchReqBO;
import com.zenronix.se.base.ability.bo.SeSearchRspBO;
import com.zenronix.se.base.util.ExecutorProcessPool;
import com.zenronix.se.search.config.SearchProcessConfig;
import com.zenronix.se.search.sort.QueryAnalysisSingleAtomService;
import com.zenronix.se.search.sort.SearchCommodityBaseService;
import com.zenronix.se.search.sort.bo.QueryAnalysisReqBO;
import com.zenronix.se.search.sort.bo.SearchSortMsgBo;
import com.zenronix.se.search.sort.enumType.SpecifySortFilterEnum;
import com.zenronix.se.search.sort.exception.SearchSortException;
import com.zenronix.se.search.sort.impl.steps.api.SearchStepCheckAreaLimitRecallService;
import com.zenronix.se.search.sort.impl.steps.api.SearchStepGetNewStockByIdRecallService;
import com.zenronix.se.search.sort.impl.steps.utils.SearchStepRelevanceUtil;
import com.zenronix.se.search.util.SearchSortUtils;
import com.zenronix.se.search.util.esb.ESBParamUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;

/**
 * @description: 商品相关优化
 */
@Service
public class SearchCommodityBaseServiceImpl implements SearchCommodityBaseService {
   private static final Logger log = LoggerFactory.getLogger(SearchCommodityBaseServiceImpl.class);
    @Autowired
    private QueryAnalysisSingleAtomService queryAnalysisSingleService;
@Autowired
private CacheClient cacheClient;
    /**
     * 读取项目的config
     */
    @Autowired
    private SearchProcessConfig searchProcessConfig;

    /**
     * 线程池
     */
    @Qualifier("esbSearchExecutorService")
    @Autowired
    private ExecutorService esbSearchExecutorService;
    @Autowired
    private SearchStepCheckAreaLimitRecallService searchStepCheckAreaLimitRecallService;
    @Autowired
    private SearchStepGetNewStockByIdRecallService searchStepGetNewStockByIdRecallService;

    public Boolean judgeRedisUse(SearchSortMsgBo searchSortMsgBo) {
       return null;
    }

    /***
     * 初始化参数对象，入参和实体转换
     * @return : SearchSortMsgBo
     * 输入
     * @param reqBO
     */
    @Override
    public SearchSortMsgBo initParameter(SeSearchReqBO reqBO) {
        SearchSortMsgBo searchSortMsgBo = new SearchSortMsgBo();
        searchSortMsgBo.setSeChannelType(reqBO.getSeChannelType());
        StringBuilder redisCatalogCache = new StringBuilder();
        try {
            // Reads the hash field named by the raw query string; a null result becomes an empty
            // string, and any cache exception marks redis as disabled and leaves the buffer empty.
            Object tmp = cacheClient.hget("{SEARCH}_GUIDE_CATALOG_CACHE", reqBO.getQueryStr());//从redis中获取指定数据
            redisCatalogCache.append(ObjectUtils.isEmpty(tmp) ? "" : tmp.toString());
            searchSortMsgBo.setRedisEnabled(Boolean.TRUE);
        } catch (Exception e) {
            log.error("redis连接失败！！！，搜索放弃使用redis!!!  " + e.getMessage());
            searchSortMsgBo.setRedisEnabled(Boolean.FALSE);
        }
        Map<String, Integer> catalogAndOrderMap =null;
        //将从redis获取的数据，放入参数bo中
        if(!StringUtils.isBlank(redisCatalogCache.toString())){
            // Parsing sits outside the try, so only a value that parses as a JSON object of
            // integer values reaches the map.
            catalogAndOrderMap = JSON.parseObject(redisCatalogCache.toString(),new TypeReference<Map<String, Integer>>() { });

        }
        // A missing or empty map is replaced with an empty LinkedHashMap, so later steps can read
        // the map without a null check.
        searchSortMsgBo.setCatalogAndOrderMap(  CollectionUtils.isEmpty(catalogAndOrderMap)? new LinkedHashMap<>() : catalogAndOrderMap);
        // 省份
        if (reqBO.getProvince() != null) {
            searchSortMsgBo.setProvince(reqBO.getProvince());
        }
        // 地市
        if (reqBO.getCity() != null) {
            searchSortMsgBo.setCity(reqBO.getCity());
        }
        // 区县
        if (reqBO.getCounty() != null) {
            searchSortMsgBo.setCounty(reqBO.getCounty());
        }
        if (reqBO.getTown() != null) {
            searchSortMsgBo.setTown(reqBO.getTown());
        }
        // 搜索词
        searchSortMsgBo.setQueryStr(reqBO.getQueryStr().trim());
        // A missing token is stored as the literal text "null" rather than a null reference.
        searchSortMsgBo.setSessionId(StringUtils.isEmpty(reqBO.getQryToken()) ? "null" : reqBO.getQryToken());
        //搜索词截取长度
        String segLength = searchProcessConfig.getSort().get(reqBO.getSeChannelType()).searchSortSegLength;
        // The per-channel config entry must exist and hold a numeric string; an unknown channel or
        // a non-numeric value throws out of initParameter uncaught.
        searchSortMsgBo.setCutLen(Integer.parseInt(segLength));
        // 页码
        searchSortMsgBo.setPageNo(reqBO.getPageNo());
        // 页大小
        searchSortMsgBo.setPageSize(reqBO.getPageSize());
        // 分词器获取分词
        searchSortMsgBo.setQueryStrParticiple(getParticiple(reqBO.getQueryStr(), reqBO.getSeChannelType()));

        // 缓存key
        searchSortMsgBo.setSessionIdKey(SearchSortUtils.sessionKeyFormat(searchSortMsgBo));
        // 缓存模糊查询的key
        searchSortMsgBo.setSessionIdKeyBlurry(SearchSortUtils.sessionKeyFormatBlurry(searchSortMsgBo));
        // 自定义排序
        searchSortMsgBo.setComSortList(CollectionUtils.isEmpty(reqBO.getComSortList()) ? new LinkedList<>()
                : reqBO.getComSortList());
        // 是否指定了排序
        if (searchSortMsgBo.getComSortList().size() == 1
                && Boolean.TRUE.equals(SearchStepRelevanceUtil.doesFieldExist(SeQuerySkuBO.class, searchSortMsgBo.getComSortList().get(0).getOrderByColumn()))) {
            // Set only when exactly one sort entry is given and its column names a field of
            // SeQuerySkuBO; otherwise the flag keeps whatever default the context has.
            searchSortMsgBo.setSpecifySort(Boolean.TRUE);
        }
        // 过滤值
        searchSortMsgBo.setQueryFilterList(CollectionUtils.isEmpty(reqBO.getQueryFilterList()) ? new LinkedList<>()
                : reqBO.getQueryFilterList());
        // 属性搜索
        searchSortMsgBo.setQueryPropertyList(CollectionUtils.isEmpty(reqBO.getQueryPropertyList()) ? new LinkedList<>()
                : reqBO.getQueryPropertyList());

        // 价格判断是否要用
        try {
            // Price handling runs only if at least one bound is given; a missing bound becomes 0.
            // Example: min absent, max 100 gives min 0, max 100, filter on; both absent or both 0
            // gives filter off.
            if (reqBO.getMinSalePrice() != null || reqBO.getMaxSalePrice() != null) {
                // 入参的最小价格
                BigDecimal min = new BigDecimal(String.valueOf(ObjectUtils.isEmpty(reqBO.getMinSalePrice()) ? "0" : reqBO.getMinSalePrice()));
                // 入参的最大价格
                BigDecimal max = new BigDecimal(String.valueOf(ObjectUtils.isEmpty(reqBO.getMaxSalePrice()) ? "0" : reqBO.getMaxSalePrice()));
                // 最小有效价
                searchSortMsgBo.setMinSalesPrice(min);
                // 最大有效价格
                searchSortMsgBo.setMaxSalesPrice(max);
                // 价格为否生效
                if (min.compareTo(max) == 0 && min.compareTo(new BigDecimal(0)) == 0) {
                    // Both bounds equal to zero means no usable price range, so the filter is
                    // turned off.
                    searchSortMsgBo.setSalesPriceJudge(Boolean.FALSE);
                } else {
                    searchSortMsgBo.setSalesPriceJudge(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A bound that is not numeric lands here; both BigDecimals are built before either
            // setter runs, so neither bound is stored and only the flag is set to false.
            searchSortMsgBo.setSalesPriceJudge(false);
        }
        // 导购品类匹配搜索词
        searchSortMsgBo.setGuideCatalogCache(CollectionUtils.isEmpty(reqBO.getGuideCatalogCache()) ? new LinkedList<>()
                : reqBO.getGuideCatalogCache());

        // Starts empty, and cacheJudgeExist treats an empty key set as "no cache", so a freshly
        // built context reads as uncached until keys are added.
        searchSortMsgBo.setSessionIdKeySet(new HashSet<>());

        log.info("{}{}排序初始化入参{}{}", ">>>特征排序", ">>>JSON>>>", ">>>", JSON.toJSONString(searchSortMsgBo));


        return searchSortMsgBo;
    }

    /***
     * 初始化参数对象，入参和实体转换
     * @param
     * @return : SearchSortMsgBo
     */
    @Override
    public SearchSortMsgBo initParameterCategory(ExecuteSearchReqBO executeSearchReqBO) {
        // Fills only the query, tokens and channel; unlike initParameter the query is not trimmed
        // and no cache, paging or price fields are set.
        SearchSortMsgBo searchSortMsgBo = new SearchSortMsgBo();
        searchSortMsgBo.setQueryStr(executeSearchReqBO.getQueryStr());
        // 分词器获取分词
        searchSortMsgBo.setQueryStrParticiple(getParticiple(executeSearchReqBO.getQueryStr(), executeSearchReqBO.getSeChannelType()));
        searchSortMsgBo.setSeChannelType(executeSearchReqBO.getSeChannelType());
        return searchSortMsgBo;
    }

    /***
     * 特征排序
     * 分词器获取分词
     * @param queryStr
     * @return : List<String>
     */
    public List<String> getParticiple(String queryStr, Long seChannelType) throws SearchSortException {
        // Only SearchSortException is caught and rewrapped with code 9999; any other runtime
        // exception from the analysis service passes through unchanged.
        try {
            QueryAnalysisReqBO queryAnalysisReqBO = new QueryAnalysisReqBO();
            queryAnalysisReqBO.setQueryConditions(queryStr);
            return queryAnalysisSingleService.getQueryAnalysisParticiple(queryAnalysisReqBO, seChannelType);
        } catch (SearchSortException e) {
            log.error("{}{}{}", "9999", "分词获取失败！", e.getMessage());
            throw new SearchSortException("9999", "分词获取失败！", e);
        }
    }

    /***
     * 判断缓存里面是否存在
     * @param searchSortMsgBo
     * @return : Boolean
     */
    public Boolean cacheJudgeExist(SearchSortMsgBo searchSortMsgBo) throws SearchSortException {
        // 缓存key
        String sessionIdKeyBlurry = searchSortMsgBo.getSessionIdKeyBlurry();
        log.info("查询缓存来了");
        try {
            // 缓存key为空或缓存key集合为空时视为无缓存
            if (StringUtils.isEmpty(sessionIdKeyBlurry) || CollectionUtils.isEmpty(searchSortMsgBo.getSessionIdKeySet())) {
                log.info("短时间内查询redis无缓存,进行查询并排序！");
                return true;
            } else {
                log.info("短时间内查询redis有缓存，直接排序！");
                return false;
            }
        } catch (Exception e) {
            log.error("缓存报错：" + e.getMessage());
            return true;
        }
    }

    /***
     * 规格属性聚合，当前直接返回原结果
     * @param searchEsRspBo
     * @return : SeSearchRspBO
     */
    public SeSearchRspBO attributeAggr(SeSearchRspBO searchEsRspBo) throws SearchSortException {
        return searchEsRspBo;
    }

    /***
     * 属性聚合，当前直接返回原结果
     * @param searchEsRspBo
     * @return : SeSearchRspBO
     */
    public SeSearchRspBO propertiesAttributeAggr(SeSearchRspBO searchEsRspBo) throws SearchSortException {
        return searchEsRspBo;
    }

    /***
     * 跨服务调用接口模板
     */
    @Override
    public JSONObject callAbility(String url, String token, String param) {
        // Delegates directly to ESBParamUtil with the given URL, token and raw parameter string.
        return ESBParamUtil.callAbility(url, token, param);
    }

    /***
     * 封装对象
     * @param specifySortFilterEnum
     * @return : SeQueryFilterBO
     */
    private SeQueryFilterBO encapsulation(SpecifySortFilterEnum specifySortFilterEnum) {
        // Builds a filter whose id comes from the enum's desc and whose value list starts empty,
        // ready for callers to append values.
        SeQueryFilterBO seQueryFilterBO = new SeQueryFilterBO();
        seQueryFilterBO.setFilterId(specifySortFilterEnum.getDesc());
        seQueryFilterBO.setFilterName(specifySortFilterEnum.getFilterName());
        seQueryFilterBO.setFilterValues(new LinkedList<>());
        return seQueryFilterBO;
    }

    /**
     * 数据与实时匹配过滤供应商不支持
     *
     * @param seSearchReqBO
     * @param rspBo
     * @return : void
     */
    @Override
    public void supplierNotSupport(SeSearchReqBO seSearchReqBO, SeSearchRspBO rspBo) {
        try {
            // 是否过滤供应商不支持
            String supplierNotSupport = searchProcessConfig.getSort().get(seSearchReqBO.getSeChannelType()).searchRecallSupplierNotSupport;
            // A config value of "0" disables the whole filter; any other value continues, and a
            // missing channel entry throws into the outer catch, leaving the SKU list untouched.
            if (Objects.equals(supplierNotSupport, "0")) return;
            // 实时数据判断，有货无货skuId集合
            List<String> getNewStockByIdSkuIdList = new ArrayList<>();
            // 区域判断skuId集合
            List<String> checkAreaLimitSkuIdList = new LinkedList<>();

            // 实时数据判断，有货无货 是否跳过
            AtomicReference<Boolean> getNewStockByIdSkip = new AtomicReference<>(Boolean.TRUE);
            // 区域判断 是否跳过
            AtomicReference<Boolean> checkAreaLimitSkip = new AtomicReference<>(Boolean.TRUE);
            // 异步加速使用
            CountDownLatch countDownLatch = new CountDownLatch(2);

            // 是否开启实时数据判断有货无货，1开启  0关闭
            String getNewStockById = searchProcessConfig.getSort().get(seSearchReqBO.getSeChannelType()).searchRecallGetNewStockById;
            // Both skip flags start TRUE, meaning "check not applied". They are AtomicReferences
            // because the lambdas need effectively final holders whose value is set on a pool
            // thread. The latch of two makes the caller wait for both tasks.
            Runnable getNewStockByIdRun = () -> {
                try {
                    List<SeEsbVendorBo> esbVendorBoList = seSearchReqBO.getEsbVendorBoList();
                    // When the request-level flag is FALSE, only vendors that opt in individually
                    // are checked; when it is null or TRUE, every vendor is kept.
                    if (Boolean.FALSE.equals(seSearchReqBO.getGetNewStockById()) && !CollectionUtils.isEmpty(esbVendorBoList)) {
                        esbVendorBoList = esbVendorBoList.stream().filter(seEsbVendorBo -> Boolean.TRUE.equals(seEsbVendorBo.getGetNewStockById())).collect(Collectors.toList());
                    }
                    if (Objects.equals(getNewStockById, "1") && !CollectionUtils.isEmpty(esbVendorBoList)) {
                        // Skip is cleared before the call, so once the check runs, SKUs absent
                        // from the result list are dropped even if the call adds nothing; an empty
                        // result then removes every SKU.
                        getNewStockByIdSkip.set(Boolean.FALSE);
                        searchStepGetNewStockByIdRecallService.getNewStockByIdRecall(seSearchReqBO, rspBo, getNewStockByIdSkuIdList, esbVendorBoList);
                    }
                } finally {
                    // Counting down in finally releases the waiting caller even if the stock check
                    // throws.
                    countDownLatch.countDown();
                }
            };
            ExecutorProcessPool.getInstance().executeByCustomThreadNoLog(getNewStockByIdRun, esbSearchExecutorService);

            // 是否开启区域判断，1开启  0关闭
            String checkAreaLimit = searchProcessConfig.getSort().get(seSearchReqBO.getSeChannelType()).searchRecallCheckAreaLimit;
            Runnable checkAreaLimitRun = () -> {
                try {
                    List<SeEsbVendorBo> esbVendorBoList = seSearchReqBO.getEsbVendorBoList();
                    // Same narrowing as the stock task, using the request and vendor area-limit
                    // flags instead.
                    if (Boolean.FALSE.equals(seSearchReqBO.getCheckAreaLimit()) && !CollectionUtils.isEmpty(esbVendorBoList)) {
                        esbVendorBoList = esbVendorBoList.stream().filter(seEsbVendorBo -> Boolean.TRUE.equals(seEsbVendorBo.getCheckAreaLimit())).collect(Collectors.toList());
                    }
                    if (Objects.equals(checkAreaLimit, "1") && !CollectionUtils.isEmpty(esbVendorBoList)) {
                        checkAreaLimitSkip.set(Boolean.FALSE);
                        searchStepCheckAreaLimitRecallService.checkAreaLimitRecall(seSearchReqBO, rspBo, checkAreaLimitSkuIdList, esbVendorBoList);
                    }
                } finally {
                    // Counting down in finally releases the waiting caller even if the area check
                    // throws.
                    countDownLatch.countDown();
                }
            };
            ExecutorProcessPool.getInstance().executeByCustomThreadNoLog(checkAreaLimitRun, esbSearchExecutorService);
            // Waits without a timeout for both tasks; the latch also makes the lists filled on
            // pool threads visible here. An interrupt goes to the outer catch and leaves the list
            // unchanged.
            countDownLatch.await();

            List<SeQuerySkuBO> skuList = rspBo.getSkuList();
            int allSku = skuList.size();
            // 按实时数据判断结果过滤商品
            skuList = skuList.stream().filter(bo ->
                    (Boolean.TRUE.equals(getNewStockByIdSkip.get()) || getNewStockByIdSkuIdList.contains(bo.getExtSkuId())) &&
                            (Boolean.TRUE.equals(checkAreaLimitSkip.get()) || checkAreaLimitSkuIdList.contains(bo.getExtSkuId()))
            ).collect(Collectors.toList());
            if (Boolean.FALSE.equals(getNewStockByIdSkip.get())) {
                log.info("实时数据判断,有货/无货满足：{}", getNewStockByIdSkuIdList.size());
            }
            if (Boolean.FALSE.equals(checkAreaLimitSkip.get())) {
                log.info("实时数据判断,区域限制满足：{}", checkAreaLimitSkuIdList.size());
            }
            // Logs how many SKUs were removed and how many remain, computed against the size taken
            // before filtering.
            log.info("实时数据判断,过滤商品数量：{}，满足数量：{}", allSku - skuList.size(), skuList.size());
            rspBo.setSkuList(skuList);
        } catch (Exception e) {
            // Any failure is logged and swallowed; setSkuList runs only on success, so the
            // response keeps its original list.
            log.error("{}{}{}", "9999", "供应商数据校验异常！", e);
        }
    }


    /**
     * 数据与实时匹配过滤供应商不支持
     *
     * @param executeSearchReqBo
     * @param skuList
     * @return : 过滤后的商品列表
     */
    @Override
    public List<SeQuerySkuBO> supplierNotSupportCategory(ExecuteSearchReqBO executeSearchReqBo, List<SeQuerySkuBO> skuList) {
        // Builds a minimal request and response carrying only what supplierNotSupport reads:
        // vendors, region, channel and both per-request flags.
        SeSearchReqBO seSearchReqBO = new SeSearchReqBO();
        SeSearchRspBO rspBo = new SeSearchRspBO();
        seSearchReqBO.setEsbVendorBoList(executeSearchReqBo.getEsbVendorBoList());
        seSearchReqBO.setQueryStr(executeSearchReqBo.getQueryStr());
        seSearchReqBO.setCounty(executeSearchReqBo.getCounty());
        seSearchReqBO.setCity(executeSearchReqBo.getCity());
        seSearchReqBO.setProvince(executeSearchReqBo.getProvince());
        seSearchReqBO.setTown(executeSearchReqBo.getTown());
        seSearchReqBO.setSeChannelType(executeSearchReqBo.getSeChannelType());

        seSearchReqBO.setGetNewStockById(executeSearchReqBo.getGetNewStockById());
        seSearchReqBO.setCheckAreaLimit(executeSearchReqBo.getCheckAreaLimit());
        rspBo.setSkuList(skuList);
        // Because supplierNotSupport swallows its errors, a failed or disabled check returns the
        // input list unfiltered.
        supplierNotSupport(seSearchReqBO, rspBo);
        return rspBo.getSkuList();
    }
}
