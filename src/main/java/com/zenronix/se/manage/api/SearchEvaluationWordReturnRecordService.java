package com.zenronix.se.manage.api;

import com.zenronix.se.manage.bo.SearchEvaluationWordReturnRecordBO;
import com.zenronix.se.manage.bo.SearchEvaluationWordReturnRecordReqBO;

import java.util.List;

/**
 * @description: 评估查询信息
 */

public interface SearchEvaluationWordReturnRecordService {
    /**
     * 评估列表查询
     *
     * @param reqBO 页面传参
     * @return List<SearchEvaluationWordReturnRecordBO>
     */
    List<SearchEvaluationWordReturnRecordBO> querySearchEvaluationWordReturnRecordList(SearchEvaluationWordReturnRecordReqBO reqBO);

}
