/*
 * Keeps a table of stop words through a single mapper: paged listing, adding, renaming, status
 * changes, deletion, bulk import from rows of cells, and export. The write paths check the input,
 * look up the stored row or any rows with the same word, and only then insert or update with fresh
 * timestamps. Renaming and deleting are refused when either the request or the stored row has
 * status Constants.WORDS_STATE_1, while the status change itself has no such check. Import handles
 * rows one at a time and returns counts plus the failed rows as JSON with matching column
 * headings.
 */
package com.zenronix.se.manage.impl;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.se.manage.api.SearchStopWordsService;
import com.zenronix.se.manage.bo.ExportInfoRspBO;
import com.zenronix.se.manage.bo.ImportStopWordsRspBO;
import com.zenronix.se.manage.bo.SearchStopWordsBO;
import com.zenronix.se.manage.bo.SearchStopWordsReqBO;
import com.zenronix.se.manage.bo.SearchStopWordsRspBO;
import com.zenronix.se.manage.bo.TableHeadInfo;
import com.zenronix.se.manage.constants.Constants;
import com.zenronix.se.manage.constants.XlsUtil;
import com.zenronix.se.manage.dao.SearchStopWordsMapper;
import com.zenronix.se.manage.dao.po.SearchStopWordsPO;
import com.zenronix.se.manage.util.CodeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SearchStopWordsServiceImpl implements SearchStopWordsService {
    private static final Logger log = LoggerFactory.getLogger(SearchStopWordsServiceImpl.class);

    /**
     * Every read and write in this service goes through this mapper; the class holds no other
     * state.
     */
    @Autowired
    private SearchStopWordsMapper searchStopWordsMapper;

    /**
     * 查询停用词列表
     *
     * @param reqBO
     * @return
     */
    @Override
    public SearchStopWordsRspBO queryStopWordsList(SearchStopWordsReqBO reqBO) throws ZTBusinessException {
        SearchStopWordsRspBO rspBO = new SearchStopWordsRspBO();
        log.info("入参信息:{}", reqBO.toString());

        // PageHelper pages the next query run on this thread, so the mapper call below must be the
        // first query after this line; any query added in between would be paged instead.
        PageHelper.startPage(reqBO.getPageNo(), reqBO.getPageSize());
        List<SearchStopWordsBO> list = new ArrayList<>();
        try {
            SearchStopWordsPO searchStopWordsPO = new SearchStopWordsPO();
            searchStopWordsPO.setStopWord(reqBO.getStopWord());
            searchStopWordsPO.setsStatus(reqBO.getSStatus());
            searchStopWordsPO.setFlag(reqBO.isFlag());
            list = searchStopWordsMapper.querySearchStopWordsList(searchStopWordsPO);
        } catch (Exception e) {
            log.error("queryStopWordsList========>qry查询列表失败", e);
            throw new ZTBusinessException("查询列表失败");
        }
        // PageInfo reads the totals that PageHelper attached to the returned list; for example 45
        // matching rows with page size 20 give total 45 and 3 pages.
        PageInfo<SearchStopWordsBO> pageInfo = new PageInfo<>(list);

        rspBO.setRows(list);
        rspBO.setPageNo(reqBO.getPageNo());
        // RecordsTotal receives the row count, and Total receives the page count, not the row
        // count.
        rspBO.setRecordsTotal((int) pageInfo.getTotal());
        rspBO.setTotal(pageInfo.getPages());

        return rspBO;
    }

    @Override
    public SearchStopWordsRspBO queryStopWordsDetail(SearchStopWordsReqBO reqBO) throws ZTBusinessException {
        return null;
    }

    /**
     * 新增停用词信息
     *
     * @param reqBO
     */
    @Override
    public void addStopWordsInfo(SearchStopWordsReqBO reqBO) throws ZTBusinessException {
        log.info("入参信息:{}", reqBO.toString());

        // An empty word is rejected before the duplicate lookup, so selectForCheck is never called
        // with an empty value from here.
        validateParam(reqBO);
        SearchStopWordsPO searchStopWordsPO =  searchStopWordsMapper.selectForCheck(reqBO.getStopWord());
        if(searchStopWordsPO != null){
            throw new ZTBusinessException("停用词名称重复！");
        }

        SearchStopWordsPO param = new SearchStopWordsPO();
        param.setId(CodeUtil.generateTableCode());
        param.setStopWord(reqBO.getStopWord());
        // New words start in WORDS_STATE_1, so renaming or deleting them is refused until
        // updateStopWordsStatus moves them to another status.
        param.setsStatus(Constants.WORDS_STATE_1);
        param.setCreateTime(new Date());
        param.setUpdateTime(new Date());
        searchStopWordsMapper.insertSelective(param);
    }

    @Override
    public void updateStopWordsInfo(SearchStopWordsReqBO reqBO) throws ZTBusinessException {
        log.info("入参信息:{}", reqBO.toString());
        // All three values are required; the status must be present because it is compared against
        // WORDS_STATE_1 just below.
        if (reqBO.getId() == null || reqBO.getSStatus() == null || StringUtils.isEmpty(reqBO.getStopWord())) {
            throw new ZTBusinessException("参数异常！");
        } else {
            // The status sent in the request is checked first; the stored row's status is checked
            // below once the row is read.
            if (reqBO.getSStatus() == Constants.WORDS_STATE_1) {
                // 启用
                throw new ZTBusinessException("启用状态，不允许修改！");
            }
            SearchStopWordsPO searchStopWordsPO =  searchStopWordsMapper.selectByPrimaryKey(reqBO.getId());
            if(searchStopWordsPO == null){
                throw new ZTBusinessException("停用词不存在，数据异常！");
            }
            // The stored status is tested for null first, so a row with no status passes this
            // guard and can be renamed.
            if (searchStopWordsPO.getsStatus() != null && searchStopWordsPO.getsStatus() == Constants.WORDS_STATE_1) {
                // 启用
                throw new ZTBusinessException("启用状态，不允许修改！");
            }
            // The mapper returns rows for this word and id; a null or empty list lets the rename
            // go ahead, and any returned row counts as a clash.
            List<SearchStopWordsPO> check =  searchStopWordsMapper.selectForCheckUpdate(reqBO.getStopWord(),reqBO.getId());
            if(check != null && check.size() > 0){
                throw new ZTBusinessException("停用词名称重复！");
            }

            // Only id, word and update time are set, so this selective update does not carry a
            // status or create time.
            SearchStopWordsPO param = new SearchStopWordsPO();
            param.setId(reqBO.getId());
            param.setStopWord(reqBO.getStopWord());
            param.setUpdateTime(new Date());
            searchStopWordsMapper.updateByPrimaryKeySelective(param);
        }
    }

    @Override
    public void updateStopWordsStatus(SearchStopWordsReqBO reqBO) throws ZTBusinessException {
        log.info("入参信息:{}", reqBO.toString());
        if (reqBO.getId() == null ||reqBO.getSStatus() == null) {
            throw new ZTBusinessException("参数异常！");
        } else {
            // The row must exist before the status is written; any non-null status value from the
            // request is stored as it is.
            SearchStopWordsPO isExist =  searchStopWordsMapper.selectByPrimaryKey(reqBO.getId());
            if(isExist == null){
                throw new ZTBusinessException("停用词不存在，数据异常！");
            }
            SearchStopWordsPO searchStopWordsPO = new SearchStopWordsPO();
            searchStopWordsPO.setId(reqBO.getId());
            searchStopWordsPO.setsStatus(reqBO.getSStatus());
            searchStopWordsPO.setUpdateTime(new Date());
            searchStopWordsMapper.updateStatusByPrimaryKey(searchStopWordsPO);
        }
    }

    @Override
    public void deleteStopWordsInfo(SearchStopWordsReqBO reqBO) throws ZTBusinessException {
        log.info("入参信息:{}", reqBO.toString());
        // Deletion needs the status in the request as well as the id, and the request status is
        // checked before the database is read.
        if (reqBO.getId() == null) {
            throw new ZTBusinessException("参数异常！");
        }else if (reqBO.getSStatus() == null){
            throw new ZTBusinessException("数据异常！");
        }else if (reqBO.getSStatus() == Constants.WORDS_STATE_1) {
            // 启用
            throw new ZTBusinessException("启用状态，不允许删除！");
        }
        SearchStopWordsPO searchStopWordsPO =  searchStopWordsMapper.selectByPrimaryKey(reqBO.getId());
        if(searchStopWordsPO == null){
            throw new ZTBusinessException("停用词不存在，数据异常！");
        }
        // The stored status is checked again because the status sent by the caller may differ from
        // what is in the table.
        if (searchStopWordsPO.getsStatus() != null && searchStopWordsPO.getsStatus() == Constants.WORDS_STATE_1) {
            // 启用
            throw new ZTBusinessException("启用状态，不允许删除！");
        }

        searchStopWordsMapper.deleteByPrimaryKey(reqBO.getId());
    }


    @Override
    public ImportStopWordsRspBO importStopWords(List<List<String>> list) throws ZTBusinessException {
        ImportStopWordsRspBO rspBo = new ImportStopWordsRspBO();

        SearchStopWordsBO oBo;
        List<SearchStopWordsBO> errList = new ArrayList<SearchStopWordsBO>();
        SearchStopWordsPO param;
        //初始化参数
        int successNums = 0;
        int insertNums = 0;
        int failNums = 0;
        String stopWord ;
        // Each inner list is one row of cells, and only its first cell is read. Example: rows
        // ["cat"], [" "], ["dog"] with neither word stored give successNums 2, failNums 1 and one
        // error entry with an empty word.
        int clistSize = list.size();

        for (int ti = 0; ti < clistSize; ti++) {
            List<String> row = list.get(ti);

            try {
                // Reset for each row so a row with no cells does not reuse the previous row's
                // word.
                stopWord = "";

                //-----1.获取停用词名称
                if (row.size() >= 1) {
                    // Surrounding spaces are trimmed, so a cell of only spaces becomes empty and
                    // is reported as missing.
                    stopWord = row.get(0).trim();
                }

                if (StringUtils.isEmpty(stopWord)) {
                    failNums++;
                    oBo = new SearchStopWordsBO();
                    oBo.setStopWord(stopWord);
                    oBo.setFailMsg("必传参数【词语内容】为空");
                    errList.add(oBo);
                    // An empty word skips the database entirely and moves on to the next row.
                    continue;
                }

                //停用词重复校验
                SearchStopWordsPO isExist =  searchStopWordsMapper.selectForCheck(stopWord);
                // A word that is already stored is reported but does not stop the loop.
                if(isExist != null){
                    failNums++;
                    oBo = new SearchStopWordsBO();
                    oBo.setStopWord(stopWord);
                    oBo.setFailMsg("停用词名称重复!");
                    errList.add(oBo);
                }else {
                    param = new SearchStopWordsPO();
                    param.setId(CodeUtil.generateTableCode());
                    param.setStopWord(stopWord);
                    param.setsStatus(Constants.WORDS_STATE_1);
                    param.setCreateTime(new Date());
                    param.setUpdateTime(new Date());
                    searchStopWordsMapper.insertSelective(param);
                    successNums++;
                }

            } catch (Exception e) {
                e.printStackTrace();
                failNums++;
                oBo = new SearchStopWordsBO();
                oBo.setFailMsg("创建停用词信息异常，row数据为：" + row.toString());
                errList.add(oBo);
            }
        }

        // 4.封装返回参数
        rspBo.setInsertNums(insertNums);
        rspBo.setFailNums(failNums);
        rspBo.setSuccessNums(successNums);

        // 5. 封装失败json
        List<String> title = new ArrayList<>();
        title.add("停用词名称");
        title.add("失败原因");
        String[] variable = {"stopWord", "failMsg"};
        String jsonString = "";
        String titleString = "";
        // JSON is built only when there are failures; otherwise both strings stay empty.
        if (errList.size() > 0) {
            Object[][] data = XlsUtil.toArray(errList, variable);
            jsonString = JSONObject.toJSONString(data, new SerializerFeature[]{SerializerFeature.PrettyFormat,
                    SerializerFeature.WriteMapNullValue,
                    SerializerFeature.WriteDateUseDateFormat});
            titleString = JSONObject.toJSONString(title, new SerializerFeature[]{SerializerFeature.PrettyFormat,
                    SerializerFeature.WriteMapNullValue,
                    SerializerFeature.WriteDateUseDateFormat});
        }

        rspBo.setJsonString(jsonString);
        rspBo.setTitleString(titleString);
        List<TableHeadInfo> tableHeadInfos = new ArrayList<>();
        // Titles and variable names are paired by index, so both lists must keep the same length
        // and order.
        for (int i = 0; i< title.size(); i++){
            TableHeadInfo tableHeadInfo1 = new TableHeadInfo();
            tableHeadInfo1.setTitle(title.get(i));
            tableHeadInfo1.setDataIndex(variable[i]);
            tableHeadInfos.add(tableHeadInfo1);
        }
        rspBo.setTitleList(tableHeadInfos);

        // Code "0" is returned even when every row failed; the outcome of each row is in the
        // counts and the fail list.
        rspBo.setCode("0");
        rspBo.setMessage("导入操作结束！");
        rspBo.setFailList(errList);

        return rspBo;
    }

    @Override
    public ExportInfoRspBO exportStopWords(SearchStopWordsReqBO reqBO) throws ZTBusinessException {
        ExportInfoRspBO rspBO = new ExportInfoRspBO();

        // Export ignores the request and passes null to the same mapper query that the
        // parameterless queryStopWordsList calls with 1.
        List<SearchStopWordsBO> list = searchStopWordsMapper.queryAllStopWordsList(null);
        String[] variable = {"stopWord"};

        Object[][] data = XlsUtil.toArray(list,variable);
        String jsonString = JSONObject.toJSONString(data, new SerializerFeature[]{SerializerFeature.PrettyFormat,
                SerializerFeature.WriteMapNullValue,
                SerializerFeature.WriteDateUseDateFormat});
        rspBO.setJsonString(jsonString);

        List<String> title = new ArrayList<>();
        title.add("停用词名称");
        // One title matches the single stopWord column in the data array built above.
        String titleString = JSONObject.toJSONString(title, new SerializerFeature[]{SerializerFeature.PrettyFormat,
                SerializerFeature.WriteMapNullValue,
                SerializerFeature.WriteDateUseDateFormat});
        rspBO.setTitleString(titleString);

        return rspBO;
    }

    @Override
    public List<SearchStopWordsBO> queryStopWordsList() {
        // This overload passes 1 to the query that export calls with null.
        return searchStopWordsMapper.queryAllStopWordsList(1);
    }


    /**
     * 校验入参
     *
     * @param reqBO
     */
    private void validateParam(SearchStopWordsReqBO reqBO) {
        // Only null or zero length is rejected here; unlike import, a word of spaces is not
        // trimmed and passes.
        if (StringUtils.isEmpty(reqBO.getStopWord())) {
            throw new ZTBusinessException("必传参数【词语内容】为空");
        }
    }
}
