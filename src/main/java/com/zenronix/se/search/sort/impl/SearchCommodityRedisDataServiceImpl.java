/*
 * Caches a session's sorted search result and serves pages from it, and also trims, reorders and
 * pages a fresh result. writerCache stores the response as Gson JSON under the session key when
 * the channel switch is on and no filters apply, and it evicts one older matching key once the
 * configured limit is reached. readCache parses that JSON back with fastjson. The cached overload
 * of dataEncapsulation calls readCache and slices one page. The other overload applies the recall
 * size cap, the no-picture ordering and paging to a result passed in.
 */
package com.zenronix.se.search.sort.impl;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import com.zenronix.se.base.ability.bo.SeSearchReqBO;
import com.zenronix.se.base.ability.bo.SeSearchRspBO;
import com.zenronix.se.search.config.SearchProcessConfig;
import com.zenronix.se.search.sort.SearchCommodityRedisDataService;
import com.zenronix.se.search.sort.bo.SearchSortMsgBo;
import com.zenronix.se.search.sort.exception.SearchSortException;
import com.zenronix.se.search.util.SearchSortUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class SearchCommodityRedisDataServiceImpl implements SearchCommodityRedisDataService {
    private static final Logger log = LoggerFactory.getLogger(SearchCommodityRedisDataServiceImpl.class);
    /**
     * Holds the session result JSON; keys are found by wildcard pattern and written with an
     * expiry.
     */
    @Autowired
    private CacheClient cacheClient;

    /**
     * Supplies per-channel settings from its sort, reCall and manage maps, each looked up by the
     * channel type; the values are strings compared to "1" or parsed as integers.
     */
    @Autowired
    private SearchProcessConfig searchProcessConfig;

    /**
     * Only SearchSortException is caught and rewrapped as 7776; a non-numeric redisCacheNumber
     * makes parseInt throw NumberFormatException, which passes through unwrapped.
     */
    @Override
    public void writerCache(SeSearchRspBO rspB, SearchSortMsgBo searchSortMsgBo) throws SearchSortException {
        try {
            // 是否开启，缓存查询结果
            String redisUse = searchProcessConfig.getSort().get(searchSortMsgBo.getSeChannelType()).searchSortRedisUse;
            // 缓存查询结果个数
            String redisCacheNumber = searchProcessConfig.getSort().get(searchSortMsgBo.getSeChannelType()).searchSortRedisCacheNumber;
            // Caching needs the request flag set, the channel switch equal to "1", a session id
            // other than the literal text "null", empty filter and property lists, and
            // isSalesPriceJudge false; if any check fails the method returns without touching the
            // cache.
            if (searchSortMsgBo.getRedisEnabled()
                    && Objects.equals(redisUse, "1")
                    && !"null".equals(searchSortMsgBo.getSessionId())
                    && CollectionUtils.isEmpty(searchSortMsgBo.getQueryFilterList())
                    && CollectionUtils.isEmpty(searchSortMsgBo.getQueryPropertyList())
                    && !searchSortMsgBo.isSalesPriceJudge()) {
                // 查询当前会话已缓存的Redis键
                Set<String> keys = cacheClient.getkeys("*" + searchSortMsgBo.getSessionId() +  "*");
                // The pattern matches every key containing the session id, and sorting is by
                // string order, so index 0 is the lexicographically smallest match.
                List<String> collect = keys.stream().sorted().collect(Collectors.toList());
                // The same configured number is the key-count limit here and the expiry multiplier
                // below; at most one key is removed per call, e.g. seven matches with a limit of 5
                // leave six before the set.
                if (collect.size() >= Integer.parseInt(redisCacheNumber)) {//与配置文件进行匹配
                    cacheClient.delete(collect.get(0));//当缓存列表数量达到阈值，运行删除。
                }
                // The cached JSON carries recordsTotal as the full list size and total as the page
                // size, not a page count.
                rspB.setRecordsTotal(rspB.getSkuList().size());
                rspB.setTotal(searchSortMsgBo.getPageSize());
                Gson s = new Gson();
                String json = s.toJson(rspB);
                // The emptiness check runs after the eviction, so an empty result can still delete
                // a key; the 7204 exception is caught below and rethrown as 7776.
                if (rspB.getSkuList().size() == 0) {
                    throw new SearchSortException("7204", "查询为空，拒绝写入缓存！");
                }
                // Expiry is redisCacheNumber times 60, e.g. a setting of 5 gives 300 in the cache
                // client's time unit.
                cacheClient.set(searchSortMsgBo.getSessionIdKey(), json,Integer.parseInt(redisCacheNumber) * 60);
                log.info("{}{}查询结果写入缓存！", ">>>排序后置", ">>>TXT>>>");

            }
        } catch (SearchSortException e) {
            log.error("{}{}{}", "7776", "缓存写入！", e);
            throw new SearchSortException("7776", "缓存写入！", e);
        }
    }

    /**
     * Reads the session key and parses it with fastjson into the type that writerCache serialized
     * with Gson; the cast requires the stored value to be a String, and only SearchSortException
     * is rewrapped as 7779.
     */
    @Override
    public SeSearchRspBO readCache(SearchSortMsgBo searchSortMsgBo) throws SearchSortException {
        try {
            String json = (String) cacheClient.get(searchSortMsgBo.getSessionIdKey());
            return JSON.parseObject(json, SeSearchRspBO.class);
        } catch (SearchSortException e) {
            log.error("{}{}{}", "7779", "缓存读取！", e);
            throw new SearchSortException("7779", "缓存读取！", e);
        }
    }

    // 查询源数据封装
    public SeSearchRspBO dataEncapsulation(SeSearchReqBO reqBO, SearchSortMsgBo searchSortMsgBo) throws SearchSortException {
        // Unlike the fresh-result overload, pageNo is not clamped here, so a page past the end
        // gives an empty list instead of the last page, and total becomes pageSize; an empty or
        // null cached list returns the cached object with its stored counts.
        try {
            // 从redis获取查询结果
            SeSearchRspBO searchEsRspBo = this.readCache(searchSortMsgBo);
            // 获取当前页
            int pageNo = reqBO.getPageNo();
            // 获取每页展示的内容数
            int pageSize = reqBO.getPageSize();
            // 底层返回结果不为空的时候执行查询返回逻辑
            if (!CollectionUtils.isEmpty(searchEsRspBo.getSkuList())) {
                List<SeQuerySkuBO> seQuerySkuBos = searchEsRspBo.getSkuList();
                // pageNo is 1-based. Page 3 of size 10 over 25 items gives items 20 to 24, and a
                // start beyond the list size gives an empty page.
                searchEsRspBo.setSkuList(seQuerySkuBos.subList(Math.min((pageNo - 1) * pageSize, seQuerySkuBos.size()),
                        Math.min(pageNo * pageSize, seQuerySkuBos.size())));
                //3、总条数（当前页存储数量）  PageSize 术语中总条目，但是实际利用返回的是每页数量。
                searchEsRspBo.setTotal(pageSize);
            }
            // 直接返回底层的查询结果
            return searchEsRspBo;
        } catch (SearchSortException e) {
            log.error("{}{}{}", "9999", "redis返回数据封装！", e);
            throw new SearchSortException("9999", "redis返回数据封装！", e);
        }
    }

    /**
     * Any exception, including NumberFormatException from a setting or ArithmeticException from a
     * zero pageSize, is wrapped as 9999. total ends as the page count (recordsTotal-1)/pageSize+1:
     * 25 items and size 10 give 3, and an empty list gives (-1)/10+1 = 1 because Java division
     * truncates toward zero.
     */
    @Override
    public SeSearchRspBO dataEncapsulation(SeSearchRspBO rspBo, SeSearchReqBO reqBO) {
        try {
            // Caps the list at the channel's recall size; e.g. a setting of 200 with 350 items
            // keeps the first 200 as a subList view.
            String ES_SEARCH_SIZE = searchProcessConfig.getReCall().get(reqBO.getSeChannelType()).esConfigSearchSize; // 配置参数
            if (rspBo.getSkuList().size() > Integer.parseInt(ES_SEARCH_SIZE)) {
                // 排序结果大于配置，调整结果数量
                rspBo.setSkuList(rspBo.getSkuList().subList(0, Integer.parseInt(ES_SEARCH_SIZE)));
            }
            //无图片模式
            if (Objects.equals(searchProcessConfig.getSort().get(reqBO.getSeChannelType()).searchSortNoPictureMode, "1")) {
                // Stable partition: items with a picture URL stay in front in their order, and
                // items whose URL is null, empty or whitespace follow in theirs; e.g. A(no
                // picture), B, C(no picture), D becomes B, D, A, C.
                List<SeQuerySkuBO> seQuerySkuBoListTmp = new LinkedList<>();
                List<SeQuerySkuBO> seQuerySkuNoPictureBOList = new LinkedList<>();
                for (SeQuerySkuBO seQuerySkuBO : rspBo.getSkuList()) {

                    if (StringUtils.isBlank(seQuerySkuBO.getPriPicUrl())) {
                        seQuerySkuNoPictureBOList.add(seQuerySkuBO);
                        continue;
                    }
                    seQuerySkuBoListTmp.add(seQuerySkuBO);
                }
                seQuerySkuBoListTmp.addAll(seQuerySkuNoPictureBOList);
                rspBo.setSkuList(seQuerySkuBoListTmp);
            }
            // 获取当前页
            int pageNo = reqBO.getPageNo();
            // 获取每页展示的内容数
            int pageSize = reqBO.getPageSize();
            // 底层返回结果不为空的时候执行查询返回逻辑
            if (!CollectionUtils.isEmpty(rspBo.getSkuList())) {
                // pageNo is clamped to the last page: 25 items with pageSize 10 give a last page
                // of 24/10+1 = 3, so a request for page 5 returns items 20 to 24. A pageNo below 1
                // makes the start index negative, subList throws, and the catch wraps it.
                List<SeQuerySkuBO> seQuerySkuBos = rspBo.getSkuList();
                // recordsTotal counts the list after capping and reordering but before paging.
                rspBo.setRecordsTotal(rspBo.getSkuList().size());
                // 进行数据实时处理分页。
                pageNo = Math.min(pageNo, (rspBo.getRecordsTotal() - 1) / pageSize + 1);
                // 1、截取的单页结果集
                rspBo.setSkuList(seQuerySkuBos.subList((pageNo - 1) * pageSize,
                        Math.min(pageNo * pageSize, seQuerySkuBos.size())));
                // 拼装三级类目全称
                rspBo.getSkuList().forEach(seQuerySkuBO1 -> {
                    // Joins the level-three names with "/", e.g. [Office, Paper, A4] gives
                    // "Office/Paper/A4"; a null or empty list leaves catalogAllName as it was.
                    List<String> categoryNames = seQuerySkuBO1.getL3CategoryName();
                    if (categoryNames != null && !categoryNames.isEmpty()) {
                        seQuerySkuBO1.setCatalogAllName(categoryNames.stream().collect(Collectors.joining("/")));
                    }
                });
                // 按配置打印商品名称
                String printCommodityName = searchProcessConfig.getManage().get(reqBO.getSeChannelType()).searchOpenPrintCommodityName;
                // Printing sees only the already paged list.
                if (Objects.equals(printCommodityName, "1")) {
                    SearchSortUtils.printCommodityName(rspBo);
                }
            } else {
                // 2、总条数
                rspBo.setRecordsTotal(0);
            }
            // 3、页面总数

            rspBo.setTotal((rspBo.getRecordsTotal() - 1) / pageSize + 1);
            // 直接返回底层的查询结果
            return rspBo;
        } catch (Exception e) {
            log.error("{}{}{}", "9999", "返回数据封装！", e);
            throw new SearchSortException("9999", "返回数据封装！", e);
        }

    }

}
