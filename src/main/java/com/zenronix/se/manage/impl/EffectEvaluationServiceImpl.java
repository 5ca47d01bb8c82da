/*
 * Reads search-evaluation records and their per-word results through two mappers and shapes them
 * for the caller. The list and progress queries turn a completed-word count over a total word
 * count into a percentage. The word queries return either the word rows of one evaluation or the
 * stored JSON response of one word. Each method logs its request, rejects a missing id up front
 * and turns any data-layer exception into a ZTBusinessException with its own message.
 */
package com.zenronix.se.manage.impl;

import com.alibaba.fastjson.JSONObject;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.ohaotian.plugin.db.Page;
import com.zenronix.se.manage.api.EffectEvaluationService;
import com.zenronix.se.manage.bo.EffectEvaluationRecordBO;
import com.zenronix.se.manage.bo.EffectEvaluationRecordProgressRspBO;
import com.zenronix.se.manage.bo.EffectEvaluationRecordReqBO;
import com.zenronix.se.manage.bo.EffectEvaluationRecordRspBO;
import com.zenronix.se.manage.bo.EffectEvaluationWordRecordBO;
import com.zenronix.se.manage.bo.EffectEvaluationWordRecordReqBO;
import com.zenronix.se.manage.bo.EffectEvaluationWordRecordRspBO;
import com.zenronix.se.manage.dao.SearchEvaluationRecordMapper;
import com.zenronix.se.manage.dao.SearchEvaluationWordRecordMapper;
import com.zenronix.se.manage.dao.po.SearchEvaluationRecord;
import com.zenronix.se.manage.dao.po.SearchEvaluationWordRecord;

import java.math.BigDecimal;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EffectEvaluationServiceImpl implements EffectEvaluationService {
    private static final Logger log = LoggerFactory.getLogger(EffectEvaluationServiceImpl.class);
    @Autowired
    private SearchEvaluationRecordMapper searchEvaluationRecordMapper;
    @Autowired
    private SearchEvaluationWordRecordMapper searchEvaluationWordRecordMapper;
    /**
     * The Page is built from the request's page number and size and passed to the mapper, and the
     * page number, record count and page count in the response are read back from that same Page
     * afterwards.
     */
    @Override
    public EffectEvaluationRecordRspBO queryEffectEvaluationRecordList(EffectEvaluationRecordReqBO reqBO) throws ZTBusinessException {
        log.info("入参信息:{}",reqBO.toString());
        EffectEvaluationRecordRspBO rspBO=new EffectEvaluationRecordRspBO();
        Page<EffectEvaluationRecordBO> page = new Page<>(reqBO.getPageNo(), reqBO.getPageSize());
        List<EffectEvaluationRecordBO> rspList;
        try{
            rspList=searchEvaluationRecordMapper.queryEffectEvaluationRecordList(page,reqBO);
            if(rspList!=null && rspList.size()>0) {
                for (EffectEvaluationRecordBO bo : rspList) {
                    // A null total yields a placeholder text, and a null completed count or a zero
                    // total yields 0%. Otherwise the ratio is rounded half-up to two places and
                    // then scaled, so 2 of 3 gives 0.67 and then 67.00%. The zero check also keeps
                    // divide from throwing.
                    if (bo.getEvalWTotal() == null) {
                        bo.setProgress("无");
                    } else if (bo.getEvalCompleteTotal() == null || bo.getEvalWTotal() == 0) {
                        bo.setProgress("0%");
                    } else {
                        BigDecimal wordTotal = new BigDecimal(bo.getEvalWTotal());
                        BigDecimal completedTotal = new BigDecimal(bo.getEvalCompleteTotal());
                        //保留两位小数
                        String res = completedTotal.divide(wordTotal, 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).toString() + "%";
                        bo.setProgress(res);
                    }
                }
            }
        }catch (Exception e){
            log.error("queryEffectEvaluationRecordList========>qry查询列表失败",e);
            throw new ZTBusinessException("查询列表失败");
        }
        rspBO.setRows(rspList);
        rspBO.setPageNo(page.getPageNo());
        rspBO.setRecordsTotal(page.getTotalCount());
        rspBO.setTotal(page.getTotalPages());
        return rspBO;
    }

    /**
     * The response is empty when no record has the id. Totals are copied only on the calculated
     * branch, so a null or zero total leaves them unset with progress 0.
     */
    @Override
    public EffectEvaluationRecordProgressRspBO queryEvaluationProgress(EffectEvaluationRecordReqBO reqBO) throws ZTBusinessException {
        log.info("入参信息:{}",reqBO.toString());
        EffectEvaluationRecordProgressRspBO rspBO=new EffectEvaluationRecordProgressRspBO();
        if (reqBO.getEvalId() == null) {
            throw new ZTBusinessException("evalId参数不能为空！");
        }
        try{
            SearchEvaluationRecord bo=searchEvaluationRecordMapper.selectByPrimaryKey(reqBO.getEvalId());
            if(bo!=null){
                if (bo.getEvalWTotal() == null || bo.getEvalCompleteTotal() == null) {
                    rspBO.setProgress(0);
                } else if (bo.getEvalWTotal() == 0) {
                    rspBO.setProgress(0);
                } else {
                    BigDecimal wordTotal = new BigDecimal(bo.getEvalWTotal());
                    BigDecimal completedTotal = new BigDecimal(bo.getEvalCompleteTotal());
                    //保留两位小数
                    Integer res = completedTotal.divide(wordTotal, 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue();
                    rspBO.setEvalCompleteTotal(bo.getEvalCompleteTotal());
                    rspBO.setEvalWTotal(bo.getEvalWTotal());
                    rspBO.setProgress(res);
                }
            }
        }catch (Exception e){
            log.error("queryEffectEvaluationRecordList========>qry查询列表失败",e);
            throw new ZTBusinessException("查询进度失败");
        }

        return rspBO;
    }

    @Override
    public EffectEvaluationWordRecordRspBO queryEvaluationWordInfoList(EffectEvaluationWordRecordReqBO reqBO) throws ZTBusinessException {
        log.info("入参信息:{}",reqBO.toString());
        EffectEvaluationWordRecordRspBO rspBO=new EffectEvaluationWordRecordRspBO();
        List<EffectEvaluationWordRecordBO> rspList;
        if (reqBO.getEvalId() == null) {
            throw new ZTBusinessException("evalId参数不能为空！");
        }
        try{

            // The filter record carries the required evalId and the request's evalWord unchanged;
            // the mapper query decides how a null word is treated.
            SearchEvaluationWordRecord record=new SearchEvaluationWordRecord();
            record.setEvalId(reqBO.getEvalId());
            record.setEvalWord(reqBO.getEvalWord());
            rspList=searchEvaluationWordRecordMapper.queryEvaluationWordList(record);
        }catch (Exception e){
            log.error("queryEvaluationWordInfoList========>qry查询列表失败",e);
            throw new ZTBusinessException("查询详情失败");
        }
        rspBO.setBoList(rspList);
        return rspBO;
    }

    @Override
    public EffectEvaluationWordRecordRspBO queryWResponseJsonStr(EffectEvaluationWordRecordReqBO reqBO) throws ZTBusinessException {
        log.info("入参信息:{}",reqBO.toString());
        EffectEvaluationWordRecordRspBO rspBO=new EffectEvaluationWordRecordRspBO();
        if (reqBO.getEvalWId() == null) {
            throw new ZTBusinessException("evalWId参数不能为空！");
        }
        try{
            SearchEvaluationWordRecord record=searchEvaluationWordRecordMapper.selectByPrimaryKey(reqBO.getEvalWId());
            if(record!=null){
                rspBO.setEvalWResponse(JSONObject.parseObject(record.getEvalWResponse()));
            }
        }catch (Exception e){
            log.error("queryEvaluationWordInfoList========>qry查询列表失败",e);
            throw new ZTBusinessException("查询测评记录结果失败");
        }
        return rspBO;
    }


}
