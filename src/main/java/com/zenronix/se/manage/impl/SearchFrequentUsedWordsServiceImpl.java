/*
 * Manages the words and categories used for frequent-word search. It covers paged listing, single
 * add, edit, status change and delete, a batched bulk import, and two exports. Reads and writes go
 * through the two mappers, and CacheUpdateService mirrors words into the search cache when they
 * are enabled, disabled or bulk-loaded. Only disabled words can be edited or deleted, so an
 * enabled word must be switched off first. The asynchronous import shares a static running flag
 * with onShutdown, stores its progress under a fixed cache key, and releases a named distributed
 * lock when it ends.
 */
package com.zenronix.se.manage.impl;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.manage.api.CacheUpdateService;
import com.zenronix.se.manage.api.SearchFrequentUsedWordsService;
import com.zenronix.se.manage.bo.ExportInfoRspBO;
import com.zenronix.se.manage.bo.ImportFrequentUsedWordsRspBO;
import com.zenronix.se.manage.bo.SearchFrequentUsedWordsBO;
import com.zenronix.se.manage.bo.SearchFrequentUsedWordsReqBO;
import com.zenronix.se.manage.bo.SearchFrequentUsedWordsRspBO;
import com.zenronix.se.manage.bo.TableHeadInfo;
import com.zenronix.se.manage.constants.Constants;
import com.zenronix.se.manage.constants.JedisHelper;
import com.zenronix.se.manage.constants.XlsUtil;
import com.zenronix.se.manage.dao.SearchFrequentUsedWordsMapper;
import com.zenronix.se.manage.dao.SearchFrequentUsedWordsTypeMapper;
import com.zenronix.se.manage.dao.po.SearchFrequentUsedWordsPO;
import com.zenronix.se.manage.dao.po.SearchFrequentUsedWordsTypePO;
import com.zenronix.se.manage.util.CodeUtil;
import com.zenronix.se.manage.util.CommTools;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.annotation.PreDestroy;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

@Service
public class SearchFrequentUsedWordsServiceImpl implements SearchFrequentUsedWordsService {

    private static final Logger log = LoggerFactory.getLogger(SearchFrequentUsedWordsServiceImpl.class);

    @Autowired
    private SearchFrequentUsedWordsMapper searchFrequentUsedWordsMapper;
    @Autowired
    private SearchFrequentUsedWordsTypeMapper searchFrequentUsedWordsTypeMapper;
    /**
     * Keeps the search cache in line with enabled words: it gets a single word on add and enable,
     * a single word on disable, and a full resync after an import that had any successes.
     */
    @Autowired
    private CacheUpdateService cacheUpdateService;
    /**
     * Holds the import result under a fixed key for pollers, and is the store in which the import
     * lock is released.
     */
    @Autowired
    private CacheClient cacheClient;

    @Override
    public SearchFrequentUsedWordsRspBO queryFrequentUsedWordsList(SearchFrequentUsedWordsReqBO reqBO) throws ZTBusinessException {
        log.info("入参信息:{}", reqBO.toString());
        // PageHelper pages the next query run on this thread, so this must stay directly before
        // the mapper call with no other query in between.
        PageHelper.startPage(reqBO.getPageNo(), reqBO.getPageSize());
        SearchFrequentUsedWordsRspBO rspBO = new SearchFrequentUsedWordsRspBO();
        List<SearchFrequentUsedWordsBO> list = new ArrayList<>();
        // The empty list is only a default that the mapper's result replaces. On failure the cause
        // is logged and the caller gets a generic message instead.
        try {
            list = searchFrequentUsedWordsMapper.querySearchFrequentUsedWordsList(reqBO);
        } catch (Exception e) {
            log.error("queryFrequentUsedWordsList========>qry查询列表失败", e);
            throw new ZTBusinessException("查询列表失败");
        }
        // PageInfo takes its totals from the list returned under startPage. For example, 45
        // matching rows with pageSize 10 give recordsTotal 45 and total 5, so total is a page
        // count, not a row count.
        PageInfo<SearchFrequentUsedWordsBO> pageInfo = new PageInfo<>(list);
        //返回结果集
        rspBO.setRows(list);
        rspBO.setPageNo(reqBO.getPageNo());
        // The total row count is narrowed to int.
        rspBO.setRecordsTotal((int) pageInfo.getTotal());
        rspBO.setTotal(pageInfo.getPages());

        return rspBO;
    }

    @Override
    public SearchFrequentUsedWordsRspBO queryFrequentUsedWordsDetail(SearchFrequentUsedWordsReqBO reqBO) throws ZTBusinessException {
        log.info("入参信息:{}", reqBO.toString());

        return null;
    }

    /**
     * New words go in enabled, with a generated id and creation and update times both set to now.
     */
    @Override
    public void addFrequentUsedWordsInfo(SearchFrequentUsedWordsReqBO reqBO) throws ZTBusinessException {
        log.info("入参信息:{}", reqBO.toString());
        validateParam(reqBO);

        // A word may repeat under different types. Two records with no type count as the same, and
        // two with the same type id clash.
        List<SearchFrequentUsedWordsPO> check = searchFrequentUsedWordsMapper.selectCheck(reqBO.getFWord());
        // The stored records' status is not checked, so a disabled duplicate also blocks. For
        // example, with "apple" stored under type 5 and disabled, adding "apple" with type 5 is
        // rejected, while "apple" with type 6 is allowed.
        if (check != null && check.size() > 0) {
            for(SearchFrequentUsedWordsPO po : check){
                if(po.getTypeId() == null && reqBO.getTypeId() == null){
                    //0.品类下不允许相同品名
                    throw new ZTBusinessException("频用词名称和品牌重复！");
                }else if(po.getTypeId() != null && reqBO.getTypeId() != null &&
                        po.getTypeId().equals(reqBO.getTypeId())){
                    //0.品类下不允许相同品名
                    throw new ZTBusinessException("频用词名称和品牌重复！");
                }
            }
        }


        SearchFrequentUsedWordsPO searchFrequentUsedWordsPO = new SearchFrequentUsedWordsPO();
        searchFrequentUsedWordsPO.setId(CodeUtil.generateTableCode());
        searchFrequentUsedWordsPO.setfWord(reqBO.getFWord());
        searchFrequentUsedWordsPO.setTypeId(reqBO.getTypeId());
        searchFrequentUsedWordsPO.setfStatus(Constants.WORDS_STATE_1);
        searchFrequentUsedWordsPO.setCreateTime(new Date());
        searchFrequentUsedWordsPO.setUpdateTime(new Date());
        searchFrequentUsedWordsMapper.insertSelective(searchFrequentUsedWordsPO);
        // The cache is updated only after the insert, since the new word is enabled straight away.
        cacheUpdateService.addTypeFrequent(reqBO.getFWord());
    }



    /**
     * Edits only disabled words. The request status is checked first as a cheap reject, and the
     * stored status is checked after the lookup.
     */
    @Override
    public void updateFrequentUsedWordsInfo(SearchFrequentUsedWordsReqBO reqBO) throws ZTBusinessException {
        log.info("入参信息:{}", reqBO.toString());
        // Status is required only to refuse edits to an enabled word; it is never written by this
        // method.
        if (reqBO.getId() == null || reqBO.getFStatus() == null) {
            throw new ZTBusinessException("参数异常！");
        } else if (reqBO.getFStatus() == Constants.WORDS_STATE_1) {
            throw new ZTBusinessException("启用状态，不允许修改！");
        }
        validateParam(reqBO);

        //1、判断数据是否存在
        SearchFrequentUsedWordsPO isExist = searchFrequentUsedWordsMapper.selectByPrimaryKey(reqBO.getId());
        if (isExist == null) {
            throw new ZTBusinessException("频用词不存在，数据异常！");
        } else if (Objects.equals(isExist.getfStatus(), Constants.WORDS_STATE_1)) {
            throw new ZTBusinessException("启用状态，不允许修改！");
        }

        //2、0.排除自身，不允许相同品名
        List<SearchFrequentUsedWordsPO> list = searchFrequentUsedWordsMapper.selectCheckForUpdate(reqBO.getFWord(), reqBO.getId());
        if (list != null && list.size() > 0) {
            throw new ZTBusinessException("频用词名称重复！");
        }
        // 3、修改
        SearchFrequentUsedWordsPO record = new SearchFrequentUsedWordsPO();
        record.setId(reqBO.getId());
        record.setfWord(reqBO.getFWord());
        record.setTypeId(reqBO.getTypeId());
        record.setUpdateTime(new Date());
        searchFrequentUsedWordsMapper.updateByPrimaryKeySelective(record);
    }


    /**
     * Takes any status value. Only WORDS_STATE_1 adds the word to the cache; every other value
     * removes it. The current status is not compared, so repeating a status repeats the cache
     * call.
     */
    @Override
    public void updateFrequentUsedWordsStatus(SearchFrequentUsedWordsReqBO reqBO) throws ZTBusinessException {
        log.info("入参信息:{}", reqBO.toString());
        if (reqBO.getId() == null || reqBO.getFStatus() == null) {
            throw new ZTBusinessException("参数异常！");
        }

        //1、判断数据是否存在
        SearchFrequentUsedWordsPO isExist = searchFrequentUsedWordsMapper.selectByPrimaryKey(reqBO.getId());
        if (isExist == null) {
            throw new ZTBusinessException("频用词不存在，数据异常！");
        }

        // 2、修改
        SearchFrequentUsedWordsPO record = new SearchFrequentUsedWordsPO();
        record.setId(reqBO.getId());
        record.setfStatus(reqBO.getFStatus());
        record.setUpdateTime(new Date());
        searchFrequentUsedWordsMapper.updateStatus(record);
        // The cache is keyed by the stored word, not the request's, so an edited request word
        // cannot leave a stale entry.
        if (reqBO.getFStatus() == Constants.WORDS_STATE_1) {
            //添加缓存
            cacheUpdateService.addTypeFrequent(isExist.getfWord());
        } else {
            //删除缓存
            cacheUpdateService.deleteTypeFrequent(isExist.getfWord());
        }
    }


    /**
     * Deleting follows the same two status checks as editing. No cache call is made, because only
     * a not-enabled word reaches the delete.
     */
    @Override
    public void deleteFrequentUsedWordsInfo(SearchFrequentUsedWordsReqBO reqBO) throws ZTBusinessException {
        log.info("入参信息:{}", reqBO.toString());
        // Enabled words must be disabled before they can be deleted.
        if (reqBO.getId() == null || reqBO.getFStatus() == null) {
            throw new ZTBusinessException("参数异常！");
        } else if (reqBO.getFStatus() == Constants.WORDS_STATE_1) {
            throw new ZTBusinessException("启用状态，不允许删除！");
        }
        //1、判断数据是否存在
        SearchFrequentUsedWordsPO isExist = searchFrequentUsedWordsMapper.selectByPrimaryKey(reqBO.getId());
        if (isExist == null) {
            throw new ZTBusinessException("频用词不存在，数据异常！");
        } else if (Objects.equals(isExist.getfStatus(), Constants.WORDS_STATE_1)) {
            throw new ZTBusinessException("启用状态，不允许删除！");
        }

        //2、删除频用词
        searchFrequentUsedWordsMapper.deleteByPrimaryKey(reqBO.getId());
    }

    /**
     * Each row is a list of strings: the word, an optional category name, and an optional index
     * field used when the category must be created. The caller returns before the work is done,
     * and results can only be read from the cache key written below.
     */
    @Override
    @Async("threadPoolTaskExecutor")//没有返回值
    public void importFrequentUsedWords(List<List<String>> list) throws ZTBusinessException {
        try {
            // While this flag is set, onShutdown releases the import lock. The finally block
            // resets it whatever the outcome.
            Constants.TaskStatus.typeFrequentImportStatus = true;
            // Clears the last result before the new run begins.
            cacheClient.delete(Constants.ImportRspKey.frequentUsedWords_lockKey_rspKey);
            ImportFrequentUsedWordsRspBO rspBo = new ImportFrequentUsedWordsRspBO();
            List<SearchFrequentUsedWordsBO> errList = new ArrayList<>();
            //0、汇总结果
            Integer insertNums = list.size();
            Integer successNums = 0;
            Integer failNums = 0;

            int start = 0;
            int num = 0;
            // Category lookups use the exact name from the row, with no trimming or lower-casing,
            // so "Fruit" and "fruit " are different categories. The map is loaded once per import
            // and grows as categories are created, so later rows and batches see them.
            Map<String, SearchFrequentUsedWordsTypePO> tNameDataMap = searchFrequentUsedWordsTypeMapper.selectAllDataKeyTName();
            //按每批1000条循环处理
            while (successNums + failNums < insertNums) {
                start = num;
                // Each batch takes up to 1000 rows. For example, 2500 rows give the ranges 0–1000,
                // 1000–2000 and 2000–2500.
                num = num + 1000 < insertNums ? num + 1000 : insertNums;
                List<List<String>> subList = list.subList(start, num);
                // The set collects this batch's normalised words so that one query fetches every
                // stored record for them.
                Set<String> importFWords = new HashSet<>();

                List<SearchFrequentUsedWordsPO> updateList = new ArrayList<>();
                List<SearchFrequentUsedWordsPO> addList = new ArrayList<>();

                //2、解析所有导入频用词
                for (List<String> row : subList) {
                    if (row != null && row.size() > 0) {
                        if (!CommTools.strIsEmpty(row.get(0))) {
                            // Blank first cells are left out of the query; those rows fail later
                            // with "频用词为空！".
                            importFWords.add(row.get(0).trim().toLowerCase());
                        }
                    }
                }
                //3、查询以上导入频用词相关所有数据，为空则create,不为空遍历相同词，如相同品牌则失败
                List<SearchFrequentUsedWordsPO> searchFrequentUsedWordsPOS = searchFrequentUsedWordsMapper.selectData(importFWords);

                // The map is rebuilt per batch. Because the previous batch was written before this
                // query runs, rows in later batches see words imported earlier.
                Map<String, List<SearchFrequentUsedWordsPO>> map = new HashMap<>();

                if (searchFrequentUsedWordsPOS != null && searchFrequentUsedWordsPOS.size() > 0) {
                    searchFrequentUsedWordsPOS.forEach(searchFrequentUsedWordsPO -> {
                        // Stored words are grouped by trimmed, lower-case form, so "Apple " and
                        // "apple" share one entry.
                        if(map.get(searchFrequentUsedWordsPO.getfWord().trim().toLowerCase())==null){
                            map.put(searchFrequentUsedWordsPO.getfWord().trim().toLowerCase(),new ArrayList<SearchFrequentUsedWordsPO>());
                        }
                        map.get(searchFrequentUsedWordsPO.getfWord().trim().toLowerCase()).add(searchFrequentUsedWordsPO);
                    });
                }

                for (List<String> row : subList) {
                    try {
                        if (row == null || row.size() < 1 || CommTools.strIsEmpty(row.get(0))) {
                            throw new ZTBusinessException("频用词为空！");
                        }
                        String fWord = row.get(0);
                        String tName = row.size() > 1 ? row.get(1) : null;
                        String indexField = row.size() > 2 ? row.get(2) : null;
                        //是否新建频用词，复用已有记录时置为false
                        Boolean flag = true;
                        SearchFrequentUsedWordsPO updatePO = null;
                        // The lookup key must be normalised the same way as the keys built at 229
                        // and 240 (trimmed, lower case), or existing words are missed and
                        // duplicates get inserted.
                        List<SearchFrequentUsedWordsPO> existsList = map.get(fWord.trim().toLowerCase());
                        if (existsList != null && existsList.size() > 0) {
                            // Every stored record for the word is visited, so a later enabled
                            // record can still fail the row after an earlier one was picked for
                            // reuse.
                            for (SearchFrequentUsedWordsPO po : existsList) {
                                if (CommTools.strIsEmpty(tName)) {
                                    // Without a category, any enabled record of the word fails the
                                    // row, whatever its type. For example, an enabled "apple"
                                    // under any category blocks a plain "apple" row.
                                    if (po.getfStatus() == 1) {
                                        throw new ZTBusinessException("频用词已存在！|" + fWord + "||");
                                    }
                                    // Only the first matching record is reused. Its type is
                                    // cleared here and set again at 307 only when the row names a
                                    // category, so a row without one leaves the reused record
                                    // untyped.
                                    if (flag && updatePO == null) {
                                        updatePO = po;
                                        updatePO.setTypeId(null);
                                        updatePO.setfStatus(1);
                                        flag = false;
                                    }
                                } else {
                                    // typeId stays null when the category is not yet known. The
                                    // duplicate check below can then never match, and the category
                                    // is created further down.
                                    Long typeId = tNameDataMap.get(tName) == null ? null : tNameDataMap.get(tName).getTypeId();
                                    // With a category, a row fails only on an enabled record of
                                    // the same type. typeId is null for an unknown category, so
                                    // that case never fails here.
                                    if (po.getfStatus() == 1 && po.getTypeId() != null &&
                                            po.getTypeId().equals(typeId)) {
                                        throw new ZTBusinessException("频用词已存在！|" + fWord + "|" + tName + "|" +
                                                tNameDataMap.get(tName).getIndexField());
                                    }
                                    // A record is reused if it is untyped, in any status, or
                                    // disabled with the same type. Enabled records of other types
                                    // neither block nor get reused, so "apple" enabled under type
                                    // 5 plus a row "apple,veg" for type 6 leads to a new insert.
                                    if (flag && (po.getTypeId() == null || (po.getTypeId() != null && po.getTypeId().equals(typeId) && po.getfStatus() == 0))) {
                                        updatePO = po;
                                        // Clearing the type lets the step after category creation
                                        // give the reused record the row's category id.
                                        updatePO.setTypeId(null);
                                        updatePO.setfStatus(1);
                                        flag = false;
                                    }
                                }

                            }
                        }

                        if ((updatePO == null || flag) && !flag) {
                            continue;
                        }
                        //可以添加，没有品类名字则新建品名分类
                        if (!CommTools.strIsEmpty(tName) && tNameDataMap.get(tName) == null) {
                            if (CommTools.strIsEmpty(indexField)) {
                                throw new ZTBusinessException("频用词类目不存在，且导入索引字段为空！|" + fWord + "|" +
                                        tName + "|" + indexField);
                            }
                            SearchFrequentUsedWordsTypePO typePO = new SearchFrequentUsedWordsTypePO(CodeUtil.generateTableCode(), tName,
                                    indexField, 1, new Date(), new Date(), 1F);
                            //新增品名类目
                            searchFrequentUsedWordsTypeMapper.insertSelective(typePO);
                            tNameDataMap.put(tName, typePO);
                        }
                        // The reused record is also pushed back into the map. It is now enabled,
                        // so a later row for the same word and type in this batch fails.
                        if (updatePO != null && !flag) {
                            successNums++;
                            if(!CommTools.strIsEmpty(tName) && updatePO.getTypeId() == null){
                                updatePO.setTypeId(tNameDataMap.get(tName).getTypeId());
                            }
                            //没有，添加
                            if(map.get(fWord.trim().toLowerCase())==null){
                                map.put(fWord.trim().toLowerCase(),new ArrayList<SearchFrequentUsedWordsPO>());
                            }
                            map.get(fWord.trim().toLowerCase()).add(updatePO);

                            updateList.add(updatePO);
                        }else if(flag){
                            successNums++;
                            // New words are stored trimmed and enabled, typed only when the row
                            // names a category.
                            SearchFrequentUsedWordsPO addPO = new SearchFrequentUsedWordsPO(CodeUtil.generateTableCode(),
                                    fWord.trim(), CommTools.strIsEmpty(tName) ? null : tNameDataMap.get(tName).getTypeId(),
                                    1, new Date(), new Date());
                            //没有，添加
                            if(map.get(fWord.trim().toLowerCase())==null){
                                map.put(fWord.trim().toLowerCase(),new ArrayList<SearchFrequentUsedWordsPO>());
                            }
                            map.get(fWord.trim().toLowerCase()).add(addPO);
                            addList.add(addPO);
                        }


                    } catch (Exception e) {
                        failNums++;
                        SearchFrequentUsedWordsBO oBo = new SearchFrequentUsedWordsBO();
                        // Error messages carry fields as "reason|word|category|indexField", so
                        // "频用词已存在！|apple|fruit|name" splits into four parts that fill the error
                        // row. A message with only a reason keeps the fields empty.
                        String[] err = e.getMessage() != null ? e.getMessage().split("\\|") : new String[]{e.toString()};
                        oBo.setFailMsg("创建频用词信息异常，row数据为：" + (row == null ? null : row.toString()) + ",异常原因：" + err[0]);
                        // split drops trailing empty strings, so "频用词已存在！|apple||" yields two
                        // parts and only the word is filled in. A message with no separator yields
                        // one part, the reason.
                        if (err.length > 1) {
                            oBo.setFWord(err[1]);
                            if (err.length > 2) {
                                oBo.setTName(err[2]);
                                if (err.length == 4) {
                                    oBo.setIndexField(err[3]);
                                }
                            }
                        }
                        errList.add(oBo);
                    }
                }

                //5、添加当前批
                if (addList.size() > 0) {
                    searchFrequentUsedWordsMapper.batchInsert(addList);
                }
                if (updateList.size() > 0) {
                    searchFrequentUsedWordsMapper.batchUpdate(updateList);
                }
                //返回数据汇总

                rspBo.setInsertNums(insertNums);
                rspBo.setFailNums(failNums);
                rspBo.setSuccessNums(successNums);

                List<String> title = new ArrayList<>();
                title.add("频用词名称");
                title.add("频用词类目名称");
                title.add("索引字段");
                title.add("失败原因");
                // These property names pair by index with the titles above, both for the converted
                // rows and for the table headers built below.
                String[] variable = {"fWord", "tName", "indexField", "failMsg"};

                String jsonString = "";
                String titleString = "";
                // With no failures so far, both JSON strings stay empty rather than holding an
                // empty array.
                if (errList.size() > 0) {
                    Object[][] data = XlsUtil.toArray(errList, variable);
                    jsonString = JSONObject.toJSONString(data, SerializerFeature.PrettyFormat, SerializerFeature.WriteMapNullValue, SerializerFeature.WriteDateUseDateFormat);
                    titleString = JSONObject.toJSONString(title, SerializerFeature.PrettyFormat, SerializerFeature.WriteMapNullValue, SerializerFeature.WriteDateUseDateFormat);
                }
                rspBo.setJsonString(jsonString);
                rspBo.setTitleString(titleString);
                List<TableHeadInfo> tableHeadInfos = new ArrayList<>();
                for (int i = 0; i < title.size(); i++) {
                    TableHeadInfo tableHeadInfo = new TableHeadInfo();
                    tableHeadInfo.setTitle(title.get(i));
                    tableHeadInfo.setDataIndex(variable[i]);
                    tableHeadInfos.add(tableHeadInfo);
                }
                rspBo.setTitleList(tableHeadInfos);
                rspBo.setFailList(errList);

                // The result is rewritten after every batch so a poller sees progress. The key was
                // cleared at 204 so an earlier import's result is not shown.
                cacheClient.set(Constants.ImportRspKey.frequentUsedWords_lockKey_rspKey, rspBo);
            }
            //6、批处理结束后同步缓存数据库数据
            if (successNums > 0) {
                cacheUpdateService.initSyncCache(3);
            }
            log.info("频用词异步导入结束");

        } catch (Exception e) {
            // The method is asynchronous and returns nothing, so failures are only printed and the
            // caller never sees them.
            e.printStackTrace();
        } finally {
            Constants.TaskStatus.typeFrequentImportStatus = false;
            // The lock name must match the one released in onShutdown.
            JedisHelper.releaseDistributedLock(cacheClient, "import_frequent_used_words_lock", null);
        }
    }

    /**
     * Each exported row holds three columns: word, category name and index field. A missing
     * category stays as a JSON null, so every row keeps three entries.
     */
    @Override
    public ExportInfoRspBO exportFrequentUsedWords(SearchFrequentUsedWordsReqBO reqBO) throws ZTBusinessException {
        ExportInfoRspBO rspBO = new ExportInfoRspBO();
        List<SearchFrequentUsedWordsBO> list = searchFrequentUsedWordsMapper.queryAllFrequentUsedWordsList();
        List<List<String>> data = new ArrayList<>();
        for (SearchFrequentUsedWordsBO bo : list) {
            List<String> subList = new ArrayList<>();
            subList.add(bo.getFWord());
            subList.add(bo.getTName());
            subList.add(bo.getIndexField());
            data.add(subList);
        }
        String jsonString = JSONObject.toJSONString(data, SerializerFeature.PrettyFormat, SerializerFeature.WriteMapNullValue,
                SerializerFeature.WriteDateUseDateFormat);
        // The export payload is gzipped after serialising, so the reader must unzip before
        // parsing.
        String zipString = XlsUtil.gzip(jsonString);
        rspBO.setJsonString(zipString);

        // Only the data is gzipped; the title string is sent as plain JSON.
        List<String> title = new ArrayList<>();
        title.add("频用词名称");
        title.add("频用词类目名称");
        title.add("索引字段");
        String titleString = JSONObject.toJSONString(title, SerializerFeature.PrettyFormat, SerializerFeature.WriteMapNullValue,
                SerializerFeature.WriteDateUseDateFormat);
        rspBO.setTitleString(titleString);

        return rspBO;
    }

    /**
     * This plain-text variant returns one comma-joined line per word and no title.
     */
    @Override
    public List<String> exportFrequentUsedWords() throws ZTBusinessException {
        List<SearchFrequentUsedWordsBO> list = searchFrequentUsedWordsMapper.queryAllFrequentUsedWordsList();
        List<String> data = new ArrayList<>();
        for (SearchFrequentUsedWordsBO bo : list) {
            // Null columns are skipped rather than left empty, e.g. "apple,fruit,name", or just
            // "apple" with no category.
            String subList = bo.getFWord();
            if (bo.getTName() != null) {
                subList += ("," + bo.getTName());
            }
            if (bo.getIndexField() != null) {
                subList += ("," + bo.getIndexField());
            }
            data.add(subList);
        }
        return data;
    }

    /**
     * Words from the first query and the split similar-word entries are merged with no trimming
     * and no de-duplication. For example, "a, b" adds "a" and " b", and split drops the trailing
     * empty part of "a,b,".
     */
    @Override
    public List<String> querAllDsWordList() {
        List<String> list = searchFrequentUsedWordsMapper.querAllDsWordList();
        List<String> simWord = searchFrequentUsedWordsMapper.querSimWordWordList();
        for (String sim : simWord) {
            // Each similar-word entry is a comma list; "a,b" adds two words to the list returned
            // by the first query.
            String[] words = sim.split(",");
            for (String word : words) {
                list.add(word);
            }
        }
        return list;
    }

    /**
     * Called by add and update before any lookup, so a missing word is rejected before the
     * database is touched.
     */
    private void validateParam(SearchFrequentUsedWordsReqBO reqBO) {
        // Only null or "" is rejected; whitespace-only words pass.
        if (StringUtils.isEmpty(reqBO.getFWord())) {
            throw new ZTBusinessException("必传参数【频用词名称】为空");
        }
    }

    /**
     * Runs when the container destroys this bean. The flag it reads is the same static one the
     * import sets at its start and clears in its finally block.
     */
    @PreDestroy
    public void onShutdown(){
        // The lock is released only if an import in this instance is still running.
        if(Constants.TaskStatus.typeFrequentImportStatus) {
            JedisHelper.releaseDistributedLock(cacheClient, "import_frequent_used_words_lock", null);
        }
    }
}
