/*
 * Exposes the search entry points. Full and simple searches are delegated to SeQueryBuilder, and
 * refreshCache reloads the entity cache through SeEntityCache.init. categoryList builds the
 * category filter and property panel from an aggregated search in a fixed chain: search, SKU
 * extraction, optional relevance tagging, filter and property parsing, a relevance re-sort, then a
 * per-channel reordering of the third-level category values. Per-channel switches for property
 * filtering and third-level ordering are read from SearchProcessConfig, keyed by the request's
 * channel type.
 */
package com.zenronix.se.search.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenronix.se.base.ability.bo.ExecuteSearchReqBO;
import com.zenronix.se.base.ability.bo.SeEsResultBO;
import com.zenronix.se.base.ability.bo.SeQueryFilterBO;
import com.zenronix.se.base.ability.bo.SeQueryPropertyBO;
import com.zenronix.se.base.ability.bo.SeSkuPropertiesBO;
import com.zenronix.se.base.ability.bo.SeTermsBO;
import com.zenronix.se.search.ability.SeQueryService;
import com.zenronix.se.search.ability.bo.ExecuteSearchRspBO;
import com.zenronix.se.search.ability.bo.SeEntityCacheRspBO;
import com.zenronix.se.search.annotation.SearchLinkLog;
import com.zenronix.se.search.config.SearchProcessConfig;
import com.zenronix.se.search.impl.steps.api.SearchCategoryParseFilterService;
import com.zenronix.se.search.job.SeEntityCache;
import com.zenronix.se.search.job.SeQueryBuilder;
import com.zenronix.se.search.sort.SearchCommodityBaseService;
import com.zenronix.se.search.sort.SearchCommodityRelevanceSortService;
import com.zenronix.se.search.sort.bo.SearchCategoryRelevanceBo;
import com.zenronix.se.search.sort.impl.steps.api.SearchStepRelevanceService;

import java.util.ArrayList;
import java.util.LinkedHashSet;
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

/**
 * Ability
 * ES检索服务
 */
@Service("seQueryService")
public class SeQueryServiceImpl implements SeQueryService {

    private static final Logger log = LoggerFactory.getLogger(SeQueryServiceImpl.class);

    @Autowired
    private SeQueryBuilder seQueryBuilder;

    @Autowired
    private SeEntityCache seEntityCache;
    @Autowired
    private SearchStepRelevanceService searchStepRelevanceService;
    @Autowired
    private SearchCommodityBaseService searchCommodityBaseService;
    @Autowired
    private SearchCommodityRelevanceSortService searchCommodityRelevanceSortService;
    @Autowired
    private SearchCategoryParseFilterService searchCategoryParseFilterService;

    @Autowired
    private SearchProcessConfig searchProcessConfig;

    @Override
    @SearchLinkLog(desc = "完整召回")
    public ExecuteSearchRspBO search(ExecuteSearchReqBO executeSearchReqBO) {
        return seQueryBuilder.executeSearch(executeSearchReqBO);
    }

    @Override
    public ExecuteSearchRspBO simpleSearch(ExecuteSearchReqBO executeSearchReqBO) {
        return seQueryBuilder.simpleSearch(executeSearchReqBO);
    }

    @Override
    public SeEntityCacheRspBO refreshCache() {
        // The JSON that init returns is handed back as data with code "0".
        JSONObject seEntityCacheBO = seEntityCache.init();
        SeEntityCacheRspBO rspBO = new SeEntityCacheRspBO();
        rspBO.setMessage("成功");
        rspBO.setCode("0");
        rspBO.setData(seEntityCacheBO);
        return rspBO;
    }

    /**
     * 聚合召回后解析二级三级目录筛选项与属性，并进行类目重排
     */
    @Override
    public ExecuteSearchRspBO categoryList(ExecuteSearchReqBO executeSearchReqBO) {
        // Aggregation is forced on for this call, which changes the caller's request object.
        // esResultBO is taken from the response before result and queryBody are cleared, and every
        // later step receives the response without those two fields.
        executeSearchReqBO.setIsAggregation(true);
        ExecuteSearchRspBO executeSearchRspBO = search(executeSearchReqBO);
        SeEsResultBO esResultBO = executeSearchRspBO.getEsResultBO();

        // 二级三级目录筛选
        executeSearchRspBO.setResult(null);
        executeSearchRspBO.setQueryBody(null);
        SearchCategoryRelevanceBo searchCategoryRelevanceBo = new SearchCategoryRelevanceBo();
        // 基础信息
        searchCategoryRelevanceBo.setSkuList(searchCategoryParseFilterService.getSeQuerySkuBoList(executeSearchRspBO,executeSearchReqBO));
        // The SKU list and sort parameters gathered here are what the optional tagging step and
        // the final re-sort work on.
        searchCategoryRelevanceBo.setSearchSortMsgBo(searchCommodityBaseService.initParameterCategory(executeSearchReqBO));

        // 1.前置基础排序
        if ("L0".equals(executeSearchReqBO.getSearchType())||"L1".equals(executeSearchReqBO.getSearchType())
                ||"L4".equals(executeSearchReqBO.getSearchType())){
            // 1.1直接跳过的二级分类展示
            log.info("{}{}查询级别为：{}，跳过默认排序！",">>>排序前置", ">>>TXT>>>", executeSearchReqBO.getSearchType());
        }else {
            // Tagging runs only for search types other than L0, L1 and L4, and only when the query
            // string has non-whitespace text. Otherwise the SKU list keeps the order
            // getSeQuerySkuBoList returned.
            if (StringUtils.isNotBlank(executeSearchReqBO.getQueryStr())) {
                // 1.2先进行打标
                searchCategoryRelevanceBo.setSkuList(searchStepRelevanceService.categoryRelevanceSort(searchCategoryRelevanceBo));
            } else {
                log.info("空搜跳过基础排序!");
            }
        }

        // 2.进行二级三级目录解析
        Set<SeSkuPropertiesBO> skuPropertiesList = new LinkedHashSet<>(searchCategoryParseFilterService.parseSkuPropertiesList(searchCategoryRelevanceBo.getSkuList(),executeSearchReqBO.getSeChannelType()));
        // The set drops duplicate properties by their equals while keeping first-seen order. The
        // same deduplicated list feeds both the filter parsing here and the property parsing
        // below.
        List<SeQueryFilterBO> queryFilterList = searchCategoryParseFilterService.parseQueryFilterList(esResultBO, new ArrayList<>(skuPropertiesList),executeSearchReqBO.getSeChannelType());
        executeSearchRspBO.setQueryFilterList(queryFilterList);
        // This call comes after setQueryFilterList, so it sees the filter list parsed just above.
        searchCategoryRelevanceBo.setCategoryFilterMap(searchCategoryParseFilterService.getQueryFilterList(executeSearchRspBO));

        // 解析结果
        List<SeQueryPropertyBO> queryPropertyList = searchCategoryParseFilterService.parseQueryPropertyList(new ArrayList<>(skuPropertiesList));
        // 筛选类目除去已选的二级类目
        String propertiesFilter = searchProcessConfig.getReCall().get(executeSearchReqBO.getSeChannelType()).searchFilterProperties;
        // When the channel's searchFilterProperties is "1", properties the user already selected
        // are removed from the returned list. For example, selected ids [p1] turn [p1, p2] into
        // [p2]. Any other setting, or an empty selection, keeps every parsed property.
        if (Objects.equals(propertiesFilter,"1")&&!CollectionUtils.isEmpty(executeSearchReqBO.getQueryPropertyList())){
            List<String> filterPropertyIds = executeSearchReqBO.getQueryPropertyList().stream().map(SeQueryPropertyBO::getPropertyId).collect(Collectors.toList());
            queryPropertyList.removeIf(seQueryPropertyBO -> filterPropertyIds.contains(seQueryPropertyBO.getPropertyId()));
        }
        executeSearchRspBO.setQueryPropertyList(queryPropertyList);
        // 3.重排
        executeSearchRspBO = searchCommodityRelevanceSortService.categoryRelevanceSort(executeSearchRspBO,executeSearchReqBO,searchCategoryRelevanceBo);
        // 4.0 三级目录常用目录排列在前！
        executeSearchRspBO = channelL3CategorySort(executeSearchReqBO,executeSearchRspBO);

        return executeSearchRspBO;
    }

    private ExecuteSearchRspBO channelL3CategorySort(ExecuteSearchReqBO executeSearchReqBO, ExecuteSearchRspBO baseRsp) {
        // The response is deep-copied through a fastjson round trip, so every edit below touches
        // only the copy. If anything throws, the outer catch hands back the untouched baseRsp.
        ExecuteSearchRspBO executeSearchRspBO = JSON.parseObject(JSON.toJSONString(baseRsp), ExecuteSearchRspBO.class);
        try {
            // Both settings come from the sort configuration for the request's channel type.
            // searchSortL3Category "0" switches the reordering off, and searchSortL3CategoryConfig
            // lists the preferred categories per channel.
            String channelL3CategorySort = searchProcessConfig.getSort().get(executeSearchReqBO.getSeChannelType()).getSearchSortL3Category();
            String channelL3CategoryConfig = searchProcessConfig.getSort().get(executeSearchReqBO.getSeChannelType()).getSearchSortL3CategoryConfig();

            // 0. 开关 如果0 不需要调整！
            if (Objects.equals(channelL3CategorySort,"0")){
                return executeSearchRspBO;
            }

            // 1. 配置异常 保留排序原样
            if (StringUtils.isBlank(channelL3CategoryConfig)) {
                return executeSearchRspBO;
            }

            // 2. 筛选中没有三级目录字段
            List<SeQueryFilterBO> l3CategoryFilterBoList = executeSearchRspBO.getQueryFilterList().stream().filter(seQueryFilterBO -> seQueryFilterBO.getFilterId().equals("l3_category_name")).collect(Collectors.toList());
            // Reordering needs exactly one filter whose id is l3_category_name. With none, the
            // copy is returned as is; with more than one, a warning is logged and the copy is also
            // left alone.
            if (CollectionUtils.isEmpty(l3CategoryFilterBoList)){
                return executeSearchRspBO;
            }

            // 3. l3Category多于一个 数据异常！
            if (l3CategoryFilterBoList.size()>1){
                log.warn("三级目录按常用目录排列在前异常！ 匹配到{}个l3Category",l3CategoryFilterBoList.size());
                return executeSearchRspBO;
            }

            // 4. 根据配置文件调整l3Category顺序
            List<String> channelIds;
            try {
                // Channel ids come from the first must-terms entry named channel_id. If there is
                // no such entry (get(0) on an empty list) or no terms list at all, the error is
                // logged and the copy is returned unchanged.
                channelIds = executeSearchReqBO.getMustTermsList().stream().filter(seTermsBO -> "channel_id".equals(seTermsBO.getName())).collect(Collectors.toList()).get(0).getValueList();
            }catch (Exception e){
                log.error("筛选栏频道Id获取异常！",e);
                return executeSearchRspBO;
            }

            // 5. 频道为空，默认达标，不进行
            if (Boolean.FALSE.equals(CollectionUtils.isEmpty(channelIds))){
                // Reached only with a non-empty channelIds list. With an empty list the values
                // keep their order, but the filter is still moved by step 6.
                List<String> filterValues = l3CategoryFilterBoList.get(0).getFilterValues();
                Set<String> dealFilterValues = new LinkedHashSet<>();

                try {
                    // The config is a ';'-separated list of 'channel:cat1,cat2' entries, and only
                    // the first entry whose channel appears in channelIds is applied. Example:
                    // config '101:A,B;202:C', channelIds [101] and values [C, B, X, A] put A and B
                    // first, in config order, then the rest in their old order: [A, B, C, X].
                    String[] l3CategoryConfigList = channelL3CategoryConfig.split(";");
                    for (String l3CategoryConfig : l3CategoryConfigList) {
                        String channel = l3CategoryConfig.split(":")[0];
                        // 进行排序
                        if (channelIds.contains(channel)){
                            String[] l3CategoryList = l3CategoryConfig.split(":")[1].split(",");
                            for (String l3Category : l3CategoryList) {
                                if (filterValues.contains(l3Category)){
                                    dealFilterValues.add(l3Category);
                                    // Matched names are removed from the original list, so the
                                    // addAll below adds only the values the config did not name,
                                    // without repeating any.
                                    filterValues.remove(l3Category);
                                }
                            }
                            dealFilterValues.addAll(filterValues);
                            l3CategoryFilterBoList.get(0).setFilterValues(new LinkedList<>(dealFilterValues));
                            break;
                        }
                    }
                }catch (Exception e){
                    // A malformed entry for a matching channel, such as one without ':', stops the
                    // loop here with the error logged. The method still goes on to step 6.
                    log.error("三级目录按常用目录排列在前配置异常!",e);
                }
            }

            // 6. 更新回返回流程
            List<SeQueryFilterBO> othersFilterBoList = executeSearchRspBO.getQueryFilterList().stream().filter(seQueryFilterBO -> !seQueryFilterBO.getFilterId().equals("l3_category_name")).collect(Collectors.toList());
            // The l3 filter is appended after all other filters, so it ends up last whether or not
            // its values were reordered.
            othersFilterBoList.add(l3CategoryFilterBoList.get(0));
            executeSearchRspBO.setQueryFilterList(othersFilterBoList);
            return executeSearchRspBO;
        }catch (Exception e){
            log.error("三级目录按常用目录排列在前 内部调整异常！");
            e.printStackTrace();
            return baseRsp;
        }
    }


    /**
     * Maps the field names texture, model, spec and measure_name to the display labels 材质, 型号, 说明
     * and 单位. Any other name, including null, gets 其它.
     */
    private String parseQueryPropertyName(String name) {
        if ("texture".equals(name)) {
            return "材质";
        }
        if ("model".equals(name)) {
            return "型号";
        }
        if ("spec".equals(name)) {
            return "说明";
        }
        if ("measure_name".equals(name)) {
            return "单位";
        }
        return "其它";
    }
}
