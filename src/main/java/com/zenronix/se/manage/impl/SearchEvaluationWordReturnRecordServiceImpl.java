/*
 * Returns the word return records of one evaluation by passing the request's evalId to the mapper,
 * rejecting requests that have no evalId.
 */
package com.zenronix.se.manage.impl;

import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.se.manage.api.SearchEvaluationWordReturnRecordService;
import com.zenronix.se.manage.bo.SearchEvaluationWordReturnRecordBO;
import com.zenronix.se.manage.bo.SearchEvaluationWordReturnRecordReqBO;
import com.zenronix.se.manage.dao.SearchEvaluationWordReturnRecordMapper;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SearchEvaluationWordReturnRecordServiceImpl implements SearchEvaluationWordReturnRecordService {
    private static final Logger log = LoggerFactory.getLogger(SearchEvaluationWordReturnRecordServiceImpl.class);
    @Autowired
    private SearchEvaluationWordReturnRecordMapper  searchEvaluationWordReturnRecordMapper;

    @Override
    public List<SearchEvaluationWordReturnRecordBO> querySearchEvaluationWordReturnRecordList(SearchEvaluationWordReturnRecordReqBO reqBO){
        // The request is logged before validation, so a null reqBO fails here with
        // NullPointerException.
        log.info("入参信息:{}", reqBO.toString());
        List<SearchEvaluationWordReturnRecordBO> list = new ArrayList<>();
        // A missing evalId raises ZTBusinessException and the mapper is never called.
        if(reqBO.getEvalId() == null){
            throw new ZTBusinessException("入参不完整，下载失败！");
        }
        // The empty list created above is replaced by whatever the mapper returns.
        list = searchEvaluationWordReturnRecordMapper.queryEvaluationWordReturnRecordList(reqBO.getEvalId());
        return list;
    }
}
