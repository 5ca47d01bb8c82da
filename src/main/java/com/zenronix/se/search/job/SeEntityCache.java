/*
 * Builds and serves an in-process static cache that maps searchable entity names to their IDs, per
 * search filter and per channel. init resets the static maps and writes each search word's catalog
 * ordering to the shared cache client. It then gathers guide catalog IDs for the month's top SKUs
 * and calls initLoadEntityCache. That method reads config rows and fills entityCacheMap with
 * entity data from database tables or Elasticsearch, plus per-channel settings under reserved
 * keys. getEntityCacheMapPenetrate reads the cache and, on a miss for a filter marked for reload,
 * reloads that filter once and retries. The static getters hand the maps to other code and need
 * init to have run first, because the fields start as null.
 */
package com.zenronix.se.search.job;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.base.ability.bo.UccSearchGuideCatalogRelCatalogInfoBO;
import com.zenronix.se.base.ability.bo.UccSearchGuideCatalogRelGroupListBO;
import com.zenronix.se.base.dao.EsFiledObjConfigMapper;
import com.zenronix.se.base.dao.StandSeEntityCacheMapper;
import com.zenronix.se.base.dao.UccBrandMapper;
import com.zenronix.se.base.dao.UccCatalogDealMapper;
import com.zenronix.se.base.dao.UccCommodityTypeMapper;
import com.zenronix.se.base.dao.UccEntityCacheSelectMapper;
import com.zenronix.se.base.dao.UccGuideCatalogMapper;
import com.zenronix.se.base.dao.UccSearchGuideCatalogRelMapper;
import com.zenronix.se.base.dao.UccVendorMapper;
import com.zenronix.se.base.dao.po.EsFiledObjConfigPo;
import com.zenronix.se.base.dao.po.StandSeEntityCachePo;
import com.zenronix.se.base.dao.po.UccBrandPO;
import com.zenronix.se.base.dao.po.UccGuideCatalogPO;
import com.zenronix.se.behavior.dao.SeCommDetailInLogMapper;
import com.zenronix.se.behavior.po.SeCommDetailInLogPO;
import com.zenronix.se.es.util.ElasticsearchUtil;
import com.zenronix.se.search.sort.enumType.CacheEntitySourceEnum;
import com.zenronix.se.search.sort.exception.SearchSortException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;
import org.aspectj.lang.annotation.Aspect;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;

/**
 * 内置缓存
 */
@Data
@Aspect
@Configuration
public class SeEntityCache {

    /**
     * 查询缓存库需查询的实体
     * <字段名，<渠道ID,<可落地值,结构化ID集合>>>
     */
    private static Map<String, Map<Long, Map<String, String>>> entityCacheMap;

    /**
     * Guide catalog IDs, as strings, for the top SKUs collected in init, in first-seen order and
     * without duplicates; rebuilt on every init call.
     */
    private static List<String> catalogIdList;

    /**
     *searchWordCatalogMap 缓存类目排序的
     */
    private static Map<String, Object> searchWordCatalogMap;

    /**
     * 缓存es对象字段值映射关系
     * Map<search_filter_id, Map<渠道ID, Map<type字段值, 结构化落地值>>>
     */
    private static Map<String, Map<Long, Map<String, String>>> esObjectFieldMappingCache;

    //添加自定义缓存工具类
    @Autowired
    private CacheClient cacheClient;

    @Autowired
    UccGuideCatalogMapper uccGuideCatalogMapper;

    /**
     * Read by selectBrandListPage one page at a time.
     */
    @Autowired
    UccBrandMapper uccBrandMapper;

    /**
     * Runs the generic paged table query in selectEntityListPage.
     */
    @Autowired
    UccEntityCacheSelectMapper uccEntityCacheSelectMapper;

    /**
     * Supplies the filter config rows that initLoadEntityCache turns into cache entries; a null
     * filter ID selects all rows.
     */
    @Autowired
    StandSeEntityCacheMapper standSeEntityCacheMapper;

    @Autowired
    UccVendorMapper uccVendorMapper;

    @Autowired
    UccCommodityTypeMapper uccCommodityTypeMapper;

    /**
     * Gives init the SKU rows of the month's detail log.
     */
    @Autowired
    SeCommDetailInLogMapper seCommDetailInLogMapper;

    /**
     * Maps each top SKU to its guide catalogs in init.
     */
    @Autowired
    UccCatalogDealMapper uccCatalogDealMapper;

    /**
     * Gives init the search word groups that getMap turns into catalog ordering.
     */
    @Autowired
    UccSearchGuideCatalogRelMapper uccSearchGuideCatalogRelMapper;

    /**
     * JDBC driver class name; if it contains "dm", selectEntityListPage prefixes table names with
     * the DYC_UCC schema.
     */
    @Value("${spring.datasource.driver-class-name}")
    private String driverName;

    private static final Logger log = LoggerFactory.getLogger(SeEntityCache.class);

    /**
     * Runs the query text of Elasticsearch-sourced filters in selectEntityListFromES.
     */
    @Autowired
    private ElasticsearchUtil elasticsearchUtil;

    /**
     * Supplies the status-0 object field configs read by initEsObjectFieldMappingCache.
     */
    @Autowired
    private EsFiledObjConfigMapper esFiledObjConfigMapper;

    /**
     * 内置缓存加载调用
     */
    public JSONObject init() {
        // Every init call swaps in fresh, empty static maps, so readers see empty caches until the
        // load below finishes; only entityCacheMap is wrapped as a synchronized map.
        entityCacheMap = Collections.synchronizedMap(new HashMap<>());
        catalogIdList = new ArrayList<>();
        searchWordCatalogMap = new HashMap<>();
        esObjectFieldMappingCache = new HashMap<>();
        // An empty group list leaves searchWordCatalogMap empty and writes nothing to the shared
        // cache.
        List<UccSearchGuideCatalogRelGroupListBO> uccSearchGuideCatalogRelGroupListBOS = uccSearchGuideCatalogRelMapper.queryRelGroupList();
        if (uccSearchGuideCatalogRelGroupListBOS.size() > 0) {
            searchWordCatalogMap = getMap(uccSearchGuideCatalogRelGroupListBOS);
            Set<String> strings = searchWordCatalogMap.keySet();
            for (String string : strings) {
                // Each search word becomes one field of the "{SEARCH}_GUIDE_CATALOG_CACHE" hash;
                // the value is the JSON text of catalog name to view order, e.g. field "phone"
                // with value {"Mobile":1}.
                cacheClient.hset("{SEARCH}_GUIDE_CATALOG_CACHE", string ,searchWordCatalogMap.get(string).toString());
            }
        }

        JSONObject seEntityCacheBO = new JSONObject();
        log.info("initialization Search frequency max...");
        // Used only as a seen-set of guide catalog IDs, so each ID is appended to catalogIdList
        // once.
        Map<Long, String> map = new HashMap<>();

        //1、某月搜索Sku前10
        List<String> skuIds = new ArrayList<>();
        // Starts empty so that a failed query, such as a missing log table, leaves zero SKUs and
        // init carries on.
        List<SeCommDetailInLogPO> seCommDetailInLogPOS = new ArrayList<>();
        try{
            seCommDetailInLogPOS = seCommDetailInLogMapper.selectMonthSkuIdList();
        }catch (Exception e){
            log.error("不存在表stand_se_comm_detail_in_log!");
        }
        // Takes at most the first ten SKU IDs in the order the query returns them: 25 rows give
        // rows 0 to 9, and 4 rows give all 4.
        if (seCommDetailInLogPOS.size() > 0) {
            if (seCommDetailInLogPOS.size()>9){
                for (int i=0;i<10;i++){
                    skuIds.add(seCommDetailInLogPOS.get(i).getSkuId());
                }
            }else{
                for (int i=0;i<seCommDetailInLogPOS.size();i++) {
                    skuIds.add(seCommDetailInLogPOS.get(i).getSkuId());
                }
            }

        }
        //2、每个sku对应类目ID重复则略过
        for (String skuId : skuIds) {
            // A failure for one SKU is logged and skipped, so the remaining SKUs are still
            // processed.
            try{
                List<UccGuideCatalogPO> uccGuideCatalogPOS = uccCatalogDealMapper.selectBySkuId(skuId);
                if (uccGuideCatalogPOS.size()>0) {
                    for (UccGuideCatalogPO uccGuideCatalogPO : uccGuideCatalogPOS){
                        // IDs repeated across SKUs are kept once: SKU A with catalogs 5 and 7,
                        // then SKU B with 7 and 9, gives ["5","7","9"].
                        if (map.containsKey(uccGuideCatalogPO.getGuideCatalogId())){
                            continue;
                        }
                        else {
                            map.put(uccGuideCatalogPO.getGuideCatalogId(),"0");
                            catalogIdList.add(String.valueOf(uccGuideCatalogPO.getGuideCatalogId()));
                        }
                    }
                }
            }catch (Exception e){
                log.error(e.getMessage());
            }
        }
        log.info("initialization Search frequency max complete");
        // A null filter ID means a full load of all configured filters; seEntityCacheBO collects
        // the per-filter counts that init returns.
        initLoadEntityCache(null,seEntityCacheBO);
        return seEntityCacheBO;
    }

    /**
     * 名称-默认分隔符/ 处理
     *
     * @param name
     * @return
     */
    private String[] parseName(String name) {
        // The full-width closing parenthesis is dropped and the opening one becomes a slash, then
        // the name splits on slashes: "苹果（Apple）" becomes "苹果/Apple" and then ["苹果","Apple"], and
        // "A/B" gives ["A","B"].
        name = name.replaceAll("）", "");
        name = name.replaceAll("（", "/");
        return name.split("/");
    }

    private List<UccBrandPO> selectBrandListPage(UccBrandPO selectUccBrandPO) {
        // Pages through all brands matching the filter PO, 1000 rows at a time, using offset
        // (pageNo - 1) * pageSize.
        Integer pageNo = 1;
        Integer pageSize = 1000;
        List<UccBrandPO> uccBrandBOList = new ArrayList<>();
        while (true) {
            List<UccBrandPO> uccBrandPOResult = uccBrandMapper.selectBrandListPage(selectUccBrandPO, (pageNo - 1) * pageSize, pageSize);
            uccBrandBOList.addAll(uccBrandPOResult);
            // A short page ends the loop: 2300 brands take offsets 0, 1000 and 2000, returning
            // 1000, 1000 and 300 rows; exactly 2000 brands need a third, empty query to stop.
            if (uccBrandPOResult == null || (uccBrandPOResult != null && uccBrandPOResult.size() < pageSize)) {
                break;
            }
            pageNo++;
        }
        return uccBrandBOList;
    }

    /**
     * @param tableName
     * @param entityCacheValue 品牌ID/类目ID
     * @param entityCacheKey   品牌名/类目名
     * @param whereSql         查询限制
     * @return
     */
    private List<JSONObject> selectEntityListPage(String tableName, String entityCacheValue, String entityCacheKey, String whereSql) {
        // Any failure is logged and gives an empty list, so initLoadEntityCache treats the filter
        // as having no data and skips it.
        try{
            int pageNo = 1;
            int pageSize = 1000;
            List<JSONObject> resultListAll = new ArrayList<>();
            if (driverName.contains("dm")) {
                tableName = "DYC_UCC." + tableName;
            }
            while (true) {
                // Unlike selectBrandListPage, this passes the page number itself rather than an
                // offset.
                List<JSONObject> resultList = uccEntityCacheSelectMapper.selectEntityListPage(tableName, entityCacheValue, entityCacheKey, whereSql, pageNo, pageSize);
                if (resultList == null) {
                    break;
                }
                resultListAll.addAll(resultList);
                // Pages of 1000 rows continue until one comes back short; 2000 rows take three
                // queries, the last returning none.
                if (resultList.size() < pageSize) {
                    break;
                }
                pageNo++;
            }
            return resultListAll;
        }catch (Exception e){
            log.error("initialization {} (key:{},value:{}) failure ex:{}", tableName, entityCacheValue, entityCacheKey, e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * 判断String是否能转换成Integer
     */
    private boolean parseIntegerCheck(String str) {
        // Integer.valueOf accepts an optional sign and decimal digits within int range: "123" and
        // "-5" pass, but "12.5", " 12" and "99999999999" do not.
        try {
            Integer.valueOf(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 二次缓存加载（防止缓存不重刷）
     */
    public String getEntityCacheMapPenetrate(String searchFilterId, String dataKey, Integer cycle, Long seChannelType) {
        // Returns the comma-joined ID string for dataKey, or null. cycle marks the retry: the
        // recursive call passes 1, so at most one reload happens per lookup.
        try{
            Map<Long, Map<String, String>> channelCacheMap = entityCacheMap.get(searchFilterId);
            // A filter whose load produced no rows is never put in entityCacheMap, so it returns
            // null here without any reload.
            if (ObjectUtils.isEmpty(channelCacheMap)) {
                log.info("{}{}{}未加载缓存数据！", ">>>内置缓存",">>>TXT>>>" ,searchFilterId);
                return null;
            }
            Map<String, String> cacheMap = channelCacheMap.get(seChannelType);
            if (ObjectUtils.isEmpty(cacheMap)) {
                log.info("{}{}{}渠道{}未加载缓存数据！", ">>>内置缓存",">>>TXT>>>" ,searchFilterId, seChannelType);
                return null;
            }
            String value = cacheMap.get(dataKey);
            // A blank value counts as a miss, the same as an absent key.
            if (StringUtils.isNotBlank(value)) {
                return value;
            }
            if (Objects.equals(cycle, 1)) {
                log.info("{}{}{}二次加载缓存也无法获取filterId:{}数据！", ">>>内置缓存",">>>TXT>>>" ,searchFilterId, dataKey);
                return null;
            }
            // A reload is allowed only if this filter ID sits under the channel in the penetrate
            // mapping; initLoadEntityCache adds it there for rows whose penetrate flag is 0.
            Map<Long, Map<String, String>> penetrateChannelMap = entityCacheMap.get("ENTITY_CACHE_SEARCH_PENETRATE_MAPPING");
            if (ObjectUtils.isEmpty(penetrateChannelMap)) {
                log.info("{}{}无filter开启二次加载缓存数据！", ">>>内置缓存",">>>TXT>>>" );
                return null;
            }
            Map<String, String> penetrateMap = penetrateChannelMap.get(seChannelType);
            if (ObjectUtils.isEmpty(penetrateMap) || !penetrateMap.containsKey(searchFilterId)) {
                log.info("{}{}{}渠道{}未开启二次加载缓存数据！", ">>>内置缓存",">>>TXT>>>" ,searchFilterId, seChannelType);
                return null;
            }
            // Reloads just this filter and passes a throwaway JSONObject, so its counts go
            // nowhere; this also reruns initEsObjectFieldMappingCache at the end.
            initLoadEntityCache(searchFilterId, new JSONObject());
            // Retries with cycle 1; a second miss logs and returns null instead of reloading
            // again.
            return getEntityCacheMapPenetrate(searchFilterId, dataKey, 1, seChannelType);
        }catch (Exception e){
            // Any exception, including one from the reload, is logged and rethrown as
            // SearchSortException with code 9999.
            log.error("{}{}{}", "9999", "内置缓存获取异常！", e);
            throw new SearchSortException("9999", "内置缓存获取异常！", e);
        }
    }

    /**
     * <String, Object> 获取类目排序
     */
    public static Map<String,Object> getMap(List<UccSearchGuideCatalogRelGroupListBO> uccSearchGuideCatalogRelGroupListBOS){
        // Builds search word to JSON of catalog name to view order. The first entry wins at both
        // levels: a repeated catalog name keeps its first view order, and a repeated search word
        // keeps the first group's JSON.
        Map<String,Object> map  = new HashMap<>();
        if (uccSearchGuideCatalogRelGroupListBOS.size()>0){
            for (UccSearchGuideCatalogRelGroupListBO uccSearchGuideCatalogRelGroupListBO : uccSearchGuideCatalogRelGroupListBOS){
                Map<String, Integer> searchMap = new HashMap<>();
                for (UccSearchGuideCatalogRelCatalogInfoBO uccSearchGuideCatalogRelCatalogInfoBO : uccSearchGuideCatalogRelGroupListBO.getCatalogInfoList()){
                    if (searchMap.containsKey(uccSearchGuideCatalogRelCatalogInfoBO.getCatalogName())){
                    }else{
                        searchMap.put(uccSearchGuideCatalogRelCatalogInfoBO.getCatalogName(),uccSearchGuideCatalogRelCatalogInfoBO.getViewOrder());
                    }
                }
                // The hutool JSONObject's toString is what init stores as the hash value.
                cn.hutool.json.JSONObject json = new cn.hutool.json.JSONObject(searchMap);
                if (map.containsKey(uccSearchGuideCatalogRelGroupListBO.getSearchWord())){
                }else{
                    map.put(uccSearchGuideCatalogRelGroupListBO.getSearchWord(),json);
                }
            }
        }
        return map;
    }

    /**
     * 初始缓存
     *
     * @param searchFilterId 为空时全量初始，不为空时二次加载该字段
     * @param seEntityCacheBO 返回数量列表长度
     */
    public synchronized void initLoadEntityCache(String searchFilterId, JSONObject seEntityCacheBO) {
        // Synchronized, so a full load and a single-filter reload cannot interleave; readers of
        // the static maps are not blocked.
        List<StandSeEntityCachePo> standSeEntityCachePoList = standSeEntityCacheMapper.selectAll(searchFilterId);
        if (!CollectionUtils.isEmpty(standSeEntityCachePoList)) {
            //添加配置
            for (StandSeEntityCachePo standSeEntityCachePo : standSeEntityCachePoList) {
                log.info("initialization "
                        + standSeEntityCachePo.getEntityCacheKey()
                        + "(" + standSeEntityCachePo.getEntityCacheValue() + ") ......");
                try {
                    //渠道信息
                    Long seChannelType = standSeEntityCachePo.getSeChannelType();
                    // Rows without a channel are filed under channel 2.
                    if (seChannelType == null) {
                        seChannelType = 2L; //设置默认渠道
                    }
                    //搜索字段信息(按渠道)
                    if (!entityCacheMap.containsKey("ENTITY_CACHE_SEARCH_FIELD_MAPPING")) {
                        // Reserved keys share entityCacheMap with filter IDs, each holding channel
                        // to (filter ID to setting); this one holds the search field name, kept in
                        // load order by the LinkedHashMap.
                        entityCacheMap.put("ENTITY_CACHE_SEARCH_FIELD_MAPPING", Collections.synchronizedMap(new LinkedHashMap<>()));
                    }
                    if (!entityCacheMap.get("ENTITY_CACHE_SEARCH_FIELD_MAPPING").containsKey(seChannelType)) {
                        entityCacheMap.get("ENTITY_CACHE_SEARCH_FIELD_MAPPING").put(seChannelType, Collections.synchronizedMap(new LinkedHashMap<>()));
                    }
                    entityCacheMap.get("ENTITY_CACHE_SEARCH_FIELD_MAPPING").get(seChannelType).put(standSeEntityCachePo.getSearchFilterId(), standSeEntityCachePo.getSearchFieldName());
                    //搜索字段模糊查询情况(按渠道)
                    if (!entityCacheMap.containsKey("ENTITY_CACHE_MATCH_QUERY_MAPPING")) {
                        // Stores the match-query flag as text via String.valueOf, so a null flag
                        // is stored as "null".
                        entityCacheMap.put("ENTITY_CACHE_MATCH_QUERY_MAPPING", Collections.synchronizedMap(new HashMap<>()));
                    }
                    if (!entityCacheMap.get("ENTITY_CACHE_MATCH_QUERY_MAPPING").containsKey(seChannelType)) {
                        entityCacheMap.get("ENTITY_CACHE_MATCH_QUERY_MAPPING").put(seChannelType, Collections.synchronizedMap(new HashMap<>()));
                    }
                    entityCacheMap.get("ENTITY_CACHE_MATCH_QUERY_MAPPING").get(seChannelType).put(standSeEntityCachePo.getSearchFilterId(), String.valueOf(standSeEntityCachePo.getMatchQuery()));
                    //搜索字段精准查询(按渠道)
                    if (!entityCacheMap.containsKey("ENTITY_CACHE_EXACT_MATCH_MAPPING")) {
                        // Stores the exact-match flag as text in the same way.
                        entityCacheMap.put("ENTITY_CACHE_EXACT_MATCH_MAPPING", Collections.synchronizedMap(new HashMap<>()));
                    }
                    if (!entityCacheMap.get("ENTITY_CACHE_EXACT_MATCH_MAPPING").containsKey(seChannelType)) {
                        entityCacheMap.get("ENTITY_CACHE_EXACT_MATCH_MAPPING").put(seChannelType, Collections.synchronizedMap(new HashMap<>()));
                    }
                    entityCacheMap.get("ENTITY_CACHE_EXACT_MATCH_MAPPING").get(seChannelType).put(standSeEntityCachePo.getSearchFilterId(), String.valueOf(standSeEntityCachePo.getExactMatch()));
                    //ElasticSearch需要的筛选过滤器参数(按渠道)
                    if (Objects.equals(standSeEntityCachePo.getSearchFilterStatus(), 0)) {
                        // Only rows whose filter status is 0 get an entry here: a JSON string of
                        // searchFilterName and elasticsearhAggsFilter. The per-channel map is a
                        // plain HashMap, so filter order within a channel is not kept.
                        if (!entityCacheMap.containsKey("ENTITY_CACHE_SEARCH_FILTER_MAPPING")) {
                            entityCacheMap.put("ENTITY_CACHE_SEARCH_FILTER_MAPPING", Collections.synchronizedMap(new LinkedHashMap<>()));
                        }
                        if (!entityCacheMap.get("ENTITY_CACHE_SEARCH_FILTER_MAPPING").containsKey(seChannelType)) {
                            entityCacheMap.get("ENTITY_CACHE_SEARCH_FILTER_MAPPING").put(seChannelType, Collections.synchronizedMap(new HashMap<>()));
                        }
                        cn.hutool.json.JSONObject searchFilter = new cn.hutool.json.JSONObject();
                        searchFilter.set("searchFilterName", standSeEntityCachePo.getSearchFilterName());
                        searchFilter.set("elasticsearhAggsFilter", standSeEntityCachePo.getElasticsearhAggsFilter());
                        entityCacheMap.get("ENTITY_CACHE_SEARCH_FILTER_MAPPING").get(seChannelType).put(standSeEntityCachePo.getSearchFilterId(), JSON.toJSONString(searchFilter));
                    }
                    //ElasticSearch开启二次加载缓存参数(按渠道)
                    if (Objects.equals(standSeEntityCachePo.getPenetrate(), 0)) {
                        // A penetrate flag of 0 lets getEntityCacheMapPenetrate reload this filter
                        // on a miss; the stored value is always "0".
                        if (!entityCacheMap.containsKey("ENTITY_CACHE_SEARCH_PENETRATE_MAPPING")) {
                            entityCacheMap.put("ENTITY_CACHE_SEARCH_PENETRATE_MAPPING", Collections.synchronizedMap(new HashMap<>()));
                        }
                        if (!entityCacheMap.get("ENTITY_CACHE_SEARCH_PENETRATE_MAPPING").containsKey(seChannelType)) {
                            entityCacheMap.get("ENTITY_CACHE_SEARCH_PENETRATE_MAPPING").put(seChannelType, Collections.synchronizedMap(new HashMap<>()));
                        }
                        entityCacheMap.get("ENTITY_CACHE_SEARCH_PENETRATE_MAPPING").get(seChannelType).put(standSeEntityCachePo.getSearchFilterId(), String.valueOf(standSeEntityCachePo.getPenetrate()));
                    }

                    //数据源信息
                    List<JSONObject> resultListAll = new ArrayList<>();
                    
                    // Elasticsearch is used when the row names that source and has non-null query
                    // text; the database is used when it names that source and has a non-blank
                    // table name. Any other row leaves the list empty and the filter is skipped.
                    if (CacheEntitySourceEnum.ELASTICSEARCH.getEntitySource().equals(standSeEntityCachePo.getEntitySource()) &&
                        standSeEntityCachePo.getEntityQueryWhereSql() != null) {
                        // ElasticSearch数据源：使用ES查询
                        resultListAll = selectEntityListFromES(
                            standSeEntityCachePo.getEntityQueryTableName(),
                            standSeEntityCachePo.getEntityCacheValue(), 
                            standSeEntityCachePo.getEntityCacheKey(),
                            standSeEntityCachePo.getEntityQueryWhereSql()
                        );
                    } else if (CacheEntitySourceEnum.DATABASE.getEntitySource().equals(standSeEntityCachePo.getEntitySource()) &&
                               StringUtils.isNotBlank(standSeEntityCachePo.getEntityQueryTableName())) {
                        // 数据库数据源：分页查询表数据
                        resultListAll = selectEntityListPage(
                            standSeEntityCachePo.getEntityQueryTableName(),
                            standSeEntityCachePo.getEntityCacheValue(), 
                            standSeEntityCachePo.getEntityCacheKey(), 
                            standSeEntityCachePo.getEntityQueryWhereSql()
                        );
                    }
                    // Turns the rows into a map of name to comma-joined IDs for this filter and
                    // channel.
                    if (!resultListAll.isEmpty()) {
                        Map<String, String> cacheAddQueryTempMap = new HashMap<>();
                        for (JSONObject oneData : resultListAll) {
                            String tempNameString = oneData.getString(standSeEntityCachePo.getEntityCacheKey());
                            String tempId = oneData.getString(standSeEntityCachePo.getEntityCacheValue());
                            // A key-deal flag of "0" splits each name with parseName; any other
                            // value keeps the whole name.
                            List<String> tempNames = Objects.equals(standSeEntityCachePo.getEntityCacheKeyDeal(), "0") ? Arrays.asList(parseName(tempNameString)) : Collections.singletonList(tempNameString);
                            for (String tempName : tempNames) {
                                // Blank names and names that parse as integers are dropped before
                                // trimming, so " 12 " fails parseIntegerCheck and is then kept as
                                // "12".
                                if (StringUtils.isBlank(tempName) || parseIntegerCheck(tempName)) {
                                    continue;
                                }
                                tempName = tempName.trim();
                                // Rows sharing a name join their IDs: (Apple,10) then (Apple,11)
                                // give "Apple" mapped to "10,11". Duplicate IDs are not removed,
                                // and a missing ID appears as the text null.
                                if (cacheAddQueryTempMap.containsKey(tempName)) {
                                    cacheAddQueryTempMap.put(tempName, cacheAddQueryTempMap.get(tempName) + "," + tempId);
                                } else {
                                    cacheAddQueryTempMap.put(tempName, String.valueOf(tempId));
                                }
                            }
                        }
                        // Reports the row count and the distinct-name count under keys such as
                        // "X_2_size" and "X_2_map", for filter X on channel 2.
                        seEntityCacheBO.put(standSeEntityCachePo.getSearchFilterId() + "_" + seChannelType + "_size", resultListAll.size());
                        seEntityCacheBO.put(standSeEntityCachePo.getSearchFilterId() + "_" + seChannelType + "_map", cacheAddQueryTempMap.size());
                        if (!entityCacheMap.containsKey(standSeEntityCachePo.getSearchFilterId())) {
                            entityCacheMap.put(standSeEntityCachePo.getSearchFilterId(), Collections.synchronizedMap(new HashMap<>()));
                        }
                        // Replaces this channel's whole name map, so a reload drops names that are
                        // no longer returned; other channels of the filter are untouched. An empty
                        // reload leaves the old map in place.
                        entityCacheMap.get(standSeEntityCachePo.getSearchFilterId()).put(seChannelType, cacheAddQueryTempMap);
                        log.info("initialization {}({}) channel:{} listSize:{} mapSize:{} complete",
                                standSeEntityCachePo.getSearchFilterId(),
                                standSeEntityCachePo.getSearchFieldName(),
                                seChannelType,
                                resultListAll.size(),
                                cacheAddQueryTempMap.size());
                    } else {
                        log.info("initialization cache {}({}) channel:{} jump!", standSeEntityCachePo.getSearchFilterId(), standSeEntityCachePo.getSearchFieldName(), seChannelType);
                    }
                } catch (Exception e) {
                    log.error("initialization " + standSeEntityCachePo.getSearchFilterId() + "(" + standSeEntityCachePo.getSearchFieldName() + ") failure");
                    log.error(e.getMessage(), e);
                }
            }
        }
        
        // 初始化es对象字段映射缓存
        initEsObjectFieldMappingCache();
    }

    /**
     * 从ElasticSearch查询实体数据
     * 
     * @param indexName ES索引名称
     * @param entityCacheValue 实体缓存值字段名
     * @param entityCacheKey 实体缓存键字段名  
     * @param whereSql ES查询DSL语句
     * @return 查询结果列表
     */
    private List<JSONObject> selectEntityListFromES(String indexName, String entityCacheValue, String entityCacheKey, String whereSql) {
        try {
            // 使用ElasticsearchUtil执行自定义DSL查询
            String esResult = elasticsearchUtil.postEsSearch(indexName, whereSql, "entityCache", 3);
            
            // whereSql is sent as the Elasticsearch request body for indexName; the hits array is
            // flattened into items holding the entityCacheKey and entityCacheValue fields.
            List<JSONObject> resultList = new ArrayList<>();
            if (StringUtils.isNotBlank(esResult)) {
                JSONObject esResultJson = JSON.parseObject(esResult);
                JSONObject hits = esResultJson.getJSONObject("hits");
                if (hits != null) {
                    JSONArray hitsArray = hits.getJSONArray("hits");
                    if (hitsArray != null) {
                        for (int i = 0; i < hitsArray.size(); i++) {
                            JSONObject hit = hitsArray.getJSONObject(i);
                            JSONObject source = hit.getJSONObject("_source");
                            // Brand case: for key BRAND_NAME the name comes from
                            // _source.brandName, and the ID from brandId or supplierId depending
                            // on whether the value field is BRAND_ID or VENDOR_ID. Other keys get
                            // nothing from this block.
                            JSONObject resultItem = new JSONObject();
                            
                            // 处理主要的_source字段
                            if (source != null && Objects.equals(entityCacheKey, "BRAND_NAME")) {
                                String brandName = source.getString("brandName");
                                if (StringUtils.isNotBlank(brandName)) {
                                    resultItem.put(entityCacheKey, brandName);
                                    
                                    // 根据entityCacheValue获取对应的ID字段
                                    if (Objects.equals(entityCacheValue, "BRAND_ID")) {
                                        Object brandId = source.get("brandId");
                                        if (brandId != null) {
                                            resultItem.put(entityCacheValue, String.valueOf(brandId));
                                        }
                                    } else if (Objects.equals(entityCacheValue, "VENDOR_ID")) {
                                        Object supplierId = source.get("supplierId");
                                        if (supplierId != null) {
                                            resultItem.put(entityCacheValue, String.valueOf(supplierId));
                                        }
                                    }
                                }
                            }
                            
                            // 处理inner_hits中的数据（供应商查询情况）
                            JSONObject innerHits = hit.getJSONObject("inner_hits");
                            // Vendor case: for key VENDOR_NAME the name comes from the first hit
                            // of the inner_hits group "latest", while the ID comes from the outer
                            // _source.supplierId.
                            if (innerHits != null && Objects.equals(entityCacheKey, "VENDOR_NAME")) {
                                JSONObject latest = innerHits.getJSONObject("latest");
                                if (latest != null) {
                                    JSONObject latestHits = latest.getJSONObject("hits");
                                    if (latestHits != null) {
                                        JSONArray latestHitsArray = latestHits.getJSONArray("hits");
                                        if (latestHitsArray != null && latestHitsArray.size() > 0) {
                                            // 取第一个latest结果
                                            JSONObject latestHit = latestHitsArray.getJSONObject(0);
                                            // If the latest hit has no _source or a blank
                                            // supplierName, no name is set and the hit is dropped
                                            // below.
                                            JSONObject latestSource = latestHit.getJSONObject("_source");
                                            if (latestSource != null) {
                                                String supplierName = latestSource.getString("supplierName");
                                                if (StringUtils.isNotBlank(supplierName)) {
                                                    resultItem.put(entityCacheKey, supplierName);
                                                    
                                                    // 供应商ID从外层_source中取
                                                    if (Objects.equals(entityCacheValue, "VENDOR_ID") && source != null) {
                                                        Object supplierId = source.get("supplierId");
                                                        if (supplierId != null) {
                                                            resultItem.put(entityCacheValue, String.valueOf(supplierId));
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            
                            // 验证必要字段是否存在
                            if (!resultItem.isEmpty() && resultItem.containsKey(entityCacheKey)) {
                                // 确保ID字段不为空
                                if (resultItem.containsKey(entityCacheValue) && resultItem.get(entityCacheValue) == null) {
                                    // Turns an ID key that is present but null into empty text.
                                    resultItem.put(entityCacheValue, "");
                                }
                                // Only items with a name reach this point; an item without an ID
                                // is still added, and the caller then records its ID as the text
                                // null.
                                resultList.add(resultItem);
                                log.debug("添加缓存项: {}={}, {}={}", entityCacheKey, resultItem.getString(entityCacheKey), 
                                         entityCacheValue, resultItem.getString(entityCacheValue));
                            }
                        }
                    }
                }
            }
            
            return resultList;
        } catch (Exception e) {
            log.error("从ElasticSearch查询实体数据异常 - indexName:{}, entityCacheValue:{}, entityCacheKey:{}, error:{}", 
                     indexName, entityCacheValue, entityCacheKey, e.getMessage(), e);
            // A failed query or parse is logged and yields no rows, which makes
            // initLoadEntityCache skip the filter.
            return new ArrayList<>();
        }
    }

    /**
     * 初始化es对象字段映射缓存
     * 从EsFiledObjConfig中查询状态为0的配置，缓存搜索字段名及标准化开关
     */
    private void initEsObjectFieldMappingCache() {
        // Adds each status-0 config's filter ID and search field name to
        // ENTITY_CACHE_SEARCH_FIELD_MAPPING per channel, and sets isStandardOpen to "0" for every
        // channel seen; it writes only to entityCacheMap.
        try {
            // 查询状态为0的es对象字段配置
            List<EsFiledObjConfigPo> configList = esFiledObjConfigMapper.selectByStatus(0);
            
            if (CollectionUtils.isEmpty(configList)) {
                return;
            }
            
            // 初始化搜索字段映射缓存结构
            if (!entityCacheMap.containsKey("ENTITY_CACHE_SEARCH_FIELD_MAPPING")) {
                // Created here as a HashMap only if no standard row created it first. Since this
                // runs after the standard rows, it can overwrite their field name for the same
                // filter ID and channel.
                entityCacheMap.put("ENTITY_CACHE_SEARCH_FIELD_MAPPING", Collections.synchronizedMap(new HashMap<>()));
            }
            
            // 按渠道缓存searchFilterId对应的搜索字段名
            for (EsFiledObjConfigPo config : configList) {
                String searchFilterId = config.getSearchFilterId();
                String searchFieldName = config.getSearchFieldName();
                String searchFilterName = config.getSearchFilterName();
                Long seChannelType = config.getSeChannelType();
                
                // 设置默认渠道值
                if (seChannelType == null) {
                    // As in initLoadEntityCache, a missing channel means channel 2.
                    seChannelType = 2L;
                }
                
                // 缓存searchFilterId与搜索字段名的映射关系
                if (!entityCacheMap.get("ENTITY_CACHE_SEARCH_FIELD_MAPPING").containsKey(seChannelType)) {
                    entityCacheMap.get("ENTITY_CACHE_SEARCH_FIELD_MAPPING").put(seChannelType, Collections.synchronizedMap(new HashMap<>()));
                }
                entityCacheMap.get("ENTITY_CACHE_SEARCH_FIELD_MAPPING").get(seChannelType).put(searchFilterId, searchFieldName);

                // 缓存is standard open配置
                if (!entityCacheMap.containsKey("ENTITY_CACHE_STANDARD_OPEN")) {
                    entityCacheMap.put("ENTITY_CACHE_STANDARD_OPEN", Collections.synchronizedMap(new HashMap<>()));
                }
                if (!entityCacheMap.get("ENTITY_CACHE_STANDARD_OPEN").containsKey(seChannelType)) {
                    entityCacheMap.get("ENTITY_CACHE_STANDARD_OPEN").put(seChannelType, Collections.synchronizedMap(new HashMap<>()));
                }
                // The same "0" is written for every config, so the flag is per channel, not per
                // filter.
                entityCacheMap.get("ENTITY_CACHE_STANDARD_OPEN").get(seChannelType).put("isStandardOpen", String.valueOf(0));
                
                
                log.info("已加载es对象字段配置 - searchFilterId: {}, searchFieldName: {}, searchFilterName: {}, seChannelType: {}", 
                         searchFilterId, searchFieldName, searchFilterName, seChannelType);
            }
            
            log.info("es对象字段映射缓存初始化完成，共加载{}个配置", configList.size());
            
        } catch (Exception e) {
            // Errors are logged and not rethrown, so initLoadEntityCache still returns normally.
            log.error("初始化es对象字段映射缓存异常", e);
        }
    }

    /**
     * 获取es对象字段对应的结构化落地值
     *
     * @param searchFilterName es对象字段名
     * @param objectValue es对象字段值
     * @param seChannelType 渠道ID
     * @return 结构化落地值，如果未找到映射则返回原值
     */
    public static String getEsObjectFieldMapping(String searchFilterName, String objectValue, Long seChannelType) {
        // Returns objectValue unchanged when the cache is null, the name or value is blank, or no
        // mapping exists.
        if (esObjectFieldMappingCache == null || StringUtils.isBlank(searchFilterName) || StringUtils.isBlank(objectValue)) {
            return objectValue;
        }

        // 设置默认渠道值
        if (seChannelType == null) {
            // Here a missing channel means channel 1.
            seChannelType = 1L;
        }

        Map<Long, Map<String, String>> channelMappingData = esObjectFieldMappingCache.get(searchFilterName);
        if (channelMappingData == null) {
            return objectValue;
        }

        Map<String, String> mappingData = channelMappingData.get(seChannelType);
        if (mappingData == null) {
            return objectValue;
        }
        // With a mapping {"A":"B"}, "A" returns "B" and "C" returns "C".
        return mappingData.getOrDefault(objectValue, objectValue);
    }

    /**
     * 获取实体缓存映射
     */
    public static Map<String, Map<Long, Map<String, String>>> getEntityCacheMap() {
        // Returns the live static map itself, so callers see later reloads, and any writes they
        // make land in the cache.
        return entityCacheMap;
    }

    /**
     * 指定渠道的内置缓存：<字段名，<可落地值,结构化ID集合>>
     */
    public static Map<String, Map<String, String>> getEntityCacheMap(Long seChannelType) {
        // Builds a new outer map from each field to the given channel's inner map, which is the
        // same object and not a copy. Fields with no data for that channel map to null.
        Map<String, Map<String, String>> channelEntityCacheMap = new HashMap<>();
        entityCacheMap.forEach((field, channelMap) -> channelEntityCacheMap.put(field, channelMap.get(seChannelType)));
        return channelEntityCacheMap;
    }

    public static List<String> getCatalogIdList() {
        // Returns the live list that init fills.
        return catalogIdList;
    }

    public static void setSearchWordCatalogMap(Map<String, Object> searchWordCatalogMap) {
        // Replaces the whole map; the next init call resets it again.
        SeEntityCache.searchWordCatalogMap = searchWordCatalogMap;
    }

    public static Map<String, Object> getSearchWordCatalogMap() {
        return searchWordCatalogMap;
    }

    public static Map<String, Map<Long, Map<String, String>>> getEsObjectFieldMappingCache() {
        return esObjectFieldMappingCache;
    }

}
