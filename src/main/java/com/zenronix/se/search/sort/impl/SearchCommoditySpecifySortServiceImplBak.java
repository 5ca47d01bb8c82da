/*
 * Reorders and trims a search result's SKU list after retrieval. specifySort is the entry point,
 * and it can run up to three stages in turn. First it can filter by a sale-price range. Next it
 * can sort on several columns, driven by the request's sort list. Last, when ranking is on or the
 * first sort column is "_score", it can interleave items by supplier within weight bands and then
 * splice recommended SKUs into fixed page positions. Each stage reads and replaces the response's
 * SKU list, so every stage sees the previous stage's output, and the injected configuration fields
 * decide which stages run.
 */
package com.zenronix.se.search.sort.impl;

import com.ohaotian.plugin.common.util.BeanMapper;
import com.zenronix.se.base.ability.bo.SeComSortBO;
import com.zenronix.se.base.ability.bo.SeQueryFilterBO;
import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import com.zenronix.se.base.ability.bo.SeSearchReqBO;
import com.zenronix.se.base.ability.bo.SeSearchRspBO;
import com.zenronix.se.base.ability.bo.recommend.RecProductReqBO;
import com.zenronix.se.search.sort.SearchCommoditySpecifySortService;
import com.zenronix.se.search.sort.bo.SearchSortMsgBo;
import com.zenronix.se.search.sort.bo.SearchSortOrderColumnBo;
import com.zenronix.se.search.sort.enumType.SpecifySortFilterEnum;
import com.zenronix.se.search.sort.enumType.SpecifySortMethodEnum;
import com.zenronix.se.search.sort.exception.SearchSortException;
import com.zenronix.se.search.util.SearchSortUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.SneakyThrows;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;

public class SearchCommoditySpecifySortServiceImplBak implements SearchCommoditySpecifySortService {
    private final static Logger log = LoggerFactory.getLogger(SearchCommoditySpecifySortServiceImplBak.class);

    /**
     * Blank by default; a blank value makes fusionSorting return its input unchanged, so
     * recommendations are only spliced in when this is configured.
     */
    @Value("${search.sort.recommend.url:}")
    private String recommendationUrl;

    /**
     * Rules are separated by ";" and each reads "page:pos,pos", with a 1-based page and 1-based
     * positions within that page. The default places recommendations at positions 1 and 4 of page
     * 1, 2 and 9 of page 2, and 5 and 6 of page 3.
     */
    @Value("${search.sort.recommend.sort.fusion:1:1,4;2:2,9;3:5,6}")
    private String sortFusion;

    /**
     * Weight band boundaries in descending order; each adjacent pair forms one band in
     * supplierDisruptSorting. With the default the bands are weight >= 1, [0.75, 1), [0.25, 0.75)
     * and below 0.25. The first and last values are never compared, because the first band has no
     * upper bound and the last has no lower bound.
     */
    @Value("${search.sort.supplier.disrupt:100,1,0.75,0.25,0.0}")
    private String supplierDisrupt;

    /**
     * Turns the supplier interleaving stage on; it runs only inside the ranking or leading
     * "_score" branch of specifySort.
     */
    @Value("${search.sort.supplier.enable:false}")
    private Boolean supplierEnable;

    /**
     * Turns the per-column earmarkSort stage on; with it false the sort stage ignores the
     * request's sort list.
     */
    @Value("${search.sort.earmark.enable:false}")
    private Boolean earmarkEnable;

    /**
     * Upper bound on the list length after recommendations are spliced in; longer lists are cut at
     * the tail.
     */
    @Value("${es.config.search.size:500}")
    private  Integer ES_SEARCH_SIZE;



    /**
     * 指定排序  精排
     *
     * @param rspBo
     * @param reqBo
     * @param searchSortMsgBo
     * @return
     */
    @Override
    public SeSearchRspBO specifySort(SeSearchRspBO rspBo, SeSearchReqBO reqBo, SearchSortMsgBo searchSortMsgBo) throws SearchSortException {
        // Only SearchSortException is caught and rewrapped here; other runtime exceptions from the
        // stages propagate unchanged.
        try {
            // 价格排序
            if (searchSortMsgBo.isSalesPriceJudge()) {
                // Runs first, so later sorting only sees items inside the requested price range.
                sortPriceSort(rspBo, searchSortMsgBo);
            }
            // 客户自定义精排判定
            Boolean seComSortExist = searchSortMsgBo.getComSortList().stream()
                    .anyMatch(seComSortBO -> "_score".equals(seComSortBO.getOrderByColumn()));
            // 排序位置判定
            Boolean seComSortPosition = !searchSortMsgBo.getComSortList().isEmpty() && "_score".equals(searchSortMsgBo.getComSortList().get(0).getOrderByColumn());

            // seComSort is true only when "_score" is the first sort column, since the position
            // check already implies the existence check. It switches commoditySort into
            // weight-first mode, where the other columns only break ties.
            Boolean seComSort = (seComSortExist && seComSortPosition);
            log.info("是否启动权重值相等时排序：" + seComSort);
            int weightSort = 0;
            // When "_score" is requested ascending (orderType 1) the incoming list is reversed and
            // weightSort becomes 1, which makes commoditySort order weights ascending too;
            // otherwise weights stay descending.
            if (Boolean.TRUE.equals(seComSort) && searchSortMsgBo.getComSortList().get(0).getOrderType().equals(1)) {
                Collections.reverse(rspBo.getSkuList()); // 如果是升序 倒序
                weightSort = 1;
            }

            // 数据进行指定排序  自定义传过来的 list 自定义指定排序
            if (!CollectionUtils.isEmpty(searchSortMsgBo.getComSortList()) && Boolean.TRUE.equals(earmarkEnable)) {
                // earmarkSort reverses getComSortList() in place, so after this call the message's
                // sort list is in reverse order for the remaining stages.
                String time1 = SearchSortUtils.getNowTime();
                earmarkSort(rspBo, searchSortMsgBo, seComSort, weightSort);
                log.info(SearchSortUtils.timeCalculation("指定排序", time1, SearchSortUtils.getNowTime()));
            }

            // 排序 fusion 供应商打乱 / 推荐商品融合
            if (Boolean.TRUE.equals(searchSortMsgBo.getRanking()) || Boolean.TRUE.equals(seComSortPosition)) {
                //  供应商打乱
                if (Boolean.TRUE.equals(supplierEnable)) {
                    // Runs before fusion, so recommended SKUs are inserted at their fixed
                    // positions into the already interleaved list rather than being moved by the
                    // interleaving.
                    String time1 = SearchSortUtils.getNowTime();
                    rspBo = supplierDisruptSorting(rspBo, searchSortMsgBo);
                    log.info(SearchSortUtils.timeCalculation("供应商打乱", time1, SearchSortUtils.getNowTime()));
                }
                // 推荐 fusion
                if (Boolean.TRUE.equals(searchSortMsgBo.getSortFusion())) {
                    String time1 = SearchSortUtils.getNowTime();
                    // Recommended SKUs are consumed from getRecSkuList() as they are inserted.
                    rspBo = fusionSorting(rspBo, searchSortMsgBo.getRecSkuList(), reqBo.getRecProductReqBO(), searchSortMsgBo);
                    log.info(SearchSortUtils.timeCalculation("推荐商品插入", time1, SearchSortUtils.getNowTime()));
                }
            }
        } catch (SearchSortException e) {
            // The cause is kept inside the new exception with the fixed code "9999".
            log.error("{}{}{}", "9999", "指定排序！", e);
            throw new SearchSortException("9999", "指定排序！", e);
        }
        // Returns the possibly replaced object, since the disrupt and fusion stages may return a
        // different SeSearchRspBO than the one passed in.
        return rspBo;
    }

    /**
     * 供应商打乱
     *
     * @param baseBo
     * @param searchSortMsgBo
     * @return
     */
    private SeSearchRspBO supplierDisruptSorting(SeSearchRspBO baseBo, SearchSortMsgBo searchSortMsgBo) {
        // The mapped object is what gets reordered; on any failure the untouched input is
        // returned, so an unparsable configuration value or weight leaves the order as it was.
        SeSearchRspBO rspBo = BeanMapper.map(baseBo, SeSearchRspBO.class);// 返回值
        try {
            // 解析规则
            String[] disrupt = supplierDisrupt.split(",");
            // 按供应商信息分段,用一个多层队列保存,逐个取出.
            Map<String, Map<String, Queue<SeQuerySkuBO>>> skuWeightMap = new LinkedHashMap<>();// 权重 -> 供应商 -> 供应商的商品列表
            // Groups items as weight -> supplier -> queue, keeping first-seen order at both map
            // levels and the original order inside each queue.
            for (SeQuerySkuBO seQuerySkuBO : rspBo.getSkuList()) {
                // 1. 提取权重
                String weightKey = String.valueOf(seQuerySkuBO.getWeight());
                // The weight is keyed by its string form; a null weight becomes "null", which
                // fails BigDecimal parsing in the band filter and sends control to the catch
                // block.
                String supplierIdKey = seQuerySkuBO.getSupplierId();

                // Fresh containers are only kept when the weight or supplier is new; otherwise the
                // stored map or queue is reused, so the put calls below either add the new one or
                // store the same object again.
                Map<String, Queue<SeQuerySkuBO>> map = new LinkedHashMap<>();
                Queue<SeQuerySkuBO> list = new LinkedList<>();

                // 已存在时取出已有分组
                if (skuWeightMap.containsKey(weightKey)) {
                    map = skuWeightMap.get(weightKey);
                    if (map.containsKey(supplierIdKey)) {
                        list = map.get(supplierIdKey);
                    }
                }

                list.add(seQuerySkuBO);
                map.put(supplierIdKey, list);
                skuWeightMap.put(weightKey, map);
            }
            // Bands are appended one after another, so every item of a higher band precedes every
            // item of a lower band.
            List<SeQuerySkuBO> newSkuList = new LinkedList<>();
            // disrupt 为降序的权重边界, 相邻两值构成一个区间, 区间内按供应商轮流插入
            for (int i = 1; i < disrupt.length; i++) {
                // Band i keeps weights >= disrupt[i] (skipped for the last band) and <
                // disrupt[i-1] (skipped for the first band), then sorts the keys by numeric
                // weight, highest first. Example with the default: weight 0.8 lands in band 2,
                // [0.75, 1).
                int finalI = i;
                // 取出区间map
                Map<String, Map<String, Queue<SeQuerySkuBO>>> disWeightMap = skuWeightMap.entrySet().stream()
                        .filter(e -> (finalI == disrupt.length - 1 || new BigDecimal(e.getKey()).compareTo(new BigDecimal(disrupt[finalI])) >= 0) && (finalI == 1 || new BigDecimal(e.getKey()).compareTo(new BigDecimal(disrupt[finalI - 1])) < 0))
                        .sorted((a, b) -> new BigDecimal(b.getKey()).compareTo(new BigDecimal(a.getKey())))
                        .collect(LinkedHashMap::new, (m, e) -> {
                            Map<String, Queue<SeQuerySkuBO>> map = m.put(e.getKey(), e.getValue());
                        }, HashMap::putAll);
                // Bands are disjoint, so each item is emitted once; merge drains and prunes the
                // inner maps it is handed, which are the same objects held by skuWeightMap.
                newSkuList.addAll(merge(disWeightMap));
            }
            rspBo.setSkuList(newSkuList);
        } catch (Exception e) {
            // Only the query string and exception message are logged; the stack trace goes to
            // standard error.
            log.warn("Str:{} 供应商打乱异常! ex:{}", searchSortMsgBo.getQueryStr(), e.getMessage());
            e.printStackTrace();
            return baseBo;
        }
        return rspBo;
    }

    /**
     * Round-robin merge of one band. Each pass walks the weights from high to low and takes the
     * head item of every supplier, then recurses until all queues are drained. Example: weight 2
     * holds A:[a1,a2] and B:[b1], weight 1.5 holds A:[a3]; pass one yields a1, b1, a3, pass two
     * yields a2, giving a1, b1, a3, a2.
     */
    private List<SeQuerySkuBO> merge(Map<String, Map<String, Queue<SeQuerySkuBO>>> disWeightMap) {
        List<SeQuerySkuBO> list = new LinkedList<>();
        Iterator<Map.Entry<String, Map<String, Queue<SeQuerySkuBO>>>> weightIterator = disWeightMap.entrySet().iterator();
        while (weightIterator.hasNext()) {
            Map.Entry<String, Map<String, Queue<SeQuerySkuBO>>> weightEntry = weightIterator.next();
            Iterator<Map.Entry<String, Queue<SeQuerySkuBO>>> supplierIterator = weightEntry.getValue().entrySet().iterator();
            while (supplierIterator.hasNext()) {
                Map.Entry<String, Queue<SeQuerySkuBO>> supplierEntry = supplierIterator.next();
                // An empty queue is only detected on the pass after its last item was taken; poll
                // then returns null and the supplier entry is removed.
                SeQuerySkuBO sku = supplierEntry.getValue().poll();// 取出队首
                if (ObjectUtils.isEmpty(sku)) { // 移除supplierId
                    supplierIterator.remove();
                    continue;
                }
                list.add(sku);

            }
            // A weight entry is dropped once all its suppliers are removed, which is what
            // eventually empties the map and ends the recursion.
            if (weightEntry.getValue().size() == 0) {
                weightIterator.remove();
            }
        }
        // The number of passes is the longest supplier queue length plus one, since each pass
        // takes at most one item per supplier and a final pass is needed to remove the emptied
        // entries.
        if (disWeightMap.size() != 0) {
            list.addAll(merge(disWeightMap));
        }
        return list;
    }


    /**
     * 融合 搜索列表 插入 推荐商品列表 skuList
     *
     * @param baseBo          搜索接口响应
     * @param skuList         待插入的 有序 商品列表
     * @param recProductReqBO 推荐 设置规则(从设置中设置)
     * @param searchSortMsgBo
     * @return
     */
    private SeSearchRspBO fusionSorting(SeSearchRspBO baseBo, List<SeQuerySkuBO> skuList, RecProductReqBO recProductReqBO, SearchSortMsgBo searchSortMsgBo) {
        // 1. 判定插入条件
        if (ObjectUtils.isEmpty(recProductReqBO)
                || StringUtils.isBlank(recommendationUrl)
                || (!ObjectUtils.isEmpty(searchSortMsgBo) && searchSortMsgBo.getComSortList().size() == 1 && !"_score".equals(searchSortMsgBo.getComSortList().get(0).getOrderByColumn()))) {
            // Skips fusion when no recommendation settings were given, when no recommendation URL
            // is configured, or when the request sorts by exactly one column that is not "_score".
            return baseBo;
        }

        // Mapped from the input before any change; it is what the catch block returns, while the
        // success path writes into and returns baseBo itself.
        SeSearchRspBO rspBo = BeanMapper.map(baseBo, SeSearchRspBO.class);// 返回值
        try {
            // 2.解析规则
            String[] sortFusions = sortFusion.split(";");
            // Positions in the rules are page-relative, so the page size turns them into absolute
            // list indexes.
            int pageSize = searchSortMsgBo.getPageSize();

            // 3.将推荐商品从基础商品中移除
            List<SeQuerySkuBO> baseSkuList = new LinkedList<>(baseBo.getSkuList());// 返回值
            // A base item that is also recommended is removed here so it appears only once, at its
            // recommended slot. Before removal it receives the recommendation labels, and the two
            // objects are passed to BeanMapper.copy.
            Iterator<SeQuerySkuBO> baseSkuIterator = baseSkuList.iterator();
            while (baseSkuIterator.hasNext()) {
                SeQuerySkuBO baseSkuBo = baseSkuIterator.next();

                for (SeQuerySkuBO addSkuBo : skuList) {
                    if (Objects.equals(addSkuBo.getSkuId(), baseSkuBo.getSkuId())) {
                        baseSkuBo.setRecLabelName(addSkuBo.getRecLabelName());
                        baseSkuBo.setRecSceneName(addSkuBo.getRecSceneName());
                        baseSkuBo.setRecSceneId(addSkuBo.getRecSceneId());
                        baseSkuBo.setRecRoleId(addSkuBo.getRecRoleId());
                        BeanMapper.copy(baseSkuBo,addSkuBo);
                        // The recommended object then takes the base item's picture URL, so the
                        // inserted entry shows the same image as the search hit it replaces.
                        addSkuBo.setPictureUrl(baseSkuBo.getPictureUrl());
                        baseSkuIterator.remove();
                    }
                }
            }

            // 4.将推荐额外插入
            int addCount = 0;
            // Rules are applied in configuration order, and each position takes the next
            // recommended SKU from the front of skuList; once skuList is empty the remaining
            // positions are skipped.
            for (String fusion : sortFusions) {
                if (skuList.size() > 0) {
                    String[] rule = fusion.split(":");
                    int page = Integer.parseInt(rule[0]);
                    String[] adds = rule[1].split(",");
                    for (String add : adds) {
                        if (skuList.size() <= 0) {
                            break;
                        }
                        // 插入
                        int index;
                        // Example with pageSize 20 and the default rules: "2:9" gives index
                        // (2-1)*20 + (9-1) = 28. Inserts shift later items, so each index is a
                        // position in the list as it stands after the earlier inserts.
                        index = (page - 1) * pageSize + (Integer.parseInt(add) - 1);
                        // 补充
                        if (org.apache.commons.lang3.StringUtils.isBlank(skuList.get(0).getPictureUrl())) {
                            // Falls back to getPriPicUrl when the recommended item has no picture
                            // URL.
                            skuList.get(0).setPictureUrl(skuList.get(0).getPriPicUrl());
                        }
                        // The bound is the size of the working list baseSkuList. An index at or
                        // past it appends the item at the end of that list.
                        if (index >= baseSkuList.size()) {
                            baseSkuList.add(skuList.get(0));
                        } else {
                            baseSkuList.add(index, skuList.get(0));
                        }
                        addCount++;
                        // Removing from the caller's list means the recommended SKUs used here are
                        // gone from it after fusion.
                        skuList.remove(0);
                    }
                }
            }
            // Example: 500 remaining base items plus 6 inserts with ES_SEARCH_SIZE 500 drops the
            // last 6 entries, which may include appended recommendations.
            if (baseSkuList.size() > ES_SEARCH_SIZE) {
                log.warn("基础排序与智能推荐融合移除里末尾{}个商品！", baseSkuList.size() - ES_SEARCH_SIZE);
                baseBo.setSkuList(baseSkuList.subList(0, ES_SEARCH_SIZE));
            } else {
                baseBo.setSkuList(baseSkuList);
            }
            log.error("基础排序与智能推荐融合了{}个商品！", addCount);
        } catch (Exception e) {
            log.error("基础排序与智能推荐融合失败！ ex:{}", e.getMessage());
            e.printStackTrace();
            // On failure the object mapped before any change is returned instead of baseBo.
            return rspBo;
        }
        return baseBo;
    }

    /**
     * 数据具体筛选指定
     *
     * @param rspBo
     * @param searchSortMsgBo
     * @throws SearchSortException
     */
    private void dataFiltering(SeSearchRspBO rspBo, SearchSortMsgBo searchSortMsgBo) throws SearchSortException {
        // Applies every filter in turn to a copy of the list, so a SKU survives only if it passes
        // every filter that applies to it; within one filter, matching any one of its values is
        // enough.
        try {
            List<SeQueryFilterBO> seQueryFilterBOList = searchSortMsgBo.getQueryFilterList();
            List<SeQuerySkuBO> seQuerySkuBOList = new LinkedList<>(rspBo.getSkuList());
            for (SeQueryFilterBO seQueryFilterBO : seQueryFilterBOList) {
                Class<SeQuerySkuBO> clazz = SeQuerySkuBO.class;
                Iterator<SeQuerySkuBO> iterator = seQuerySkuBOList.iterator();
                while (iterator.hasNext()) {
                    SeQuerySkuBO seQuerySkuBO = iterator.next();
                    try {
                        // The filter name is looked up in SpecifySortFilterEnum; an enum field of
                        // "null" marks a property filter instead of a SeQuerySkuBO field.
                        SpecifySortFilterEnum specifySortFilterEnum = SpecifySortFilterEnum.getEumByCode(seQueryFilterBO.getFilterName());
                        if (!"null".equals(specifySortFilterEnum.getField())) {
                            Field f = clazz.getDeclaredField(specifySortFilterEnum.getField());
                            f.setAccessible(true);
                            Type type = f.getGenericType(); //获取属性的类型
                            // String fields must equal one of the filter values exactly; a blank
                            // field value never matches, so the SKU is removed.
                            if (type.equals(String.class)) { // skuId等 字符串类型
                                String value = (String) f.get(seQuerySkuBO);
                                int flag = 0;
                                if (!StringUtils.isBlank(value)) {
                                    for (String filterValue : seQueryFilterBO.getFilterValues()) {
                                        if (value.equals(filterValue)) {
                                            flag++;
                                        }
                                    }
                                }
                                if (flag == 0) {
                                    iterator.remove();
                                }
                            } else {
                                // 列表类型字段
                                List<String> value = (List<String>) f.get(seQuerySkuBO);
                                // Non-String fields are read as a list of strings and kept when
                                // the list contains at least one filter value; an empty or null
                                // list removes the SKU.
                                int flag = 0;
                                if (!CollectionUtils.isEmpty(value)) {
                                    for (String filterValue : seQueryFilterBO.getFilterValues()) {
                                        if (value.contains(filterValue)) {
                                            flag++;
                                        }
                                    }
                                }
                                if (flag == 0) {
                                    iterator.remove();
                                }
                            }
                        } else if (specifySortFilterEnum.getField().equals("null")) {
                            // 属性筛选
                            if (seQueryFilterBO.getFilterId().equals("prop_name_" + seQueryFilterBO.getFilterName())) {
                                // Property filters apply only when the filter id is "prop_name_"
                                // plus the filter name, and any other id leaves the SKU in place.
                                // A SKU without properties, or without this key, is removed.
                                if (CollectionUtils.isEmpty(seQuerySkuBO.getPropertiesMap())) { // 为空 直接移除
                                    iterator.remove();
                                    continue;
                                } else {
                                    if (!seQuerySkuBO.getPropertiesMap().containsKey(seQueryFilterBO.getFilterId())) {// 不包含 也直接移除
                                        iterator.remove();
                                        continue;
                                    }
                                    // The stored property value must equal one of the filter
                                    // values for the SKU to stay.
                                    if (seQuerySkuBO.getPropertiesMap().containsKey(seQueryFilterBO.getFilterId())) {
                                        List<String> filterValues = seQueryFilterBO.getFilterValues();
                                        boolean filterExist = filterValues.stream()
                                                .anyMatch(filter -> seQuerySkuBO.getPropertiesMap().get(seQueryFilterBO.getFilterId()).equals(filter));
                                        if (!filterExist) {
                                            iterator.remove();
                                        }
                                    }
                                }
                            }
                        }

                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        // A missing or unreadable field is only printed, and the SKU stays in the
                        // list for that filter.
                        e.printStackTrace();
                    }
                }
            }
            // The first count is read before the list is replaced, so it is the size before
            // filtering.
            log.info("原有数据{}条，指定筛选数据后有{}条！", rspBo.getSkuList().size(), seQuerySkuBOList.size());
            rspBo.setSkuList(seQuerySkuBOList);
            // The total is reset to the filtered count, not the original hit count.
            rspBo.setTotal(seQuerySkuBOList.size());
        } catch (SearchSortException e) {
            log.error("{}{}{}", "9999", "数据筛选！", e);
            throw new SearchSortException("9999", "数据筛选！", e);
        }
    }

    /**
     * 价格排序
     *
     * @param rspBo
     * @param searchSortMsgBo
     * @throws SearchSortException
     */
    private void sortPriceSort(SeSearchRspBO rspBo, SearchSortMsgBo searchSortMsgBo) throws SearchSortException {
        // Keeps SKUs whose sale price lies in [min, max), and a max of zero means no upper bound.
        // Example: min 10 and max 50 keep 10 and 49.99 but drop 50.
        List<SeQuerySkuBO> seQuerySkuBOList = new LinkedList<>();
        BigDecimal min = new BigDecimal(searchSortMsgBo.getMinSalesPrice().toString());
        BigDecimal max = new BigDecimal(searchSortMsgBo.getMaxSalesPrice().toString());
        for (SeQuerySkuBO seQuerySkuBO : rspBo.getSkuList()) {
            try {
                // A price that cannot be parsed, including a null price that turns into "null",
                // throws here and the SKU is silently dropped.
                BigDecimal tmp = new BigDecimal(String.valueOf(seQuerySkuBO.getSalePrice()));
                if (max.equals(new BigDecimal(String.valueOf(0)))) {
                    if (tmp.compareTo(min) >= 0) {
                        seQuerySkuBOList.add(seQuerySkuBO);
                    }
                } else {
                    if (tmp.compareTo(min) >= 0 && tmp.compareTo(max) < 0) {
                        seQuerySkuBOList.add(seQuerySkuBO);
                    }
                }

            } catch (Exception e) {
            }
        }
        log.info("原有数据{}条，指定价格区间排序后有{}条！", rspBo.getSkuList().size(), seQuerySkuBOList.size());
        // The original order is kept; only items outside the range are left out.
        rspBo.setSkuList(seQuerySkuBOList);
    }

    /**
     * 指定排序
     *
     * @param rspBo
     * @throws SearchSortException
     */
    private void earmarkSort(SeSearchRspBO rspBo, SearchSortMsgBo searchSortMsgBo, Boolean seComSort, int weightSort) throws SearchSortException {
        // Builds a multi-column order by sorting once per column, from the last column to the
        // first. Stream.sorted is stable on the list stream, so each later pass keeps the earlier
        // order among its ties. As a result the first column in the request is the primary key and
        // later columns break ties.
        try {
            List<SeComSortBO> seComSortBOList = searchSortMsgBo.getComSortList();
            // The reversal is done on the message's own list, so the reversed order outlives this
            // call.
            Collections.reverse(seComSortBOList);// 倒叙 排序
            for (SeComSortBO seComSortBO : seComSortBOList) {
                SpecifySortMethodEnum specifySortMethodEnum = SpecifySortMethodEnum.getEumByCode(seComSortBO.getOrderByColumn());
                SearchSortOrderColumnBo searchSortOrderColumnBo = new SearchSortOrderColumnBo();
                searchSortOrderColumnBo.setField(specifySortMethodEnum.getField());
                searchSortOrderColumnBo.setOrderType(seComSortBO.getOrderType());
                // 非默认排序时才进行排序
                if (!SpecifySortMethodEnum.DEFAULT_SORT.getField().equals(specifySortMethodEnum.getField())) {
                    // Columns that map to DEFAULT_SORT are skipped, leaving the list as the
                    // previous pass left it.
                    log.info("对 {} 字段({}-{})进行 {} 排列", specifySortMethodEnum.getField(), specifySortMethodEnum.getOrderByColumn(), specifySortMethodEnum.getDesc(), searchSortOrderColumnBo.getOrderType() == 0 ? "降序" : "升序");
                    // Each pass replaces the list, so the next column sorts the result of this
                    // one.
                    rspBo.setSkuList(commoditySort(rspBo.getSkuList(), searchSortOrderColumnBo, seComSort, weightSort));
                }
                // Prints the list state after each column, including skipped default columns.
                SearchSortUtils.printCustomize(Arrays.asList(rspBo.getSkuList().toArray()), specifySortMethodEnum.getField(), searchSortMsgBo);
            }
        } catch (SearchSortException e) {
            // In weight-first mode a failing column is logged and ignored, and the list keeps
            // whatever order the earlier passes produced; otherwise the failure is rethrown.
            log.error("{}{}{}", "9999", "数据指定排序！", e);

            // 非权重相等排序时抛出异常, 权重相等排序时忽略异常直接不排序.
            if (!Boolean.TRUE.equals(seComSort)) {
                throw new SearchSortException("9999", "数据指定排序！", e);
            } else {
                log.error("指定排序异常,忽略!");
            }
        }
    }

    /**
     * 精排序
     *
     * @param rspBo
     * @param searchSortMsgBo
     * @return
     */
    private SeSearchRspBO preciseSorting(SeSearchRspBO rspBo, SearchSortMsgBo searchSortMsgBo) {
        // Interleaves suppliers inside consecutive blocks of getCutLen() items, working in place
        // on the response's own list.
        List<SeQuerySkuBO> seQuerySkuBOList = rspBo.getSkuList();
        // i marks the end of a full block, and a trailing partial block is left alone. Example: 10
        // items with cutLen 4 reorders indexes 0-3 and 4-7 and leaves 8 and 9. The step is cutLen,
        // so it must be positive for the loop to advance.
        for (int i = searchSortMsgBo.getCutLen(); i < seQuerySkuBOList.size(); i = i + searchSortMsgBo.getCutLen()) {
            categoryInterval(seQuerySkuBOList, "supplier_id", i, searchSortMsgBo);
        }
        rspBo.setSkuList(seQuerySkuBOList);
        log.info("查询排序 精排结果");
        return rspBo;
    }

    /**
     * 细排序
     *
     * @param rspBo
     * @return
     */
    private SeSearchRspBO attentiveSorting(SeSearchRspBO rspBo, SearchSortOrderColumnBo orderColumBo, SearchSortMsgBo searchSortMsgBo) {
        // Returns the list in its incoming order; the loop only steps through block ends without
        // changing anything.
        List<SeQuerySkuBO> seQuerySkuBOList = rspBo.getSkuList();
        for (int i = searchSortMsgBo.getCutLen(); i < seQuerySkuBOList.size(); i = i + searchSortMsgBo.getCutLen()) {

        }
        rspBo.setSkuList(seQuerySkuBOList);
        log.info("查询排序 细排结果");
        return rspBo;
    }

    /**
     * 细排 类型分类
     *
     * @param seQuerySkuBoBoList   等待打乱的数据列表
     * @param variable             变量名
     * @param index                下标
     * @param searchSortMsgBo
     */
    private void categoryInterval(List<SeQuerySkuBO> seQuerySkuBoBoList, String variable, int index, SearchSortMsgBo searchSortMsgBo) {
        // Groups the block [index - cutLen, index) by the value that SearchSortUtils.objectToMap
        // yields under variable, keeping first-seen group order.
        Map<String, Queue<SeQuerySkuBO>> seQuerySkuBoBoMap = new LinkedHashMap<>();
        for (int i = index - searchSortMsgBo.getCutLen(); i < index; i++) {
            Queue<SeQuerySkuBO> seQuerySkuBoBoQueue = null;
            // A missing key gives "null" from String.valueOf, so all such items share one group.
            if (seQuerySkuBoBoMap.containsKey(String.valueOf(SearchSortUtils.objectToMap(seQuerySkuBoBoList.get(i)).get(variable)))) {
                seQuerySkuBoBoQueue = seQuerySkuBoBoMap.get(String.valueOf(SearchSortUtils.objectToMap(seQuerySkuBoBoList.get(i)).get(variable)));
            } else {
                seQuerySkuBoBoQueue = new LinkedList<>();
            }
            seQuerySkuBoBoQueue.offer(seQuerySkuBoBoList.get(i));
            seQuerySkuBoBoMap.put(String.valueOf(SearchSortUtils.objectToMap(seQuerySkuBoBoList.get(i)).get(variable)), seQuerySkuBoBoQueue);
        }
        log.info("查询排序 精排供应商结果 {}", seQuerySkuBoBoMap.keySet());
        // Writes the groups back round-robin, one item per non-empty group per pass. i advances
        // only on writes and the groups hold exactly cutLen items, so the loop ends when they are
        // drained. Example: suppliers A, A, B become A, B, A.
        for (int i = index - searchSortMsgBo.getCutLen(); i < index; ) {
            for (Map.Entry<String, Queue<SeQuerySkuBO>> tmp : seQuerySkuBoBoMap.entrySet()) {
                if (!tmp.getValue().isEmpty()) {
                    seQuerySkuBoBoList.set(i++, tmp.getValue().poll());
                }
            }
        }
    }

    /**
     * 商品排序
     *
     * @param seQuerySkuBoBoList 等待排序的商品列表
     * @param orderColumn        排序条件
     * @return 排序后的商品列表
     * @throws SearchSortException
     */
    public List<SeQuerySkuBO> commoditySort(List<SeQuerySkuBO> seQuerySkuBoBoList, SearchSortOrderColumnBo orderColumn, Boolean seComSort, int weightSort) throws SearchSortException {
        // Reads the column named by orderColumn through reflection and returns a newly collected
        // sorted list. orderType 1 sorts ascending, and any other value sorts descending.
        try {
            Class<SeQuerySkuBO> clazz = SeQuerySkuBO.class;
            // The column name must be a declared field of SeQuerySkuBO; otherwise the lookup
            // throws and is reported as SearchSortException.
            Field field = clazz.getDeclaredField(orderColumn.getField());
            field.setAccessible(true);
            // 升序
            if (orderColumn.getOrderType() == 1) {
                return seQuerySkuBoBoList.stream().sorted(new Comparator<SeQuerySkuBO>() {
                    @Override
                    @SneakyThrows
                    public int compare(SeQuerySkuBO o1, SeQuerySkuBO o2) {
                        // Weight-first mode: items with equal weight and equal synonym weight are
                        // ordered by the column. All others are ordered by weight, or by synonym
                        // weight when only the weights match.
                        if (Boolean.TRUE.equals(seComSort)) {
                            // Equal weights with different synonym weights fall through to the
                            // weight branch and compare by synonym weight in the weight's direction.
                            if (o1.getWeight().equals(o2.getWeight()) && o1.getSynonymWeight().equals(o2.getSynonymWeight())) {
                                String v1 = String.valueOf(field.get(o1));
                                String v2 = String.valueOf(field.get(o2));

                                // Column values are compared as numbers through their string form;
                                // null becomes 0 and a non-numeric value throws, ending the whole
                                // sort. Example: null against 3.5 compares 0 with 3.5.
                                BigDecimal bd1 = "null".equals(v1) ? new BigDecimal("0.0") : new BigDecimal(v1);
                                BigDecimal bd2 = "null".equals(v2) ? new BigDecimal("0.0") : new BigDecimal(v2);
                                return bd1.compareTo(bd2);
                            } else {
                                // 权重不等时按权重排序
                                boolean sameWeight = o1.getWeight().equals(o2.getWeight());
                                // Weight order ignores orderType and follows weightSort: 0 puts
                                // the higher weight first and 1 the lower. Example: weights 5 and
                                // 3 with weightSort 0 put 5 first.
                                String v1 = String.valueOf(sameWeight ? o1.getSynonymWeight() : o1.getWeight());
                                String v2 = String.valueOf(sameWeight ? o2.getSynonymWeight() : o2.getWeight());
                                BigDecimal bd1 = "null".equals(v1) ? new BigDecimal("0.0") : new BigDecimal(v1);
                                BigDecimal bd2 = "null".equals(v2) ? new BigDecimal("0.0") : new BigDecimal(v2);
                                if (weightSort == 0) {
                                    return bd2.compareTo(bd1);
                                }
                                return bd1.compareTo(bd2);
                            }
                        } else {
                            // Plain mode: only the column decides the order, ascending here.
                            String v1 = String.valueOf(field.get(o1));
                            String v2 = String.valueOf(field.get(o2));

                            BigDecimal bd1 = "null".equals(v1) ? new BigDecimal("0.0") : new BigDecimal(v1);
                            BigDecimal bd2 = "null".equals(v2) ? new BigDecimal("0.0") : new BigDecimal(v2);
                            return bd1.compareTo(bd2);
                        }
                    }
                }).collect(Collectors.toList());
            }
            // 降序
            return seQuerySkuBoBoList.stream().sorted(new Comparator<SeQuerySkuBO>() {
                @Override
                @SneakyThrows
                public int compare(SeQuerySkuBO o1, SeQuerySkuBO o2) {
                    // Same rules as the ascending comparator, except that the column comparison is
                    // reversed; the weight comparison still follows weightSort.
                    if (Boolean.TRUE.equals(seComSort)) {
                        if (o1.getWeight().equals(o2.getWeight()) && o1.getSynonymWeight().equals(o2.getSynonymWeight())) {
                            String v1 = String.valueOf(field.get(o1));
                            String v2 = String.valueOf(field.get(o2));

                            BigDecimal bd1 = "null".equals(v1) ? new BigDecimal("0.0") : new BigDecimal(v1);
                            BigDecimal bd2 = "null".equals(v2) ? new BigDecimal("0.0") : new BigDecimal(v2);
                            return bd2.compareTo(bd1);
                        } else {
                            // 权重不等时按权重排序
                            boolean sameWeight = o1.getWeight().equals(o2.getWeight());
                            String v1 = String.valueOf(sameWeight ? o1.getSynonymWeight() : o1.getWeight());
                            String v2 = String.valueOf(sameWeight ? o2.getSynonymWeight() : o2.getWeight());
                            BigDecimal bd1 = "null".equals(v1) ? new BigDecimal("0.0") : new BigDecimal(v1);
                            BigDecimal bd2 = "null".equals(v2) ? new BigDecimal("0.0") : new BigDecimal(v2);
                            if (weightSort == 0) {
                                return bd2.compareTo(bd1);
                            }
                            return bd1.compareTo(bd2);
                        }
                    } else {
                        String v1 = String.valueOf(field.get(o1));
                        String v2 = String.valueOf(field.get(o2));

                        BigDecimal bd1 = "null".equals(v1) ? new BigDecimal("0.0") : new BigDecimal(v1);
                        BigDecimal bd2 = "null".equals(v2) ? new BigDecimal("0.0") : new BigDecimal(v2);
                        return bd2.compareTo(bd1);
                    }
                }
            }).collect(Collectors.toList());
        } catch (Exception e) {
            // Any failure inside the comparators, such as a null weight or a non-numeric value, is
            // rewrapped with the column name in the message.
            throw new SearchSortException("9999", orderColumn.getField() + "商品指定核心排序！", e);
        }
    }


    /**
     * 切割数据
     *
     * @param list      切割的前的数据
     * @param splitSize 数据切割预期返回的条数
     * @return 切割后的数据
     */
    private <T> List<List<T>> listCut(List<T> list, int splitSize) {
        // An empty input gives an immutable empty list.
        if (list.isEmpty()) {
            return Collections.emptyList();
        }

        // Ceiling division: 10 items with splitSize 3 give 4 groups of 3, 3, 3 and 1. splitSize
        // must be positive, since zero would divide by zero.
        final int maxSize = (list.size() + splitSize - 1) / splitSize;

        // Each group is cut with skip and limit on the ordered source list, and collecting an
        // ordered parallel stream keeps encounter order, so the groups come back in list order
        // despite the parallel streams.
        return Stream.iterate(0, n -> n + 1)
                .limit(maxSize)
                .parallel()
                .map(groupIndex ->
                        list.parallelStream()
                                .skip((long) groupIndex * splitSize)
                                .limit(splitSize)
                                .collect(Collectors.toList())
                )
                .filter(group -> !group.isEmpty())
                .collect(Collectors.toList());
    }


}
