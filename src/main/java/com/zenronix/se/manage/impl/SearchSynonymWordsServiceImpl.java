/*
 * Manages synonym records, where each record holds one main word, a comma-joined list of similar
 * words, a type and a status, and exposes them through paged and unpaged queries, single add,
 * edit, status change, delete, spreadsheet-row import, export and map-based sync. Add, import and
 * sync first look up an existing row by main word and type, and either append only the new similar
 * words to it or insert a new enabled row. After writing, most methods refresh the synonym cache
 * through CacheUpdateService, by record id or by a list of words. Editing and deleting are refused
 * while either the request or the stored row carries the enabled status.
 */
package com.zenronix.se.manage.impl;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.se.manage.api.CacheUpdateService;
import com.zenronix.se.manage.api.SearchSynonymWordsService;
import com.zenronix.se.manage.bo.ExportInfoRspBO;
import com.zenronix.se.manage.bo.ImportSynonymWordsRspBO;
import com.zenronix.se.manage.bo.SearchSynonymWordsBO;
import com.zenronix.se.manage.bo.SearchSynonymWordsReq;
import com.zenronix.se.manage.bo.SearchSynonymWordsRsp;
import com.zenronix.se.manage.bo.TableHeadInfo;
import com.zenronix.se.manage.constants.Constants;
import com.zenronix.se.manage.constants.XlsUtil;
import com.zenronix.se.manage.dao.SearchSynonymWordsMapper;
import com.zenronix.se.manage.dao.po.SearchSynonymWords;
import com.zenronix.se.manage.util.CodeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SearchSynonymWordsServiceImpl implements SearchSynonymWordsService {

    private static final Logger log = LoggerFactory.getLogger(SearchSynonymWordsServiceImpl.class);

    @Autowired
    private SearchSynonymWordsMapper searchSynonymWordsMapper;

    @Autowired
    private CacheUpdateService cacheUpdateService;

    @Override
    public SearchSynonymWordsRsp querySynonymWordsList(SearchSynonymWordsReq reqBO) throws ZTBusinessException {
        SearchSynonymWordsRsp rspBO = new SearchSynonymWordsRsp();
        log.info("入参信息:{}", reqBO.toString());
        // PageHelper pages the next MyBatis query run on this thread, which is the mapper call
        // below; any other query placed between the two would take the paging instead.
        PageHelper.startPage(reqBO.getPageNo(), reqBO.getPageSize());
        List<SearchSynonymWordsBO> list = new ArrayList<>();

        try {
            SearchSynonymWordsBO searchSynonymWordsBO = new SearchSynonymWordsBO();
            searchSynonymWordsBO.setType(reqBO.getType());
            searchSynonymWordsBO.setMainWord(reqBO.getMainWord());
            searchSynonymWordsBO.setSStatus(reqBO.getSStatus());
            searchSynonymWordsBO.setFlag(reqBO.isFlag());
            list = searchSynonymWordsMapper.querySearchSynonymWordsList(searchSynonymWordsBO);

            // Each row gets a display string built from its type. For main word "phone" with
            // similar words "mobile,cell", type 0 gives "phone=>mobile,cell,phone" and any other
            // type gives "phone,mobile,cell".
            if (list != null && list.size() > 0) {
                for (SearchSynonymWordsBO s : list) {
                    String wordContent = "";
                    if (s.getType().intValue() == 0) {
                        wordContent = s.getMainWord() + "=>" + s.getSimWords() + "," + s.getMainWord();
                    } else {
                        wordContent = s.getMainWord() + "," + s.getSimWords();
                    }
                    s.setWordContent(wordContent);
                    // Arrays.asList returns a fixed-size list backed by the split array, so
                    // callers cannot add to or remove from simWordList.
                    List<String> simWord = Arrays.asList(s.getSimWords().split(","));
                    s.setSimWordList(simWord);

                }
            }
        } catch (Exception e) {
            log.error("querySynonymWordsList========>qry查询列表失败", e);
            throw new ZTBusinessException("查询列表失败");
        }

        // PageInfo reads the total from the paged list that PageHelper returned. recordsTotal is
        // the row count, narrowed from long to int, and total is the page count.
        PageInfo<SearchSynonymWordsBO> pageInfo = new PageInfo<SearchSynonymWordsBO>(list);
        rspBO.setRows(list);
        rspBO.setPageNo(reqBO.getPageNo());
        rspBO.setRecordsTotal((int) pageInfo.getTotal());
        rspBO.setTotal(pageInfo.getPages());
        return rspBO;
    }

    @Override
    public SearchSynonymWordsRsp querySynonymWordsDetail(SearchSynonymWordsReq reqBO) throws ZTBusinessException {

        return null;
    }

    /**
     * Inputs are checked by validateParam before any lookup. A main word that already exists with
     * the same type is merged rather than inserted twice.
     */
    @Override
    public void addSynonymWordsInfo(SearchSynonymWordsReq reqBO) throws ZTBusinessException {
        log.info("入参信息:{}", reqBO.toString());
        //校验参数
        validateParam(reqBO);

        //若已存在只需更新
        SearchSynonymWords isExist = searchSynonymWordsMapper.checkMainWordExist(reqBO.getMainWord(), reqBO.getType());
        String simWords = "";
        if (isExist != null) {
            //更新
            simWords = isExist.getSimWords();
            // Each requested word is checked only against the stored list, not against words
            // appended earlier in this loop. Stored "a,b" plus request "b,c" gives "a,b,c". Words
            // are not trimmed, so " c" and "c" count as different.
            String[] strArrIsExist = simWords.split(",");
            String[] strArr = reqBO.getSimWords().split(",");
            for (String str : strArr) {
                if (!Arrays.stream(strArrIsExist).anyMatch(str::equals)) {
                    simWords = simWords + "," + str;
                }
            }
            // A new object carrying only id, similar words and update time is used, so the
            // selective update leaves main word, type and status unchanged.
            SearchSynonymWords searchSynonymWordsPO = new SearchSynonymWords();
            searchSynonymWordsPO.setId(isExist.getId());
            searchSynonymWordsPO.setSimWords(simWords);
            searchSynonymWordsPO.setUpdateTime(new Date());
            searchSynonymWordsMapper.updateByPrimaryKeySelective(searchSynonymWordsPO);
            //刷新缓存
            cacheUpdateService.updateSynonymWord(isExist.getId());
        } else {
            //新增
            SearchSynonymWords searchSynonymWordsPO = new SearchSynonymWords();
            // New rows get an id from CodeUtil and start in status WORDS_STATE_1. The cache is
            // refreshed with that id after the insert.
            Long id = CodeUtil.generateTableCode();
            searchSynonymWordsPO.setId(id);
            searchSynonymWordsPO.setMainWord(reqBO.getMainWord());
            searchSynonymWordsPO.setSimWords(reqBO.getSimWords());
            searchSynonymWordsPO.setType(reqBO.getType());
            searchSynonymWordsPO.setsStatus(Constants.WORDS_STATE_1);
            searchSynonymWordsPO.setCreateTime(new Date());
            searchSynonymWordsPO.setUpdateTime(new Date());
            searchSynonymWordsMapper.insertSelective(searchSynonymWordsPO);
            //刷新缓存
            cacheUpdateService.updateSynonymWord(id);
        }


    }


    /**
     * Editing is refused when the request status is missing or enabled, then checked again against
     * the stored row. A stale request therefore cannot overwrite a row that was enabled in the
     * meantime.
     */
    @Override
    public void updateSynonymWordsInfo(SearchSynonymWordsReq reqBO) throws ZTBusinessException {
        log.info("入参信息:{}", reqBO.toString());

        if (reqBO.getSStatus() == null) {
            throw new ZTBusinessException("数据异常！");
        }
        if (reqBO.getSStatus() == Constants.WORDS_STATE_1) {
            throw new ZTBusinessException("启用状态，不允许修改！");
        }
        //校验参数
        validateParam(reqBO);

        SearchSynonymWords isExist = searchSynonymWordsMapper.selectByPrimaryKey(reqBO.getId());
        if (isExist == null) {
            throw new ZTBusinessException("同义词不存在，数据异常！");
        }
        if (Objects.equals(isExist.getsStatus(), Constants.WORDS_STATE_1)) {
            throw new ZTBusinessException("启用状态，不允许修改！");
        }

        //更新
        SearchSynonymWords searchSynonymWordsPO = new SearchSynonymWords();
        searchSynonymWordsPO.setId(reqBO.getId());
        searchSynonymWordsPO.setMainWord(reqBO.getMainWord());
        searchSynonymWordsPO.setSimWords(reqBO.getSimWords());
        searchSynonymWordsPO.setUpdateTime(new Date());
        searchSynonymWordsPO.setType(reqBO.getType());
        searchSynonymWordsMapper.updateByPrimaryKeySelective(searchSynonymWordsPO);
    }


    /**
     * Checks only that the id and status are present and that the row exists. Any status value,
     * including the enabled one, is written as is.
     */
    @Override
    public void updateSynonymWordsStatus(SearchSynonymWordsReq reqBO) throws ZTBusinessException {
        log.info("入参信息:{}", reqBO.toString());

        if (reqBO.getId() == null || StringUtils.isEmpty(reqBO.getId().toString())) {
            throw new ZTBusinessException("参数异常！");
        } else if (reqBO.getSStatus() == null || StringUtils.isEmpty(reqBO.getSStatus().toString())) {
            throw new ZTBusinessException("参数异常！");
        } else {
            SearchSynonymWords isExist = searchSynonymWordsMapper.selectByPrimaryKey(reqBO.getId());
            if (isExist == null) {
                throw new ZTBusinessException("同义词不存在，数据异常！");
            }
            //更新状态
            SearchSynonymWords searchSynonymWordsPO = new SearchSynonymWords();
            searchSynonymWordsPO.setId(reqBO.getId());
            searchSynonymWordsPO.setsStatus(reqBO.getSStatus());
            searchSynonymWordsPO.setUpdateTime(new Date());
            // The cache is refreshed by id once the new status is stored.
            searchSynonymWordsMapper.updateStatusByPrimaryKey(searchSynonymWordsPO);
            //刷新缓存
            cacheUpdateService.updateSynonymWord(reqBO.getId());
        }
    }


    /**
     * A delete has to pass the same status checks as an edit: request status present and not
     * enabled, and stored row present and not enabled.
     */
    @Override
    public void deleteSynonymWordsInfo(SearchSynonymWordsReq reqBO) throws ZTBusinessException {
        log.info("入参信息:{}", reqBO.toString());
        if (reqBO.getId() == null || StringUtils.isEmpty(reqBO.getId().toString())) {
            throw new ZTBusinessException("参数异常，删除失败！");
        }
        if (reqBO.getSStatus() == null) {
            throw new ZTBusinessException("数据异常！");
        }
        if (reqBO.getSStatus() == Constants.WORDS_STATE_1) {
            throw new ZTBusinessException("启用状态，不允许删除！");
        }
        SearchSynonymWords isExist = searchSynonymWordsMapper.selectByPrimaryKey(reqBO.getId());
        if (isExist == null) {
            throw new ZTBusinessException("同义词不存在，数据异常！");
        }
        if (Objects.equals(isExist.getsStatus(), Constants.WORDS_STATE_1)) {
            throw new ZTBusinessException("启用状态，不允许删除！");
        }
        // The row is deleted first. The cache entries are then cleared by word, using the main
        // word and similar words read before the delete, because the row can no longer be looked
        // up by id.
        searchSynonymWordsMapper.deleteByPrimaryKey(reqBO.getId());

        //删除缓存
        try {
            List<String> words = new ArrayList<>();
            words.add(isExist.getMainWord());
            words.addAll(Arrays.asList(isExist.getSimWords().split(",")));
            cacheUpdateService.updateSynonymWord(words);
        } catch (Exception e) {
            log.error("删除同义词缓存失败！err:{}", e.getMessage());
        }
    }



    /**
     * Each row carries three cells: type text, main word and similar words, in that order. Rows
     * are handled one at a time, so a bad row is counted and reported without stopping the ones
     * after it.
     */
    @Override
    public ImportSynonymWordsRspBO importSynonymWords(List<List<String>> list) throws ZTBusinessException {
        ImportSynonymWordsRspBO rspBo = new ImportSynonymWordsRspBO();
        List<SearchSynonymWordsBO> errList = new ArrayList<>();
        int successNums = 0;
        int insertNums = 0;
        int failNums = 0;
        List<String> mainWords = new ArrayList<>();
        int clistSize = list.size();

        for (int ti = 0; ti < clistSize; ti++) {
            List<String> row = list.get(ti); // 对于前端导入的数据还需要校验一次。
            try {
                String type = "";
                String mainWord = "";
                String simWords = "";
                // Missing trailing cells stay as the empty string, so a short row fails validation
                // below instead of going out of bounds.
                if (row.size() >= 1) {
                    type = row.get(0).trim();
                }
                if (row.size() >= 2) {
                    mainWord = row.get(1).trim();
                }
                if (row.size() >= 3) {
                    simWords = row.get(2).trim();
                }
                // Cells are validated in the order type, main word, similar words, and only the
                // first empty one is reported. For example ["", "phone", "mobile"] gets the
                // empty-type reason.
                if (type != null && !"".equals(type)) {
                    if (mainWord != null && !"".equals(mainWord)) {
                        if (simWords != null && !"".equals(simWords)) {
                            //若已存在只需更新
                            SearchSynonymWords isExist = searchSynonymWordsMapper.checkMainWordExist(mainWord, "单向".equals(type) ? 0 : 1);
                            String simWordsExist = "";
                            if (isExist != null) {
                                //更新
                                simWordsExist = isExist.getSimWords();
                                // The merge works as in addSynonymWordsInfo: only words missing
                                // from the stored list are appended. The whole cell is trimmed,
                                // but single words inside it are not.
                                String[] strArrIsExist = simWordsExist.split(",");
                                String[] strArr = simWords.split(",");

                                for (String str : strArr) {
                                    if (!Arrays.stream(strArrIsExist).anyMatch(str::equals)) {
                                        simWordsExist = simWordsExist + "," + str;
                                    }
                                }
                                SearchSynonymWords searchSynonymWordsPO = new SearchSynonymWords();
                                searchSynonymWordsPO.setId(isExist.getId());
                                searchSynonymWordsPO.setSimWords(simWordsExist);
                                searchSynonymWordsPO.setUpdateTime(new Date());
                                searchSynonymWordsMapper.updateByPrimaryKeySelective(searchSynonymWordsPO);

                                // mainWords keeps each main word once, however many rows name it,
                                // and is used for the cache refresh after the loop.
                                if (!mainWords.stream().anyMatch(mainWord::equals)) {
                                    mainWords.add(mainWord);
                                }
                                // successNums counts both merged and inserted rows, while
                                // insertNums counts inserts only.
                                successNums = successNums + 1;
                            } else {
                                SearchSynonymWords searchSynonymWordsPO = new SearchSynonymWords();
                                searchSynonymWordsPO.setId(CodeUtil.generateTableCode());
                                searchSynonymWordsPO.setMainWord(mainWord);
                                searchSynonymWordsPO.setSimWords(simWords);
                                searchSynonymWordsPO.setType("单向".equals(type)? 0: 1);
                                searchSynonymWordsPO.setsStatus(Constants.WORDS_STATE_1);
                                searchSynonymWordsPO.setCreateTime(new Date());
                                searchSynonymWordsPO.setUpdateTime(new Date());
                                searchSynonymWordsMapper.insertSelective(searchSynonymWordsPO);

                                if (!mainWords.stream().anyMatch(mainWord::equals)) {
                                    mainWords.add(mainWord);
                                }
                                successNums = successNums + 1;
                                insertNums = insertNums + 1;
                            }
                        } else {
                            failNums = failNums + 1;
                            SearchSynonymWordsBO oBo = new SearchSynonymWordsBO();
                            oBo.setTypeDesc(type);
                            oBo.setMainWord(mainWord);
                            oBo.setSimWords(simWords);
                            oBo.setFailMsg("同义词内容不能为空!");
                            errList.add(oBo);
                        }
                    } else { // 主词为空
                        failNums = failNums + 1;
                        SearchSynonymWordsBO oBo = new SearchSynonymWordsBO();
                        oBo.setTypeDesc(type);
                        oBo.setMainWord(mainWord);
                        oBo.setSimWords(simWords);
                        oBo.setFailMsg("主词内容不能为空!");
                        errList.add(oBo);
                    }

                } else {
                    failNums = failNums + 1;
                    SearchSynonymWordsBO oBo = new SearchSynonymWordsBO();
                    oBo.setTypeDesc(type);
                    oBo.setMainWord(mainWord);
                    oBo.setSimWords(simWords);
                    oBo.setFailMsg("词语类型不能为空!");
                    errList.add(oBo);
                }
            } catch (Exception e) {
                e.printStackTrace();
                failNums = failNums + 1;
                SearchSynonymWordsBO oBo = new SearchSynonymWordsBO();
                oBo.setFailMsg("创建同义词信息异常，row数据为：" + row.toString());
                errList.add(oBo);
            }
        }
        //刷新缓存
        if (successNums < 100) {
            cacheUpdateService.updateSynonymWord(mainWords);
        } else {
            cacheUpdateService.initSyncCache(6);
        }


        rspBo.setInsertNums(insertNums);
        rspBo.setFailNums(failNums);
        rspBo.setSuccessNums(successNums);
        List<String> title = new ArrayList<>();
        title.add("同义词类型");
        title.add("主词名称");
        title.add("同义词内容");
        title.add("失败原因");
        // The property names must stay in the same order as the titles above. XlsUtil reads
        // errList into columns by these names, and the header loop below pairs title i with
        // variable[i].
        String[] variable = {"typeDesc", "mainWord", "simWords", "failMsg"};
        String jsonString = "";
        String titleString = "";
        // With no failures, the data and title JSON strings stay empty, while the header list is
        // still filled.
        if (errList.size() > 0) {
            Object[][] data = XlsUtil.toArray(errList, variable);
            jsonString = JSONObject.toJSONString(data, SerializerFeature.PrettyFormat,
                    SerializerFeature.WriteMapNullValue, SerializerFeature.WriteDateUseDateFormat);
            titleString = JSONObject.toJSONString(title, SerializerFeature.PrettyFormat,
                    SerializerFeature.WriteMapNullValue, SerializerFeature.WriteDateUseDateFormat);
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
        rspBo.setCode("0");
        rspBo.setMessage("导入操作结束！");
        rspBo.setFailList(errList);
        return rspBo;
    }

    /**
     * Export ignores the request and serialises every row returned by queryAllSynonymWordsList
     * into a JSON matrix of type description, main word and similar words, with a matching
     * three-column title list.
     */
    @Override
    public ExportInfoRspBO exportSynonymWords(SearchSynonymWordsReq reqBO) throws ZTBusinessException {
        ExportInfoRspBO rspBO = new ExportInfoRspBO();
        List<SearchSynonymWordsBO> list = searchSynonymWordsMapper.queryAllSynonymWordsList();

        String[] variable = {"typeDesc", "mainWord", "simWords"};
        Object[][] data = XlsUtil.toArray(list, variable);
        String jsonString = JSONObject.toJSONString(data, SerializerFeature.PrettyFormat,
                SerializerFeature.WriteMapNullValue, SerializerFeature.WriteDateUseDateFormat);
        rspBO.setJsonString(jsonString);
        List<String> title = new ArrayList<>();
        title.add("同义词类型");
        title.add("主词名称");
        title.add("同义词内容");
        String titleString = JSONObject.toJSONString(title, SerializerFeature.PrettyFormat,
                SerializerFeature.WriteMapNullValue, SerializerFeature.WriteDateUseDateFormat);

        rspBO.setTitleString(titleString);

        return rspBO;
    }

    /**
     * Called before any database access. The checks run in the order main word, type, similar
     * words, and the first missing value throws a business exception naming it.
     */
    private void validateParam(SearchSynonymWordsReq reqBO) {
        if (StringUtils.isEmpty(reqBO.getMainWord())) {
            throw new ZTBusinessException("必传参数【主词名称】为空");
        } else if (reqBO.getType() == null || StringUtils.isEmpty(reqBO.getType().toString())) {
            throw new ZTBusinessException("必传参数【词语类型】为空");
        } else if (StringUtils.isEmpty(reqBO.getSimWords())) {
            throw new ZTBusinessException("必传参数【词语内容】为空");
        }
    }

    /**
     * Unpaged variant: it returns all rows from querySynonymWordsList with the same display string
     * rules as the paged query, but does not fill simWordList.
     */
    @Override
    public SearchSynonymWordsRsp querySynonymWordsList() throws ZTBusinessException {
        SearchSynonymWordsRsp rspBO = new SearchSynonymWordsRsp();
        List<SearchSynonymWordsBO> list;

        try {
            list = searchSynonymWordsMapper.querySynonymWordsList();
            if (list != null && list.size() > 0) {
                for (SearchSynonymWordsBO s : list) {
                    String wordContent = "";
                    if (s.getType().intValue() == 0) {
                        wordContent = s.getMainWord() + "=>" + s.getSimWords() + "," + s.getMainWord();
                    } else {
                        wordContent = s.getMainWord() + "," + s.getSimWords();
                    }
                    s.setWordContent(wordContent);
                }
            }
        } catch (Exception e) {
            log.error("querySynonymWordsList========>qry查询列表失败", e);
            throw new ZTBusinessException("查询列表失败");
        }

        rspBO.setRows(list);
        return rspBO;
    }

    /**
     * Merges a map of main word to similar-word set into stored records of type SYNONYM_STATE_1.
     * Each entry is either appended to the matching row or inserted as a new enabled row, and then
     * refreshed in the cache by id. An empty map is rejected before any work is done.
     */
    @Override
    public void synonymWordsSync(Map<String, Set<String>> wordsMap){
        if (wordsMap.isEmpty()){
            throw new ZTBusinessException("入参为空");
        }
        String mainWord;
        Set<String> simWords;
        Iterator<String> it = wordsMap.keySet().iterator();
        while (it.hasNext()){
            mainWord = it.next();
            simWords = wordsMap.get(mainWord);
            //若已存在只需更新
            SearchSynonymWords isExist = searchSynonymWordsMapper.checkMainWordExist(mainWord, Constants.SYNONYM_STATE_1);
            String simWordsExist = "";
            if (isExist != null) {
                //更新
                simWordsExist = isExist.getSimWords();
                String[] strArrIsExist = simWordsExist.split(",");

                // Set entries are unique, so each new word is appended at most once. Stored "a"
                // with set {a,b} becomes "a,b".
                for (String str : simWords) {
                    if (!Arrays.stream(strArrIsExist).anyMatch(str::equals)) {
                        simWordsExist = simWordsExist + "," + str;
                    }
                }
                SearchSynonymWords searchSynonymWordsPO = new SearchSynonymWords();
                searchSynonymWordsPO.setId(isExist.getId());
                searchSynonymWordsPO.setSimWords(simWordsExist);
                searchSynonymWordsPO.setUpdateTime(new Date());
                searchSynonymWordsMapper.updateByPrimaryKeySelective(searchSynonymWordsPO);
                //刷新缓存
                cacheUpdateService.updateSynonymWord(isExist.getId());
                // continue skips the insert path once an existing row has been merged and
                // refreshed.
                continue;
            }
            //新增
            SearchSynonymWords searchSynonymWordsPO = new SearchSynonymWords();
            String addSimWords = "";
            // The set is joined with commas and the trailing comma is dropped: {x,y} becomes
            // "x,y," and then "x,y". A null or empty set leaves the stored list as the empty
            // string. The word order follows the iteration order of the Set implementation passed
            // in.
            if (simWords != null && simWords.size() > 0){
                for (String str : simWords){
                    addSimWords += str + ",";
                }
                //去下最后一个逗号
                addSimWords = addSimWords.substring(0, addSimWords.length() - 1);
            }
            // New rows use type SYNONYM_STATE_1 so that later syncs of the same main word find
            // them through checkMainWordExist.
            Long id = CodeUtil.generateTableCode();
            searchSynonymWordsPO.setId(id);
            searchSynonymWordsPO.setMainWord(mainWord);
            searchSynonymWordsPO.setSimWords(addSimWords);
            searchSynonymWordsPO.setType(Constants.SYNONYM_STATE_1);
            searchSynonymWordsPO.setsStatus(Constants.WORDS_STATE_1);
            searchSynonymWordsPO.setCreateTime(new Date());
            searchSynonymWordsPO.setUpdateTime(new Date());
            searchSynonymWordsMapper.insertSelective(searchSynonymWordsPO);
            //刷新缓存
            cacheUpdateService.updateSynonymWord(id);
        }

    }

}
