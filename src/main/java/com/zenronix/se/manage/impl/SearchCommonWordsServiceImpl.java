/*
 * Manages a search rewrite dictionary in which a main word maps to weighted rewrite words, stored
 * as a master record plus mapping rows. Paged listing joins each master row with its mappings.
 * Add, edit, status change and delete check the request, then write both tables inside one
 * transaction, so a failed check undoes every write that call already made. The cache for the
 * affected words is refreshed right after an add, and only after commit for status changes and
 * deletes. Export and import move the dictionary to and from spreadsheet-shaped data, and import
 * reports failed rows instead of stopping.
 */
package com.zenronix.se.manage.impl;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.ohaotian.plugin.db.Sequence;
import com.zenronix.se.manage.api.CacheUpdateService;
import com.zenronix.se.manage.api.SearchCommonWordService;
import com.zenronix.se.manage.bo.CommonWordsImportBO;
import com.zenronix.se.manage.bo.CommonWordsImportRsp;
import com.zenronix.se.manage.bo.ExportCatalogRspBO;
import com.zenronix.se.manage.bo.SearchAllCommonDataBO;
import com.zenronix.se.manage.bo.SearchCommonBO;
import com.zenronix.se.manage.bo.SearchCommonReNameBO;
import com.zenronix.se.manage.bo.SearchCommonReq;
import com.zenronix.se.manage.bo.SearchCommonRsp;
import com.zenronix.se.manage.bo.TableHeadInfo;
import com.zenronix.se.manage.constants.Constants;
import com.zenronix.se.manage.constants.XlsUtil;
import com.zenronix.se.manage.dao.SearchCommonWordsMappingRecordDao;
import com.zenronix.se.manage.dao.SearchCommonWordsRecordDao;
import com.zenronix.se.manage.dao.po.SearchCommonWordsMappingRecordPO;
import com.zenronix.se.manage.dao.po.SearchCommonWordsRecordPO;
import com.zenronix.se.manage.util.CodeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;

@Service
public class SearchCommonWordsServiceImpl implements SearchCommonWordService {
    private static final Logger log = LoggerFactory.getLogger(SearchCommonWordsServiceImpl.class);

    /**
     * Reads and writes the master records, looked up by wId or by main word name.
     */
    @Autowired
    private SearchCommonWordsRecordDao searchCommonWordsRecordDao;
    /**
     * Reads and writes the mapping rows that tie rewrite words and weights to a master wId.
     */
    @Autowired
    private SearchCommonWordsMappingRecordDao commonWordsMappingRecordDao;
    /**
     * Refreshes cached rewrite data, either for one main word or for a set of names read from the
     * mappings.
     */
    @Autowired
    private CacheUpdateService cacheUpdateService;

    @Override
    public SearchCommonRsp queryCommonWordsList(SearchCommonReq reqBO) throws ZTBusinessException {
        SearchCommonRsp rspBO = new SearchCommonRsp();
        log.info("入参信息:{}", reqBO.toString());

        // The DAO list call must be the first query after startPage, because PageHelper pages only
        // that next query; the per-row selectByWId lookups below then run unpaged.
        PageHelper.startPage(reqBO.getPageNo(), reqBO.getPageSize());
        List<SearchCommonBO> list = new ArrayList<>();
        try {
            SearchCommonBO searchCommonBO = new SearchCommonBO();
            searchCommonBO.setWName(reqBO.getWName());
            searchCommonBO.setWStatus(reqBO.getWStatus());
            list = searchCommonWordsRecordDao.queryCommonWordsList(searchCommonBO);

            if(list != null && list.size() > 0) {
                for(SearchCommonBO s : list) {
                    // For example, main word "phone" with reName "mobile" gives "phone=>mobile"; a
                    // null reName becomes the text "null".
                    String wordContent = s.getWName()+"=>"+s.getReName();
                    s.setWordContent(wordContent);

                    // Each returned row costs one extra query to load its mappings.
                    List<SearchCommonReNameBO> rsp = commonWordsMappingRecordDao.selectByWId(s.getWId());
                    if(rsp != null) {
                        s.setCommWordList(rsp);
                    }
                }

            }
        }catch (Exception e) {
            // Any failure is logged with its stack trace and rethrown as a business exception, so
            // a partly filled list is never returned.
            log.error("queryCommonWordsList========>qry查询列表失败", e);
            throw new ZTBusinessException("查询列表失败");
        }
        PageInfo<SearchCommonBO> pageInfo = new PageInfo(list);
        // 返回结果
        rspBO.setRows(list);
        rspBO.setPageNo(reqBO.getPageNo());
        // recordsTotal is the full match count and total is the page count; for example, 45
        // matches at page size 10 give 45 and 5.
        rspBO.setRecordsTotal((int) pageInfo.getTotal());
        rspBO.setTotal(pageInfo.getPages());
        return rspBO;
    }

    /**
     * Rejects a name that already exists, inserts the master in status WORDS_STATE_1, then checks
     * and inserts each rewrite word. Any rejection throws, and rollbackFor Exception discards the
     * master insert and the earlier mappings too. The cache refresh at the end is called inside
     * the transaction, before commit, unlike the after-commit refresh in the status and delete
     * methods.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void addCommonWordInfo(SearchCommonReq reqBO) throws ZTBusinessException {
        log.info("入参信息:{}", reqBO.toString());
        if(StringUtils.isEmpty(reqBO.getWName())) {
            throw new ZTBusinessException("必传参数【主词名称】为空");
        }
        // Only null is refused here; an empty JSON array passes and creates a word with no
        // rewrites.
        if(reqBO.getCommWordList() == null) {
            throw new ZTBusinessException("必传参数【词语内容】为空");
        }
        SearchCommonWordsRecordPO isExist = searchCommonWordsRecordDao.checkCommWordExist(reqBO.getWName());
        if(isExist != null) {
            throw new ZTBusinessException("词语内容名称重复！");
        }

        SearchCommonWordsRecordPO commonWordsRecordPO = new SearchCommonWordsRecordPO();
        commonWordsRecordPO.setWId(CodeUtil.generateTableCode());
        commonWordsRecordPO.setWName(reqBO.getWName());
        commonWordsRecordPO.setWStatus(Constants.WORDS_STATE_1);
        commonWordsRecordPO.setCreateTime(new Date());
        commonWordsRecordPO.setUpdateTime(new Date());
        searchCommonWordsRecordDao.insertSelective(commonWordsRecordPO);

        // commWordList is a JSON array string whose elements supply wReName and wReWeight.
        List<SearchCommonReNameBO> commWordList = JSONObject.parseArray(reqBO.getCommWordList(), SearchCommonReNameBO.class);
        for(SearchCommonReNameBO com : commWordList) {
            // A weight equal to 0 is rejected like a missing one, while a negative weight passes
            // this check.
            if(com.getWReWeight() == null || com.getWReWeight().floatValue()==0f) {
                throw new ZTBusinessException( "改写词权重不能为空！");
            }
            if(StringUtils.isEmpty(com.getWReName())) {
                throw new ZTBusinessException(com.getWReName()+":改写词内容为空！");
            }
            if(reqBO.getWName().equals(com.getWReName())) {
                throw new ZTBusinessException( com.getWReName()+":改写词与词语内容相同！");
            }

            // Earlier elements are already inserted under the new wId in this transaction, so a
            // rewrite word repeated in the same list fails at its second occurrence.
            SearchCommonReNameBO isReNameExist = commonWordsMappingRecordDao.selectByWRName(com.getWReName(), commonWordsRecordPO.getWId());
            if(isReNameExist !=null) {
                throw new ZTBusinessException( com.getWReName()+":改写词内容重复！");
            }

            SearchCommonWordsMappingRecordPO po = new SearchCommonWordsMappingRecordPO();
            po.setWMId(CodeUtil.generateTableCode());
            po.setWId(commonWordsRecordPO.getWId());
            po.setWReName(com.getWReName());
            po.setWReWeight(com.getWReWeight());
            po.setWReStatus(Constants.WORDS_STATE_1);
            po.setCreateTime(new Date());
            po.setUpdateTime(new Date());
            commonWordsMappingRecordDao.insertSelective(po);
        }

        //改写词-刷新缓存
        cacheUpdateService.updateRewriteWord(reqBO.getWName());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateCommonWordInfo(SearchCommonReq reqBO) throws ZTBusinessException {
        log.info("入参信息:{}", reqBO.toString());

        if(reqBO.getWId() == null) {
            throw new ZTBusinessException("必传参数【主词Id】为空");
        }
        if(reqBO.getCommWordList() == null) {
            throw new ZTBusinessException("必传参数【改写词列表】为空");
        }
        SearchCommonWordsRecordPO isExist = searchCommonWordsRecordDao.selectByPrimaryKey(reqBO.getWId());
        if(isExist == null) {
            throw new ZTBusinessException("词语内容不存在，数据异常！");
        }
        // Status 1 blocks editing, so a word must first be switched to another status.
        if(isExist.getWStatus()==1) {
            throw new ZTBusinessException("启用状态不允许编辑！");
        }

        // All old mappings are deleted first, so the duplicate check below only catches repeats
        // within the new list. If a later element fails, rollback restores the old mappings.
        commonWordsMappingRecordDao.deleteByWId(reqBO.getWId());
        List<SearchCommonReNameBO> commWordList = JSONObject.parseArray(reqBO.getCommWordList(), SearchCommonReNameBO.class);
        for(SearchCommonReNameBO com : commWordList) {
            if(com.getWReWeight() == null || com.getWReWeight().floatValue()==0f) {
                throw new ZTBusinessException( "改写词权重不能为空！");
            }
            if(StringUtils.isEmpty(com.getWReName())) {
                throw new ZTBusinessException(com.getWReName()+":改写词内容为空！");
            }
            // Compares against the stored name, because this method does not change the master
            // name.
            if(isExist.getWName().equals(com.getWReName())) {
                throw new ZTBusinessException( com.getWReName()+":改写词与词语内容相同！");
            }

            SearchCommonReNameBO isReNameExist = commonWordsMappingRecordDao.selectByWRName(com.getWReName(), reqBO.getWId());
            if(isReNameExist !=null) {
                throw new ZTBusinessException( com.getWReName()+":改写词内容重复！");
            }

            SearchCommonWordsMappingRecordPO po = new SearchCommonWordsMappingRecordPO();
            po.setWMId(CodeUtil.generateTableCode());
            po.setWId(reqBO.getWId());
            po.setWReName(com.getWReName());
            po.setWReWeight(com.getWReWeight());
            po.setWReStatus(Constants.WORDS_STATE_1);
            po.setCreateTime(new Date());
            po.setUpdateTime(new Date());
            commonWordsMappingRecordDao.insertSelective(po);
        }

    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateCommonWordStatus(SearchCommonReq reqBO) throws ZTBusinessException {
        log.info("入参信息:{}", reqBO.toString());
        if(reqBO.getWId()==null || StringUtils.isEmpty(reqBO.getWId().toString())) {
            throw new ZTBusinessException("参数异常！");
        }
        if(reqBO.getWStatus()==null || StringUtils.isEmpty(reqBO.getWStatus().toString())) {
            throw new ZTBusinessException("参数异常！");
        }

        SearchCommonWordsRecordPO isExist = searchCommonWordsRecordDao.selectByPrimaryKey(reqBO.getWId());
        if(isExist ==null) {
            throw new ZTBusinessException("词语内容不存在，数据异常！");
        }

        SearchCommonWordsRecordPO SearchCommonWordsRecordPO = new SearchCommonWordsRecordPO();
        SearchCommonWordsRecordPO.setWId(reqBO.getWId());
        // Only id, status and update time are filled in on this fresh object.
        SearchCommonWordsRecordPO.setWStatus(reqBO.getWStatus());
        SearchCommonWordsRecordPO.setUpdateTime(new Date());
        searchCommonWordsRecordDao.updateStatusByPrimaryKey(SearchCommonWordsRecordPO);

        // Every mapping of the word takes the same new status as its master.
        List<SearchCommonReNameBO> rsp = commonWordsMappingRecordDao.selectByWId(reqBO.getWId());
        if(rsp != null) {
            commonWordsMappingRecordDao.updateByWIdList(rsp, reqBO.getWStatus());
        }

        //改写词-刷新缓存
        Set<String> nameList = commonWordsMappingRecordDao.selectNameByWId(reqBO.getWId());

        // The names are read inside the transaction and captured by the callback. afterCommit runs
        // only once the transaction commits, so a rollback leaves the cache untouched. Registering
        // needs active transaction synchronization, which the @Transactional proxy call provides;
        // without it, Spring throws IllegalStateException.
        TransactionSynchronizationManager.registerSynchronization(
                new TransactionSynchronization() {
                    @Override
                    public void afterCommit() {
                        //改写词-刷新缓存
                        cacheUpdateService.bathUpdateRewriteWord(nameList);
                    }
                }
        );
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteCommonWordInfo(SearchCommonReq reqBO) throws ZTBusinessException {
        log.info("入参信息:{}", reqBO.toString());
        if(reqBO.getWId() == null || StringUtils.isEmpty(reqBO.getWId().toString())) {
            throw new ZTBusinessException("wId参数不能为空！");
        }

        SearchCommonWordsRecordPO isExist = searchCommonWordsRecordDao.selectByPrimaryKey(reqBO.getWId());
        if(isExist == null) {
            throw new ZTBusinessException("不存在，数据异常！");
        }
        if(isExist.getWStatus()==1) {
            throw new ZTBusinessException("启用状态不允许删除！");
        }

        //改写词-刷新缓存
        Set<String> nameList = commonWordsMappingRecordDao.selectNameByWId(reqBO.getWId());

        // The names were read before this delete because afterwards the mappings are gone; mapping
        // rows are removed before the master row they point to.
        commonWordsMappingRecordDao.deleteByWId(reqBO.getWId());
        searchCommonWordsRecordDao.deleteByPrimaryKey(reqBO.getWId());

        TransactionSynchronizationManager.registerSynchronization(
                new TransactionSynchronization() {
                    @Override
                    public void afterCommit() {
                        //改写词-刷新缓存
                        cacheUpdateService.bathUpdateRewriteWord(nameList);
                    }
                }
        );
    }

    @Override
    public ExportCatalogRspBO exportCommonWord() throws ZTBusinessException{

        ExportCatalogRspBO rspBO = new ExportCatalogRspBO();
        List<SearchAllCommonDataBO> allData = commonWordsMappingRecordDao.selectAllData();

        // These property names select and order the columns; the titles below must stay in the
        // same order.
        String[] variable = {"wName", "wReName", "wReWeight"};
        Object[][] data  = XlsUtil.toArray(allData,variable);
        String  jsonString = JSONObject.toJSONString(data,
                SerializerFeature.PrettyFormat,
                SerializerFeature.WriteMapNullValue,
                SerializerFeature.WriteDateUseDateFormat);
        rspBO.setJsonString(jsonString);
        List<String> title = new ArrayList<>();
        title.add("主词");
        title.add("改写词");
        title.add("改写词权重");

        String titleString = JSONObject.toJSONString(title,
                SerializerFeature.PrettyFormat,
                SerializerFeature.WriteMapNullValue,
                SerializerFeature.WriteDateUseDateFormat);

        rspBO.setTitleString(titleString);
        return  rspBO;
    }

    @Override
    public CommonWordsImportRsp importCommonWord(List<List<String>> cList) {
        CommonWordsImportRsp rspBo = new CommonWordsImportRsp();
        List<CommonWordsImportBO> errList = new ArrayList<>();
        // Every row adds exactly one to either successNums or failNums, so their sum equals
        // cList.size().
        int successNums = 0, failNums = 0;
        int clistSize = cList.size();
        // Ids for new master and mapping rows are drawn from this sequence.
        Sequence sequence = Sequence.getInstance();
        Map<String, Long> idMap = new HashMap<>();
        for (int ti = 0; ti < clistSize; ti++) {
            List<String> row = cList.get(ti);
            CommonWordsImportBO cBO = new CommonWordsImportBO();
            try{
                String wName="",wReName="",wReWeight="";
                Long wId = null, wMId = null;
                Boolean newData = false;
                // An empty row leaves wName as "" and newData false, so it skips the master step
                // and fails as an empty rewrite word.
                if (row.size() >= 1) {
                    // A null cell makes trim throw, and the catch records the row as failed.
                    wName=row.get(0).trim();
                    if(idMap.get(wName)==null){
                        wId=sequence.nextId();
                        newData = true;
                    }else{
                        wId=idMap.get(wName);
                    }
                    cBO.setWName(wName);
                }
                if (row.size() >= 2) {
                    wReName=row.get(1).trim();
                    wMId=sequence.nextId();
                    cBO.setWReName(wReName);
                }
                if(newData) {
                    if(StringUtils.isEmpty(wName)) {
                        failNums++;
                        cBO.setFailMsg(wName + ":主词为空");
                        errList.add(cBO);
                        continue;
                    }
                    // An existing master with this name is reused and the freshly drawn wId is
                    // dropped; otherwise a new master is inserted in status WORDS_STATE_1.
                    SearchCommonWordsRecordPO isExist = searchCommonWordsRecordDao.checkCommWordExist(wName);
                    if(isExist != null) {
                        wId = isExist.getWId();
                    }else{
                        SearchCommonWordsRecordPO wPO = new SearchCommonWordsRecordPO();
                        wPO.setWId(wId);
                        wPO.setWName(wName);
                        wPO.setWStatus(Constants.WORDS_STATE_1);
                        wPO.setCreateTime(new Date());
                        wPO.setUpdateTime(new Date());
                        searchCommonWordsRecordDao.insertSelective(wPO);
                    }
                }
                // The master may already be inserted for this row even though the row is counted
                // as failed here.
                if(StringUtils.isEmpty(wReName)) {
                    failNums++;
                    cBO.setFailMsg(wReName+":改写词为空");
                    errList.add(cBO);
                }else if(wName.equals(wReName)) {
                    // Thrown rather than recorded directly; the catch below turns it into a failed
                    // row that carries this message.
                    throw new ZTBusinessException( wReName+":改写词与词语内容相同！");
                }else{
                    SearchCommonWordsMappingRecordPO wMPO = new SearchCommonWordsMappingRecordPO();
                    wMPO.setWMId(wMId);
                    wMPO.setWId(wId);
                    wMPO.setWReName(wReName);
                    wMPO.setWReStatus(Constants.WORDS_STATE_1);
                    wMPO.setCreateTime(new Date());
                    wMPO.setUpdateTime(new Date());

                    // If this rewrite word is already mapped under wId, the row keeps its wMId and
                    // is overwritten, so importing the same data twice updates the mappings
                    // instead of duplicating them.
                    SearchCommonReNameBO isExist = commonWordsMappingRecordDao.selectByWRName(wReName,wId);
                    if(isExist!=null){
                        wMPO.setWMId(isExist.getWMId());
                        commonWordsMappingRecordDao.updateByPrimaryKeySelective(wMPO);
                    }else{
                        commonWordsMappingRecordDao.insertSelective(wMPO);
                    }
                    successNums++;
                }
            }catch (Exception e){
                // Every exception is caught per row, so one bad row never stops the loop.
                e.printStackTrace();
                log.error("导入异常",e);
                failNums++;
                cBO.setFailMsg(e.getMessage());
                errList.add(cBO);
            }

        }
        rspBo.setFailNums(failNums);
        rspBo.setSuccessNums(successNums);
        List<String> title = new ArrayList<>();
        title.add("主词");
        title.add("改写词");
        title.add("改写词权重");

        String[] variable = {"wName", "wReName", "wReWeight"};
        String jsonString ="";
        String titleString ="";
        // Failed rows are serialized in the same column layout as the export; when nothing failed,
        // both strings stay empty.
        if(errList != null && errList.size() > 0) {
            Object[][] data  = XlsUtil.toArray(errList ,variable);
            jsonString = JSONObject.toJSONString(data,
                    SerializerFeature.PrettyFormat,
                    SerializerFeature.WriteMapNullValue,
                    SerializerFeature.WriteDateUseDateFormat);
            rspBo.setJsonString(jsonString);
            titleString = JSONObject.toJSONString(title,
                    SerializerFeature.PrettyFormat,
                    SerializerFeature.WriteMapNullValue,
                    SerializerFeature.WriteDateUseDateFormat);
            rspBo.setTitleString(titleString);
        }

        rspBo.setJsonString(jsonString);
        rspBo.setTitleString(titleString);
        rspBo.setFailList(errList);

        // Pairs each title with the property key at the same index, then appends a failure-reason
        // column keyed failMsg, so title and variable must keep the same length.
        List<TableHeadInfo> tableHeadInfos = new ArrayList<>();
        for(int i=0; i<title.size(); i++) {
            TableHeadInfo tableHeadInfo = new TableHeadInfo();
            tableHeadInfo.setTitle(title.get(i));
            tableHeadInfo.setDataIndex(variable[i]);
            tableHeadInfos.add(tableHeadInfo);
        }
        TableHeadInfo tableHeadInfo = new TableHeadInfo();
        tableHeadInfo.setTitle("失败原因");
        tableHeadInfo.setDataIndex("failMsg");
        tableHeadInfos.add(tableHeadInfo);
        rspBo.setTitleList(tableHeadInfos);

        return  rspBo;
    }
}
