/*
 * Serves index-template and index-synchronisation operations as POST endpoints under
 * /search/v3/data/indexTemplate, splitting the work between two services. ESIndexTemplateService
 * handles template lookup, index creation and retry, while ESIndexSyncService handles the
 * synchronizer, pause, flush and flush progress. Every handler validates its form-bound request
 * and throws a ZTBusinessException with the first error message before reaching a service. The
 * four sync endpoints share ModelDataToEsReqBO, so one set of request fields drives starting a
 * sync, pausing it, flushing and polling progress.
 */
package com.zenronix.se.manage.controller;

import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.se.manage.api.ESIndexSyncService;
import com.zenronix.se.manage.api.ESIndexTemplateService;
import com.zenronix.se.manage.bo.CreateEsIndexReqBO;
import com.zenronix.se.manage.bo.ESIndexTemplateReqBO;
import com.zenronix.se.manage.bo.FlushEsIndexRsqBO;
import com.zenronix.se.manage.bo.ModelDataToEsReqBO;
import com.zenronix.se.manage.bo.SyncTaskReTryReqBO;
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
@RequestMapping("/search/v3/data/indexTemplate")
@ResponseResultBody
public class ESIndexTemplateController {

    private final static Logger log = LoggerFactory.getLogger(ESIndexTemplateController.class);

    /**
     * Used by selectESIndexTemplate, createEsIndex and syncTaskReTry.
     */
    @Autowired
    private ESIndexTemplateService esIndexTemplateService;

    /**
     * Used by the four endpoints that take ModelDataToEsReqBO.
     */
    @Autowired
    private ESIndexSyncService esIndexSyncService;

    /**
     * 功能描述: 查询索引模板
     * 参数: reqBO 请求参数
     */
    @RequestMapping(value = "/selectESIndexTemplate", method = RequestMethod.POST)
    public Object selectESIndexTemplate(@Valid ESIndexTemplateReqBO reqBO, BindingResult bindingResult) {
        // The BindingResult must directly follow the @Valid parameter for Spring to hand over
        // errors instead of failing the request. Only the first error's message becomes the
        // exception text.
        if (bindingResult.hasErrors()) {
            throw new ZTBusinessException(
                    bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
        return esIndexTemplateService.selectESIndexTemplate(reqBO);
    }

    /**
     * 功能描述: 新建或修改索引
     * 参数: reqBO 请求参数
     */
    @RequestMapping(value = "/createEsIndex", method = RequestMethod.POST)
    public Object createEsIndex(@Valid CreateEsIndexReqBO reqBO, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            throw new ZTBusinessException(
                    bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
        // Create and modify share this one endpoint, and the choice between them is made inside
        // createEsIndex. The handler returns null in both cases.
        esIndexTemplateService.createEsIndex(reqBO);
        return null;
    }

    /**
     * 功能描述: 索引重试
     * 参数: reqBO 请求参数
     */
    @RequestMapping(value = "/syncTaskReTry", method = RequestMethod.POST)
    public Object syncTaskReTry(@Valid SyncTaskReTryReqBO reqBO, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            throw new ZTBusinessException(
                    bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
        // The retry's outcome is not returned; only an exception from syncTaskReTry reaches the
        // caller.
        esIndexTemplateService.syncTaskReTry(reqBO);
        return null;
    }

    /**
     * 功能描述: 数据同步任务
     * 参数: reqBO 请求参数
     */
    @RequestMapping(value = "/modelDataToEsSynchronizer", method = RequestMethod.POST)
    public Object modelDataToEsSynchronizer(@Valid ModelDataToEsReqBO reqBO, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            throw new ZTBusinessException(
                    bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
        // The synchronizer returns the service result directly, unlike pause and flush, which
        // return null.
        return esIndexSyncService.modelDataToEsSynchronizer(reqBO);
    }

    /**
     * 功能描述: 暂停同步任务
     * 参数: reqBO 请求参数
     */
    @RequestMapping(value = "/pauseSyncTask", method = RequestMethod.POST)
    public Object pauseSyncTask(@Valid ModelDataToEsReqBO reqBO, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            throw new ZTBusinessException(
                    bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
        esIndexSyncService.pauseSyncTask(reqBO);
        return null;
    }

    /**
     * 功能描述: 刷新索引
     * 参数: reqBO 请求参数
     */
    @RequestMapping(value = "/flushEsIndex", method = RequestMethod.POST)
    public Object flushEsIndex(@Valid ModelDataToEsReqBO reqBO, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            throw new ZTBusinessException(
                    bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
        // The handler returns null after the flush call; progress is exposed separately by
        // getFlushEsIndexProgress, which takes the same request type.
        esIndexSyncService.flushEsIndex(reqBO);
        return null;
    }

    /**
     * 功能描述:刷索引进度查询
     * 参数: reqBO 请求参数
     */
    @RequestMapping(value = "/getFlushEsIndexProgress", method = RequestMethod.POST)
    public FlushEsIndexRsqBO getFlushEsIndexProgress(@Valid ModelDataToEsReqBO reqBO, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            throw new ZTBusinessException(
                    bindingResult.getAllErrors().get(0).getDefaultMessage());
        }
        // This is the only handler here declared with a concrete return type, FlushEsIndexRsqBO,
        // instead of Object.
        return esIndexSyncService.getFlushEsIndexProgress(reqBO);
    }
}
