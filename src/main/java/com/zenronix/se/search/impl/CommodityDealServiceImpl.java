/*
 * Collapses a ranked SKU list so that each standard-product group appears once, putting the
 * group's cheapest SKU in the place of its first-ranked member and attaching the other members as
 * sameSku. replaceStandardProducts first rebuilds the request through JSON. Configured fields are
 * nulled in it, and list entries matching configured filter expressions are removed through
 * processBanedValues, processJsonPathExpression, shouldRemoveItem, isConditionMet and
 * getNestedFieldValue. It then dedupes the SKUs by the configured aggregation field and calls
 * aggregateStandardProducts. That method sets the channel's isStandardOpen flag in the shared
 * SeEntityCache map, runs the search and parses the group_by_spu buckets into price-sorted lists.
 * setSubProducts hangs the non-main members on the chosen SKU, and an exception inside the main
 * try returns the untouched input list.
 */
package com.zenronix.se.search.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONPath;
import com.zenronix.dyc.pro.base.bo.esmapping.DycProEsIndexMappingSkuBO;
import com.zenronix.se.base.ability.bo.ExecuteSearchReqBO;
import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import com.zenronix.se.search.ability.CommodityDealService;
import com.zenronix.se.search.ability.SeQueryService;
import com.zenronix.se.search.ability.bo.ExecuteSearchRspBO;
import com.zenronix.se.search.config.SearchProcessConfig;
import com.zenronix.se.search.job.SeEntityCache;
import com.zenronix.se.search.sort.impl.steps.utils.SearchStepRelevanceUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 标准/非标商品处理服务实现类<br/>
 * 主要功能：<br/>
 * 1、对标准商品字段不为空的商品进行聚合查询，返回每组中销售价格最低的一个商品作为替换，其余商品作为subProducts属性值<br/>
 * 2、对标准商品字段为空的商品直接返回，不进行任何处理<br/>
 * 3、聚合查询条件及标准商品字段通过配置实现<br/>
 * 4、处理流程均记录日志<br/>
 *
 * <br/>异常处理：<br/>
 * * 5、当发生异常时，返回原始商品列表<br/>
 *
 */
@Service
public class CommodityDealServiceImpl implements CommodityDealService {

    private static final Logger log = LoggerFactory.getLogger(CommodityDealServiceImpl.class);

    /**
     * Runs the search whose JSON response must carry the group_by_spu aggregation that
     * aggregateStandardProducts parses.
     */
    @Autowired
    private SeQueryService seQueryService;

    /**
     * Supplies per-channel recall settings, looked up by the request's seChannelType for the
     * banned field, banned values, aggregation field and log switch.
     */
    @Autowired
    private SearchProcessConfig searchProcessConfig;


    /**
     * 对商品列表进行标准商品处理<br/>
     * <p>
     * <br/>
     *
     * @param skuList           商品SKU列表（重排序后的商品列表）
     * @param executeSearchReqBO 搜索请求参数
     * @return 处理后的商品SKU列表（去重后且替换）
     */
    @Override
    public List<SeQuerySkuBO> replaceStandardProducts(List<SeQuerySkuBO> skuList, ExecuteSearchReqBO executeSearchReqBO) {
        // A null or empty list is returned as the same reference, with no config lookup or search.
        if (CollectionUtils.isEmpty(skuList)) {
            return skuList;
        }

        // 支持商品标准字段自定义屏蔽值，屏蔽后该值将不参与最终商品聚合
        String commodityStandardBanedField = this.searchProcessConfig.getReCall().get(executeSearchReqBO.getSeChannelType()).commodityStandardBanedField;
        // These lookups and the JSON rebuild run before the try block, so an exception here
        // reaches the caller instead of falling back to skuList.
        String commodityStandardBanedValues = this.searchProcessConfig.getReCall().get(executeSearchReqBO.getSeChannelType()).commodityStandardBanedValues;
        // 对请求参数中的条件屏蔽字段进行处理
        JSONObject jsonObject = (JSONObject) JSON.toJSON(executeSearchReqBO);
        // 处理单一字段的屏蔽
        processBanedFields(jsonObject, commodityStandardBanedField);
        // 处理指定值的屏蔽
        processBanedValues(jsonObject, commodityStandardBanedValues);
        // Everything after this line, including the search in aggregateStandardProducts, uses the
        // rebuilt request rather than the caller's object.
        executeSearchReqBO = JSON.toJavaObject(jsonObject, ExecuteSearchReqBO.class);

        try {
            log.info("{}{}开始标准商品替换处理，原始商品数量：{}", ">>>标准商品替换", ">>>TXT>>>", skuList.size());
            
            // 第一步：对原列表中的商品进行去重（按标准商品字段去重），商品列表优先排列的标准商品会被保留

            Map<String, SeQuerySkuBO> uniqueOriginalSkus = new LinkedHashMap<>();
            // The configured field name is resolved by reflection on SeQuerySkuBO, and its string
            // value becomes the grouping key.
            String commodityStandardAggField = this.searchProcessConfig.getReCall().get(executeSearchReqBO.getSeChannelType()).commodityStandardAggField;
            for (SeQuerySkuBO sku : skuList) {
                try {
                    // A name that no field matches throws inside the per-SKU try, so that SKU is
                    // kept under an error_ key instead of aborting the loop.
                    Field field = SearchStepRelevanceUtil.getDeclaredFieldRecursively(SeQuerySkuBO.class, commodityStandardAggField);
                    Object fieldValue = field.get(sku);
                    String standardField = fieldValue != null ? fieldValue.toString() : "";
                    
                    // Only the first SKU for a given value is kept, and the LinkedHashMap
                    // preserves ranking order; for A(std=X), B(std=X), C(blank) the map becomes
                    // X→A, no_sta_C→C, and B is dropped.
                    if (StringUtils.isNotBlank(standardField) && !uniqueOriginalSkus.containsKey(standardField)) {
                        uniqueOriginalSkus.put(standardField, sku);
                    } else if (StringUtils.isBlank(standardField)) {
                        // 标准商品字段为空的商品直接添加到去重后的列表中
                        uniqueOriginalSkus.put("no_sta_" + sku.getSkuId(), sku);
                    }
                } catch (Exception e) {
                    log.error("{}{}获取商品{}异常：{}", ">>>标准商品替换", ">>>TXT>>>",  commodityStandardAggField, e.getMessage());
                    // 发生异常时，使用默认值分组
                    uniqueOriginalSkus.put("error_" + sku.getSkuId(), sku);
                }
            }
            
            // Blank-field and error entries are counted here too, since they all remain in the
            // map.
            log.info("{}{}原商品列表去重后数量：{}", ">>>标准商品替换", ">>>TXT>>>", uniqueOriginalSkus.size());

            // 第二步：收集所有标准商品字段，构建聚合查询条件（商品集合）
            List<String> validStandardFields = uniqueOriginalSkus.entrySet().stream()
                    .filter(entry -> !entry.getKey().startsWith("no_sta_") && !entry.getKey().startsWith("error_"))
                    .map(Map.Entry::getKey)
                    .collect(Collectors.toList());

            // When every key carries the no_sta_ or error_ prefix, no search is issued and the
            // deduped SKUs come back in ranked order.
            if (validStandardFields.isEmpty()) {
                // 如果没有有效的标准商品字段，直接返回去重后的列表
                return new ArrayList<>(uniqueOriginalSkus.values());
            }

            // 第三步：批量聚合查询标准商品组
            Map<String, List<SeQuerySkuBO>> aggregatedProducts = aggregateStandardProducts(validStandardFields, executeSearchReqBO);

            // 第四步：处理替换逻辑（基于原列表顺序，不按 subProducts 重排）
            List<SeQuerySkuBO> replacedSkuList = new ArrayList<>();
            // Used only for the completion log; it counts groups whose chosen SKU differs from the
            // original.
            int replaceCount = 0;

            // The value "1" turns on a warning per matched group that says whether the original
            // SKU is among the aggregated hits.
            String commodityStandardReplaceLogOpen = this.searchProcessConfig.getReCall().get(executeSearchReqBO.getSeChannelType()).commodityStandardReplaceLogOpen;
            // 遍历去重后的原商品列表
            for (Map.Entry<String, SeQuerySkuBO> entry : uniqueOriginalSkus.entrySet()) {
                String standardField = entry.getKey();
                SeQuerySkuBO originalSku = entry.getValue();

                // Prefixed entries pass through unchanged at their ranked position.
                if (standardField.startsWith("no_sta_") || standardField.startsWith("error_")) {
                    // 标准商品字段为空或异常，直接使用原始商品
                    replacedSkuList.add(originalSku);
                    continue;
                }

                // 查找对应标准商品组的最低价商品
                List<SeQuerySkuBO> spuProducts = aggregatedProducts.get(standardField);
                // A group missing from the aggregation map, which is also the case after a failed
                // or empty search, keeps its original SKU.
                if (CollectionUtils.isEmpty(spuProducts)) {
                    // 聚合结果中没有找到对应商品，使用原商品
                    replacedSkuList.add(originalSku);
                    continue;
                }

                if(Objects.equals(commodityStandardReplaceLogOpen, "1")) {
                    // 记录原商品是否存在于聚合结果的标准商品集合中
                    boolean originalExists = spuProducts.stream()
                            .anyMatch(product -> Objects.equals(product.getSkuId(), originalSku.getSkuId()));
                    if (originalExists) {
                        log.warn("{}{}标准商品字段: {} 的原商品在聚合结果中存在，聚合商品数量: {}", ">>>标准商品替换", ">>>TXT>>>", standardField, spuProducts.size());
                    } else {
                        log.warn("{}{}标准商品字段: {} 的原商品在聚合结果中不存在，聚合商品数量: {}", ">>>标准商品替换", ">>>TXT>>>", standardField, spuProducts.size());
                    }
                }


                // 获取销售价格最低的商品（已经按价格排序，取第一个）
                SeQuerySkuBO lowestPriceSku = spuProducts.get(0);

                // 设置其他商品为subProducts
                setSubProducts(lowestPriceSku, spuProducts);
                // The cheapest SKU takes the original's slot; for original A with group [D(5),
                // A(8)], D is added here with sameSku [A].
                replacedSkuList.add(lowestPriceSku);

                // 统计替换数量
                boolean isReplaced = !Objects.equals(originalSku.getSkuId(), lowestPriceSku.getSkuId());
                // Replacement is judged by skuId, so an original that is already the cheapest is
                // not counted.
                if (isReplaced) {
                    replaceCount++;
                }
            }
            log.info("{}{}标准商品替换处理完成，最终商品数量：{}，替换数量：{}", 
                    ">>>标准商品替换", ">>>TXT>>>", replacedSkuList.size(), replaceCount);
            return replacedSkuList;
        } catch (Exception e) {
            // Any failure after the config step discards the partial work and returns the list as
            // received.
            log.error("{}{}标准商品替换处理异常，返回原始商品列表：{}", 
                    ">>>标准商品替换", ">>>TXT>>>", e.getMessage());
            // 异常时返回原始商品列表
            return skuList;
        }
    }


    /**
     * 批量聚合查询标准商品组<br/>
     * 根据传入的标准商品字段集合进行聚合查询，每组商品按销售价格升序排列<br/>
     *<br/>
     * @param spuIds 标准商品字段集合
     * @param executeSearchReqBO 搜索请求参数
     * @return 聚合后的商品映射（key：标准商品字段，value：该组按价格升序排列的商品列表）
     */
    @Override
    public Map<String, List<SeQuerySkuBO>> aggregateStandardProducts(List<String> spuIds, ExecuteSearchReqBO executeSearchReqBO) {
        // Group order does not matter here, because callers look groups up by key.
        Map<String, List<SeQuerySkuBO>> result = new HashMap<>();

        // An empty key list yields an empty map without touching the cache or running a search.
        if (CollectionUtils.isEmpty(spuIds)) {
            return result;
        }

        try {

            // 开启当前渠道的标准商品开关
            Long seChannelType = executeSearchReqBO.getSeChannelType();
            // A request without a channel type is treated as channel 1 for the cache flag below.
            if(seChannelType == null) {
                seChannelType = 1L;
            }
            // This writes "1" into the cached per-channel map held by SeEntityCache, so other
            // readers of that cache see the change; channels absent from the map are skipped.
            Map<Long, Map<String, String>> standardOpenChannelMap = (Map<Long, Map<String, String>>) SeEntityCache.getEntityCacheMap().get("ENTITY_CACHE_STANDARD_OPEN");
            if(standardOpenChannelMap != null && standardOpenChannelMap.containsKey(seChannelType)) {
                standardOpenChannelMap.get(seChannelType).put("isStandardOpen", String.valueOf(1));
            }

            // 调用聚合查询接口，获取结果
            ExecuteSearchRspBO aggregationResult = seQueryService.search(executeSearchReqBO);

            // A null or blank response returns the empty map, which makes the caller keep every
            // original SKU.
            if (aggregationResult == null || StringUtils.isBlank(aggregationResult.getResult())) {
                log.warn("{}{}聚合查询结果为空", ">>>标准商品替换", ">>>TXT>>>");
                return result;
            }

            // 解析ES聚合查询结果
            JSONObject esResult = JSON.parseObject(aggregationResult.getResult());
            // The expected shape is
            // aggregations.group_by_spu.buckets[].top_hits_in_group.hits.hits[]._source, and any
            // missing level silently skips that part.
            JSONObject aggregations = esResult.getJSONObject("aggregations");

            if (aggregations != null && aggregations.containsKey("group_by_spu")) {
                JSONObject groupBySpu = aggregations.getJSONObject("group_by_spu");
                JSONArray buckets = groupBySpu.getJSONArray("buckets");

                if (buckets != null) {
                    // 处理每个标准商品桶
                    for (int i = 0; i < buckets.size(); i++) {
                        JSONObject bucket = buckets.getJSONObject(i);
                        // The bucket key becomes the map key, which is matched by plain string
                        // equality against the field values gathered in replaceStandardProducts.
                        String spuId = bucket.getString("key");

                        JSONObject topHitsInGroup = bucket.getJSONObject("top_hits_in_group");
                        if (topHitsInGroup != null) {
                            JSONObject hits = topHitsInGroup.getJSONObject("hits");
                            if (hits != null) {
                                JSONArray hitArray = hits.getJSONArray("hits");
                                if (hitArray != null) {
                                    // 获取组内所有商品
                                    List<SeQuerySkuBO> spuProducts = new ArrayList<>();
                                    for (int j = 0; j < hitArray.size(); j++) {
                                        JSONObject hit = hitArray.getJSONObject(j);
                                        JSONObject source = hit.getJSONObject("_source");
                                        if (source != null) {
                                            // Each hit's _source is deserialized straight into
                                            // SeQuerySkuBO, so it must use the same property names
                                            // as that class.
                                            SeQuerySkuBO sku = JSON.parseObject(source.toJSONString(), SeQuerySkuBO.class);
                                            if (sku != null) {
                                                spuProducts.add(sku);
                                            }
                                        }
                                    }
                                    
                                    if (!spuProducts.isEmpty()) {
                                        // 按价格升序排序，价格为空的排在最后
                                        spuProducts.sort((s1, s2) -> {
                                            if (s1.getSalePrice() == null && s2.getSalePrice() == null) return 0;
                                            if (s1.getSalePrice() == null) return 1;
                                            if (s2.getSalePrice() == null) return -1;
                                            return s1.getSalePrice().compareTo(s2.getSalePrice());
                                        });
                                        // Buckets with no parseable hits are not stored, so their
                                        // originals are kept by the caller.
                                        result.put(spuId, spuProducts);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            log.info("{}{}标准商品聚合查询完成，聚合到 {} 个不同标准商品组", 
                    ">>>标准商品替换", ">>>TXT>>>", result.size());

        } catch (Exception e) {
            // Groups parsed before the exception stay in the map and are still returned.
            log.error("{}{}标准商品聚合查询异常：{}", ">>>标准商品替换", ">>>TXT>>>", e.getMessage(), e);
        }

        return result;
    }

    /**
     * 设置商品的subProducts属性<br/>
     * 将聚合组中除主商品外的其他商品设置为subProducts<br/>
     *
     * @param mainProduct 主商品（该组最低价商品）
     * @param allProducts 该组所有商品（包括主商品）
     */
    private void setSubProducts(SeQuerySkuBO mainProduct, List<SeQuerySkuBO> allProducts) {
        // Nothing is changed when either argument is missing.
        if (mainProduct == null || CollectionUtils.isEmpty(allProducts)) {
            return;
        }

        try {
            // 收集除主商品外的其他商品作为subProducts
            List<DycProEsIndexMappingSkuBO> subProducts = allProducts.stream()
                    .filter(product -> !Objects.equals(product.getSkuId(), mainProduct.getSkuId()))
                    .collect(Collectors.toList());

            // Members are excluded by skuId equality, so copies of the main SKU never appear as
            // sub-products; a single-member group leaves sameSku as it was parsed.
            if (!subProducts.isEmpty()) {
                mainProduct.setSameSku(subProducts);
            }
        } catch (Exception e) {
            log.error("{}{}设置副商品异常：{}", ">>>标准商品替换", ">>>TXT>>>", e.getMessage());
        }
    }

    /**
     * 处理屏蔽的字段（将指定字段设置为 null）
     * 
     * @param jsonObject JSON对象
     * @param banedFieldStr 屏蔽字段字符串，多个字段用逗号分隔
     */
    private void processBanedFields(JSONObject jsonObject, String banedFieldStr) {
        // A null or blank setting leaves the JSON untouched.
        if (banedFieldStr == null || banedFieldStr.trim().isEmpty()) {
            return;
        }
        
        String[] fields = banedFieldStr.split(",");
        for (String field : fields) {
            field = field.trim();
            // Only top-level keys that are present are set to null; for "a, b" each name is
            // trimmed before the lookup.
            if (jsonObject.containsKey(field)) {
                jsonObject.put(field, null);
            }
        }
    }
    
    /**
     * 处理屏蔽的值（通过 JSONPath 从 JSON 对象中删除对象）
     * 
     * @param jsonObject JSON对象
     * @param banedValuesStr 屏蔽值字符串，多个表达式用逗号分隔
     */
    private void processBanedValues(JSONObject jsonObject, String banedValuesStr) {
        if (banedValuesStr == null || banedValuesStr.trim().isEmpty()) {
            return;
        }
        
        // Expressions are split on every comma, so a single expression cannot itself contain a
        // comma.
        String[] expressions = banedValuesStr.split(",");
        for (String expr : expressions) {
            expr = expr.trim();
            if (expr.isEmpty()) {
                continue;
            }
            // Expressions are applied one after another against the same object, so each sees the
            // removals made by the earlier ones.
            processJsonPathExpression(jsonObject, expr);
        }
    }
    
    /**
     * 处理 JSONPath 表达式，从 JSON 对象中删除匹配的对象
     * 
     * @param jsonObject JSON对象
     * @param expression JSONPath 表达式
     */
    private void processJsonPathExpression(JSONObject jsonObject, String expression) {
        try {
            // 使用 Fastjson 的 JSONPath 进行解析
            int filterIndex = expression.indexOf("[?(");
            // The text before "[?(" locates the list, so "$.list[?(@.a=='1')]" evaluates "$.list";
            // a filter at position 0 leaves the whole expression as the path.
            String listPath = filterIndex > 0 ? expression.substring(0, filterIndex) : expression;
            Object result = JSONPath.eval(jsonObject, listPath);
            // 如果结果是列表，则删除其中满足条件的元素
            if (result instanceof List) {
                List<?> list = (List<?>) result;
                Iterator<?> iterator = list.iterator();
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    if (item instanceof Map) {
                        Map<String, Object> itemMap = (Map<String, Object>) item;
                        // 根据 JSONPath 表达式的条件来判断是否需要删除该元素
                        if (shouldRemoveItem(itemMap, expression)) {
                            iterator.remove();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A bad expression is logged and skipped, and the remaining expressions still run.
            log.error("JSONPath解析异常 - JSONPath: {}, 错误: {}", expression, e.getMessage(), e);
        }
        
    }
    
    /**
     * 根据 JSONPath 表达式判断是否应该删除某个元素
     * 
     * @param itemMap 要检查的元素
     * @param expression JSONPath 表达式
     * @return 如果应该删除返回 true，否则返回 false
     */
    private boolean shouldRemoveItem(Map<String, Object> itemMap, String expression) {
        // 解析 JSONPath 表达式中的条件
        int startIndex = expression.indexOf("?(");
        // The condition is the text between the first "?(" and the last ")", so "[?(@.a=='1' ||
        // @.b=='2')]" gives "@.a=='1' || @.b=='2'".
        int endIndex = expression.lastIndexOf(")");
        if (startIndex != -1 && endIndex != -1 && startIndex < endIndex) {
            String conditionStr = expression.substring(startIndex + 2, endIndex);
            // 简单处理 OR 条件
            String[] conditions = conditionStr.split("\\|\\|");
            // Each "||" alternative is tested, and the first match removes the item; "&&" is not
            // split, so it makes "==" appear twice and the condition fails.
            for (String condition : conditions) {
                condition = condition.trim();
                if (isConditionMet(itemMap, condition)) {
                    return true;
                }
            }
        }
        // An expression without a filter part never removes anything.
        return false;
    }
    
    /**
     * 判断单个条件是否满足
     * 
     * @param itemMap 要检查的元素
     * @param condition 条件表达式
     * @return 条件满足返回 true，否则返回 false
     */
    private boolean isConditionMet(Map<String, Object> itemMap, String condition) {
        // 仅支持 @.字段=='值' 形式的相等比较
        String[] parts = condition.split("==");
        // Exactly one "==" is required; other operators or chained comparisons yield false.
        if (parts.length != 2) {
            return false;
        }
        
        String fieldPart = parts[0].trim();
        String valuePart = parts[1].trim();
        
        // 移除 @. 符号
        if (!fieldPart.startsWith("@.")) {
            // Only item-relative references starting with "@." are understood.
            return false;
        }
        
        String fieldName = fieldPart.substring(2);
        
        // 移除单引号
        if (valuePart.startsWith("'") && valuePart.endsWith("'")) {
            // The value must be single-quoted, so @.a==1 is rejected while @.a=='1' is accepted.
            valuePart = valuePart.substring(1, valuePart.length() - 1);
        } else {
            // 不完整的条件，不处理
            return false;
        }
        
        // 获取字段值
        Object fieldValue = getNestedFieldValue(itemMap, fieldName);
        // The comparison uses string forms, so a numeric 7 matches '7', and a missing field
        // matches the literal 'null'.
        return valuePart.equals(String.valueOf(fieldValue));
    }
    
    /**
     * 获取嵌套字段值
     * 
     * @param map 要检查的 Map
     * @param fieldName 字段名称，支持点号分隔的嵌套字段
     * @return 字段值
     */
    private Object getNestedFieldValue(Map<String, Object> map, String fieldName) {
        // A dotted name walks nested maps, so "a.b" reads map.get("a").get("b").
        String[] parts = fieldName.split("\\.");
        Object current = map;
        for (String part : parts) {
            // A non-map value part-way down, or a missing intermediate key, ends the walk with
            // null.
            if (!(current instanceof Map)) {
                return null;
            }
            Map<String, Object> currentMap = (Map<String, Object>) current;
            current = currentMap.get(part);
        }
        return current;
    }

}
