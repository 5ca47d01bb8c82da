/*
 * Computes one SKU's relevance weight against the token tables from the correlation step. It
 * resets the SKU's weight and synonym weight, then gathers the SKU's values for each configured ES
 * field. One task per field runs on a 5-thread pool. Each task passes every token entry to
 * singleWordWeight and adds the non-zero results to that field's sum. It also records the field's
 * configured weight as its cardinal. After all tasks finish, the total is the sum over hit fields
 * of field sum × cardinal. Bonuses from configured custom fields and from brand or supplier fuzzy
 * matching are then added. The weight and a description are written back onto the SKU, and any
 * failure is rethrown as SearchSortException.
 */
package com.zenronix.se.search.sort.impl.steps;

import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import com.zenronix.se.base.util.ExecutorProcessPool;
import com.zenronix.se.base.util.ExecutorServiceFactory;
import com.zenronix.se.search.config.SearchProcessConfig;
import com.zenronix.se.search.job.SeEntityCache;
import com.zenronix.se.search.sort.bo.SearchSortMsgBo;
import com.zenronix.se.search.sort.exception.SearchSortException;
import com.zenronix.se.search.sort.impl.steps.api.SearchStepRelevanceRelevantWeighService;
import com.zenronix.se.search.sort.impl.steps.api.SearchStepRelevanceSingleWordWeightService;
import com.zenronix.se.search.sort.impl.steps.utils.SearchStepRelevanceUtil;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SearchStepRelevanceRelevantWeighServiceImpl implements SearchStepRelevanceRelevantWeighService {

    private static final Logger log = LoggerFactory.getLogger(SearchStepRelevanceRelevantWeighServiceImpl.class);

    @Autowired
    private SearchProcessConfig searchProcessConfig;

    @Autowired
    private SearchStepRelevanceSingleWordWeightService searchStepRelevanceSingleWordWeightService;

    @Override
    public void relevantWeigh(List<Map<String, Map<String, Object>>> splitData, SeQuerySkuBO seQuerySkuBO, SearchSortMsgBo searchSortMsgBo) {
        try{
            // With an empty segmentation, only the description is set and the SKU weight keeps
            // whatever value it already had.
            if(!searchSortMsgBo.getQueryStrParticiple().isEmpty()){

                // These holders are shared by all field tasks running at the same time, which is
                // why they wrap concurrent maps and a synchronized list.
                AtomicReference<Map<String, BigDecimal>> flagWeightMap = new AtomicReference<>();
                AtomicReference<Map<String, BigDecimal>> weightCardinal = new AtomicReference<>();
                flagWeightMap.set(new ConcurrentHashMap<>());
                weightCardinal.set(new ConcurrentHashMap<>());
                Class<SeQuerySkuBO> clazz = SeQuerySkuBO.class;
                AtomicReference<List<String>> weightDescAtomic = new AtomicReference<>(Collections.synchronizedList(new ArrayList<>()));

                //注意权重值置空、同义词置空
                seQuerySkuBO.setWeight(0d);
                // Both values are reset before scoring, so a SKU scored again does not add to an
                // earlier result.
                seQuerySkuBO.setSynonymWeight(0d);

                //获取EsFields
                Map<String, BigDecimal> esFields = searchProcessConfig.getEsFields().get(searchSortMsgBo.getSeChannelType());
                //将匹配到字段的属性值依次塞入map，key是字段，value是属性值的集合
                Map<String, List> fieldValues = SearchStepRelevanceUtil.correlationStringPackagingMap(seQuerySkuBO, esFields.keySet(), clazz);
                //去掉"$"开头字段的路径前缀
                Map<String, BigDecimal> esFieldsNew = new HashMap<>();
                esFields.forEach((key, value) -> {
                    // A key starting with "$" keeps only the part after its last dot, so
                    // "$.a.b.name" becomes "name".
                    String newKey = key.startsWith("$") ? key.substring(key.lastIndexOf('.')+1) : key;
                    esFieldsNew.put(newKey, value);
                });

                // 读取模糊匹配范围
                Long seChannelType = searchSortMsgBo.getSeChannelType();
                Map<Long, Map<String, String>> matchQueryChannelMap = SeEntityCache.getEntityCacheMap().get("ENTITY_CACHE_MATCH_QUERY_MAPPING");
                Map<String, String> matchQueryMap = matchQueryChannelMap != null ? matchQueryChannelMap.get(seChannelType) : null;
                // The brand fuzzy bonus is enabled when the match-query mapping has "0" for
                // brand_name. A missing cache map or channel entry leaves every flag false.
                boolean isBrandMatchQuery = matchQueryMap != null && "0".equals(matchQueryMap.get("brand_name"));
                boolean isVenderMatchQuery = matchQueryMap != null && "0".equals(matchQueryMap.get("vendor_name"));

                Map<Long, Map<String, String>> exactMatchChannelMap = SeEntityCache.getEntityCacheMap().get("ENTITY_CACHE_EXACT_MATCH_MAPPING");
                Map<String, String> exactMatchMap = exactMatchChannelMap != null ? exactMatchChannelMap.get(seChannelType) : null;
                boolean isBrandExactMatch = exactMatchMap != null && "0".equals(exactMatchMap.get("brand_name"));
                boolean isVendorExactMatch = exactMatchMap != null && "0".equals(exactMatchMap.get("vendor_name"));

                //每个字段异步计算权重，全部完成后再汇总
                ExecutorService executorService = ExecutorServiceFactory.getInstance().createCustomThreadPool(5);
                // The latch counts one per field. Each task counts down in its finally block, so a
                // failing field cannot leave await() blocked.
                CountDownLatch countDownLatch = new CountDownLatch(fieldValues.size());
                for (Map.Entry<String, List> fieldValueEntry : fieldValues.entrySet()) {
                    Runnable run = () -> {
                        try{
                            // All values of a field are joined with three spaces into one string,
                            // and matching runs against that string.
                            String values = String.join("   ", fieldValueEntry.getValue());
                            splitData.forEach(maps -> {
                                //判断每个词的细粒度权重
                                boolean judge = true;
                                boolean wordJudge = false;
                                // Entries are walked in order, whole token first. If the token
                                // entry hits, its result is added and the loop breaks, so its
                                // characters are skipped. If it misses, judge stays false, and
                                // each hitting character is added while the loop goes on. Example:
                                // token result 0.5 adds 0.5 only; token 0 and characters 0.125 and
                                // 0 add 0.125.
                                for (Map.Entry<String, Map<String, Object>> entry : maps.entrySet()) {
                                    //判断单字的权重
                                    double tmp = searchStepRelevanceSingleWordWeightService.singleWordWeight(seQuerySkuBO,values,entry,searchSortMsgBo.getSeChannelType());
                                    //从首个元素起连续命中时标记为整词命中
                                    if (tmp != 0 && judge) {
                                        wordJudge = true;
                                    } else {
                                        judge = false;
                                    }
                                    //满足范围的词命中才进入权重计算
                                    if (tmp != 0) {
                                        // The check and the put are not atomic. Each field key is
                                        // written only by its own task, though, because there is
                                        // one task per distinct key of fieldValues.
                                        if (!flagWeightMap.get().containsKey(fieldValueEntry.getKey())){
                                            flagWeightMap.get().put(fieldValueEntry.getKey(),new BigDecimal("0"));
                                        }
                                        //计算单词的权重
                                        flagWeightMap.get().put(fieldValueEntry.getKey(), flagWeightMap.get().get(fieldValueEntry.getKey()).add(new BigDecimal(tmp)));
                                        weightDescAtomic.get().add("[" + fieldValueEntry.getKey()+ "]" + entry.getKey()+":"+entry.getValue());
                                        // The cardinal is the field's configured ES weight, looked
                                        // up by the stripped key. It is the same value on every
                                        // hit, so putting it again changes nothing.
                                        weightCardinal.get().put(fieldValueEntry.getKey(), esFieldsNew.get(fieldValueEntry.getKey()));

                                        //整词命中后结束当前词的匹配
                                        if (Boolean.TRUE.equals(wordJudge)) {
                                            break;
                                        } else {
                                            continue;
                                        }
                                    }
                                }
                            });
                        }catch (Exception e1){
                            log.error("{}{}单元权重计算异步任务失败！field:{},values:{}", ">>>相关性排序", ">>>TXT>>>",fieldValueEntry.getKey(),fieldValueEntry.getValue() + e1.getMessage(), e1);
                        }finally {
                            countDownLatch.countDown();
                        }
                    };
                    ExecutorProcessPool.getInstance().executeByCustomThreadNoLog(run,executorService);
                }
                // The pool is made per call. Shutting it down lets the submitted tasks finish and
                // then ends its threads.
                executorService.shutdown();

                // Blocks until every field task has counted down. An interruption falls through to
                // the outer catch and becomes a SearchSortException.
                countDownLatch.await();
                //命中字段的基数之和
                BigDecimal weightCardinalTotal = weightCardinal.get().values().stream().reduce(BigDecimal.ZERO, BigDecimal::add);
                //相关性列表的总权重计算（基数*权重）
                AtomicReference<BigDecimal> weightTotalAtomic = new AtomicReference<>(new BigDecimal("0"));
                //遍历命中字段依次计算总值
                weightCardinal.get().forEach((field1, weight1) -> weightTotalAtomic.updateAndGet(w-> w.add(flagWeightMap.get().get(field1).multiply(weightCardinal.get().get(field1)))));
                BigDecimal weightTotal = weightTotalAtomic.get();

                //自定义叠加字段权重   可以控制查询字段后的匹配结果  匹配进行加分
                //自定义字段名称以英文逗号分隔，自定义字段对应权重以冒号连接 当自定义的字段包含查询串时，加载对应权重
                String searchSortQuerySkuName = searchProcessConfig.getSort().get(searchSortMsgBo.getSeChannelType()).searchSortQuerySkuName;
                // A comma or a colon selects the "field:weight,field:weight" form. Without either,
                // the whole value is taken as one field name with a fixed bonus of 1; an unknown
                // field or a null value there is recorded as "不存在" and skipped.
                if (StringUtils.isNotBlank(searchSortQuerySkuName)){
                    if (searchSortQuerySkuName.contains(",") || searchSortQuerySkuName.contains(":")){
                        String[] configPairs = searchSortQuerySkuName.split(",");
                        for (String pair : configPairs) {
                            String[] keyValue = pair.split(":");
                            // A pair without exactly one colon, such as "skuName" or "a:b:c", is
                            // skipped without any description entry.
                            if (keyValue.length == 2) {
                                String fieldName = keyValue[0].trim();
                                try {
                                    Field field = SearchStepRelevanceUtil.getDeclaredFieldRecursively(clazz, fieldName);
                                    String fieldValue = field.get(seQuerySkuBO).toString().toLowerCase();
                                    String queryStr = searchSortMsgBo.getQueryStr().toLowerCase();
                                    // A non-numeric weight throws NumberFormatException here,
                                    // which the catch records as "不存在".
                                    BigDecimal weight = new BigDecimal(keyValue[1].trim());
                                    // The match ignores case and needs the whole query string as a
                                    // substring, not individual tokens. Example: with "skuName:2",
                                    // a name "Red Pen Set" and the query "pen" add 2.
                                    if (fieldValue.contains(queryStr)) {
                                        weightTotal = weightTotal.add(weight);
                                        weightDescAtomic.get().add("["+field.getName() + "]:" +weight);
                                    }
                                } catch (Exception e) {
                                    weightDescAtomic.get().add("["+fieldName+"]:不存在");
                                    continue;
                                }
                            }
                        }
                    }else{
                        try {
                            // This reads the same configured value as searchSortQuerySkuName and
                            // uses it whole as the field name.
                            Field field = SearchStepRelevanceUtil.getDeclaredFieldRecursively(SeQuerySkuBO.class, searchProcessConfig.getSort().get(searchSortMsgBo.getSeChannelType()).searchSortQuerySkuName);
                            String fieldValue = field.get(seQuerySkuBO).toString().toLowerCase();
                            String queryStr = searchSortMsgBo.getQueryStr().toLowerCase();
                            if (fieldValue.contains(queryStr)){
                                weightTotal = weightTotal.add(new BigDecimal(1));
                                weightDescAtomic.get().add("["+field.getName() + "]:" + 1.0);
                            }
                        } catch (Exception e) {
                            weightDescAtomic.get().add("["+searchSortQuerySkuName+"]:不存在");
                        }
                    }

                }

                // 品牌/供应商模糊匹配加分（当配置为模糊匹配且未配置精确匹配）
                if (isBrandMatchQuery && !isBrandExactMatch && StringUtils.isNotBlank(searchSortMsgBo.getQueryStr())
                        && StringUtils.isNotBlank(seQuerySkuBO.getBrandName())
                        && seQuerySkuBO.getBrandName().contains(searchSortMsgBo.getQueryStr())) {
                    weightTotal = weightTotal.add(new BigDecimal(1));
                    weightDescAtomic.get().add("[品牌模糊匹配]:1.0");
                }
                if (isVenderMatchQuery && !isVendorExactMatch && StringUtils.isNotBlank(searchSortMsgBo.getQueryStr())
                        && StringUtils.isNotBlank(seQuerySkuBO.getSupplierName())
                        && seQuerySkuBO.getSupplierName().contains(searchSortMsgBo.getQueryStr())) {
                    weightTotal = weightTotal.add(new BigDecimal(1));
                    weightDescAtomic.get().add("[供应商模糊匹配]:1.0");
                }

                // Description entries come from concurrent tasks, so their order can vary between
                // runs.
                seQuerySkuBO.setWeightDesc(String.join(" , ",weightDescAtomic.get()));
                seQuerySkuBO.setWeight(weightTotal.doubleValue());

            }else{
                seQuerySkuBO.setWeightDesc("不计算权值！");
            }
        }catch (Exception e){
            log.error("{}{}{}", "9999", "权值计算！", e);
            // Every failure is wrapped, including a channel missing from the config and a failed
            // field reflection outside the custom-field catches.
            throw new SearchSortException("9999", "权值计算！", e);
        }
    }

}
