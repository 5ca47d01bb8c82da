/*
 * Serves material batch-search data. It pages batch records and gives each a progress label,
 * returns one batch with its progress, and pages the material results of one batch. Both paged
 * queries build a Page from the request's page number and size and hand it to the mapper. They
 * then read page number, record count and page count back from that same Page into the RspPage.
 * Mapper failures in the paged queries are logged and rethrown as a ZTBusinessException with a
 * fixed message.
 */
package com.zenronix.se.manage.impl;

import com.ohaotian.plugin.base.bo.RspPage;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.ohaotian.plugin.db.Page;
import com.zenronix.se.manage.api.MaterialService;
import com.zenronix.se.manage.bo.MaterialBatchReqBO;
import com.zenronix.se.manage.bo.MaterialBatchSearchRecordBO;
import com.zenronix.se.manage.bo.MaterialSearchInfoBO;
import com.zenronix.se.manage.dao.SearchMaterialBatchRecordMapper;
import com.zenronix.se.manage.dao.SearchMaterialBatchWordRecordMapper;
import com.zenronix.se.manage.dao.po.SearchMaterialBatchRecord;

import java.math.BigDecimal;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MaterialServiceImpl implements MaterialService {
    private static final Logger log = LoggerFactory.getLogger(MaterialServiceImpl.class);
    @Autowired
    private SearchMaterialBatchRecordMapper searchMaterialBatchRecordDao;
    @Autowired
    private SearchMaterialBatchWordRecordMapper searchMaterialBatchWordRecordDao;

    /**
     * This uses the same progress rules as the evaluation list. "无" appears for a null total, "0%"
     * for a null completed count or a zero total, otherwise e.g. 1/4 gives 0.25 and "25.00%". The
     * BigDecimal becomes text through string concatenation.
     */
    @Override
    public RspPage<MaterialBatchSearchRecordBO> queryBatchRecordList(MaterialBatchReqBO reqBO) throws ZTBusinessException {
        log.info("查询物料批量搜索记录入参信息:{}",reqBO);
        RspPage<MaterialBatchSearchRecordBO> rspBO=new RspPage<>();
        // The mapper fills totals into this instance, which is why the response reads them from
        // page after the query rather than from rspList.
        Page< MaterialBatchSearchRecordBO> page = new Page<>(reqBO.getPageNo(), reqBO.getPageSize());
        List< MaterialBatchSearchRecordBO> rspList;
        try{
            rspList=searchMaterialBatchRecordDao.queryPage(page,reqBO);
            // A null or empty result skips labelling, and that same value, possibly null, becomes
            // the response rows.
            if(rspList!=null && rspList.size()>0){
                for(MaterialBatchSearchRecordBO bo:rspList){
                    if(bo.getBatchWTotal()==null){
                        bo.setProgress("无");
                    }else if(bo.getBatchCompleteTotal()==null || bo.getBatchWTotal()==0){
                        bo.setProgress("0%");
                    }else {
                     BigDecimal wordTotal= new BigDecimal(bo.getBatchWTotal());
                        BigDecimal completedTotal= new BigDecimal(bo.getBatchCompleteTotal());
                        //保留两位小数
                       String res= completedTotal.divide(wordTotal,2,BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100))+"%";
                       bo.setProgress(res);
                    }
                }

            }
        }catch (Exception e){
            log.error("queryBatchRecordList========>qry查询列表失败",e);
            throw new ZTBusinessException("查询列表失败");
        }
        rspBO.setRows(rspList);
        rspBO.setPageNo(page.getPageNo());
        rspBO.setRecordsTotal(page.getTotalCount());
        rspBO.setTotal(page.getTotalPages());
        return rspBO;
    }

    /**
     * Unlike the list, progress here has no "%" and a null total gives "0". For example, 2/3 gives
     * "67". An unknown batchId throws instead of returning empty.
     */
    @Override
    public MaterialBatchSearchRecordBO queryBatchProgress(MaterialBatchReqBO reqBO) throws ZTBusinessException {
        log.info("查询物料批量搜索进度入参信息:{}",reqBO);
        if (reqBO.getBatchId() == null) {
            throw new ZTBusinessException("batchId参数不能为空！");
        }
        // This lookup is not inside a try block, so any exception from the mapper reaches the
        // caller unwrapped.
        SearchMaterialBatchRecord searchMaterialBatchRecord=searchMaterialBatchRecordDao.selectByPrimaryKey(reqBO.getBatchId());
        if (searchMaterialBatchRecord==null) {
            throw new ZTBusinessException("批量搜索任务不存在！");
        }
        MaterialBatchSearchRecordBO rspBO=new MaterialBatchSearchRecordBO();
        // Progress is computed from the copied fields, so the copy must happen first.
        BeanUtils.copyProperties(searchMaterialBatchRecord,rspBO);
        //计算进度
        if(rspBO.getBatchWTotal()==null|| rspBO.getBatchCompleteTotal()==null || rspBO.getBatchWTotal()==0){
            rspBO.setProgress("0");
        }else{
            BigDecimal wordTotal= new BigDecimal(rspBO.getBatchWTotal());
            BigDecimal completedTotal= new BigDecimal(rspBO.getBatchCompleteTotal());
            //保留两位小数
            Integer res= completedTotal.divide(wordTotal,2,BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue();
            rspBO.setProgress(res+"");
        }
        return rspBO;
    }

    /**
     * Only batchId is checked. Page number and size go to Page as given.
     */
    @Override
    public RspPage<MaterialSearchInfoBO> queryBatchInfo(MaterialBatchReqBO reqBO) throws ZTBusinessException {
        log.info("查询物料批量搜索物料信息入参信息:{}",reqBO);
        if (reqBO.getBatchId() == null) {
            throw new ZTBusinessException("batchId参数不能为空！");
        }
        RspPage<MaterialSearchInfoBO> rspBO=new RspPage<>();
        Page< MaterialSearchInfoBO> page = new Page<>(reqBO.getPageNo(), reqBO.getPageSize());
        List<MaterialSearchInfoBO> rspList=null;
        try{
            // The whole request is passed to the mapper, which receives batchId and any other
            // filters the request carries.
            rspList=searchMaterialBatchWordRecordDao.queryPage(page,reqBO);
        }catch (Exception e){
            log.error("queryBatchInfo========>qry查询列表失败",e);
            throw new ZTBusinessException("查询批量搜索详情失败");
        }
        rspBO.setRows(rspList);
        rspBO.setPageNo(page.getPageNo());
        rspBO.setRecordsTotal(page.getTotalCount());
        rspBO.setTotal(page.getTotalPages());
        return rspBO;

    }
}
