/*
 * Turns Elasticsearch search results and SKU property records into the filter groups returned with
 * a search, and extracts the SKU list itself. parseQueryPropertyList groups properties tagged "2"
 * into property groups. parseQueryFilterList builds filters from three sources in this order:
 * aggregation buckets named by the channel's filter mapping in SeEntityCache, SKU properties with
 * any other tag, and object fields of the hits described by enabled EsFiledObjConfigPo rows.
 * Private parsers turn bucket keys and object values into id/name pairs, and object-field results
 * also refresh a name-to-id mapping in SeEntityCache. getSeQuerySkuBoList trims hit sources and
 * runs supplier checks, and getQueryFilterList flattens finished filters into filterId to value
 * maps with zero counts.
 */
package com.zenronix.se.search.impl.steps;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zenronix.se.base.ability.bo.ExecuteSearchReqBO;
import com.zenronix.se.base.ability.bo.SeEsResultBO;
import com.zenronix.se.base.ability.bo.SeQueryFilterBO;
import com.zenronix.se.base.ability.bo.SeQueryFilterValueBO;
import com.zenronix.se.base.ability.bo.SeQueryPropertyBO;
import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import com.zenronix.se.base.ability.bo.SeSkuPropertiesBO;
import com.zenronix.se.base.dao.EsFiledObjConfigMapper;
import com.zenronix.se.base.dao.po.EsFiledObjConfigPo;
import com.zenronix.se.base.util.ParseStringUtil;
import com.zenronix.se.search.ability.bo.ExecuteSearchRspBO;
import com.zenronix.se.search.config.SearchProcessConfig;
import com.zenronix.se.search.impl.steps.api.SearchCategoryParseFilterService;
import com.zenronix.se.search.job.SeEntityCache;
import com.zenronix.se.search.sort.SearchCommodityBaseService;
import com.zenronix.se.search.util.JsonPathUtil;
import com.zenronix.se.search.util.SearchSortUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * Spring singleton whose only instance fields are injected beans, so every method works on its
 * arguments plus the shared static SeEntityCache.
 */
@Service
public class SearchCategoryParseFilterServiceImpl implements SearchCategoryParseFilterService {

	private static final Logger log = LoggerFactory.getLogger(SearchCategoryParseFilterServiceImpl.class);

	/**
	 * Per-channel recall settings; parseSkuPropertiesList reads the property filter condition from
	 * the entry for seChannelType.
	 */
	@Autowired
	private SearchProcessConfig searchProcessConfig;
	
	/**
	 * Runs the supplier/category check on the SKU list in getSeQuerySkuBoList.
	 */
	@Autowired
	private SearchCommodityBaseService searchCommodityBaseService;

	/**
	 * Source of the object-field filter configurations read by parseEsObjectFields.
	 */
	@Autowired
	private EsFiledObjConfigMapper esFiledObjConfigMapper;

	/**
	 * Keeps only properties whose propTag is "2" and merges them by group name, so each group name
	 * yields one SeQueryPropertyBO holding every distinct value seen for it.
	 */
	@Override
	public List<SeQueryPropertyBO> parseQueryPropertyList(List<SeSkuPropertiesBO> skuPropertiesList) {
		// LinkedHashMap keeps groups in the order their first value appears in skuPropertiesList,
		// which becomes the order of the returned list.
		Map<String, SeQueryPropertyBO> queryPropertyMap = new LinkedHashMap<>();
		// 记录key键,比较propTag，commodityPropGrpName+propVal
		Set<String> skuPropertiesSet = new LinkedHashSet<>();

		for (SeSkuPropertiesBO skuPropertiesBO : skuPropertiesList) {
			// skuPropertiesBO 代表的是筛选条件的一个筛选分类;
			if ("2".equals(skuPropertiesBO.getPropTag())) {
				// Dedup key is group name plus value, so group "Size" with value "L" is added once
				// even if several SKUs carry it; the key ignores the def id.
				String setKey = skuPropertiesBO.getCommodityPropGrpName() + skuPropertiesBO.getPropValue();
				if (!skuPropertiesSet.contains(setKey)) {
					SeQueryPropertyBO propertyBO;
					// A later value for an already seen group is appended to that group's list
					// instead of creating a second property.
					if (queryPropertyMap.containsKey(skuPropertiesBO.getCommodityPropGrpName())) {
						// 如果已经存在,取原来的SeQueryPropertyBO BO ,把values添加进去
						propertyBO = queryPropertyMap.get(skuPropertiesBO.getCommodityPropGrpName());
						List<String> propertyValues = propertyBO.getPropertyValues();
						propertyValues.add(skuPropertiesBO.getPropValue());
						propertyBO.setPropertyValues(propertyValues);
						skuPropertiesSet.add(setKey);
						continue;
					}
					propertyBO = new SeQueryPropertyBO();
					// Id is tag, the constant 1 and the group name joined by "*~~"; for tag "2"
					// and group "Size" it is "2*~~1*~~Size".
					String propertyId = skuPropertiesBO.getPropTag() + "*~~" + 1 + "*~~" + skuPropertiesBO.getCommodityPropGrpName();
					propertyBO.setPropertyId(propertyId);
					propertyBO.setPropertyName(skuPropertiesBO.getCommodityPropGrpName());
					List<String> propertyValues = new ArrayList<>();
					propertyValues.add(skuPropertiesBO.getPropValue());
					propertyBO.setPropertyValues(propertyValues);
					queryPropertyMap.put(skuPropertiesBO.getCommodityPropGrpName(), propertyBO);
					skuPropertiesSet.add(setKey);
				}
			}
		}

		return new ArrayList<>(queryPropertyMap.values());
	}

	/**
	 * Builds one SeSkuPropertiesBO per indexed attribute line of each SKU, optionally skipping
	 * whole SKUs by a configured field rule.
	 */
	@Override
	public List<SeSkuPropertiesBO> parseSkuPropertiesList(List<SeQuerySkuBO> skuBoList, Long seChannelType) {
		List<SeSkuPropertiesBO> skuPropertiesList = new LinkedList<>();
		for (SeQuerySkuBO seQuerySkuBO : skuBoList) {
			if (StringUtils.isNotBlank("")) {
				String[] proAttrList = "".split("\n");

				// 检索属性过滤配置
				if (proAttrList != null) {
					// A null seChannelType or a channel missing from getReCall() makes this lookup
					// throw, as it sits outside the try below.
					String propertiesFilterCondition = searchProcessConfig.getReCall().get(seChannelType).getSearchFilterPropertiesCondition();
					if(StringUtils.isNotBlank(propertiesFilterCondition)){
						// 配置格式 fieldName:in:value1,value2
						try {
							// Fewer than three ':' parts throws here and is caught below, so a
							// malformed rule only logs and the SKU is kept.
							String[] filter = propertiesFilterCondition.split(":");
							final String fieldName = filter[0];
							final String judge = filter[1];
							final List<String> fieldValue = Arrays.asList(filter[2].split(","));
							// The SKU is serialized to JSON and read back as a String map so any
							// field can be looked up by its configured name.
							final Map<String, String> seQuerySkuBoMap = JSON.parseObject(JSON.toJSONString(seQuerySkuBO),new TypeReference<Map<String, String>>(){});
							final String value = seQuerySkuBoMap.get(fieldName);
							// "in" skips SKUs whose field value is in the list; "not_in" skips
							// SKUs whose value is not; any other operator logs a warning and keeps
							// the SKU.
							if("in".equals(judge)){
								if(fieldValue.contains(value)){
									continue;
								}
							}else if("not_in".equals(judge)){
								if(!fieldValue.contains(value)){
									continue;
								}
							}else{
								log.warn("指定字段过滤属性规则解析异常！{}",judge);
							}
						} catch (Exception e) {
							log.error("指定字段过滤属性异常！"+e.getMessage(),e);
						}
					}


					for (String s : proAttrList) {
						// Each line holds at least five "*~~" separated parts: def id, tag, index
						// flag, group name, value; shorter lines are dropped.
						String[] proAttr = s.split("\\*~~");
						// Only lines whose index flag part is "1" reach the result list.
						if (proAttr.length >= 5) {
							SeSkuPropertiesBO skuPropertiesBO = new SeSkuPropertiesBO();
							skuPropertiesBO.setCommodityPropDefId(proAttr[0]);
							skuPropertiesBO.setPropTag(proAttr[1]);
							skuPropertiesBO.setPropertyLink(proAttr[2]);
							skuPropertiesBO.setCommodityPropGrpName(proAttr[3]);
							skuPropertiesBO.setPropValue(proAttr[4]);
							// 过滤掉非索引属性
							if ("1".equals(proAttr[2])) {
								skuPropertiesList.add(skuPropertiesBO);
							}
						}

					}
				}
			}
		}

		return skuPropertiesList;
	}

	/**
	 * Returns aggregation-based filters first, then filters built from non-"2" SKU properties,
	 * then ES object-field filters.
	 */
	@Override
	public List<SeQueryFilterBO> parseQueryFilterList(SeEsResultBO esResultBO, List<SeSkuPropertiesBO> skuPropertiesList,Long seChannelType) {
		// A missing channel type falls back to channel 1 for both the entity cache lookup and the
		// object-field mapping cache.
		if(seChannelType == null){
			seChannelType = 1L;
		}

		// 获取分类筛选实体配置
		Map<Long, Map<String, String>> entityCacheSearchFilterChannelMap = (Map<Long, Map<String, String>>) SeEntityCache.getEntityCacheMap().get("ENTITY_CACHE_SEARCH_FILTER_MAPPING");
		// When the cache has no mapping for this channel, no aggregation filters are produced and
		// only the later two sources contribute.
		Map<String, String> entityCacheSearchFilter = entityCacheSearchFilterChannelMap != null ? entityCacheSearchFilterChannelMap.get(seChannelType) : null;

		List<SeQueryFilterBO> seQueryFilterBO = new ArrayList<>();
		if(entityCacheSearchFilter != null){
			for(Map.Entry<String, String> entry :   entityCacheSearchFilter.entrySet()){
				// Each configured filter key is matched to the aggregation named "group_" plus its
				// parsed id.
				String groupKey = "group_" + ParseStringUtil.parseFilterId(entry.getKey(),false);
				// 配置属性；
				JSONObject searchFilter = JSON.parseObject(entry.getValue());
				// The aggregation is round-tripped through JSON to convert it into the typed
				// Category; a missing aggregation gives a null category, and parseQueryFilter then
				// returns a filter with empty lists, which is still added.
				SeEsResultBO.Aggregations.Category groupData = JSONObject.parseObject(JSONObject.toJSONString(esResultBO.getAggregations().get(groupKey)),SeEsResultBO.Aggregations.Category.class);
				SeQueryFilterBO parseQueryFilterBO = parseQueryFilter(groupData,entry.getKey(),searchFilter.getString("searchFilterName"));
				// 处理分组数据
				seQueryFilterBO.add(parseQueryFilterBO);
			}
		}

		// HashMap, so filters from SKU properties come out in no defined order, unlike
		// parseQueryPropertyList.
		Map<String, SeQueryFilterBO> queryFilterMap = new HashMap<>();
		// 记录key键,比较propTag，commodityPropGrpName+propValue
		Set<String> skuPropertiesSet = new HashSet<>();
		for (SeSkuPropertiesBO skuPropertiesBO : skuPropertiesList) {
			// Handles every tag except "2", the complement of parseQueryPropertyList.
			if (!"2".equals(skuPropertiesBO.getPropTag())) {
				String setKey = skuPropertiesBO.getCommodityPropGrpName() + skuPropertiesBO.getPropValue();
				if (!skuPropertiesSet.contains(setKey)) {
					SeQueryFilterBO filterBO;
					// Merges into the plain group-name entry only when its filterId starts with
					// the same def id; a different def id under the same name goes to the
					// suffixed-key path below.
					if (queryFilterMap.containsKey(skuPropertiesBO.getCommodityPropGrpName()) && queryFilterMap.get(skuPropertiesBO.getCommodityPropGrpName()).getFilterId().split("\\*~~")[0]
							.equals(skuPropertiesBO.getCommodityPropDefId())
					) {// 如果已经存在,取原来的SeQueryFilterBO BO ,把values添加进去
						filterBO = queryFilterMap.get(skuPropertiesBO.getCommodityPropGrpName());
						List<String> filterValues = filterBO.getFilterValues();
						filterValues.add(skuPropertiesBO.getPropValue());
						filterBO.setFilterValues(filterValues);

						List<SeQueryFilterValueBO> filterMaps = filterBO.getFilterMaps();
						SeQueryFilterValueBO seQueryFilterValueBO = new SeQueryFilterValueBO();
						// The def id must be numeric text, otherwise Long.valueOf throws and the
						// whole call fails.
						seQueryFilterValueBO.setId(Long.valueOf(skuPropertiesBO.getCommodityPropDefId()));
						seQueryFilterValueBO.setName(skuPropertiesBO.getPropValue());
						filterMaps.add(seQueryFilterValueBO);
						filterBO.setFilterMaps(filterMaps);

						queryFilterMap.put(skuPropertiesBO.getCommodityPropGrpName(), filterBO);
						skuPropertiesSet.add(setKey);
						continue;
					}

					// propertyID拼接
					filterBO = new SeQueryFilterBO();
					// Id is def id, tag, 1 and group name joined by "*~~", e.g.
					// "10*~~3*~~1*~~Color"; matching on it below means same def id and same tag.
					String propertyId = skuPropertiesBO.getCommodityPropDefId() + "*~~" + skuPropertiesBO.getPropTag() + "*~~" + 1 + "*~~" + skuPropertiesBO
							.getCommodityPropGrpName();
					filterBO.setFilterId(propertyId);
					filterBO.setFilterName(skuPropertiesBO.getCommodityPropGrpName());
					List<String> filterValues = new ArrayList<>();
					filterValues.add(skuPropertiesBO.getPropValue());
					filterBO.setFilterValues(filterValues);

					List<SeQueryFilterValueBO> filterMaps = new ArrayList<>();
					SeQueryFilterValueBO seQueryFilterValueBO = new SeQueryFilterValueBO();
					seQueryFilterValueBO.setId(Long.valueOf(skuPropertiesBO.getCommodityPropDefId()));
					seQueryFilterValueBO.setName(skuPropertiesBO.getPropValue());
					filterMaps.add(seQueryFilterValueBO);
					filterBO.setFilterMaps(filterMaps);

					// Example: group "Color" with def ids 10 then 20. Def 10 is stored as "Color".
					// Def 20 fails the check above; this lookup finds {"Color"}, no filterId
					// matches, so it is stored under "Color" plus one suffix. A second def 20
					// value finds both keys and joins the suffixed one by filterId.
					Map<String, SeQueryFilterBO> seQueryFilterBOMap = getLikeByMap(queryFilterMap, skuPropertiesBO.getCommodityPropGrpName());
					if (!seQueryFilterBOMap.isEmpty()) {
						boolean flag = Boolean.TRUE;
						for (Map.Entry<String, SeQueryFilterBO> entity : seQueryFilterBOMap.entrySet()) {
							// The propertyId contains the def id, so a match means the same def id
							// under a suffixed key. Both filterValues and filterMaps gain the
							// value here.
							if (entity.getValue().getFilterId().equals(propertyId)) {
								SeQueryFilterBO history = queryFilterMap.get(entity.getKey());
								List<String> historyFilterValues = history.getFilterValues();
								historyFilterValues.add(skuPropertiesBO.getPropValue());
								history.setFilterValues(historyFilterValues);
								List<SeQueryFilterValueBO> historyFilterMaps = history.getFilterMaps();
								historyFilterMaps.add(seQueryFilterValueBO);
								history.setFilterMaps(historyFilterMaps);
								queryFilterMap.put(entity.getKey(), history);
								flag = Boolean.FALSE;
								break;
							}
						}

						if (Boolean.TRUE.equals(flag)) {
							// Appends one literal backslash-star-tilde-tilde suffix per existing
							// same-name entry, giving each def id its own distinct key;
							// getLikeByMap strips the same literal text to find them again.
							StringBuilder key = new StringBuilder(skuPropertiesBO.getCommodityPropGrpName());
							for (int i = 0; i < seQueryFilterBOMap.size(); i++) {
								key.append("\\*~~");
							}
							queryFilterMap.put(key.toString(), filterBO);
						}
					} else {
						// First entry for this group name is stored under the bare name.
						queryFilterMap.put(skuPropertiesBO.getCommodityPropGrpName(), filterBO);
					}
					// Marks the group/value pair as seen only after it is stored, so repeated
					// pairs are skipped by the check above.
					skuPropertiesSet.add(setKey);
				}
			}
		}

		// Map values are appended after the aggregation filters, so aggregation filters lead the
		// result.
		List<SeQueryFilterBO> tempQueryFilterBO = new ArrayList<>(queryFilterMap.values());
		seQueryFilterBO.addAll(tempQueryFilterBO);

		// Object-field filters go last; that method swallows its own errors and returns an empty
		// list on failure.
		List<SeQueryFilterBO> esObjectFilterBOs = parseEsObjectFields(esResultBO,seChannelType);
		seQueryFilterBO.addAll(esObjectFilterBOs);
		return seQueryFilterBO;
	}


	/**
	 * Builds one filter from an aggregation, reading id/name pairs from bucket keys; returns a
	 * filter with empty lists when category is null or has no buckets anywhere.
	 */
	private SeQueryFilterBO parseQueryFilter(SeEsResultBO.Aggregations.Category category,String filterId,String filterName){
		SeQueryFilterBO seQueryFilterBO = new SeQueryFilterBO();
		seQueryFilterBO.setFilterId(ParseStringUtil.parseFilterId(filterId,true));
		seQueryFilterBO.setFilterName(filterName);
		// Sets collapse repeated names and values, and converting them to lists at the end means
		// output order does not follow bucket order.
		Set<SeQueryFilterValueBO> filterMaps = new HashSet<>();
		Set<String> filterValues = new HashSet<>();

		// 优先处理buckets
		if (category != null && !CollectionUtils.isEmpty(category.getBuckets())) {
			for(SeEsResultBO.Aggregations.Category.Buckets buckets : category.getBuckets()){
				// filterValues gets the display name only, so JSON keys with the same name but
				// different ids add one value.
				filterValues.add(extractName(buckets.getKey()));
				SeQueryFilterValueBO seQueryFilterValueBO = new SeQueryFilterValueBO();
				Object key = buckets.getKey();
				if (key != null) {
					Object[] keys = null;
					// Array keys are used as [id, name] directly.
					if (key.getClass().isArray()) {
						keys = (Object[]) key;
					} else if (key instanceof String) {
						// 如果key是String类型，尝试解析为JSON对象
						String keyStr = ((String) key).trim();
						// 检查是否是JSON对象格式
						if (keyStr.startsWith("{") && keyStr.endsWith("}")) {
							try {
								// JSON object keys are reduced to [id, name] by type; a parse
								// failure leaves keys null and the whole key string becomes the
								// name.
								JSONObject jsonObj = JSON.parseObject(keyStr);
								Object[] idAndName = parseJsonKeyToIdAndName(jsonObj);
								if (idAndName != null) {
									keys = idAndName;
								}
							} catch (Exception e) {
								// JSON解析失败，保持keys为null
							}
						} else if (keyStr.startsWith("[") && keyStr.endsWith("]")) {
							// 如果是JSON数组格式，尝试解析
							try {
								// 简单解析：去掉方括号，用逗号分割
								String content = keyStr.substring(1, keyStr.length() - 1);
								// A key such as "[12, \"Red\"]" becomes ["12", "\"Red\""], giving
								// id 12 and, after cleanString, name Red.
								keys = Arrays.stream(content.split(","))
										.map(String::trim)
										.toArray();
							} catch (Exception e) {
								keys = null;
							}
						}
					}
					// With at least two parts, part 0 becomes the id (null if not an integer) and
					// part 1 the name; otherwise the raw key text is the name, e.g. a plain "Red"
					// or 42.
					if (keys != null && keys.length >= 2) {
						// 有两个或更多元素的处理
						seQueryFilterValueBO.setId(parseLongOrNull(keys[0]));
						seQueryFilterValueBO.setName(keys[1] != null ? cleanString(keys[1].toString()) : null);
					} else {
						// key不是数组（可能是Integer或String），转换为字符串
						seQueryFilterValueBO.setName(key.toString());
					}
				}
				// 在添加前进行非空校验
				if (seQueryFilterValueBO.getId() != null || seQueryFilterValueBO.getName() != null) {
					filterMaps.add(seQueryFilterValueBO);
				}
			}
		}

		
		// 兜底：尝试 filter.data.buckets
		else if (category != null && category.getFilter() != null && category.getFilter().getData() != null && category.getFilter().getData().getBuckets() != null) {

			// Used only when there are no top-level buckets; keys are handled exactly as in the
			// loop above.
			for (SeEsResultBO.Aggregations.Category.Buckets b : category.getFilter().getData().getBuckets()) {
                // Null buckets or keys are skipped, and the empty valueBO is discarded by the null
                // check below.
                if (b != null && b.getKey() != null) {
                    filterValues.add(extractName(b.getKey()));
                }
				SeQueryFilterValueBO valueBO = new SeQueryFilterValueBO();
				// 直接处理单个Buckets对象
				if (b != null) {
					Object key = b.getKey();
					if (key != null) {
						Object[] keys = null;
						if (key.getClass().isArray()) {
							keys = (Object[]) key;
						} else if (key instanceof String) {
							// 如果key是String类型，尝试解析为JSON对象
							String keyStr = ((String) key).trim();
							// 检查是否是JSON对象格式
							if (keyStr.startsWith("{") && keyStr.endsWith("}")) {
								try {
									JSONObject jsonObj = JSON.parseObject(keyStr);
									Object[] idAndName = parseJsonKeyToIdAndName(jsonObj);
									if (idAndName != null) {
										keys = idAndName;
									}
								} catch (Exception e) {
									// JSON解析失败，保持keys为null
								}
							} else if (keyStr.startsWith("[") && keyStr.endsWith("]")) {
								// 如果是JSON数组格式，尝试解析
								try {
									// 简单解析：去掉方括号，用逗号分割
									String content = keyStr.substring(1, keyStr.length() - 1);
									keys = Arrays.stream(content.split(","))
											.map(String::trim)
											.toArray();
								} catch (Exception e) {
									keys = null;
								}
							}
						}
						if (keys != null && keys.length >= 2) {
							// 有两个或更多元素的处理
							valueBO.setId(parseLongOrNull(keys[0]));
							valueBO.setName(keys[1] != null ? cleanString(keys[1].toString()) : null);
						} else {
							// key不是数组（可能是Integer或String），转换为字符串
							valueBO.setName(key.toString());
						}
					}
					// 在添加前进行非空校验
					if (valueBO.getId() != null || valueBO.getName() != null) {
						filterMaps.add(valueBO);
					}
				}
			}
		}

		// Filters always carry non-null lists, possibly empty.
		seQueryFilterBO.setFilterValues(new ArrayList<>(filterValues));
		seQueryFilterBO.setFilterMaps(new ArrayList<>(filterMaps));
		return seQueryFilterBO;
	}


	/**
	 * Returns entries whose key, with every literal backslash-star-tilde-tilde suffix removed,
	 * equals keyLike, e.g. "Color" and the suffixed "Color" keys for keyLike "Color".
	 */
	public Map<String, SeQueryFilterBO> getLikeByMap(Map<String, SeQueryFilterBO> map, String keyLike) {
		Map<String, SeQueryFilterBO> filterMap = new HashMap<>();
		for (Map.Entry<String, SeQueryFilterBO> entity : map.entrySet()) {
			// String.replace is literal, so this removes the exact suffix text appended in
			// parseQueryFilterList, not a regex match.
			String key = entity.getKey().replace("\\*~~", "");
			if (key.equals(keyLike)) {
				filterMap.put(entity.getKey(), entity.getValue());
			}
		}
		return filterMap;
	}

	/**
	 * 从es结果中取出商品列表，并进行供应商数据校验
	 */
	@Override
	public List<SeQuerySkuBO> getSeQuerySkuBoList(ExecuteSearchRspBO executeSearchRspBO, ExecuteSearchReqBO executeSearchReqBO) {
		// 返回的结果
		List<SeQuerySkuBO> skuList = new ArrayList<>();

		//过略字段约束
		final String properties = SearchSortUtils.parseProperties(executeSearchReqBO, ExecuteSearchReqBO.class);
		// es层结果
		SeEsResultBO esResultBo = executeSearchRspBO.getEsResultBO();
		// 过滤掉非必须要返回的字段
		esResultBo = SearchSortUtils.propertyFilter(esResultBo, properties);
		// es层结果
		List<SeEsResultBO.Hits.InHits> hitsList = esResultBo.getHits().getHits();

		// Each hit's _source is added as is, in hit order, after propertyFilter has trimmed it to
		// the allowed fields.
		for (SeEsResultBO.Hits.InHits hits : hitsList) {
			skuList.add(hits.get_source());
		}

		// 供应商数据校验
		try {
			// If the supplier check throws, the error is logged and the unchecked list is
			// returned.
			skuList = searchCommodityBaseService.supplierNotSupportCategory(executeSearchReqBO, skuList);
		} catch (Exception e) {
			log.error("{}{}{}", "9999", "供应商数据校验异常！", e);
		}

		return skuList;
	}


	@Override
	public Map<String, Map<String, Integer>> getQueryFilterList(ExecuteSearchRspBO executeSearchRspBO) {
		// Every filter value maps to count 0; a repeated filterId keeps only the values of the
		// last filter with that id.
		Map<String, Map<String, Integer>> categoryFilterMap = new HashMap<>();
		for (SeQueryFilterBO queryFilterBO : executeSearchRspBO.getQueryFilterList()){
			Map<String, Integer> category = new HashMap<>();
			for (String filterValue : queryFilterBO.getFilterValues()) {
				category.put(filterValue,0);
			}
			categoryFilterMap.put(queryFilterBO.getFilterId(),category);
		}
		return categoryFilterMap;
	}

	/**
	 * 解析ES对象字段类型的分类筛选配置
	 */
	private List<SeQueryFilterBO> parseEsObjectFields(SeEsResultBO esResultBO,Long seChannelType) {
		// Returns one filter per enabled config that yields values; a failing config is logged and
		// skipped, and a failure reading configs gives an empty list.
		List<SeQueryFilterBO> resultFilterBOs = new ArrayList<>();

		try {
			// 3. 获取所有启用状态的配置记录
			List<EsFiledObjConfigPo> configList = esFiledObjConfigMapper.selectByStatus(0);
			if (CollectionUtils.isEmpty(configList)){
				return resultFilterBOs;
			}

			for (EsFiledObjConfigPo config : configList) {
				String searchFilterId = config.getSearchFilterId();
				String searchFilterName = config.getSearchFilterName();
				String queryWhereSql = config.getQueryWhereSql();
				String objName = config.getObjName();

				// 4. 检查必要字段是否为空
				if (StringUtils.isBlank(queryWhereSql) || StringUtils.isBlank(objName)) {
					// A config needs both a value path and an object field name.
					continue;
				}

				// The mapping cache is written only when the parsed filter has values, and object
				// data is extracted from the hits a second time for it.
				try {
					// 5. 直接解析ES对象字段
					SeQueryFilterBO esObjectFilterBO = parseEsObjectField(esResultBO,config);

					// 6. 检查解析结果是否为空
					if (esObjectFilterBO != null && !CollectionUtils.isEmpty(esObjectFilterBO.getFilterValues())) {
						// 7. 添加到结果列表
						resultFilterBOs.add(esObjectFilterBO);

						// 8. 存储ES对象字段映射缓存
						storeEsObjectFieldMapping(searchFilterName, esObjectFilterBO.getFilterValues(), queryWhereSql,
								extractObjectDataFromEsResult(esResultBO, objName),seChannelType);
					}

				} catch (Exception e) {
					// The exception is the last argument, so SLF4J logs its stack trace after the
					// three placeholders.
					log.error("es对象字段映射缓存异常 - searchFilterId: {}, objName: {}, queryWhereSql: {}",
							searchFilterId, objName, queryWhereSql, e);
				}
			}

		} catch (Exception e) {
			log.error("解析es对象字段列表异常", e);
		}

		return resultFilterBOs;
	}

	/**
	 * 直接解析ES对象字段
	 * 1. 直接使用queryWhereSql作为字段路径名称
	 * 2. 支持list中有id，name键值对的格式和只有name的格式
	 * 3. 通过JsonPath解析，全部解析出来不重复
	 */
	private SeQueryFilterBO parseEsObjectField(SeEsResultBO esResultBO, EsFiledObjConfigPo config) {
		// queryWhereSql is either one JsonPath or "idPath,namePath"; objName names the field read
		// from each hit's _source.
		String searchFilterId = config.getSearchFilterId();
		String searchFilterName = config.getSearchFilterName();
		String queryWhereSql = config.getQueryWhereSql();
		String objName = config.getObjName();


		// 1. 从esResultBO中获取objName的val对象
		Object objectData = extractObjectDataFromEsResult(esResultBO, objName);
		// No hit carries the field, so no filter is produced for this config.
		if (objectData == null) {
			return null;
		}

		// 2. 直接通过JsonPath解析queryWhereSql获取值列表
		// 检查queryWhereSql是否包含"id,name"格式
		final Set<String> uniqueValues = new LinkedHashSet<>();           // 去重后的值集合（用于显示名称）
		final List<SeQueryFilterValueBO> valueBOs = new ArrayList<>();     // 结果值列表
		Set<String> uniqueKeys = new LinkedHashSet<>();                // 用于去重id+name组合
		try {
			// Any comma selects id/name mode; only the first two parts are used as paths.
			if (queryWhereSql.contains(",")) {
				// 处理"id,name"格式，需要解析出id和name并构建SeQueryFilterValueBO
				String[] pathExpressions = queryWhereSql.split(",");
				if (pathExpressions.length >= 2) {
					String idPath = pathExpressions[0].trim();
					String namePath = pathExpressions[1].trim();
					List<String> nameResults = JsonPathUtil.extractStringData(objectData, namePath);
					uniqueValues.addAll(nameResults.stream()
							.filter(StringUtils::isNotBlank)
							.collect(Collectors.toSet()));
					List<Object> idResults = JsonPathUtil.extractData(objectData, idPath);
					// 确保id和name列表长度一致
					int size = Math.min(idResults.size(), nameResults.size());
					// Ids and names pair by index up to the shorter list; e.g. ids [1,2,2] and
					// names [A,B,B] give pairs 1/A and 2/B after dedup.
					for (int i = 0; i < size; i++) {
						SeQueryFilterValueBO seQueryFilterValueBO = parseIdNamePair( idResults.get(i), nameResults.get(i));

						if (seQueryFilterValueBO != null) {
							// 去重：id+name组合唯一
							String uniqueKey = (seQueryFilterValueBO.getId() != null ? seQueryFilterValueBO.getId().toString() : "null") + "_" +
									(seQueryFilterValueBO.getName() != null ? seQueryFilterValueBO.getName() : "null");
							// Dedup key is id and name joined by "_", with "null" for a missing
							// part.
							if (!uniqueKeys.contains(uniqueKey)) {
								uniqueKeys.add(uniqueKey);
								valueBOs.add(seQueryFilterValueBO);
							}
						}
					}
				} else {
					log.warn("es对象字段解析 - queryWhereSql格式错误，应包含至少两个路径表达式，当前: {}", queryWhereSql);
				}
			} else {
				// 处理单个路径格式，只有name没有id
				List<String> vals = JsonPathUtil.extractStringData(objectData, queryWhereSql);
				// Single-path mode: string forms of the values feed the display names, raw values
				// feed the id/name pairs below.
				uniqueValues.addAll(vals.stream()
						.filter(StringUtils::isNotBlank)
						.collect(Collectors.toSet()));
				// 使用extractData方法，可以返回Number对象
				List<Object> values = JsonPathUtil.extractData(objectData, queryWhereSql);
				// Null values and blank strings produce no pair.
				for (Object value : values) {
					if (value == null) {
						continue;
					}

					// 构建SeQueryFilterValueBO
					SeQueryFilterValueBO valueBO = new SeQueryFilterValueBO();
					String uniqueKey;

					// Numbers serve as both id and name after truncation to long, e.g. 3.7 becomes
					// id 3 and name "3".
					if (value instanceof Number) {
						// 数字类型既作为id也作为name
						long id = ((Number) value).longValue();
						valueBO.setId(id);
						valueBO.setName(String.valueOf(id));
						uniqueKey = id + "_" + id;
					} else {
						// 字符串类型只作为name
						String strValue = value.toString().trim();
						if (StringUtils.isBlank(strValue)) {
							continue;
						}
						valueBO.setName(strValue);
						// String values get no id, so "Red" is keyed "null_Red" and never merges
						// with a numeric value.
						uniqueKey = "null_" + strValue;
					}

					// 去重：使用id+name组合作为唯一标识
					if (!uniqueKeys.contains(uniqueKey)) {
						uniqueKeys.add(uniqueKey);
						valueBOs.add(valueBO);
					}
				}
			}
		} catch (Exception e) {
			// Any path error leaves this config out of the result.
			log.error("es对象字段解析异常 - searchFilterId: {}, queryWhereSql: {}", searchFilterId, queryWhereSql, e);
			// Returning null makes parseEsObjectFields drop this config without writing the
			// mapping cache.
			return null;
		}

		// 3. 校验解析出的值不为空
		if (valueBOs.isEmpty()) {
			return null;
		}
		// Both an id/name pair and a display name are required; either list empty means no filter.
		if (uniqueValues.isEmpty()) {
			return null;
		}


		// 5. 构建SeQueryFilterBO对象
		SeQueryFilterBO filterBO = new SeQueryFilterBO();

		// 设置filterId，使用已有工具类解析
		filterBO.setFilterId(ParseStringUtil.parseFilterId(searchFilterId, true));
		// The id string goes through the same parseFilterId used for aggregation filters.
		filterBO.setFilterName(searchFilterName);
		filterBO.setFilterValues(new ArrayList<>(uniqueValues));
		filterBO.setFilterMaps(valueBOs);
		return filterBO;
	}

	/**
	 * 解析id和name对，构建SeQueryFilterValueBO
	 * 确保id和name关联正确
	 */
	private SeQueryFilterValueBO parseIdNamePair(Object idObj, String nameStr) {
		// 如果id和name都为null，返回null
		if (idObj == null && StringUtils.isBlank(nameStr)) {
			// Both missing means the pair has nothing to show.
			return null;
		}

		SeQueryFilterValueBO seQueryFilterValueBO = new SeQueryFilterValueBO();

		// 设置id（如果存在）
		if (idObj != null) {
			// Number ids are truncated to long; other ids must parse as a whole long, e.g. "12"
			// works and "12.5" or "A1" leaves the id unset.
			try {
				// 尝试转换为数字
				if (idObj instanceof Number) {
					seQueryFilterValueBO.setId(((Number) idObj).longValue());
				} else {
					// 尝试从字符串解析
					String idStr = idObj.toString().trim();
					if (StringUtils.isNotBlank(idStr)) {
						seQueryFilterValueBO.setId(Long.parseLong(idStr));
					}
				}

			} catch (NumberFormatException e) {
				// Only the id is dropped; the name is still used.
				log.debug("id解析失败，非数字格式: {}", idObj);
				// 忽略id设置失败，继续处理name
			}
		}

		// 设置name（如果存在）
		if (StringUtils.isNotBlank(nameStr)) {
			seQueryFilterValueBO.setName(nameStr.trim());
		}

		// 如果id和name都为null，返回null
		if (seQueryFilterValueBO.getId() == null && seQueryFilterValueBO.getName() == null) {
			// Reached when the id failed to parse or was blank and the name is blank.
			return null;
		}

		return seQueryFilterValueBO;
	}


	/**
	 * 从ES查询结果中提取对象数据
	 */
	private Object extractObjectDataFromEsResult(SeEsResultBO esResultBO, String objName) {
		// Returns a List holding each hit's non-null objName value in hit order, or null when
		// there are no hits or none carry the field.
		try {
			if (esResultBO == null || esResultBO.getHits() == null || CollectionUtils.isEmpty(esResultBO.getHits().getHits())) {
				return null;
			}

			// 从所有命中结果中提取对象数据
			List<Object> allObjectData = new ArrayList<>();
			for (SeEsResultBO.Hits.InHits hit : esResultBO.getHits().getHits()) {
				if (hit.get_source() != null) {
					// 使用反射获取source对象中的objName字段值
					Object objectData = getFieldValue(hit.get_source(), objName);
					if (objectData != null) {
						allObjectData.add(objectData);
					}
				}
			}

			// 有对象数据时返回列表，否则返回null
			return allObjectData.isEmpty() ? null : allObjectData;

		} catch (Exception e) {
			log.error("从es结果中提取对象数据失败 - objName: {}", objName, e);
			return null;
		}
	}

	/**
	 * 通过反射获取对象字段值
	 */
	private Object getFieldValue(Object source, String fieldName) {
		// Resolves fieldName by getter first, then by declared field; any lookup or invocation
		// failure gives null.
		try {
			if (source == null || StringUtils.isBlank(fieldName)) {
				return null;
			}

			// Getter name is "get" plus the name with its first letter upper-cased, e.g.
			// "specList" becomes "getSpecList".
			Class<?> clazz = source.getClass();

			// 首先尝试使用getter方法
			String getterMethodName = "get" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
			try {
				// getMethod finds only public methods, inherited ones included.
				Method getterMethod = clazz.getMethod(getterMethodName);
				return getterMethod.invoke(source);
			} catch (NoSuchMethodException e) {
				// getter方法不存在，尝试直接访问字段
			}

			// 尝试直接访问字段
			try {
				// getDeclaredField looks only at the source's own class, not superclasses.
				Field field = clazz.getDeclaredField(fieldName);
				field.setAccessible(true);
				return field.get(source);
			} catch (NoSuchFieldException e) {
				// 字段不存在
			}

			log.debug("未找到字段: {}", fieldName);
			return null;

		} catch (Exception e) {
			log.error("获取字段值异常 - fieldName: {}", fieldName, e);
			return null;
		}
	}


	/**
	 * 存储ES对象字段映射缓存
	 * 基于已解析的值列表，直接进行数据去重和映射缓存
	 */
	private void storeEsObjectFieldMapping(String searchFilterName, List<String> filterValues, String queryWhereSql, Object objectData, Long seChannelType) {
		// Writes a name-to-id map for one filter name into SeEntityCache; failures are logged and
		// never reach the caller.
		try {
			// 1. 检查参数有效性
			if (objectData == null || CollectionUtils.isEmpty(filterValues)) {
				// Nothing is written when there is no object data or no display values.
				return;
			}

			// Outer key is the channel, so the stored value holds only the current channel's
			// mapping.
			Map<Long, Map<String, String>> mapData = new HashMap<>();
			Map<String, String> mappingData = new HashMap<>();

			// 2. 处理映射数据 - 根据queryWhereSql的格式确定id和name关系
			// 映射关系：显示名称（name）-> id
			if (queryWhereSql.contains(",")) {
				// 处理"id,name"格式，建立正确的name->id映射
				String[] pathExpressions = queryWhereSql.split(",");
				if (pathExpressions.length >= 2) {
					String idPath = pathExpressions[0].trim();
					String namePath = pathExpressions[1].trim();
					
					// Ids are read as strings here, unlike parseEsObjectField, which reads raw
					// values.
					List<String> ids = JsonPathUtil.extractStringData(objectData, idPath);
					List<String> names = JsonPathUtil.extractStringData(objectData, namePath);
					
					// 确保id和name列表长度一致
					int minSize = Math.min(ids.size(), names.size());
					// Pairs by index up to the shorter list; a name seen twice keeps the id of its
					// last occurrence, and blank ids or names are skipped.
					for (int i = 0; i < minSize; i++) {
						String id = ids.get(i);
						String name = names.get(i);
						if (StringUtils.isNotBlank(id) && StringUtils.isNotBlank(name)) {
							// 映射关系：显示名称（name）-> id
							mappingData.put(name, id);
						}
					}
				}
			} else {
				// 处理单个路径格式，只有name没有id
				// 映射关系：显示名称（name）-> 显示名称（name）
				for (String value : filterValues) {
					// Single-path mode maps each display name to itself.
					if (StringUtils.isNotBlank(value)) {
						mappingData.put(value, value);
					}
				}
			}

			// An empty mapping leaves any existing cache entry for this filter name untouched.
			if (!mappingData.isEmpty()) {
				mapData.put(seChannelType,mappingData);
					// 4. 存储到缓存
					if (SeEntityCache.getEsObjectFieldMappingCache() != null) {
						// Entry is keyed by the display filter name, not by searchFilterId.
						SeEntityCache.getEsObjectFieldMappingCache().put(searchFilterName, mapData);

						log.debug("es对象字段映射缓存成功 - searchFilterName: {}, 映射数量: {}, 映射关系: 显示名称->id",
								searchFilterName, mappingData.size());
					}
				}

		} catch (Exception e) {
			log.error("存储es对象字段映射缓存异常 - searchFilterName: {}", searchFilterName, e);
		}
	}

	/**
	 * Returns the part after the last dot, e.g. "a.b.c" gives "c"; null, empty or dot-free input
	 * is returned unchanged.
	 */
	private String getLastFiled(String field) {
		if (field == null || field.isEmpty()) {
			return field;
		}
		int lastDotIndex = field.lastIndexOf('.');
		if (lastDotIndex == -1) {
			// 没有点，直接返回原字符串
			return field;
		}
		// 返回最后一个点之后的子字符串
		return field.substring(lastDotIndex + 1);
	}

	/**
	 * 清理字符串，去除首尾的引号字符
	 * 避免出现引号未闭合的情况
	 */
	private String cleanString(String input) {
		// Trims, then strips one matching pair of outer quotes and unescapes that quote type, e.g.
		// "\"Red\"" becomes Red; null and empty are returned as is.
		if (input == null || input.isEmpty()) {
			return input;
		}
		String trimmed = input.trim();
		// 检查是否被引号包围（双引号或单引号）
		if (trimmed.startsWith("\"") && trimmed.endsWith("\"")) {
			// 处理双引号情况
			trimmed = trimmed.substring(1, trimmed.length() - 1);
			// 处理转义的引号
			trimmed = trimmed.replace("\\\"", "\"");
		} else if (trimmed.startsWith("'") && trimmed.endsWith("'")) {
			// 处理单引号情况
			trimmed = trimmed.substring(1, trimmed.length() - 1);
			// 处理转义的引号
			trimmed = trimmed.replace("\\'", "'");
		}
		return trimmed;
	}

	/**
	 * Accepts only whole integers in text form, e.g. "12" gives 12 while "12.0" or "Red" give
	 * null.
	 */
	private Long parseLongOrNull(Object value) {
		if (value == null) {
			return null;
		}
		try {
			return Long.valueOf(value.toString());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	
	/**
	 * 解析JSON key，识别其中的id和name
	 * 规则：
	 * 1. 数字格式的值作为id
	 * 2. 非数字格式的值作为name
	 * 3. 如果有多个数字格式值，取第一个作为id
	 * 4. 如果有多个非数字格式值，取第一个作为name
	 */
	private Object[] parseJsonKeyToIdAndName(JSONObject jsonObj) {
		// Null or empty objects give null, so the caller keeps keys null and uses the raw key text
		// as name.
		if (jsonObj == null || jsonObj.isEmpty()) {
			return null;
		}
		
		Object idValue = null;
		String nameValue = null;
		
		// 遍历JSON对象的所有值，识别id和name
		for (Map.Entry<String, Object> entry : jsonObj.entrySet()) {
			// Values are examined in the JSONObject's iteration order.
			Object value = entry.getValue();
			if (value == null) {
				continue;
			}
			
			// 判断值是否为数字
			if (isNumericValue(value)) {
				// 数字格式的值作为id，取第一个
				if (idValue == null) {
					// A numeric string such as "7" is kept as a string here and converted later by
					// parseLongOrNull.
					idValue = value;
				}
			} else if (value instanceof String) {
				// 非数字格式的值作为name，取第一个
				String strValue = ((String) value).trim();
				// Non-string, non-numeric values such as booleans or nested objects are ignored.
				if (StringUtils.isNotBlank(strValue)) {
					if (nameValue == null) {
						nameValue = strValue;
					}
				}
			}
			
			// 如果已经找到id和name，可以提前退出
			if (idValue != null && nameValue != null) {
				// Stops once both are found, so later values never replace them.
				break;
			}
		}
		
		// 如果既没有id也没有name，返回null
		if (idValue == null && nameValue == null) {
			// Example: {"id":"7","name":"Red"} gives ["7","Red"]; {"name":"Red"} gives
			// [null,"Red"], which callers turn into a name-only value.
			return null;
		}
		
		// 返回Object数组，格式为[id, name]
		// 如果某个值不存在，则为null
		return new Object[]{idValue, nameValue};
	}

	/**
	 * 判断值是否为数字
	 */
	private boolean isNumericValue(Object value) {
		// Numbers and strings that Double.parseDouble accepts count, e.g. "-2.5" or "1e3"; blank
		// strings and other types do not.
		if (value == null) {
			return false;
		}
		if (value instanceof Number) {
			return true;
		}
		if (value instanceof String) {
			String strValue = ((String) value).trim();
			if (StringUtils.isBlank(strValue)) {
				return false;
			}
			try {
				Double.parseDouble(strValue);
				return true;
			} catch (NumberFormatException e) {
				return false;
			}
		}
		return false;
	}

	/**
	 * 去重：从key中获取name，若并非json格式，直接返回原key
	 * 用于filterValues去重，确保同名的不同id只保留一个
	 */
	private String extractName(Object key) {
		// Non-string keys use toString; strings that are not wrapped in braces are returned
		// trimmed.
		if (!(key instanceof String)) {
			return key != null ? key.toString() : null;
		}
		String keyStr = ((String) key).trim();
		// 如果不是json格式，直接返回原key
		if (!keyStr.startsWith("{") || !keyStr.endsWith("}")) {
			return keyStr;
		}

		// 是json格式，解析出name值，取第一个非空值
		try {
			// Invalid JSON returns null, which the callers add to filterValues as is.
			JSONObject jsonObj = JSON.parseObject(keyStr);
			// 遍历所有值，取第一个非空字符串值作为name
			for (Object value : jsonObj.values()) {
				if (value instanceof String) {
					String strValue = ((String) value).trim();
					if (!strValue.isEmpty()) {
						return strValue;
					}
				}
			}
			// 如果没有找到非空值，返回原key
			return keyStr;
		} catch (Exception e) {
			// 解析失败，返回null
			return null;
		}
	}
}
