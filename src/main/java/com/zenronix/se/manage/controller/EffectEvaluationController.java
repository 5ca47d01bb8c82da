/*
 * Exposes search effect-evaluation data from EffectEvaluationService as POST endpoints under
 * /search/v3/data/evaluation. These cover record lists, evaluation progress, per-search-word
 * information and the API response information for a word. Record-level calls take
 * EffectEvaluationRecordReqBO and word-level calls take EffectEvaluationWordRecordReqBO. Each
 * request is bound from request parameters and validated, and a failure is rejected with a
 * ZTBusinessException carrying the first validation message. Handlers return the service result
 * unchanged.
 */
package com.zenronix.se.manage.controller;

import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.se.manage.api.EffectEvaluationService;
import com.zenronix.se.manage.bo.EffectEvaluationRecordReqBO;
import com.zenronix.se.manage.bo.EffectEvaluationWordRecordReqBO;
import com.zenronix.se.manage.bo.EffectEvaluationWordRecordRspBO;
import com.zenronix.se.manage.config.ResponseResultBody;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/search/v3/data/evaluation")
@ResponseResultBody
public class EffectEvaluationController {

    private final static Logger log = LoggerFactory.getLogger(EffectEvaluationController.class);

    /**
     * This is the sole service, and all four handlers delegate to it.
     */
    @Autowired
    private EffectEvaluationService effectEvaluationService;

    /**
     * 功能描述: 效果评估记录
     * 参数: reqBO 请求参数
     */
    @RequestMapping(value = "/queryEffectEvaluationRecordList", method = RequestMethod.POST)
    public Object queryEffectEvaluationRecordList(@Valid EffectEvaluationRecordReqBO reqBO, BindingResult bindingResult) {
        // With BindingResult placed right after the @Valid argument, violations are collected
        // rather than raised by Spring. Only the first error's default message is reported.
        if (bindingResult.hasErrors()) {
            throw new ZTBusinessException(
                    bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
        return effectEvaluationService.queryEffectEvaluationRecordList(reqBO);
    }

    /**
     * 功能描述: 评估进度
     * 参数: reqBO 请求参数
     */
    @RequestMapping(value = "/queryEvaluationProgress", method = RequestMethod.POST)
    public Object queryEvaluationProgress(@Valid EffectEvaluationRecordReqBO reqBO, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            throw new ZTBusinessException(
                    bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
        // Progress uses the same request type as the record list, so one set of validated fields
        // serves both calls.
        return effectEvaluationService.queryEvaluationProgress(reqBO);
    }

    /**
     * 功能描述: 效果评估搜索词信息
     * 参数: reqBO 请求参数
     */
    @RequestMapping(value = "/queryEvaluationWordInfoList", method = RequestMethod.POST)
    public Object queryEvaluationWordInfoList(@Valid EffectEvaluationWordRecordReqBO reqBO, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            throw new ZTBusinessException(
                    bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
        // Word-level listing switches to EffectEvaluationWordRecordReqBO, whose constraints are
        // checked independently of the record-level type.
        return effectEvaluationService.queryEvaluationWordInfoList(reqBO);
    }

    /**
     * 功能描述: 效果评估API接口返回信息
     * 参数: reqBO 请求参数
     */
    @RequestMapping(value = "/queryWResponseJsonStr", method = RequestMethod.POST)
    public EffectEvaluationWordRecordRspBO queryWResponseJsonStr(@Valid EffectEvaluationWordRecordReqBO reqBO, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            throw new ZTBusinessException(
                    bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
        // This handler is declared with EffectEvaluationWordRecordRspBO rather than Object, so the
        // service's typed result is what the handler hands back.
        return effectEvaluationService.queryWResponseJsonStr(reqBO);
    }


}
