/*
 * Orders a commodity search response in a fixed pipeline: an optional fusion step, then a
 * specified sort, then a supplier shuffle, and in the full flow a supplier check. commoditySorting
 * and normCommoditySorting share that pipeline but differ in when fusion runs and in the field
 * setup beforehand. dataFusion runs baseCommoditySorting and the private recommendSorting in
 * parallel on sortExecutorService, each bounded by a per-channel timeout. If the base sort fails,
 * dataFusion returns the original response. The SearchSortMsgBo built by initParameter is shared
 * by every step: fusion writes recSkuList and sortFusion into it, and the same object is then
 * passed to the specified sort and the shuffle.
 */
package com.zenronix.se.search.sort.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.ohaotian.plugin.common.util.BeanMapper;
import com.zenronix.se.base.ability.bo.ExecuteSearchReqBO;
import com.zenronix.se.base.ability.bo.SeComSortBO;
import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import com.zenronix.se.base.ability.bo.SeSearchReqBO;
import com.zenronix.se.base.ability.bo.SeSearchRspBO;
import com.zenronix.se.base.ability.bo.recommend.RecProductReqBO;
import com.zenronix.se.base.ability.bo.recommend.SearchRecommendRspBO;
import com.zenronix.se.search.annotation.SearchLinkLog;
import com.zenronix.se.search.config.SearchProcessConfig;
import com.zenronix.se.search.sort.SearchCommodityBaseService;
import com.zenronix.se.search.sort.SearchCommodityDefaultSortService;
import com.zenronix.se.search.sort.SearchCommodityRedisDataService;
import com.zenronix.se.search.sort.SearchCommoditySortService;
import com.zenronix.se.search.sort.SearchCommoditySpecifySortService;
import com.zenronix.se.search.sort.bo.SearchSortMsgBo;
import com.zenronix.se.search.sort.exception.SearchSortException;
import com.zenronix.se.search.sort.impl.steps.api.SearchStepSupplierDisruptService;
import com.zenronix.se.search.util.CompletableFutureExpandUtils;
import com.zenronix.se.search.util.SearchHttpUtil;
import com.zenronix.se.search.util.SearchSortUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;

@Service
public class SearchCommoditySortServiceImpl implements SearchCommoditySortService {
    private static final Logger log = LoggerFactory.getLogger(SearchCommoditySortServiceImpl.class);

    /**
     * Pool that runs both parallel tasks started in dataFusion.
     */
    @Qualifier("sortExecutorService")
    @Autowired
    private ExecutorService sortExecutorService;
    /**
     * Per-channel sort settings keyed by seChannelType: timeouts, the recommendation URL, and the
     * global filtering and Redis switches. Each lookup assumes an entry exists for the request's
     * channel.
     */
    @Autowired
    private SearchProcessConfig searchProcessConfig;
    @Autowired
    private SearchCommodityBaseService searchCommodityBaseService;
    @Autowired
    private SearchCommodityDefaultSortService searchCommodityDefaultSortService;
    @Autowired
    private SearchCommoditySpecifySortService searchCommoditySpecifySortService;
    @Autowired
    private SearchCommodityRedisDataService searchCommodityRedisDataService;
    @Autowired
    private SearchStepSupplierDisruptService searchStepSupplierDisruptService;

    /**
     * 完整商品排序
     */
    @SearchLinkLog(desc = "完整排序")
    @Override
    public SeSearchRspBO commoditySorting(SeSearchReqBO reqBo, SeSearchRspBO rspBo) throws SearchSortException {
        // 初始化传参
        SearchSortMsgBo searchSortMsgBo = searchCommodityBaseService.initParameter(reqBo);
        // 查询级别为L0、L1、L4时，不需要走默认排序
        if ("L0".equals(reqBo.getSearchType()) || "L1".equals(reqBo.getSearchType()) || "L4".equals(reqBo.getSearchType())) {
            // Under these levels no fusion runs, so the response reaches the specified sort
            // exactly as passed in.
            log.info("{}{}查询级别为：{}，跳过默认排序！", ">>>排序前置", ">>>TXT>>>", reqBo.getSearchType());
        } else if (StringUtils.isNotBlank(searchSortMsgBo.getQueryStr())) {
            // 数据融合
            rspBo = this.dataFusion(reqBo, rspBo, searchSortMsgBo);
        } else {
            // 空搜跳过基础排序
            log.info("空搜跳过基础排序!");
        }

        // 执行指定排序
        try {
            // Runs when the request has any explicit sort column or a sales-price judgement. A
            // failure here is rethrown under code 9999 and aborts the whole sort, unlike the two
            // steps after it.
            if (!CollectionUtils.isEmpty(searchSortMsgBo.getComSortList()) || searchSortMsgBo.isSalesPriceJudge()) {
                rspBo = searchCommoditySpecifySortService.specifySort(rspBo, reqBo, searchSortMsgBo);
            }
        } catch (SearchSortException e) {
            log.error("{}{}{}", "9999", "查询指定排序存在问题！", e);
            throw new SearchSortException("9999", "查询指定排序存在问题！", e);
        }

        // 执行供应商打乱
        try {
            // A failure here is only logged, and rspBo then keeps the result of the earlier steps.
            rspBo = searchStepSupplierDisruptService.supplierDisruptSorting(rspBo, reqBo, searchSortMsgBo);
        } catch (Exception e) {
            log.error("{}{}{}", "9999", "供应商打乱异常！", e);
        }

        // 数据校验
        try {
            // The return value is ignored, so this step can only act by changing rspBo in place; a
            // throw is only logged.
            searchCommodityBaseService.supplierNotSupport(reqBo, rspBo);
        } catch (Exception e) {
            log.error("{}{}{}", "9999", "供应商数据校验异常！", e);
        }
        return rspBo;
    }

    /**
     * Variant that always fuses, whatever the search level or query text, and skips the final
     * supplier check. executeSearchReqBO must carry non-null field lists, since
     * fieldTransformation splits them directly.
     */
    @Override
    public SeSearchRspBO normCommoditySorting(SeSearchReqBO reqBo, ExecuteSearchReqBO executeSearchReqBO, SeSearchRspBO rspBo)
            throws SearchSortException {
        // 初始化传参
        SearchSortMsgBo searchSortMsgBo = searchCommodityBaseService.initParameter(reqBo);
        searchSortMsgBo.setAccurateFieldsStr(this.fieldTransformation(executeSearchReqBO.getAccurateFieldsStr()));
        searchSortMsgBo.setLongAccurateFieldsStr(this.fieldTransformation(executeSearchReqBO.getLongAccurateFieldsStr()));

        // 数据融合
        rspBo = this.dataFusion(reqBo, rspBo, searchSortMsgBo);

        // 执行指定排序
        try {
            if (!CollectionUtils.isEmpty(searchSortMsgBo.getComSortList()) || searchSortMsgBo.isSalesPriceJudge()) {
                rspBo = searchCommoditySpecifySortService.specifySort(rspBo, reqBo, searchSortMsgBo);
            }
        } catch (SearchSortException e) {
            log.error("{}{}{}", "9999", "查询指定排序存在问题！", e);
            throw new SearchSortException("9999", "查询指定排序存在问题！", e);
        }

        // 执行供应商打乱
        try {
            rspBo = searchStepSupplierDisruptService.supplierDisruptSorting(rspBo, reqBo, searchSortMsgBo);
        } catch (Exception e) {
            log.error("{}{}{}", "9999", "供应商打乱异常！", e);
        }
        return rspBo;
    }

    /**
     * 数据融合
     */
    private SeSearchRspBO dataFusion(SeSearchReqBO reqBO, SeSearchRspBO rspBo, SearchSortMsgBo searchSortMsgBo) {
        // Deep copy through a JSON round trip, so the asynchronous base sort works on its own
        // object. If the base sort fails, the untouched input `rspBo` is returned.
        SeSearchRspBO finalRspBo = JSON.parseObject(JSON.toJSONString(rspBo), SeSearchRspBO.class);

        // 基础排序任务
        String searchSortBaseTimeout = searchProcessConfig.getSort().get(reqBO.getSeChannelType()).searchSortBaseTimeout;
        // The timeout string is parsed as milliseconds and must be a plain number. For example, a
        // value of "300" bounds the base sort at 300 ms.
        CompletableFuture<SeSearchRspBO> baseSortFuture = CompletableFuture.supplyAsync(
                () -> this.baseCommoditySorting(reqBO, finalRspBo, searchSortMsgBo), sortExecutorService);
        baseSortFuture = CompletableFutureExpandUtils.orTimeout(baseSortFuture,
                Long.parseLong(searchSortBaseTimeout), TimeUnit.MILLISECONDS);
        // The handle stage only logs, and its null result is discarded. baseSortFuture therefore
        // stays exceptional, and get() below throws.
        baseSortFuture.handle((a, throwable) -> {
            if (!ObjectUtils.isEmpty(throwable)) {
                log.error("{}{}搜索引擎默认排序异常！ex:{}", ">>>排序后置", ">>>TXT>>>", throwable.getMessage());
                throwable.printStackTrace();
            }
            return null;
        });

        // 智能推荐任务
        CompletableFuture<SeSearchRspBO> recommendSortFuture = CompletableFuture.supplyAsync(
                () -> this.recommendSorting(reqBO.getRecProductReqBO(), searchSortMsgBo, reqBO.getSeChannelType()), sortExecutorService);
        // Read from the same channel entry as the base timeout and parsed the same way, so the two
        // tasks can have different limits.
        String searchSortRecommendTimeout = searchProcessConfig.getSort().get(reqBO.getSeChannelType()).searchSortRecommendTimeout;
        recommendSortFuture = CompletableFutureExpandUtils.orTimeout(recommendSortFuture,
                Long.parseLong(searchSortRecommendTimeout), TimeUnit.MILLISECONDS);
        // This only logs. The discarded `handle` result leaves `recommendSortFuture` exceptional.
        recommendSortFuture.handle((a, throwable) -> {
            if (!ObjectUtils.isEmpty(throwable)) {
                log.error("{}{}智能推荐商品获取异常！ex:{}", ">>>智能推荐", ">>>TXT>>>", throwable.getMessage());
                throwable.printStackTrace();
            }
            return null;
        });

        // 并行任务
        CompletableFuture.allOf(baseSortFuture, recommendSortFuture).exceptionally(e -> null).join();

        // 获取结果
        try {
            // A failed or timed-out recommendation reads as null, so the base sort result is still
            // returned. A null result leaves `recSkuList` unchanged.
            SeSearchRspBO recBo = recommendSortFuture.exceptionally(e -> null).get();
            // recBo is null when there is no request or URL, when the sort rule skips the call, or
            // when the call fails.
            if (!ObjectUtils.isEmpty(recBo)) {
                searchSortMsgBo.setRecSkuList(recBo.getSkuList());
            }
            // A failed or timed-out base sort makes get() throw ExecutionException. That is
            // caught, and the untouched input rspBo is returned instead of the copy.
            return baseSortFuture.get();
        } catch (ExecutionException | InterruptedException e) {
            return rspBo;
        }
    }

    /**
     * Recommendation only, outside the sort pipeline. It passes no sort info, so the single-sort
     * check and the fusion flag are skipped, then hands the result, possibly null, to the Redis
     * encapsulation step.
     */
    @Override
    public SeSearchRspBO recommendSorting(SeSearchReqBO reqBO) {
        SeSearchRspBO rspBo = this.recommendSorting(reqBO.getRecProductReqBO(), null, reqBO.getSeChannelType());

        // redis
        return searchCommodityRedisDataService.dataEncapsulation(rspBo, reqBO);
    }

    /**
     * 智能推荐介入
     *
     * @param recProductReqBO 请求参数
     * @param searchSortMsgBo 排序信息，可为空
     * @param seChannelType   渠道类型
     */
    private SeSearchRspBO recommendSorting(RecProductReqBO recProductReqBO, SearchSortMsgBo searchSortMsgBo, Long seChannelType) {
        // A null return here and below means "no recommendation"; callers check for it rather than
        // catching errors.
        if (ObjectUtils.isEmpty(recProductReqBO)) {
            return null;
        }
        // A channel with no URL configured disables recommendation without an error.
        String recommendationUrl = searchProcessConfig.getSort().get(seChannelType).searchSortRecommendUrl;
        if (StringUtils.isBlank(recommendationUrl)) {
            return null;
        }

        // 只有一个排序且不是_score时不走智能推荐
        if (!ObjectUtils.isEmpty(searchSortMsgBo) && searchSortMsgBo.getComSortList().size() == 1
                && !"_score".equals(searchSortMsgBo.getComSortList().get(0).getOrderByColumn())) {
            // Example: sorts [price] skip the call, while [_score] or [price, _score] go ahead. An
            // empty list also goes ahead, since its size is 0.
            return null;
        }

        // Flattens the request into string-keyed POST parameters by a JSON round trip.
        Map<String, String> paramsMap = JSON.parseObject(JSON.toJSONString(recProductReqBO), new TypeReference<Map<String, String>>() {
        });
        try {
            // The handler receives the HTTP status and body. A non-200 status or a response code
            // other than "0" throws, and the catch below turns that, or any other failure, into
            // null.
            return SearchHttpUtil.doPost(recommendationUrl, (status, json) -> {
                if (status != 200) {
                    throw new SearchSortException("8502", "智能推荐调用异常");
                }
                SearchRecommendRspBO searchRecommendRspBO = JSON.parseObject(json, SearchRecommendRspBO.class);
                if (!"0".equals(searchRecommendRspBO.getCode())) {
                    throw new SearchSortException("8201", "智能推荐数据返回异常");
                }
                SeSearchRspBO rspBO = new SeSearchRspBO();
                // Each product in the response data is mapped field by field into a SeQuerySkuBO.
                rspBO.setSkuList(BeanMapper.mapList(searchRecommendRspBO.getData().getProductBOList(), SeQuerySkuBO.class));
                log.error("{}{}返回了{}个商品！", ">>>智能推荐", ">>>TXT>>>", rspBO.getSkuList().size());
                // 打一个数据融合的标记
                if (searchSortMsgBo != null) {
                    // Set only after a successful call, so sortFusion marks that recommendation
                    // data was obtained for this sort.
                    searchSortMsgBo.setSortFusion(Boolean.TRUE);
                }
                return rspBO;
            }, paramsMap);
        } catch (Exception e) {
            log.error("{}{}{}", "9999", "基础排序！", e);
            return null;
        }
    }

    /**
     * 基础搜索引擎进入
     */
    private SeSearchRspBO baseCommoditySorting(SeSearchReqBO reqBO, SeSearchRspBO rspBo, SearchSortMsgBo searchSortMsgBo) {
        // 默认查询
        rspBo.setSynonymMap(new LinkedHashMap<>());
        // Example: with sorts [_score, price] both flags are true, with [price, _score] only
        // seComSortExist is true, and with no sorts both are false.
        Boolean seComSortExist = searchSortMsgBo.getComSortList().stream().anyMatch(seComSortBO -> "_score".equals(seComSortBO.getOrderByColumn()));
        Boolean seComSortPosition = !searchSortMsgBo.getComSortList().isEmpty() && "_score".equals(searchSortMsgBo.getComSortList().get(0).getOrderByColumn());
        try {
            // 全局商品过滤开启时直接走默认排序，否则要求第一个排序为_score
            String globalProductFiltering = searchProcessConfig.getSort().get(searchSortMsgBo.getSeChannelType()).searchGlobalProductFiltering;
            // A global filtering value of "1" forces the default sort on. Any other value,
            // including a missing one, requires _score as the first sort column.
            Boolean open = Objects.equals(globalProductFiltering, "1") ? Boolean.TRUE : Boolean.TRUE.equals(seComSortExist) && Boolean.TRUE.equals(seComSortPosition);

            // 有查询关键词并且满足默认排序条件
            if (StringUtils.isNotBlank(searchSortMsgBo.getQueryStr()) && Boolean.TRUE.equals(open)) {
                // redis
                String redisUse = searchProcessConfig.getSort().get(searchSortMsgBo.getSeChannelType()).searchSortRedisUse;
                // The cached path needs Redis enabled on the request, the channel switch at "1"
                // and at least one session key. Otherwise the search engine default sort runs.
                if (searchSortMsgBo.getRedisEnabled() && Objects.equals(redisUse, "1") && !CollectionUtils.isEmpty(searchSortMsgBo.getSessionIdKeySet())) {
                    log.info("{}{}有redis缓存！", ">>>排序前置", ">>>TXT>>>");
                    // Takes whichever key the set's iteration yields first, and the cached
                    // response replaces the one passed in.
                    searchSortMsgBo.setSessionIdKey((String) searchSortMsgBo.getSessionIdKeySet().toArray()[0]);
                    rspBo = searchCommodityRedisDataService.readCache(searchSortMsgBo);
                    log.info("{}{}redis可用性:{},redisUse：{},缓存数量:{}", ">>>排序前置", ">>>TXT>>>", searchSortMsgBo.getRedisEnabled(), redisUse, CollectionUtils.isEmpty(searchSortMsgBo.getSessionIdKeySet()) ? 0 : searchSortMsgBo.getSessionIdKeySet().size());
                } else {
                    rspBo = searchCommodityDefaultSortService.defaultQuerySort(reqBO, rspBo, searchSortMsgBo);
                }
            } else {
                log.info("{}{}查询为{},排序判断为{}-{}-{},不需要默认排序！", ">>>排序前置", ">>>TXT>>>", searchSortMsgBo.getQueryStr(), seComSortExist, seComSortPosition, open);
            }
            // With no query text or no leading _score, the copy comes back unchanged apart from
            // its new empty synonymMap.
            return rspBo;
        } catch (SearchSortException e) {
            log.error("{}{}{}", "9999", "默认查询商品排序存在问题！", e);
            // Thrown inside the async task, this fails baseSortFuture, which makes dataFusion
            // return its input response.
            throw new SearchSortException("9999", "默认查询商品排序存在问题！", e);
        }
    }

    /**
     * 字段替换：去掉.keyword后缀并转为驼峰
     */
    private String fieldTransformation(String fieldList) {
        // Example: "brand_name.keyword,price" splits into two fields. Each field loses every
        // ".keyword" occurrence and goes through lineToHump, and the results are rejoined with
        // commas. A null argument throws on split.
        List<String> esFields = Arrays.asList(fieldList.split(","));
        List<String> esNewFields = new ArrayList<>();
        esFields.forEach(esField -> {
            esField = esField.replace(".keyword", "");
            esNewFields.add(SearchSortUtils.lineToHump(esField));
        });

        return String.join(",", esNewFields);
    }

}
