/*
 * Keeps the search cache in step with the database for four-level catalogs, frequent-word data
 * catalogs, rewrite words, synonyms, search config and ES index names. The single-item methods
 * rebuild, prune or delete one hash field from mapper queries, and each field is keyed by the
 * lower-cased name so that lookups ignore case. The bath* methods loop over a set, log and skip
 * any item that throws, and are marked @Async. initSyncCache clears whole keys and rebuilds them
 * from full queries, holding a Constants.SyncStatus flag true while it runs. The search-config
 * rebuild ends by deleting cached ES keys and setting every node-state key to 1.
 */
package com.zenronix.se.manage.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.base.bo.SearchSortConfigCacheBO;
import com.zenronix.se.base.dao.EsIndexMapper;
import com.zenronix.se.base.dao.SearchChannelConfigMapper;
import com.zenronix.se.base.dao.SearchConfigNewDao;
import com.zenronix.se.base.dao.po.EsIndex;
import com.zenronix.se.base.dao.po.SearchChannelConfigPO;
import com.zenronix.se.manage.api.CacheUpdateService;
import com.zenronix.se.manage.bo.SearchFrequentUsedWordsTypeBO;
import com.zenronix.se.manage.constants.Constants;
import com.zenronix.se.manage.dao.SearchCatalogRecordMapper;
import com.zenronix.se.manage.dao.SearchCommonWordsRecordDao;
import com.zenronix.se.manage.dao.SearchExtCatalogRecordMapper;
import com.zenronix.se.manage.dao.SearchFrequentUsedWordsMapper;
import com.zenronix.se.manage.dao.SearchFrequentUsedWordsTypeMapper;
import com.zenronix.se.manage.dao.SearchSynonymWordsMapper;
import com.zenronix.se.manage.dao.po.SearchSynonymWords;
import com.zenronix.se.manage.util.CommTools;
import com.zenronix.se.nlp.bo.AnalysisFourLevelCatalogBO;
import com.zenronix.se.nlp.bo.AnalysisFourLevelCatalogCacheBO;
import com.zenronix.se.nlp.bo.AnalysisTypeFrequentBO;
import com.zenronix.se.nlp.bo.AnalysisTypeFrequentCacheBO;
import com.zenronix.se.nlp.bo.AnalysisWordCacheBO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

@Service
public class CacheUpdateServiceImpl implements CacheUpdateService {

    private static final Logger logger = LoggerFactory.getLogger(CacheUpdateServiceImpl.class);

    @Autowired
    private CacheClient cacheClient;
    @Autowired
    private SearchCatalogRecordMapper searchCatalogRecordDao;
    @Autowired
    private SearchFrequentUsedWordsMapper searchFrequentUsedWordsMapper;
    @Autowired
    private SearchConfigNewDao searchConfigNewDao;
    @Autowired
    private SearchCommonWordsRecordDao searchCommonWordsRecordDao;
    @Autowired
    private SearchFrequentUsedWordsTypeMapper searchFrequentUsedWordsTypeMapper;
    @Autowired
    private SearchExtCatalogRecordMapper searchExtCatalogRecordMapper;
    @Autowired
    private SearchSynonymWordsMapper searchSynonymWordsMapper;
    @Autowired
    private EsIndexMapper esIndexMapper;
    @Autowired
    private SearchChannelConfigMapper searchChannelConfigMapper;

    /**
     * Prunes the cached entry after catalogs named cataName are stopped or deleted, and never adds
     * entries; adding is left to linkFourCatalog. It keeps a cached catalog only if its cId is
     * still returned by queryByCataName and it still has ext bindings. Example: the cache holds
     * cIds A, B and C, the query returns [A, C], and C has an empty extList, so only A is written
     * back.
     */
    @Override
    public void deleteFourCatalog(String cataName) {
        logger.debug("停用或删除四级类目:{}", cataName);
        // A blank name returns at once and leaves the cache untouched.
        if (CommTools.strIsEmpty(cataName)) {
            return;
        }
        List<String> cIds = searchCatalogRecordDao.queryByCataName(cataName);
        // When no ids remain for the name, the whole field is dropped without reading it.
        if (cIds == null || cIds.size() < 1) {
            cacheClient.hdel("{SEARCH}_FOUR_LEVEL_CALALOG", new String[]{cataName.toLowerCase()});
            return;
        }
        String s = cacheClient.hget("{SEARCH}_FOUR_LEVEL_CALALOG", cataName.toLowerCase());
        // If nothing is cached for the name, there is nothing to prune.
        if (CommTools.strIsEmpty(s)) {
            return;
        }
        AnalysisFourLevelCatalogCacheBO f = JSONObject.parseObject(s, AnalysisFourLevelCatalogCacheBO.class);
        // list stays null when the cached catalogList is null or empty, and that sends control to
        // the hdel branch below.
        List<AnalysisFourLevelCatalogBO> list = null;
        if (f.getCatalogList() != null && f.getCatalogList().size() > 0) {
            list = new ArrayList<>();
            for (AnalysisFourLevelCatalogBO c : f.getCatalogList()) {
                if (cIds.contains(c.getcId()) && c.getExtList() != null && c.getExtList().size() > 0) {
                    list.add(c);
                }
            }
        }
        if (list != null && list.size() > 0) {
            f.setCatalogList(list);
            cacheClient.hset("{SEARCH}_FOUR_LEVEL_CALALOG", cataName.toLowerCase(), JSONObject.toJSONString(f));
        } else {
            cacheClient.hdel("{SEARCH}_FOUR_LEVEL_CALALOG", new String[]{cataName.toLowerCase()});
        }
    }

    /**
     * Each name is handled on its own, and an exception is logged with its message so the
     * remaining names still run. A null or empty set does nothing.
     */
    @Async
    @Override
    public void bathDeleteFourCatalog(Set<String> cataList) {
        logger.debug("批量停用或删除四级类目:{}", cataList);
        if (cataList == null || cataList.size() <= 0) {
            return;
        }
        cataList.forEach(cataName -> {
            try {
                deleteFourCatalog(cataName);
            } catch (Exception e) {
                logger.error("四级类目:{}清理缓存失败，error:{}", cataName, e.getMessage());
            }
        });
    }

    /**
     * Rebuilds the field from a fresh queryCacheInfo(catelogName) instead of pruning, so new
     * bindings appear as well as removed ones. Only catalogs with a non-empty extList are kept. If
     * none qualify, or the query returns nothing, the field is deleted. The stored cName keeps the
     * caller's spelling, while the hash field is lower-cased.
     */
    @Override
    public void linkFourCatalog(String catelogName) {
        List<AnalysisFourLevelCatalogBO> fourLevelCatalogBOS = searchCatalogRecordDao.queryCacheInfo(catelogName);
        logger.info("list:{}", fourLevelCatalogBOS);
        if (fourLevelCatalogBOS != null && fourLevelCatalogBOS.size() > 0) {
            AnalysisFourLevelCatalogCacheBO fCacheBO = new AnalysisFourLevelCatalogCacheBO();
            fCacheBO.setcName(catelogName);
            fCacheBO.setCatalogList(new ArrayList<>());
            fourLevelCatalogBOS.forEach(f -> {
                if (f.getExtList() != null && f.getExtList().size() > 0) {
                    fCacheBO.getCatalogList().add(f);
                }
            });
            if (fCacheBO.getCatalogList().size() > 0) {
                cacheClient.hset("{SEARCH}_FOUR_LEVEL_CALALOG", catelogName.toLowerCase(), JSONObject.toJSONString(fCacheBO));
            } else {
                cacheClient.hdel("{SEARCH}_FOUR_LEVEL_CALALOG", new String[]{catelogName.toLowerCase()});
            }
        } else {
            cacheClient.hdel("{SEARCH}_FOUR_LEVEL_CALALOG", new String[]{catelogName.toLowerCase()});
        }
    }

    /**
     * Runs linkFourCatalog for each name, logs and skips any name that throws, and returns at once
     * for a null or empty set.
     */
    @Async
    @Override
    public void bathLinkFourCatalog(Set<String> cataList) {
        logger.debug("变更四级类目绑定外部三级类目关联关系:{}", cataList);
        if (cataList == null || cataList.size() <= 0) {
            return;
        }
        cataList.forEach(cataName -> {
            try {
                linkFourCatalog(cataName);
            } catch (Exception e) {
                logger.error("四级类目:{}同步缓存失败，error:{}", cataName, e.getMessage());
            }
        });
    }

    /**
     * Replaces one plain key holding the whole list, not a hash. The key is deleted first, so an
     * empty or null result leaves no stale list behind. In that case the log reports 0.
     */
    @Override
    public void syncExtThreeCatalog() {
        logger.info("=====同步外部三级类目开始=====");
        cacheClient.delete("{SEARCH}_EXT_THREE_CATALOG");
        List<String> extThreeCatalogList = searchExtCatalogRecordMapper.queryCacheInfo();
        if (extThreeCatalogList != null && extThreeCatalogList.size() > 0) {
            cacheClient.set("{SEARCH}_EXT_THREE_CATALOG", extThreeCatalogList);
        }
        logger.info("===同步外部三级类目信息结束，共同步{}条数据===", extThreeCatalogList == null ? 0 :
                extThreeCatalogList.size());
    }

    /**
     * Prunes the frequent-word entries for fWord in both the SKU hash and the material hash. If
     * the mapper returns no ids for the word, both fields are removed outright. Otherwise each
     * hash that has a cached value is filtered by the private overload, and a hash with no cached
     * value is left alone.
     */
    @Override
    public void deleteTypeFrequent(String fWord) {
        logger.debug("停用或删除数据类目明细:{}", fWord);
        if (CommTools.strIsEmpty(fWord)) {
            return;
        }
        List<Long> wIds = searchFrequentUsedWordsMapper.queryByfWord(fWord);
        if (wIds == null || wIds.size() < 1) {
            // 清空缓存
            cacheClient.hdel("{SEARCH}_TYPE_SKU_FREQUENT", new String[]{fWord.toLowerCase()});
            cacheClient.hdel("{SEARCH}_TYPE_MATERIAL_FREQUENT", new String[]{fWord.toLowerCase()});
            return;
        }

        // 过滤商品缓存
        String s = cacheClient.hget("{SEARCH}_TYPE_SKU_FREQUENT", fWord.toLowerCase());
        if (!CommTools.strIsEmpty(s)) {
            AnalysisTypeFrequentCacheBO tf = JSONObject.parseObject(s, AnalysisTypeFrequentCacheBO.class);
            deleteTypeFrequent(tf, wIds, fWord, "{SEARCH}_TYPE_SKU_FREQUENT");
        }

        // 过滤物料缓存
        String m = cacheClient.hget("{SEARCH}_TYPE_MATERIAL_FREQUENT", fWord.toLowerCase());
        if (!CommTools.strIsEmpty(m)) {
            AnalysisTypeFrequentCacheBO tf = JSONObject.parseObject(m, AnalysisTypeFrequentCacheBO.class);
            deleteTypeFrequent(tf, wIds, fWord, "{SEARCH}_TYPE_MATERIAL_FREQUENT");
        }
    }

    /**
     * Keeps only the cached entries whose id is in wIds, then writes the result back under key or
     * deletes the field when nothing is left. When the cached typeFrequentList is null or empty,
     * nothing is written or deleted, which differs from deleteFourCatalog.
     */
    private void deleteTypeFrequent(AnalysisTypeFrequentCacheBO tf, List<Long> wIds, String fWord, String key) {
        List<AnalysisTypeFrequentBO> list = null;
        if (tf.getTypeFrequentList() != null && tf.getTypeFrequentList().size() > 0) {
            list = new ArrayList<>();
            for (AnalysisTypeFrequentBO f : tf.getTypeFrequentList()) {
                if (wIds.contains(f.getId())) {
                    list.add(f);
                }
            }
            if (list != null && list.size() > 0) {
                tf.setTypeFrequentList(list);
                cacheClient.hset(key, fWord.toLowerCase(), JSONObject.toJSONString(tf));
            } else {
                cacheClient.hdel(key, new String[]{fWord.toLowerCase()});
            }
        }
    }

    /**
     * Calls deleteTypeFrequent for each word and logs any failure so the rest continue. A null or
     * empty set returns at once.
     */
    @Async
    @Override
    public void bathDeleteTypeFrequent(Set<String> fWordList) {
        logger.debug("批量停用或删除数据类目明细:{}", fWordList);
        if (fWordList == null || fWordList.size() <= 0) {
            return;
        }
        fWordList.forEach(fWord -> {
            try {
                deleteTypeFrequent(fWord);
            } catch (Exception e) {
                logger.error("停用或删除数据类目明细:{}清理缓存失败，error:{}", fWord, e.getMessage());
            }
        });
    }

    /**
     * Splits the rows for fWord by indexType: 6 goes to the material list, and anything else,
     * including null, goes to the SKU list. Each non-empty list overwrites its hash field
     * wholesale. An empty list leaves that hash's existing field as it was, so stale fields are
     * cleared only by deleteTypeFrequent. Example: rows with indexType 6, 2 and null put 1 row in
     * the material field and 2 in the SKU field.
     */
    @Override
    public void addTypeFrequent(String fWord) {
        logger.debug("添加数据类目明细:{}", fWord);
        if (CommTools.strIsEmpty(fWord)) {
            return;
        }
        List<AnalysisTypeFrequentBO> list = searchFrequentUsedWordsMapper.queryCacheInfo(fWord);
        // 需要更新商品缓存的数据类目明细
        List<AnalysisTypeFrequentBO> skuTypeList = new ArrayList<>();
        // 需要更新物料缓存的数据类目明细
        List<AnalysisTypeFrequentBO> materialTypeList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (AnalysisTypeFrequentBO bo : list) {
                if (bo.getIndexType() != null && bo.getIndexType() == 6) {
                    materialTypeList.add(bo);
                } else {
                    skuTypeList.add(bo);
                }
            }
        }
        // 更新商品缓存
        if (skuTypeList.size() > 0) {
            AnalysisTypeFrequentCacheBO tCacheBO = new AnalysisTypeFrequentCacheBO();
            tCacheBO.setfWord(fWord);
            tCacheBO.setTypeFrequentList(skuTypeList);
            cacheClient.hset("{SEARCH}_TYPE_SKU_FREQUENT", fWord.toLowerCase(), JSONObject.toJSONString(tCacheBO));
        }
        // 更新物料缓存
        if (materialTypeList.size() > 0) {
            AnalysisTypeFrequentCacheBO tCacheBO = new AnalysisTypeFrequentCacheBO();
            tCacheBO.setfWord(fWord);
            tCacheBO.setTypeFrequentList(materialTypeList);
            cacheClient.hset("{SEARCH}_TYPE_MATERIAL_FREQUENT", fWord.toLowerCase(), JSONObject.toJSONString(tCacheBO));
        }
    }

    /**
     * Rebuilds the full TYPE_SKU and TYPE_MATERIAL weight hashes from all type rows before the
     * empty-set check. Because of that order, the weights are refreshed even when fWordList is
     * null or empty. After that, each word is re-added through addTypeFrequent, and failures are
     * logged per word.
     */
    @Async
    @Override
    public void bathAddTypeFrequent(Set<String> fWordList) {
        logger.debug("批量启用数据类目明细:{}", fWordList);
        cacheClient.delete("{SEARCH}_TYPE_SKU");
        cacheClient.delete("{SEARCH}_TYPE_MATERIAL");
        List<SearchFrequentUsedWordsTypeBO> searchFrequentUsedWordsTypeBOS = searchFrequentUsedWordsTypeMapper.queryAllUsedWordsTypeList();
        if (searchFrequentUsedWordsTypeBOS != null && searchFrequentUsedWordsTypeBOS.size() > 0) {
            searchFrequentUsedWordsTypeBOS.forEach(t -> {
                // Each field is the row's indexField, and its value is the weight as text, or "1"
                // when the weight is null.
                if (t.getIndexType() == 6) {
                    // 物料分类，放入物料缓存hash
                    cacheClient.hset("{SEARCH}_TYPE_MATERIAL", t.getIndexField(),
                            t.getTWeight() == null ? "1" : t.getTWeight().toString());
                } else {
                    // 非物料分类，放入商品缓存hash
                    cacheClient.hset("{SEARCH}_TYPE_SKU", t.getIndexField(),
                            t.getTWeight() == null ? "1" : t.getTWeight().toString());
                }
            });
        }
        if (fWordList == null || fWordList.size() <= 0) {
            return;
        }
        fWordList.forEach(fWord -> {
            try {
                addTypeFrequent(fWord);
            } catch (Exception e) {
                logger.error("启用数据类目明细:{}添加缓存失败，error:{}", fWord, e.getMessage());
            }
        });
    }

    /**
     * Runs the full search-config rebuild on the caller's thread, including the ES key cleanup and
     * node flagging done by clearSearchCache.
     */
    @Override
    public void syncSearchConfig() {
        initSyncSearchConfig();
    }

    /**
     * One lookup decides the outcome: a found record is stored as JSON under its own lower-cased
     * wName, and a missing record deletes the field under the lower-cased argument. So the written
     * field name comes from the database record, and the deleted one comes from the caller.
     */
    @Override
    public void updateRewriteWord(String wordName) {
        logger.info("改写配置同步:{}", wordName);
        if (CommTools.strIsEmpty(wordName)) {
            return;
        }
        AnalysisWordCacheBO wordCacheBO = searchCommonWordsRecordDao.queryCacheInfo(wordName);
        if (wordCacheBO != null) {
            cacheClient.hset("{SEARCH}_REWRITE_WORD", wordCacheBO.getwName().toLowerCase(), JSONObject.toJSONString(wordCacheBO));
        } else {
            cacheClient.hdel("{SEARCH}_REWRITE_WORD", new String[]{wordName.toLowerCase()});
        }
    }

    /**
     * Calls updateRewriteWord for each word, logging and skipping any that throw. A null or empty
     * set returns at once.
     */
    @Async
    @Override
    public void bathUpdateRewriteWord(Set<String> wordList) {
        logger.info("批量改写配置同步:{}", wordList);
        if (wordList == null || wordList.size() <= 0) {
            return;
        }
        wordList.forEach(wordName -> {
            try {
                updateRewriteWord(wordName);
            } catch (Exception e) {
                logger.error("改写配置同步:{}失败，error:{}", wordName, e.getMessage());
            }
        });
    }

    /**
     * Collects the main word and the comma-split sim words of one synonym row, then hands them to
     * the list version. Example: main "tv" with simWords "television,telly" gives ["tv",
     * "television", "telly"]. It returns without changes if the id is null, the row is missing, or
     * both columns are blank.
     */
    @Override
    public void updateSynonymWord(Long synonymId) {
        logger.info("同义词同步:{}", synonymId);
        if (synonymId == null) {
            return;
        }
        SearchSynonymWords searchSynonymWordsPO = searchSynonymWordsMapper.selectByPrimaryKey(synonymId);
        if (searchSynonymWordsPO == null ||
                (CommTools.strIsEmpty(searchSynonymWordsPO.getMainWord()) && CommTools.strIsEmpty(searchSynonymWordsPO.getSimWords()))) {
            return;
        }
        List<String> words = new ArrayList<>();
        if (!CommTools.strIsEmpty(searchSynonymWordsPO.getMainWord())) {
            words.add(searchSynonymWordsPO.getMainWord());
        }
        if (!CommTools.strIsEmpty(searchSynonymWordsPO.getSimWords())) {
            words.addAll(Arrays.asList(searchSynonymWordsPO.getSimWords().split(",")));
        }
        updateSynonymWord(words);
    }

    /**
     * Rebuilds the synonym fields for the given words from every row that contains any of them. A
     * main word maps to all of its sim words. A type 1 row also maps each sim word to the main
     * word and the other sim words, without the word itself. Example: type 1 row "tv" with
     * "television,telly" gives tv→{television,telly}, television→{tv,telly} and
     * telly→{tv,television}. Any other type gives only the tv entry.
     */
    @Override
    public void updateSynonymWord(List<String> words) {
        logger.info("更新同义词:{}", words);
        if (words == null || words.size() <= 0) {
            return;
        }
        // 清除修改的同义词
        words.forEach(word -> {
            cacheClient.hdel("{SEARCH}_SYNONYM_WORD", new String[]{word.toLowerCase()});
        });
        // 根据词语获取其所在同义词包中所有同义词
        Map<String, Set<String>> synonymWordMap = new HashMap<>();
        // Sets merge across rows, so a word found in two rows collects the synonyms of both.
        List<SearchSynonymWords> list = searchSynonymWordsMapper.queryByWordList(words);
        if (list != null && list.size() > 0) {
            for (SearchSynonymWords synonymPO : list) {
                if (!synonymWordMap.containsKey(synonymPO.getMainWord().toLowerCase())) {
                    synonymWordMap.put(synonymPO.getMainWord().toLowerCase(), new HashSet<>());
                }
                synonymWordMap.get(synonymPO.getMainWord().toLowerCase()).addAll(Arrays.asList(synonymPO.getSimWords().toLowerCase().split(",")));
                if (synonymPO.getType() == 1) {
                    for (String word : synonymPO.getSimWords().toLowerCase().split(",")) {
                        if (!synonymWordMap.containsKey(word)) {
                            synonymWordMap.put(word, new HashSet<>());
                        }
                        synonymWordMap.get(word).add(synonymPO.getMainWord().toLowerCase());
                        synonymWordMap.get(word).addAll(Arrays.asList(synonymPO.getSimWords().toLowerCase().split(",")));
                        synonymWordMap.get(word).remove(word);
                    }
                }
            }
        }
        // 放入缓存
        if (synonymWordMap.size() > 0) {
            synonymWordMap.forEach((word, synonymWords) -> {
                // An empty set writes nothing, so the field deleted above stays absent.
                if (synonymWords == null || synonymWords.size() <= 0) {
                    return;
                }
                // The values are joined with commas in HashSet order, which is not fixed.
                cacheClient.hset("{SEARCH}_SYNONYM_WORD", word, synonymWords.stream().collect(Collectors.joining(",")));
            });
        }
    }

    /**
     * Maps type to a field name through Constants.INDEX_NAME_KEY_MAP, and a type with no mapping
     * is ignored. A blank esName deletes that field, while a non-blank one sets it.
     */
    @Override
    public void syncESIndex(Byte type, String esName) {
        logger.info("同步ES索引,type:{},esName:{}", type, esName);
        if (type == null) {
            return;
        }
        String esNameKey = Constants.INDEX_NAME_KEY_MAP.get(type);
        if (CommTools.strIsEmpty(esNameKey)) {
            return;
        }
        if (!CommTools.strIsEmpty(esName)) {
            cacheClient.hset("{SEARCH}_INDEX", esNameKey, esName);
        } else {
            cacheClient.hdel("{SEARCH}_INDEX", new String[]{esNameKey});
        }
    }

    /**
     * A null type runs the full rebuild in a fixed order: rewrite words, catalogs, data catalogs,
     * search config, ext three-level catalogs, then indexes. Synonyms are rebuilt only by code 6.
     * Codes 1 to 7 each run one step, and any other value does nothing. Each status flag is set
     * before its step and reset in finally, so it clears even if the step throws.
     */
    @Async("threadPoolTaskExecutor")
    @Override
    public void initSyncCache(Integer initSyncType) {
        logger.info("初始化缓存类型:{}", initSyncType);
        if (initSyncType == null) {
            Constants.SyncStatus.allStatus = true;
            try {
                initSyncCommondWord();
                initSyncCatalog();
                initSyncTypeFrequent();
                initSyncSearchConfig();
                syncExtThreeCatalog();
                initIndex();
            } finally {
                Constants.SyncStatus.allStatus = false;
            }
        } else if (initSyncType.equals(1)) {
            Constants.SyncStatus.commondWordStatus = true;
            try {
                initSyncCommondWord();
            } finally {
                Constants.SyncStatus.commondWordStatus = false;
            }
        } else if (initSyncType.equals(2)) {
            Constants.SyncStatus.catalogStatus = true;
            try {
                initSyncCatalog();
            } finally {
                Constants.SyncStatus.catalogStatus = false;
            }
        } else if (initSyncType.equals(3)) {
            Constants.SyncStatus.typeFrequentStatus = true;
            try {
                initSyncTypeFrequent();
            } finally {
                Constants.SyncStatus.typeFrequentStatus = false;
            }
        } else if (initSyncType.equals(4)) {
            Constants.SyncStatus.searchConfigStatus = true;
            try {
                initSyncSearchConfig();
            } finally {
                Constants.SyncStatus.searchConfigStatus = false;
            }
        } else if (initSyncType.equals(5)) {
            Constants.SyncStatus.extThreeCatalogStatus = true;
            try {
                syncExtThreeCatalog();
            } finally {
                Constants.SyncStatus.extThreeCatalogStatus = false;
            }
        } else if (initSyncType.equals(6)) {
            Constants.SyncStatus.synonymWordStatus = true;
            try {
                initSyncSynonymWord();
            } finally {
                Constants.SyncStatus.synonymWordStatus = false;
            }
        } else if (initSyncType.equals(7)) {
            //索引
            Constants.SyncStatus.indexStatus = true;
            try {
                initIndex();
            } finally {
                Constants.SyncStatus.indexStatus = false;
            }
        }
    }

    /**
     * Drops the whole rewrite hash and refills it, one field per lower-cased wName. A later record
     * with the same lower-cased name overwrites the earlier one. The logged count is the number of
     * rows queried.
     */
    private void initSyncCommondWord() {
        logger.info("===初始化同步常见单词改写信息开始===");
        cacheClient.delete("{SEARCH}_REWRITE_WORD");
        List<AnalysisWordCacheBO> wordCacheBOS = searchCommonWordsRecordDao.queryInitCacheInfo();
        if (wordCacheBOS != null && wordCacheBOS.size() > 0) {
            wordCacheBOS.forEach(wordCacheBO -> {
                cacheClient.hset("{SEARCH}_REWRITE_WORD", wordCacheBO.getwName().toLowerCase(),
                        JSONObject.toJSONString(wordCacheBO));
            });
        }
        logger.info("===初始化同步常见单词改写信息结束，共同步{}条数据===", wordCacheBOS == null ? 0 : wordCacheBOS.size());
    }

    /**
     * Passes null to queryCacheInfo to fetch every catalog, and skips rows without ext bindings.
     * Rows are grouped by lower-cased cName, so names that differ only in case share one entry
     * whose cName is the first spelling seen. The logged count includes the skipped rows.
     */
    private void initSyncCatalog() {
        logger.info("===初始化同步四级类目及绑定外部三级类目信息开始===");
        cacheClient.delete("{SEARCH}_FOUR_LEVEL_CALALOG");
        List<AnalysisFourLevelCatalogBO> fourLevelCatalogBOS = searchCatalogRecordDao.queryCacheInfo(null);
        Map<String, AnalysisFourLevelCatalogCacheBO> fourLevelCatalogMap = new HashMap<>();
        if (fourLevelCatalogBOS != null && fourLevelCatalogBOS.size() > 0) {
            for (AnalysisFourLevelCatalogBO f : fourLevelCatalogBOS) {
                if (f.getExtList() == null || f.getExtList().size() <= 0) {
                    continue;
                }
                AnalysisFourLevelCatalogCacheBO fCacheBO = fourLevelCatalogMap.get(f.getcName().toLowerCase());
                if (fCacheBO == null) {
                    fCacheBO = new AnalysisFourLevelCatalogCacheBO();
                    fCacheBO.setcName(f.getcName());
                    List<AnalysisFourLevelCatalogBO> catalogList = new ArrayList<>();
                    fCacheBO.setCatalogList(catalogList);
                }
                fCacheBO.getCatalogList().add(f);
                // put stores a newly created entry, and re-putting an existing one changes
                // nothing.
                fourLevelCatalogMap.put(f.getcName().toLowerCase(), fCacheBO);
            }
            fourLevelCatalogMap.forEach((cName, fCacheBO) -> {
                cacheClient.hset("{SEARCH}_FOUR_LEVEL_CALALOG", cName.toLowerCase(), JSONObject.toJSONString(fCacheBO));
            });
        }
        logger.info("===初始化同步四级类目及绑定外部三级类目信息结束，共同步{}条数据===", fourLevelCatalogBOS == null ? 0 : fourLevelCatalogBOS.size());
    }

    /**
     * Works in two phases over the same four keys. First it rebuilds the weight hashes, skipping
     * rows with a null type or field. Then it groups all frequent-word rows by lower-cased fWord,
     * separately per hash. Example: rows ("Pen", 6), ("pen", 2) and ("PEN", 6) give a material
     * "pen" entry with 2 rows and fWord "Pen", and a SKU "pen" entry with 1 row.
     */
    private void initSyncTypeFrequent() {
        logger.info("===初始化同步数据类目信息开始===");
        cacheClient.delete("{SEARCH}_TYPE_SKU");
        cacheClient.delete("{SEARCH}_TYPE_MATERIAL");
        List<SearchFrequentUsedWordsTypeBO> searchFrequentUsedWordsTypeBOS = searchFrequentUsedWordsTypeMapper.queryAllUsedWordsTypeList();
        if (searchFrequentUsedWordsTypeBOS != null && searchFrequentUsedWordsTypeBOS.size() > 0) {

            searchFrequentUsedWordsTypeBOS
                    .stream()
                    .filter(Objects::nonNull)
                    .filter(t -> t.getIndexType() != null) // 过滤 nullVal
                    .filter(t -> t.getIndexField() != null)
                    .forEach(t -> {

                        // Type 6 rows go to the material hash and every other type to the SKU
                        // hash, matching addTypeFrequent.
                        String key = t.getIndexType() == 6 ? "{SEARCH}_TYPE_MATERIAL" : "{SEARCH}_TYPE_SKU";
                        String value = t.getTWeight() != null ? t.getTWeight().toString() : "1";
                        cacheClient.hset(key, t.getIndexField(), value);
                    });
        }
        cacheClient.delete("{SEARCH}_TYPE_SKU_FREQUENT");
        cacheClient.delete("{SEARCH}_TYPE_MATERIAL_FREQUENT");
        List<AnalysisTypeFrequentBO> typeFrequentBOS = searchFrequentUsedWordsMapper.queryCacheInfo(null);
        Map<String, AnalysisTypeFrequentCacheBO> typeSkuFrequentMap = new HashMap<>();
        Map<String, AnalysisTypeFrequentCacheBO> typeMaterialFrequentMap = new HashMap<>();
        if (typeFrequentBOS != null && typeFrequentBOS.size() > 0) {
            for (AnalysisTypeFrequentBO t : typeFrequentBOS) {
                AnalysisTypeFrequentCacheBO tCacheBO = null;
                // The null check sends rows without an indexType to the SKU map.
                if (t.getIndexType() != null && t.getIndexType() == 6) {
                    tCacheBO = typeMaterialFrequentMap.get(t.getfWord().toLowerCase());
                } else {
                    tCacheBO = typeSkuFrequentMap.get(t.getfWord().toLowerCase());
                }
                if (tCacheBO == null) {
                    tCacheBO = new AnalysisTypeFrequentCacheBO();
                    tCacheBO.setfWord(t.getfWord());
                    List<AnalysisTypeFrequentBO> typeFrequentList = new ArrayList<>();
                    tCacheBO.setTypeFrequentList(typeFrequentList);
                }
                tCacheBO.getTypeFrequentList().add(t);
                if (t.getIndexType() != null && t.getIndexType() == 6) {
                    typeMaterialFrequentMap.put(t.getfWord().toLowerCase(), tCacheBO);
                } else {
                    typeSkuFrequentMap.put(t.getfWord().toLowerCase(), tCacheBO);
                }
            }
            typeSkuFrequentMap.forEach((fName, tCacheBO) -> {
                cacheClient.hset("{SEARCH}_TYPE_SKU_FREQUENT", fName, JSONObject.toJSONString(tCacheBO));
            });
            typeMaterialFrequentMap.forEach((fName, tCacheBO) -> {
                cacheClient.hset("{SEARCH}_TYPE_MATERIAL_FREQUENT", fName, JSONObject.toJSONString(tCacheBO));
            });
        }
        logger.info("===初始化同步数据类目信息结束，共同步{}条数据===", typeFrequentBOS == null ? 0 : typeFrequentBOS.size());
    }

    /**
     * Deletes three keys, then stores each confName group of channel sort configs as one JSON
     * array field. Every row needs a non-null confName, because groupingBy throws on a null key.
     * It then stores the id of the first channel config row matched with isDefaultConfig 0. It
     * finishes by clearing the cached ES keys, so nothing computed under the old config survives.
     */
    private void initSyncSearchConfig() {
        logger.info("===初始化同步搜索配置信息开始===");
        cacheClient.delete("{SEARCH}_CONFIG");
        cacheClient.delete("{SEARCH}_COMPLEX_SORT_CONFIG");
        cacheClient.delete("{SEARCH}_DEFAULT_CHANNEL_TYPE");

        // 查询所有渠道的排序配置
        List<SearchSortConfigCacheBO> searchSortConfigCacheBOList = searchConfigNewDao.queryAllChannelCacheInfo();
        // 使用Map和List来存储分组后的数据
        Map<String, List<SearchSortConfigCacheBO>> groupedByConfName =
                searchSortConfigCacheBOList.stream()
                        .collect(Collectors.groupingBy(SearchSortConfigCacheBO::getConfName));
        // 遍历分组后的数据
        for (Map.Entry<String, List<SearchSortConfigCacheBO>> entry : groupedByConfName.entrySet()) {
            String confName = entry.getKey();
            List<SearchSortConfigCacheBO> configList = entry.getValue();
            cacheClient.hset("{SEARCH}_CONFIG", confName, JSON.toJSONString(configList));
        }

        SearchChannelConfigPO searchChannelConfigPO = new SearchChannelConfigPO();
        searchChannelConfigPO.setIsDefaultConfig(0);
        List<SearchChannelConfigPO> searchChannelConfigPOS = searchChannelConfigMapper.selectByCondition(searchChannelConfigPO);
        // When no channel config matches, the default-channel key stays deleted.
        if (!searchChannelConfigPOS.isEmpty()){
            cacheClient.set("{SEARCH}_DEFAULT_CHANNEL_TYPE", searchChannelConfigPOS.get(0).getId());
        }

        logger.info("===初始化同步搜索配置信息结束，共同步{}条数据===", searchSortConfigCacheBOList == null ? 0 : searchSortConfigCacheBOList.size());
        clearSearchCache();
    }

    /**
     * Builds the same word-to-synonyms mapping as the list version of updateSynonymWord, but over
     * every row, and skips rows whose simWords is blank. Empty sets are not filtered before
     * writing. The logged count is the number of distinct words, not the number of rows.
     */
    private void initSyncSynonymWord() {
        logger.info("===初始化同步同义词信息开始===");
        cacheClient.delete("{SEARCH}_SYNONYM_WORD");
        Map<String, Set<String>> synonymWordMap = new HashMap<>();
        List<SearchSynonymWords> searchSynonymWords = searchSynonymWordsMapper.queryCacheInfo();
        if (searchSynonymWords != null && searchSynonymWords.size() > 0) {
            searchSynonymWords.forEach(searchSynonymWord -> {
                if (CommTools.strIsEmpty(searchSynonymWord.getSimWords())) {
                    return;
                }
                if (!synonymWordMap.containsKey(searchSynonymWord.getMainWord().toLowerCase())) {
                    synonymWordMap.put(searchSynonymWord.getMainWord().toLowerCase(), new HashSet<>());
                }
                synonymWordMap.get(searchSynonymWord.getMainWord().toLowerCase()).addAll(Arrays.asList(searchSynonymWord.getSimWords().toLowerCase().split(",")));
                if (searchSynonymWord.getType() == 1) {
                    for (String word : searchSynonymWord.getSimWords().toLowerCase().split(",")) {
                        if (!synonymWordMap.containsKey(word)) {
                            synonymWordMap.put(word, new HashSet<>());
                        }
                        synonymWordMap.get(word).addAll(Arrays.asList(searchSynonymWord.getSimWords().toLowerCase().split(",")));
                        synonymWordMap.get(word).add(searchSynonymWord.getMainWord().toLowerCase());
                        synonymWordMap.get(word).remove(word);
                    }
                }
            });
        }
        if (synonymWordMap.size() > 0) {
            synonymWordMap.forEach((word, synonymWords) -> {
                cacheClient.hset("{SEARCH}_SYNONYM_WORD", word, synonymWords.stream().collect(Collectors.joining(",")));
            });
        }
        logger.info("===初始化同步常见单词改写信息结束，共同步{}条数据===", synonymWordMap == null ? 0 : synonymWordMap.size());
    }

    /**
     * Rebuilds the index-name hash from the rows returned by queryEnableIndex. Rows with a blank
     * name, a null type, or a type with no key mapping are skipped. A later row with the same type
     * overwrites an earlier one.
     */
    private void initIndex() {
        cacheClient.delete("{SEARCH}_INDEX");
        List<EsIndex> esIndexPOS = esIndexMapper.queryEnableIndex();
        if (esIndexPOS != null && esIndexPOS.size() > 0) {
            esIndexPOS.forEach(esIndexPO -> {
                if (!CommTools.strIsEmpty(esIndexPO.getIndexSName()) && esIndexPO.getiType() != null) {
                    if (Constants.INDEX_NAME_KEY_MAP.get(esIndexPO.getiType()) != null) {
                        cacheClient.hset("{SEARCH}_INDEX", Constants.INDEX_NAME_KEY_MAP.get(esIndexPO.getiType()), esIndexPO.getIndexSName());
                    }
                }
            });
        }
    }

    /**
     * 清理搜索缓存数据
     */
    private void clearSearchCache() {
        // Any failure is only logged, so the search-config rebuild that calls this never fails
        // because of it.
        try {
            // 清理搜索缓存数据
            Set<String> keys = cacheClient.getkeys("{SEARCH}_ES_*");
            logger.info("搜索缓存清理开始，共{}条记录", keys == null ? 0 : keys.size());
            if (keys != null && keys.size() > 0) {
                keys.forEach(key -> {
                    cacheClient.delete(key);
                });
            }
            logger.info("搜索缓存清理结束");
            logger.info("标记配置更新状态");
            // 所有节点标记配置信息更新状态
            Set<String> searchNodes = cacheClient.getkeys("{SEARCH}_NODE_STATE*");
            for (String searchNode : searchNodes) {
                cacheClient.set(searchNode, 1);
                logger.info("节点:{}，标记加载配置！", searchNode);
            }
        } catch (Exception e) {
            logger.error("搜索缓存清理失败!err:{}", e.getMessage());
        }
    }
}
