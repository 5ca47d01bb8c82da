/*
 * Provides POST endpoints under /search/v3/data/material for material batch records, delegating to
 * MaterialService. All three handlers take MaterialBatchReqBO, bind it from request parameters and
 * validate it. When validation fails, they throw a ZTBusinessException with the first validation
 * message. The record list and progress endpoints return the service result as Object, while batch
 * info returns a typed RspPage of MaterialSearchInfoBO.
 */
package com.zenronix.se.manage.controller;

import com.ohaotian.plugin.base.bo.RspPage;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.se.manage.api.MaterialService;
import com.zenronix.se.manage.bo.MaterialBatchReqBO;
import com.zenronix.se.manage.bo.MaterialSearchInfoBO;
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
@RequestMapping("/search/v3/data/material")
@ResponseResultBody
public class MaterialController {

    private final static Logger log = LoggerFactory.getLogger(MaterialController.class);

    /**
     * Every endpoint in this controller goes through this injected service.
     */
    @Autowired
    private MaterialService materialService;

    /**
     * 功能描述: 查询批次记录列表
     * 参数: reqBO 请求参数
     */
    @RequestMapping(value = "/queryMaterialBatchRecordList", method = RequestMethod.POST)
    public Object queryMaterialBatchRecordList(@Valid MaterialBatchReqBO reqBO, BindingResult bindingResult) {
        // Validation errors are collected into BindingResult because it follows the @Valid
        // parameter. Only the first message is surfaced.
        if (bindingResult.hasErrors()) {
            throw new ZTBusinessException(
                    bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
        return materialService.queryBatchRecordList(reqBO);
    }

    /**
     * 功能描述: 批次进度
     * 参数: reqBO 请求参数
     */
    @RequestMapping(value = "/queryBatchProgress", method = RequestMethod.POST)
    public Object queryEvaluationProgress(@Valid MaterialBatchReqBO reqBO, BindingResult bindingResult) {
        // This handler is mapped at /queryBatchProgress even though the method is named
        // queryEvaluationProgress, and the path is what clients use.
        if (bindingResult.hasErrors()) {
            throw new ZTBusinessException(
                    bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
        return materialService.queryBatchProgress(reqBO);
    }

    /**
     * 功能描述: 查询批次信息列表
     * 参数: reqBO 请求参数
     */
    @RequestMapping(value = "/queryBatchInfoList", method = RequestMethod.POST)
    public RspPage<MaterialSearchInfoBO> queryBatchInfoList(@Valid MaterialBatchReqBO reqBO, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            throw new ZTBusinessException(
                    bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
        // The path /queryBatchInfoList calls queryBatchInfo, and the result is a page of
        // MaterialSearchInfoBO.
        return materialService.queryBatchInfo(reqBO);
    }


}
