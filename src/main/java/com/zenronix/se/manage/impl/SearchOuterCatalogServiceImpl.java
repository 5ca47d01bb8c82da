/*
 * Reads the SKU model table in batches and gathers the distinct brand names, vendor names and a
 * three-level category tree from its rows. Brands and vendors are then checked one by one against
 * the frequent-word hash in the cache, and only those not yet tagged with their index field are
 * inserted and passed to the cache update service. The collected categories are upserted in one
 * batch, and the external catalog cache is refreshed afterwards. The sets and the category map are
 * local to one run and are filled before any database write is made.
 */
package com.zenronix.se.manage.impl;

import com.alibaba.fastjson.JSONObject;
import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.manage.api.CacheUpdateService;
import com.zenronix.se.manage.api.SearchOuterCatalogService;
import com.zenronix.se.manage.bo.SkuCategoryInfoBO;
import com.zenronix.se.manage.constants.Constants;
import com.zenronix.se.manage.dao.IndexSyncCustomMapper;
import com.zenronix.se.manage.dao.SearchExtCatalogRecordMapper;
import com.zenronix.se.manage.dao.SearchFrequentUsedWordsMapper;
import com.zenronix.se.manage.dao.SearchFrequentUsedWordsTypeMapper;
import com.zenronix.se.manage.dao.po.SearchExtCatalogRecordPO;
import com.zenronix.se.manage.dao.po.SearchFrequentUsedWordsPO;
import com.zenronix.se.manage.dao.po.SearchFrequentUsedWordsTypePO;
import com.zenronix.se.manage.util.CommTools;
import com.zenronix.se.nlp.bo.AnalysisTypeFrequentBO;
import com.zenronix.se.nlp.bo.AnalysisTypeFrequentCacheBO;
import com.zenronix.se.nlp.constant.AnalysisCommCONST;
import com.zenronix.se.search.config.SearchProcessConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 频用语定时任务
 */
@Service
public class SearchOuterCatalogServiceImpl implements SearchOuterCatalogService {

    private static final Logger log = LoggerFactory.getLogger(SearchOuterCatalogServiceImpl.class);
    @Autowired
    private SearchFrequentUsedWordsTypeMapper searchFrequentUsedWordsTypeMapper;
    @Autowired
    private SearchFrequentUsedWordsMapper searchFrequentUsedWordsMapper;
    @Autowired
    private CacheClient cacheClient;
    @Autowired
    private CacheUpdateService cacheUpdateService;

    @Autowired
    private IndexSyncCustomMapper indexSyncCustomMapper;

    @Autowired
    private SearchExtCatalogRecordMapper extCatalogRecordDao;


    @Autowired
    private SearchProcessConfig searchProcessConfig;


    @Override
    @Transactional
    public void updateOuterCatalogData() {


        log.info("频用词及类目更新定时任务=============start");

        //单品模型表
        String skuTableName = indexSyncCustomMapper.queryModelTableByMType(AnalysisCommCONST.ModelType.SKU);
        // Without a configured model table the job ends at once, so nothing is read, written or
        // cached.
        if (CommTools.strIsEmpty(skuTableName)) {
            log.error("单品模型表未配置，同步失败！");
            return;
        }

        log.info("从数仓-单品模型表中分别查询出昨日的品牌和供应商");
        Set<String> brandList = new HashSet<String>();
        Set<String> vendorList = new HashSet<String>();
        Map<String, SearchExtCatalogRecordPO> categoryMap = new HashMap<>();

        //按批次执行查询
        Integer allCount = indexSyncCustomMapper.queryAllCount(skuTableName);
        // A null or zero row count stops the job before the channel type and batch size are read.
        if (allCount == null || allCount.intValue() < 1) {
            log.warn("没有待同步的类目信息");
            return;
        }

        Long seChannelType = (Long) cacheClient.get("{SEARCH}_DEFAULT_CHANNEL_TYPE");
        // The batch size is looked up in the recall config under the default channel type stored
        // in the cache, and it is held as a string that is parsed wherever it is used.
        String batchSize = searchProcessConfig.getReCall().get(seChannelType).elasticsearchBatchSize;
        //批次
        int numBatches = (int) Math.ceil(allCount * 1.0 / Integer.parseInt(batchSize));
        // Paging cursor: it is null for the first query, and after that it holds the SKU id of the
        // last row of the previous batch, which the mapper receives with the page size.
        Long maxSkuId = null;

        for (int i = 0; i < numBatches; i++) {
            List<SkuCategoryInfoBO> skuCategoryInfoList = indexSyncCustomMapper.querySkuCategoryList(skuTableName, maxSkuId, Integer.parseInt(batchSize));

            // An empty batch ends the loop early, even if fewer than numBatches pages have been
            // read.
            if (skuCategoryInfoList == null || skuCategoryInfoList.size() < 1) {
                break;
            }
            maxSkuId = skuCategoryInfoList.get(skuCategoryInfoList.size() - 1).getSkuId();
            //同步品牌、供应商、类目名称
            for (SkuCategoryInfoBO bo : skuCategoryInfoList) {
                if (!CommTools.strIsEmpty(bo.getBrandName())) {
                    brandList.add(bo.getBrandName());
                }
                if (!CommTools.strIsEmpty(bo.getVendorName())) {
                    vendorList.add(bo.getVendorName());
                }

                // Each level stores comma-separated ids and names in parallel, so position j of an
                // id list pairs with position j of its name list and with position j of the parent
                // level.
                List<String> l1CategoryIdList = null;
                List<String> l2CategoryIdList = null;
                List<String> l3CategoryIdList = null;
                List<String> l1CategoryNameList = null;
                List<String> l2CategoryNameList = null;
                List<String> l3CategoryNameList = null;
                if (!CommTools.strIsEmpty(bo.getL1CategoryId())) {
                    l1CategoryIdList = Arrays.asList(bo.getL1CategoryId().split(","));
                }
                if (!CommTools.strIsEmpty(bo.getL2CategoryId())) {
                    l2CategoryIdList = Arrays.asList(bo.getL2CategoryId().split(","));
                }
                if (!CommTools.strIsEmpty(bo.getL3CategoryId())) {
                    l3CategoryIdList = Arrays.asList(bo.getL3CategoryId().split(","));
                }
                if (!CommTools.strIsEmpty(bo.getL1CategoryName())) {
                    l1CategoryNameList = Arrays.asList(bo.getL1CategoryName().split(","));
                }
                if (!CommTools.strIsEmpty(bo.getL2CategoryName())) {
                    l2CategoryNameList = Arrays.asList(bo.getL2CategoryName().split(","));
                }
                if (!CommTools.strIsEmpty(bo.getL3CategoryName())) {
                    l3CategoryNameList = Arrays.asList(bo.getL3CategoryName().split(","));
                }

                // If the level-1 ids or names are missing or their counts differ, all category
                // levels of this row are skipped, though its brand and vendor were already kept.
                if (l1CategoryIdList == null || l1CategoryNameList == null || l1CategoryIdList.size() != l1CategoryNameList.size()) {
                    continue;
                }
                for (int j = 0; j < l1CategoryIdList.size(); j++) {
                    // The first row that brings an id wins, and later rows never overwrite its
                    // name. Top-level records get level 1 and parent "-1".
                    if (!categoryMap.containsKey(l1CategoryIdList.get(j))) {//一级id
                        SearchExtCatalogRecordPO searchExtCatalogRecordPO = new SearchExtCatalogRecordPO(l1CategoryIdList.get(j), l1CategoryNameList.get(j),
                                "单品模型定时任务同步新增", Integer.valueOf(1), "-1", Integer.valueOf(1), new Date(), new Date());
                        categoryMap.put(searchExtCatalogRecordPO.getExtCId(), searchExtCatalogRecordPO);
                    }

                }
                // Level 2 must also match level 1 in length, because the j-th level-2 id takes the
                // j-th level-1 id as its parent; for example, L1 "10,20" with L2 "11,21" gives
                // 11→10 and 21→20.
                if (l2CategoryIdList == null || l2CategoryNameList == null || l2CategoryIdList.size() != l2CategoryNameList.size() || l2CategoryIdList.size() != l1CategoryIdList.size()) {
                    continue;
                }
                for (int j = 0; j < l2CategoryIdList.size(); j++) {
                    if (!categoryMap.containsKey(l2CategoryIdList.get(j))) {//二级id
                        SearchExtCatalogRecordPO searchExtCatalogRecordPO = new SearchExtCatalogRecordPO(l2CategoryIdList.get(j), l2CategoryNameList.get(j),
                                "单品模型定时任务同步新增", Integer.valueOf(2), l1CategoryIdList.get(j), Integer.valueOf(1), new Date(), new Date());
                        categoryMap.put(searchExtCatalogRecordPO.getExtCId(), searchExtCatalogRecordPO);
                    }

                }

                // Level 3 is checked against level 2 in the same way, and each j-th level-3 id
                // gets the j-th level-2 id as its parent.
                if (l3CategoryIdList == null || l3CategoryNameList == null || l3CategoryIdList.size() != l3CategoryNameList.size() || l3CategoryIdList.size() != l2CategoryIdList.size()) {
                    continue;
                }
                for (int j = 0; j < l3CategoryIdList.size(); j++) {
                    if (!categoryMap.containsKey(l3CategoryIdList.get(j))) {//三级id
                        SearchExtCatalogRecordPO searchExtCatalogRecordPO = new SearchExtCatalogRecordPO(l3CategoryIdList.get(j), l3CategoryNameList.get(j),
                                "单品模型定时任务同步新增", Integer.valueOf(3), l2CategoryIdList.get(j), Integer.valueOf(1), new Date(), new Date());
                        categoryMap.put(searchExtCatalogRecordPO.getExtCId(), searchExtCatalogRecordPO);
                    }
                }
            }
        }


        //从mysql数据库-频用词类目表中查询所有的类目存到map集合 key=index_field value=po
        log.info("从mysql数据库-频用词类目表中查询所有的类目存到map集合 key=index_field value=po");
        // Type rows are keyed by index_field. A missing brand_name or vendor_name row gives a null
        // type id, and syncCategory then writes nothing for that group.
        Map<String, SearchFrequentUsedWordsTypePO> map = searchFrequentUsedWordsTypeMapper.selectAllDataKeyIndexField();
        SearchFrequentUsedWordsTypePO brandPO = map.get("brand_name");
        SearchFrequentUsedWordsTypePO vendorPO = map.get("vendor_name");

        log.info("数据转换,将从数仓查询的数据转换成po存入List中");
        List<SearchFrequentUsedWordsPO> brandListPO = new ArrayList<>();
        List<SearchFrequentUsedWordsPO> vendorListPO = new ArrayList<>();
        List<SearchExtCatalogRecordPO> catelogPoList = null;

        // Brands, vendors and categories each have their own try block, so a failure in one is
        // only logged and the next still runs. Exceptions caught here don't leave the
        // transactional method.
        try {
            if (brandList != null && brandList.size() > 0) {
                // Each distinct brand becomes a PO with only the word set; status, type and
                // timestamps are filled in by syncCategory once the word is known to be new.
                brandListPO.addAll(brandList.stream().map(brand -> {
                    SearchFrequentUsedWordsPO po = new SearchFrequentUsedWordsPO();
                    po.setfWord(brand);
                    return po;
                }).collect(Collectors.toList()));
            }

            log.info("遍历品牌List,去和redis中的数据进行比对，判断是否入库");
            syncCategory(brandListPO, "{SEARCH}_TYPE_SKU_FREQUENT", "brand_name", brandPO == null ? null : brandPO.getTypeId());

            log.info("遍历品牌List结束，缓存中不存在的品牌入表,同步缓存成功");
        } catch (Exception e) {
            log.error("定时任务同步品牌异常，err:{}", e.getMessage());
        }

        try {
            if (vendorList != null && vendorList.size() > 0) {
                // The vendor set is turned into word-only POs in the same way as the brands.
                vendorListPO.addAll(vendorList.stream().map(brand -> {
                    SearchFrequentUsedWordsPO po = new SearchFrequentUsedWordsPO();
                    po.setfWord(brand);
                    return po;
                }).collect(Collectors.toList()));
            }

            log.info("遍历供应商List开始");
            syncCategory(vendorListPO, "{SEARCH}_TYPE_SKU_FREQUENT", "vendor_name", vendorPO == null ? null : vendorPO.getTypeId());
            log.info("遍历供应商List结束，缓存中不存在的供应商入表,同步缓存成功");
        } catch (Exception e) {
            log.error("定时任务同步供应商异常，err:{}", e.getMessage());
        }
        //批量更新或新增外部三级类目
        if (categoryMap.size() > 0) {
            try {
                // Every collected level-1 to level-3 record is written in one batch call. The
                // catalog cache sync sits in the same try block and runs only if that write does
                // not throw.
                catelogPoList = new ArrayList<>(categoryMap.values());
                extCatalogRecordDao.batchInsertAndUpdate(catelogPoList);
                cacheUpdateService.syncExtThreeCatalog();
            } catch (Exception e) {
                log.error("定时任务同步外部三级类目异常，err:{}", e.getMessage());
            }
        }
    }


    /**
     * 同步数仓类目数据
     *
     * @param dataCategoryList 数据类目列表
     * @param cacheKey         缓存key
     * @param indexField       索引字段
     * @param typeId           类型ID
     */
    private void syncCategory(List<SearchFrequentUsedWordsPO> dataCategoryList, String cacheKey, String indexField, Long typeId) {
        // Returns silently for an empty list or a null type id, so a missing type row in the
        // config means nothing is inserted.
        if (dataCategoryList == null || dataCategoryList.size() <= 0 || typeId == null) {
            return;
        }
        for (SearchFrequentUsedWordsPO data : dataCategoryList) {
            if (data.getfWord() == null) {
                continue;
            }
            //判断元素是否在缓存中
            boolean flag = false;
            // The cache hash is looked up with the lowercased word, so a brand that differs only
            // in case matches the same entry.
            String dataCategoryStr = cacheClient.hget(cacheKey, data.getfWord().toLowerCase());
            if (!CommTools.strIsEmpty(dataCategoryStr)) {
                AnalysisTypeFrequentCacheBO tfCacheBO = JSONObject.parseObject(dataCategoryStr, AnalysisTypeFrequentCacheBO.class);
                // A word counts as present only if one of its cached type entries has the same
                // index field; for example, a word cached under vendor_name only is still inserted
                // as a brand.
                if (tfCacheBO.getTypeFrequentList() != null && tfCacheBO.getTypeFrequentList().size() > 0) {
                    for (AnalysisTypeFrequentBO c : tfCacheBO.getTypeFrequentList()) {
                        if (c.getIndexField().equals(indexField)) {
                            flag = true;
                            break;
                        }
                    }
                }
            }

            //不在缓存中
            if (!flag) {
                // New words are inserted one at a time with status WORDS_STATE_1, the given type
                // id and the current time. Each word is then passed to the cache update service.
                data.setfStatus(Constants.WORDS_STATE_1);
                data.setTypeId(typeId);
                data.setCreateTime(new Date());
                data.setUpdateTime(new Date());
                searchFrequentUsedWordsMapper.insertSelective(data);
                cacheUpdateService.addTypeFrequent(data.getfWord());
            }
        }
    }

}
