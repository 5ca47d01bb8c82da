package com.zenronix.se.manage.api;

import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.se.manage.bo.EffectEvaluationRecordProgressRspBO;
import com.zenronix.se.manage.bo.EffectEvaluationRecordReqBO;
import com.zenronix.se.manage.bo.EffectEvaluationRecordRspBO;
import com.zenronix.se.manage.bo.EffectEvaluationWordRecordReqBO;
import com.zenronix.se.manage.bo.EffectEvaluationWordRecordRspBO;

/**
 * @description: 效果评估查询
 */
public interface EffectEvaluationService {
    /**
     * 效果评估列表查询
     *
     * @param reqBO 页面传参
     * @return 效果评估列表查询
     */
    EffectEvaluationRecordRspBO queryEffectEvaluationRecordList(EffectEvaluationRecordReqBO reqBO) throws ZTBusinessException;

    /**
     * 效果评估进度查询
     *
     * @param reqBO 页面传参
     * @return 效果评估进度查询
     */
    EffectEvaluationRecordProgressRspBO queryEvaluationProgress(EffectEvaluationRecordReqBO reqBO) throws ZTBusinessException;

    /**
     * 评估详情分页查询
     *
     * @param reqBO 页面传参
     * @return 评估详情分页信息
     */
    EffectEvaluationWordRecordRspBO queryEvaluationWordInfoList(EffectEvaluationWordRecordReqBO reqBO) throws ZTBusinessException;

    /**
     * 查询评估token与url
     *
     * @param reqBO 用户信息
     * @return 评估Json 串或者评估token与url
     */
    EffectEvaluationWordRecordRspBO queryWResponseJsonStr(EffectEvaluationWordRecordReqBO reqBO) throws ZTBusinessException;

}
