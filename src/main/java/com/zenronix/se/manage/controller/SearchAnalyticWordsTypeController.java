/*
 * Maps endpoints under /search/v3/data/analyticWordsType that manage analytic word categories, and
 * hands each request to SearchAnalyticWordsTypeService. Request parameters bind into a request BO.
 * Where a BindingResult is declared, the first validation error becomes a ZTBusinessException
 * before the service runs. Add, status change and delete then write an operation log through
 * OperLogService. Each log is built by copying matching request properties and then setting mode,
 * type and content. Queries return the service result directly, and the write endpoints return
 * null. The two reorder endpoints skip both the error check and the log.
 */
package com.zenronix.se.manage.controller;

import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.se.manage.api.OperLogService;
import com.zenronix.se.manage.api.SearchAnalyticWordsTypeService;
import com.zenronix.se.manage.bo.AddAnalyticUsedWordsTypeBO;
import com.zenronix.se.manage.bo.SearchFrequentUsedWordsTypeReqBO;
import com.zenronix.se.manage.bo.SwapInsertOperLogReqBO;
import com.zenronix.se.manage.config.ResponseResultBody;
import com.zenronix.se.manage.enums.OperModeEnum;

import javax.validation.Valid;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 分析词类目设置
 */
@RestController
@RequestMapping("/search/v3/data/analyticWordsType")
@ResponseResultBody
public class SearchAnalyticWordsTypeController {

    /**
     * Service that does every query and change for the categories; this controller adds only the
     * error check and the logging.
     */
    @Autowired
    private SearchAnalyticWordsTypeService analyticWordsTypeService;
    /**
     * Records one log entry after each successful add, status change or delete.
     */
    @Autowired
    private OperLogService operLogService;

    /**
     * 分析词服务
     * 查询 分析词 类目列表
     */
    @RequestMapping(value="/queryAnalyticWordsTypeList", method = RequestMethod.POST)
    public Object queryAnalyticWordsTypeList(@Valid SearchFrequentUsedWordsTypeReqBO reqBO, BindingResult result) {
        // BindingResult directly follows the @Valid parameter, so Spring passes constraint
        // failures here instead of throwing. Only the first error's default message reaches the
        // caller, so when two fields fail, the second stays hidden.
        if (result.hasErrors()) {
            throw new ZTBusinessException(result.getAllErrors().get(0).getDefaultMessage());
        }
        return analyticWordsTypeService.queryAnalyticWordsTypeList(reqBO);
    }

    /**
     * 分析词服务
     * 查询 未使用的常用词列表
     */
    @RequestMapping(value="/queryNotUsedFrequentUsedWords", method = RequestMethod.POST)
    public Object queryNotUsedFrequentUsedWords(@Valid SearchFrequentUsedWordsTypeReqBO reqBO, BindingResult result) {
        if (result.hasErrors()) {
            throw new ZTBusinessException(result.getAllErrors().get(0).getDefaultMessage());
        }
        return analyticWordsTypeService.queryNotUsedFrequentUsedWords(reqBO);
    }

    /**
     * 分析词
     * 新增分析词类目
     */
    @RequestMapping(value="/addAnalyticWordsTypeInfo", method = RequestMethod.POST)
    public Object addAnalyticWordsTypeInfo(@Valid AddAnalyticUsedWordsTypeBO reqBO, BindingResult result) {
        if (result.hasErrors()) {
            throw new ZTBusinessException(result.getAllErrors().get(0).getDefaultMessage());
        }
        // The log is built only after this call returns, so an exception inside the service leaves
        // no log entry.
        analyticWordsTypeService.addAnalyticWordsTypeInfo(reqBO);

        SwapInsertOperLogReqBO logReqBO = new SwapInsertOperLogReqBO();
        // Copies same-named properties from the request into the log BO; the mode, type and
        // content set next overwrite whatever the copy put in those fields.
        BeanUtils.copyProperties(reqBO,logReqBO);
        logReqBO.setOperMode(OperModeEnum.analysisManage.getDesc());
        logReqBO.setOperType("A");
        // The content joins a fixed prefix with the string form of the submitted word list, so its
        // text depends on that list's toString.
        logReqBO.setOperContent("新增分析词类目："+reqBO.getAnalyticWordsList());
        operLogService.insertOperLog(logReqBO);

        // No data is returned; the stored category and its log entry are the effect.
        return null;
    }

    /**
     * 分析词服务
     * 修改 分析词类目 触发状态
     */
    @RequestMapping(value="/updateAnalyticWordsTypeStatus", method = RequestMethod.POST)
    public Object updateAnalyticWordsTypeStatus(@Valid SearchFrequentUsedWordsTypeReqBO reqBO, BindingResult result) {
        if (result.hasErrors()) {
            throw new ZTBusinessException(result.getAllErrors().get(0).getDefaultMessage());
        }
        analyticWordsTypeService.updateAnalyticWordsTypeStatus(reqBO);

        SwapInsertOperLogReqBO logReqBO = new SwapInsertOperLogReqBO();
        BeanUtils.copyProperties(reqBO,logReqBO);
        logReqBO.setOperMode(OperModeEnum.analysisManage.getDesc());
        // A status of 0 is logged as a stop with type C; any other value, for example 1, is logged
        // as an enable with type O. Both messages end with the category name.
        if (reqBO.getTStatus()==0){
            logReqBO.setOperType("C");
            logReqBO.setOperContent("停用分析词类目："+reqBO.getTName());
        }else {
            logReqBO.setOperType("O");
            logReqBO.setOperContent("启用分析词类目："+reqBO.getTName());
        }
        operLogService.insertOperLog(logReqBO);
        return null;
    }

    /**
     * 分析词服务
     * 删除 分析词类目
     */
    @RequestMapping(value="/deleteAnalyticWordsTypeInfo", method = RequestMethod.POST)
    public Object deleteAnalyticWordsTypeInfo(@Valid SearchFrequentUsedWordsTypeReqBO reqBO, BindingResult result) {
        if (result.hasErrors()) {
            throw new ZTBusinessException(result.getAllErrors().get(0).getDefaultMessage());
        }
        analyticWordsTypeService.deleteAnalyticWordsTypeInfo(reqBO);

        SwapInsertOperLogReqBO logReqBO = new SwapInsertOperLogReqBO();
        BeanUtils.copyProperties(reqBO,logReqBO);
        logReqBO.setOperMode(OperModeEnum.analysisManage.getDesc());
        logReqBO.setOperType("D");
        logReqBO.setOperContent("将"+reqBO.getTName()+"分析词类目删除");
        operLogService.insertOperLog(logReqBO);
        return null;
    }

    /**
     * 上移 分析词类目 顺序
     */
    @RequestMapping("/upAnalyticWordsType")
    public Object upOrder(@Valid SearchFrequentUsedWordsTypeReqBO reqBO){
        // There is no BindingResult here, so a failed @Valid check makes Spring throw before this
        // line. The mapping names no HTTP method, so any method reaches it. No operation log is
        // written for reorders.
        analyticWordsTypeService.changeOrderUp(reqBO);
        return null;
    }

    /**
     * 下移 分析词类目 顺序
     */
    @RequestMapping("/downAnalyticWordsType")
    public Object downOrder(@Valid SearchFrequentUsedWordsTypeReqBO reqBO){
        // Mirrors the move-up endpoint, with the same validation behaviour and no log entry; the
        // move itself is done by changeOrderDown.
        analyticWordsTypeService.changeOrderDown(reqBO);
        return null;
    }
}
