/*
 * Cleans the SKU list of a search response and, when the query has tokens and more results than
 * the channel's configured threshold, reorders the list by calling a chain of sort steps by name.
 * The step names come either from the channel's configured comma-separated list or from
 * SearchCommodityPredictiveSortServiceImpl.predictiveDataEncapsulation, which also fills the
 * predictive data those steps read. Each name has the form "Bean.method" and is handed to the
 * reflection service, whose returned response feeds the next step. The result is cached whether or
 * not it was sorted, and any failure is rethrown as a SearchSortException with code "9999".
 */
package com.zenronix.se.search.sort.impl;

import com.alibaba.fastjson.JSONArray;
import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import com.zenronix.se.base.ability.bo.SeSearchReqBO;
import com.zenronix.se.base.ability.bo.SeSearchRspBO;
import com.zenronix.se.search.annotation.SearchLinkLog;
import com.zenronix.se.search.config.SearchProcessConfig;
import com.zenronix.se.search.sort.SearchCommodityDefaultSortService;
import com.zenronix.se.search.sort.SearchCommodityPredictiveSortService;
import com.zenronix.se.search.sort.SearchCommodityRedisDataService;
import com.zenronix.se.search.sort.SearchCommodityReflectionService;
import com.zenronix.se.search.sort.bo.SearchSortMsgBo;
import com.zenronix.se.search.sort.exception.SearchSortException;

import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;

@Service
public class SearchCommodityDefaultSortServiceImpl implements SearchCommodityDefaultSortService {

    private static final Logger log = LoggerFactory.getLogger(SearchCommodityDefaultSortServiceImpl.class);

    @Autowired
    private SearchProcessConfig searchProcessConfig;

    @Autowired
    private SearchCommodityPredictiveSortService searchCommodityPredictiveSortService;

    @Autowired
    private SearchCommodityRedisDataService searchCommodityRedisDataService;

    @Autowired
    private SearchCommodityReflectionService searchCommodityReflectionService;

    @SearchLinkLog(desc = "默认排序")
    @Override
    public SeSearchRspBO defaultQuerySort(SeSearchReqBO reqBO, SeSearchRspBO rspBo, SearchSortMsgBo searchSortMsgBo) throws SearchSortException {

        try {
            // 1、初始化处理未查询到的空数据
            List<SeQuerySkuBO> seQuerySkuBOList = new LinkedList<>();
            // Entries that ObjectUtils.isEmpty treats as empty are dropped, and a blank SKU name
            // becomes "" so later name comparisons see a string instead of null or whitespace.
            for (SeQuerySkuBO seQuerySkuBO : rspBo.getSkuList()) {
                if (!ObjectUtils.isEmpty(seQuerySkuBO)) {
                    if (!StringUtils.isNotBlank(seQuerySkuBO.getSkuName())) {
                        seQuerySkuBO.setSkuName("");
                    }
                    seQuerySkuBOList.add(seQuerySkuBO);
                }
            }
            log.info("{}{}初始化处理商品空数据,原始数据有{}条，处理后有{}条！", ">>>排序前置", ">>>TXT>>>", rspBo.getSkuList().size(), seQuerySkuBOList.size());
            // The filtered list replaces the original, so every sort step and the cache see only
            // the cleaned entries.
            rspBo.setSkuList(seQuerySkuBOList);

            // 2、是否需要进行排序
            String startSortThreshold = searchProcessConfig.getSort().get(searchSortMsgBo.getSeChannelType()).searchSortStartSortThreshold;

            // The threshold is a string in the channel config and is parsed on each call; with a
            // threshold of "10", 10 SKUs skip sorting and 11 are sorted. A missing channel entry
            // or a non-numeric threshold throws here and ends up in the generic catch below.
            if (!CollectionUtils.isEmpty(searchSortMsgBo.getQueryStrParticiple()) && rspBo.getSkuList().size() > Integer.parseInt(startSortThreshold)) {
                // 2.1 默认排序方式
                String sortByMethod = searchProcessConfig.getSort().get(searchSortMsgBo.getSeChannelType()).searchSortByMethod;
                // A non-blank configured method list takes priority, and predictive analysis runs
                // only when it is blank.
                if (StringUtils.isNotBlank(sortByMethod)) {
                    searchSortMsgBo.setSortByMethod(new LinkedList<>());
                    for (String method : sortByMethod.split(",")) {
                        searchSortMsgBo.getSortByMethod().add(method);
                    }
                } else {
                    // 2.2 导购分析
                    searchSortMsgBo = searchCommodityPredictiveSortService.predictiveDataEncapsulation(rspBo, searchSortMsgBo);
                }

                // 3、反射调用排序方式顺序
                log.info("{}{}排序方式{}{}", ">>>排序前置", ">>>LIST>>>", ">>>", JSONArray.toJSONString(searchSortMsgBo.getSortByMethod()));
                for (String method : searchSortMsgBo.getSortByMethod()) {
                    // Each step returns the response the next step works on, so list order is
                    // execution order. A name without a dot makes the [1] index throw, which is
                    // wrapped by the generic catch.
                    rspBo = searchCommodityReflectionService.invokeService(method.split("\\.")[0], method.split("\\.")[1], rspBo, searchSortMsgBo);
                }
            } else {
                log.info("{}{}查询数据有{}条，不需要做排序！", ">>>排序前置", ">>>TXT>>>", rspBo.getSkuList().size());
                // Marks the response as returned without sorting.
                rspBo.setQueryResultType("2");
            }

            // 4、缓存排序好的数据
            searchCommodityRedisDataService.writerCache(rspBo, searchSortMsgBo);
            log.info("{}{}默认排序后商品数量{}{}", ">>>排序后置", ">>>TXT>>>", ">>>", rspBo.getSkuList().size());
            return rspBo;
        } catch (SearchSortException e) {
            log.error("{}{}{}", "9999", "默认排序！", e);
            throw new SearchSortException("9999", "默认排序！", e);
        } catch (Exception e) {
            log.error("{}{}{}", "9999", "排序反射！", e);
            throw new SearchSortException("9999", "排序反射！", e);
        }
    }


}
