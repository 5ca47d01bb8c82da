/*
 * Manages analytic word types. It pages through them and marks which rows may move up or down. It
 * also lists frequent-used word types not yet in use, bulk-inserts types parsed from a JSON array,
 * changes a type's status, deletes types whose status is not 1, and reorders types by swapping
 * order values with a neighbour. Most methods log their input and then work straight through the
 * two mappers, keeping no state between calls. The order value ties listing and reordering
 * together: listing reads it to set the move flags, and the up and down methods exchange it
 * between two rows.
 */
package com.zenronix.se.manage.impl;

import com.alibaba.fastjson.JSON;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.ohaotian.plugin.db.Page;
import com.zenronix.se.manage.api.SearchAnalyticWordsTypeService;
import com.zenronix.se.manage.bo.AddAnalyticUsedWordsTypeBO;
import com.zenronix.se.manage.bo.SearchAnalyticWordsTypeBO;
import com.zenronix.se.manage.bo.SearchAnalyticWordsTypeRspBO;
import com.zenronix.se.manage.bo.SearchFrequentUsedWordsTypeBO;
import com.zenronix.se.manage.bo.SearchFrequentUsedWordsTypeReqBO;
import com.zenronix.se.manage.bo.SearchFrequentUsedWordsTypeRspBO;
import com.zenronix.se.manage.constants.Constants;
import com.zenronix.se.manage.dao.SearchAnalyticWordsTypeMapper;
import com.zenronix.se.manage.dao.SearchFrequentUsedWordsTypeMapper;
import com.zenronix.se.manage.dao.po.SearchAnalyticWordsType;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SearchAnalyticWordsTypeServiceImpl implements SearchAnalyticWordsTypeService {
    private static final Logger log = LoggerFactory.getLogger(CatalogImportServiceImpl.class);

    /**
     * Reads and writes the analytic word type rows; every method except
     * queryNotUsedFrequentUsedWords goes through it.
     */
    @Autowired
    private SearchAnalyticWordsTypeMapper searchAnalyticWordsTypeDao;

    /**
     * Used only to list frequent-used word types that are not yet in use.
     */
    @Autowired
    private SearchFrequentUsedWordsTypeMapper searchFrequentUsedWordsTypeMapper;


    @Override
    public SearchAnalyticWordsTypeRspBO queryAnalyticWordsTypeList(SearchFrequentUsedWordsTypeReqBO reqBO) throws ZTBusinessException {

        log.info("入参信息:{}", reqBO.toString());
        SearchAnalyticWordsTypeRspBO rspBO = new SearchAnalyticWordsTypeRspBO();
        // Page number and size come straight from the request; the totals copied into the response
        // below are read back from this same Page after the query has run.
        Page<SearchAnalyticWordsTypeBO> page = new Page<>(reqBO.getPageNo(), reqBO.getPageSize());
        List<SearchAnalyticWordsTypeBO> list ;
        try {
            list = searchAnalyticWordsTypeDao.queryAnalyticWordsTypeList(page, reqBO);
            // For example, orders 1, 2, 3 on one page give row 3 isUp only, row 1 isDown only, and
            // row 2 both; an empty page skips the loop, so no row is indexed.
            for (SearchAnalyticWordsTypeBO bo : list){
                // The last row's order is taken as the largest and the first row's as the
                // smallest, so the flags depend only on the rows of the current page.
                Integer len = list.size();
                //最大orderVal
                Integer maxOrder = list.get(len - 1).getOrder();
                //最小orderVal
                Integer minOrder = list.get(0).getOrder();
                //当前orderVal
                Integer order = bo.getOrder();
                //仅存在1条数据，上下移均为false；2.最小值时，上移false，下移true；3.最大值时，上移true，下移false；其余全为true；
                if (len == 1){
                    bo.setIsUp(false);
                    bo.setIsDown(false);
                }else if (len > 1 && Objects.equals(order, maxOrder)){
                    // This is tested before the minimum case, so a row whose order equals both
                    // ends gets isUp true and isDown false.
                    bo.setIsUp(true);
                    bo.setIsDown(false);
                }else if (len > 1 && Objects.equals(order, minOrder)){
                    bo.setIsUp(false);
                    bo.setIsDown(true);
                }else {
                    bo.setIsUp(true);
                    bo.setIsDown(true);
                }
            }
        } catch (Exception e) {
            // Any failure in the query or the flag loop is logged with its cause and rethrown as a
            // generic business exception, so callers never see the original exception type.
            log.error("queryStopWordsList========>qry查询列表失败", e);
            throw new ZTBusinessException("查询列表失败");
        }
        rspBO.setRows(list);
        rspBO.setPageNo(page.getPageNo());
        rspBO.setRecordsTotal(page.getTotalCount());
        rspBO.setTotal(page.getTotalPages());
        return rspBO;
    }

    @Override
    public SearchFrequentUsedWordsTypeRspBO queryNotUsedFrequentUsedWords(SearchFrequentUsedWordsTypeReqBO reqBO) {
        log.info("入参信息:{}", reqBO.toString());
        SearchFrequentUsedWordsTypeRspBO rspBO = new SearchFrequentUsedWordsTypeRspBO();
        // The request is only logged; the mapper call takes no filters or paging, so the response
        // carries rows but no page totals.
        List<SearchFrequentUsedWordsTypeBO> list = searchFrequentUsedWordsTypeMapper.queryNotUsedFrequentUsedWords();
        rspBO.setRows(list);
        return rspBO;
    }

    @Override
    public void addAnalyticWordsTypeInfo(AddAnalyticUsedWordsTypeBO reqBO) throws ZTBusinessException {

        log.info("入参信息:{}", reqBO.toString());
        try {
            // A null or empty string inserts nothing and returns normally.
            if (!StringUtils.isEmpty(reqBO.getAnalyticWordsList())){
                // The string must be a JSON array of objects; each element becomes its own insert,
                // and only its index field and name are used.
                List<SearchFrequentUsedWordsTypeBO> infoList = JSON.parseArray(reqBO.getAnalyticWordsList(), SearchFrequentUsedWordsTypeBO.class);
                for(SearchFrequentUsedWordsTypeBO bo : infoList){
                    SearchAnalyticWordsType po = new SearchAnalyticWordsType();
                    po.setIndexField(bo.getIndexField());
                    po.settName(bo.getTName());
                    // New rows always start with status Constants.WORDS_STATE_1, with create and
                    // update times set to now.
                    po.settStatus(Constants.WORDS_STATE_1);
                    po.setCreateTime(new Date());
                    po.setUpdateTime(new Date());
                    searchAnalyticWordsTypeDao.insert(po);
                }
            }
        } catch (Exception e) {
            // A parse or insert failure stops the loop at that element and is rethrown as a
            // generic business exception.
            log.error("新增失败", e);
            throw new ZTBusinessException("新增失败");
        }
    }

    @Override
    public void updateAnalyticWordsTypeStatus(SearchFrequentUsedWordsTypeReqBO reqBO) throws ZTBusinessException {
        log.info("入参信息:{}", reqBO.toString());
        // Key and status are checked through their string forms, so a null value, or one that
        // renders as an empty string, is rejected before any lookup.
        if (reqBO.getIndexField() == null || StringUtils.isEmpty(reqBO.getIndexField().toString())){
            throw new ZTBusinessException("indexField参数不能为空！");
        }
        if (reqBO.getTStatus() == null || StringUtils.isEmpty(reqBO.getTStatus().toString())){
            throw new ZTBusinessException("参数异常！");
        }
        // The status is changed only for an existing row; an unknown key is an error, not a silent
        // no-op.
        SearchAnalyticWordsType isExist = searchAnalyticWordsTypeDao.selectByPrimaryKey(reqBO.getIndexField());
        if (isExist == null){
            throw new ZTBusinessException("分析词类目不存在，数据异常！");
        }
        // The record carries only key, status and update time; all other fields stay null for the
        // selective update.
        SearchAnalyticWordsType po = new SearchAnalyticWordsType();

        po.setIndexField(reqBO.getIndexField());
        po.settStatus(reqBO.getTStatus());
        po.setUpdateTime(new Date());
        searchAnalyticWordsTypeDao.updateByPrimaryKeySelective(po);
    }

    @Override
    public void deleteAnalyticWordsTypeInfo(SearchFrequentUsedWordsTypeReqBO reqBO) throws ZTBusinessException {

        log.info("入参信息:{}", reqBO.toString());
        if (reqBO.getIndexField() == null || StringUtils.isEmpty(reqBO.getIndexField().toString())){
            throw new ZTBusinessException("indexField参数不能为空！");
        }
        SearchAnalyticWordsType isExist = searchAnalyticWordsTypeDao.selectByPrimaryKey(reqBO.getIndexField());
        if (isExist == null){
            throw new ZTBusinessException("不存在，数据异常！");
        }
        // A row with status 1 cannot be deleted, so its status must first be changed through
        // updateAnalyticWordsTypeStatus.
        if (isExist.gettStatus() == 1){
            throw new ZTBusinessException("启用状态不允许删除！");
        }
        searchAnalyticWordsTypeDao.deleteByPrimaryKey(reqBO.getIndexField());
    }

    @Override
    public void changeOrderUp(SearchFrequentUsedWordsTypeReqBO reqBO) throws ZTBusinessException {

        if (StringUtils.isEmpty(reqBO.getIndexField())) {
            throw new ZTBusinessException("indexField参数不能为空！");
        }
        try {
            SearchAnalyticWordsType cPO = searchAnalyticWordsTypeDao.selectByPrimaryKey(reqBO.getIndexField());
            // The move swaps order values with the row selectUpOrder returns for the current
            // order; if none comes back, nothing changes. Example: current order 5 and neighbour
            // order 3 leave the current row at 3 and the neighbour at 5.
            SearchAnalyticWordsType upPO = searchAnalyticWordsTypeDao.selectUpOrder(cPO.getOrder());
            if (upPO != null) {
                SearchAnalyticWordsType rec = new SearchAnalyticWordsType();
                rec.setIndexField(cPO.getIndexField());
                rec.setOrder(upPO.getOrder());
                // The two updates are separate calls that each set only the order by key, and both
                // use the order values read before either write.
                searchAnalyticWordsTypeDao.updateOrderByPrimaryKey(rec);

                SearchAnalyticWordsType rec2 = new SearchAnalyticWordsType();
                rec2.setIndexField(upPO.getIndexField());
                rec2.setOrder(cPO.getOrder());
                searchAnalyticWordsTypeDao.updateOrderByPrimaryKey(rec2);
            }
        } catch (Exception e) {
            log.error("上移失败", e);
            throw new ZTBusinessException("上移失败");
        }
    }

    @Override
    public void changeOrderDown(SearchFrequentUsedWordsTypeReqBO reqBO) throws ZTBusinessException {
        if (StringUtils.isEmpty(reqBO.getIndexField())) {
            throw new ZTBusinessException("indexField参数不能为空！");
        }
        try {
            SearchAnalyticWordsType cPO = searchAnalyticWordsTypeDao.selectByPrimaryKey(reqBO.getIndexField());
            // This mirrors changeOrderUp, but the partner comes from selectDownOrder; with none,
            // the call returns without changes.
            SearchAnalyticWordsType downPO = searchAnalyticWordsTypeDao.selectDownOrder(cPO.getOrder());
            if (downPO != null) {
                SearchAnalyticWordsType rec = new SearchAnalyticWordsType();
                rec.setIndexField(cPO.getIndexField());
                rec.setOrder(downPO.getOrder());
                searchAnalyticWordsTypeDao.updateOrderByPrimaryKey(rec);

                SearchAnalyticWordsType rec2 = new SearchAnalyticWordsType();
                rec2.setIndexField(downPO.getIndexField());
                rec2.setOrder(cPO.getOrder());
                // Any failure in the lookups or either update surfaces as the generic move-down
                // error.
                searchAnalyticWordsTypeDao.updateOrderByPrimaryKey(rec2);
            }
        } catch (Exception e) {
            log.error(" 下移失败", e);
            throw new ZTBusinessException("下移失败");
        }
    }

}
