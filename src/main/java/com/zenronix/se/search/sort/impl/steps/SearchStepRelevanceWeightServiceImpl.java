/*
 * Computes a relevance weight for one SKU against a tokenized query and writes both the score and
 * a readable breakdown back onto the SKU. weigh first concatenates the text of configured SKU
 * fields through SearchStepRelevanceUtil. It then asks the single-word weight service for a score
 * per entry of each token map in splitData. Finally it adds bonuses for configured attribute
 * fields and for brand or supplier name containment. Channel switches come from
 * SearchProcessConfig and from two SeEntityCache maps keyed by channel ID, and any failure is
 * logged and rethrown as SearchSortException with code 9999.
 */
package com.zenronix.se.search.sort.impl.steps;

import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import com.zenronix.se.search.config.SearchProcessConfig;
import com.zenronix.se.search.job.SeEntityCache;
import com.zenronix.se.search.sort.bo.SearchSortMsgBo;
import com.zenronix.se.search.sort.exception.SearchSortException;
import com.zenronix.se.search.sort.impl.steps.api.SearchStepRelevanceSingleWordWeightService;
import com.zenronix.se.search.sort.impl.steps.api.SearchStepRelevanceWeightService;
import com.zenronix.se.search.sort.impl.steps.utils.SearchStepRelevanceUtil;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 相关性权重计算 SearchStepRelevanceWeightService 具体实现类
 */
@Service
public class SearchStepRelevanceWeightServiceImpl implements SearchStepRelevanceWeightService {

    private static final Logger log = LoggerFactory.getLogger(SearchStepRelevanceWeightServiceImpl.class);


    /**
     * Supplies the per-channel field lists and sort settings read on every call; a channel ID with
     * no sort entry fails inside the try block and ends in the wrapped 9999 exception.
     */
    @Autowired
    private SearchProcessConfig searchProcessConfig;

    @Autowired
    private SearchStepRelevanceSingleWordWeightService searchStepRelevanceSingleWordWeightService;


    /**
     * 权重计算，按渠道ID读取匹配字段配置
     *
     * @param splitData     查询分词内容
     * @param seQuerySkuBO  SeSearchRspBO类 二级成员list 其中的元素 类型
     * @param searchSortMsgBo 排序信息（含渠道ID、查询内容及分词）
     */
    @Override
    public void weigh(List<Map<String, Map<String, Object>>> splitData, SeQuerySkuBO seQuerySkuBO, SearchSortMsgBo searchSortMsgBo) {
        // Every exception inside, including the plain Exception thrown for unconfigured fields and
        // reflection failures outside the pair loop, is wrapped into SearchSortException by the
        // final catch.
        try {
            // With no query tokens the SKU's weight is left as it was and only the description is
            // set.
            if (!searchSortMsgBo.getQueryStrParticiple().isEmpty()) {
                // 权值累计
                AtomicReference<Double> flag = new AtomicReference<>(0d);
                // 优先使用请求中的匹配字段，否则读取渠道配置
                String relevanceFields = StringUtils.isNotBlank(searchSortMsgBo.getLongAccurateFieldsStr()) ? searchSortMsgBo.getLongAccurateFieldsStr(): searchProcessConfig.getRelevanceFieldMatching().get(searchSortMsgBo.getSeChannelType());
                String relevanceChineseFields = StringUtils.isNotBlank(searchSortMsgBo.getAccurateFieldsStr()) ? searchSortMsgBo.getAccurateFieldsStr(): searchProcessConfig.getRelevanceChineseFieldMatching().get(searchSortMsgBo.getSeChannelType());
                // These checks compare against the literal text "null", so they fire only on a
                // configured value spelled that way.
                if ("null".equals(relevanceFields)) {
                    throw new Exception("请配置相关度匹配字段！");
                }
                if ("null".equals(relevanceChineseFields)) {
                    throw new Exception("请配置相关度中文匹配字段！");
                }
                // 以逗号符为分割符
                String[] fields = relevanceFields.split(",");
                String[] chineseFields =relevanceChineseFields.split(",");

                // 接下来 进行相关度权重计算
                // 先拼接匹配字段的内容
                Class<SeQuerySkuBO> seQuerySkuBOClass = SeQuerySkuBO.class;
                StringBuilder stringBuilderChinese = new StringBuilder();
                StringBuilder stringBuilder = new StringBuilder();
                SearchStepRelevanceUtil.correlationStringPackaging(seQuerySkuBO, chineseFields, seQuerySkuBOClass, stringBuilderChinese);
                SearchStepRelevanceUtil.correlationStringPackaging(seQuerySkuBO, fields, seQuerySkuBOClass, stringBuilder);
                // Chinese-field text is built separately and then appended to the general text, so
                // stringBuilder ends up holding both while stringBuilderChinese keeps only the
                // Chinese part; which one is scored is chosen per query below.
                stringBuilder.append(stringBuilderChinese);
                List<String> weightDesc = new LinkedList<>();
                // 设置 权重值 以0分开始累计
                seQuerySkuBO.setWeight(0d);
                seQuerySkuBO.setSynonymWeight(0d);

                // 获取当前渠道品牌 供应商是否为模糊查询
                Long seChannelType = searchSortMsgBo.getSeChannelType();
                // Each cache map is keyed by channel ID and holds a per-field flag map; a value of
                // "0" for brand_name or vendor_name turns the matching flag on, and a missing map
                // or entry leaves it off.
                Map<Long, Map<String, String>> mapObject = (Map<Long, Map<String, String>>) SeEntityCache.getEntityCacheMap()
                        .get("ENTITY_CACHE_MATCH_QUERY_MAPPING");
                Map<String, String> stringStringMap = mapObject != null ? mapObject.get(seChannelType) : null;
                boolean isBrandMatchQuery = stringStringMap != null && "0".equals(stringStringMap.get("brand_name"));
                boolean isVenderMatchQuery = stringStringMap != null && "0".equals(stringStringMap.get("vendor_name"));
                // 获取当前渠道品牌、供应商是否为完全匹配
                Map<Long, Map<String, String>> mapObject2 = (Map<Long, Map<String, String>>) SeEntityCache.getEntityCacheMap().get("ENTITY_CACHE_EXACT_MATCH_MAPPING");
                Map<String, String> stringStringMap1 = mapObject2 != null ? mapObject2.get(seChannelType) : null;
                boolean isBrandExactMatch = stringStringMap1 != null && "0".equals(stringStringMap1.get("brand_name"));
                boolean isVendorExactMatch = stringStringMap1 != null && "0".equals(stringStringMap1.get("vendor_name"));

                // flag is an AtomicReference because the lambda can only capture effectively final
                // locals; it serves as a mutable holder for the running total.
                splitData.forEach(maps -> {
                    // Within one token map, if the first entry scores non-zero only its score is
                    // added and the rest of the map is skipped; once any entry scores zero, judge
                    // stays false and every later entry's score is added. For example, entries
                    // scoring 0, 2, 1 add 3, while 5, 2, 1 add only 5.
                    boolean judge = Boolean.TRUE;
                    for (Map.Entry<String, Map<String, Object>> entry : maps.entrySet()){
                        double tmp;
                        // A query with no Chinese characters is matched against all configured
                        // field text; otherwise only the Chinese-field text is used.
                        if (SearchStepRelevanceUtil.checkNotExistChinese(searchSortMsgBo.getQueryStr())) {
                            tmp = searchStepRelevanceSingleWordWeightService.singleWordWeight(seQuerySkuBO, stringBuilder.toString(), entry, searchSortMsgBo.getSeChannelType());
                        }else {
                            tmp = searchStepRelevanceSingleWordWeightService.singleWordWeight(seQuerySkuBO, stringBuilderChinese.toString(), entry, searchSortMsgBo.getSeChannelType());
                        }
                        if (tmp != 0.0 && judge) {
                            flag.updateAndGet(v -> v + tmp);
                            weightDesc.add(entry.getKey() + ":" + entry.getValue());
                            break;
                        }else {
                            judge = Boolean.FALSE;
                            flag.updateAndGet(v -> v + tmp);
                            if (tmp != 0.0) {
                                weightDesc.add(entry.getKey() + ":" + entry.getValue());
                            }
                        }
                    }
                });

                // 按配置的属性补入权重，属性值包含查询内容时加分
                // 配置格式 属性名:权重,属性名:权重

                String searchSortQuerySkuName = searchProcessConfig.getSort().get(searchSortMsgBo.getSeChannelType()).searchSortQuerySkuName;
                // A value containing a comma is read as name:weight pairs; a value without one is
                // taken as a single field name that earns a fixed 0.1.
                if (searchSortQuerySkuName.contains(",")) {
                    String[] split = searchSortQuerySkuName.split(",");
                    for (String s1 : split) {
                        String[] split1 = s1.split(":");
                        // Pairs that do not split into exactly two parts are skipped without any
                        // entry in the description.
                        if (split1.length != 2) {
                            continue;
                        }
                        String field2 = split1[0].trim();
                        // Inside this try, a missing field, a null field value or an unparsable
                        // weight only records the field as missing and moves on to the next pair.
                        try {
                            Field field = SearchStepRelevanceUtil.getDeclaredFieldRecursively(seQuerySkuBOClass, field2);
                            String skuName = field.get(seQuerySkuBO).toString().toLowerCase();
                            String queryStr = searchSortMsgBo.getQueryStr().toLowerCase();
                            BigDecimal weight = new BigDecimal(split1[1].trim());
                            // Matching is case-insensitive containment of the whole query string,
                            // not of its tokens; for example, field text "Red Apple" with query
                            // "apple" adds the pair's weight.
                            if (skuName.contains(queryStr)) {

                                flag.updateAndGet(v -> v + weight.doubleValue());
                                weightDesc.add("[" + field2 + "]:" + weight);
                            }
                        } catch (Exception e) {
                            weightDesc.add("[" + field2 + "]:不存在");
                        }

                    }
                }else {
                    // Unlike the pair form, a failure here is not caught locally and aborts the
                    // whole calculation through the outer handler.
                    Field field = SearchStepRelevanceUtil.getDeclaredFieldRecursively(seQuerySkuBOClass, searchProcessConfig.getSort().get(searchSortMsgBo.getSeChannelType()).searchSortQuerySkuName);
                    String skuName;
                    skuName = field.get(seQuerySkuBO).toString().toLowerCase();
                    String queryStr = searchSortMsgBo.getQueryStr().toLowerCase();
                    if (skuName.contains(queryStr)) {
                        // 固定加 0.1
                        flag.updateAndGet(v -> v + 0.1);
                        weightDesc.add("[" + field.getName() + "]:" + (double) 1);
                    }
                }

                // 品牌、供应商模糊匹配权重分值（低权 0.1分）
                // 条件：渠道商中品牌/供应商模糊查询为0，品牌/供应商完全查询不为0，queryStr存在品牌/供应商中
                if (isBrandMatchQuery && !isBrandExactMatch && StringUtils.isNotBlank(searchSortMsgBo.getQueryStr()) && StringUtils.isNotBlank(seQuerySkuBO.getBrandName()) && seQuerySkuBO.getBrandName().contains(searchSortMsgBo.getQueryStr())) {
                    // 固定加 0.1
                    flag.updateAndGet(v -> v + 0.1);
                    weightDesc.add("[品牌模糊匹配]:" + (double) 1);
                }
                // As with the brand check, this containment test is case-sensitive and uses the
                // query string exactly as received.
                if (isVenderMatchQuery && !isVendorExactMatch && StringUtils.isNotBlank(searchSortMsgBo.getQueryStr()) && StringUtils.isNotBlank(seQuerySkuBO.getSupplierName()) && seQuerySkuBO.getSupplierName().contains(searchSortMsgBo.getQueryStr())){
                    // 固定加 0.1
                    flag.updateAndGet(v -> v + 0.1);
                    weightDesc.add("[供应商模糊匹配]:" + (double) 1);
                }

                // The description joins contributing entries in the order they were added: token
                // hits first, then attribute bonuses, then brand and supplier bonuses.
                seQuerySkuBO.setWeightDesc(String.join(" , ", weightDesc));
                seQuerySkuBO.setWeight(flag.get());
            }else {
                seQuerySkuBO.setWeightDesc("不计算权值！");
            }
        } catch (Exception e) {
            // The 9999 code and message are logged and carried in the rethrown exception, so
            // callers see one failure type for any scoring error.
            log.error("{}{}{}", "9999", "权值计算！", e);
            throw new SearchSortException("9999", "权值计算！", e);
        }
    }
}
