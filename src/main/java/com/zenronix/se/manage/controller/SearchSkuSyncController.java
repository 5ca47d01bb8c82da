/*
 * Exposes SKU synchronisation as five POST endpoints, each delegating to one injected sync
 * service: recording SKU changes, starting a vector sync, querying sync data, retrying failed
 * syncs and listing sync enumerations. Endpoints that take input check the binding result first
 * and throw a business exception on any error, so the service is reached only with requests that
 * passed validation. Each endpoint returns the service result unchanged and keeps no state of its
 * own.
 */
package com.zenronix.se.manage.controller;

import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.se.base.ability.bo.SeAppSkuSyncReqBO;
import com.zenronix.se.manage.api.SearchSkuSyncService;
import com.zenronix.se.manage.bo.QueryStandSeAsyncSkusReqBO;
import com.zenronix.se.manage.bo.VectorSyncReqBO;
import com.zenronix.se.manage.config.ResponseResultBody;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.ObjectError;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/search/v3/data/skuSync")
@ResponseResultBody
public class SearchSkuSyncController {

    /**
     * The only collaborator. Every endpoint calls it, and the controller holds nothing between
     * requests.
     */
    @Autowired
    private SearchSkuSyncService skuSyncService;


    @RequestMapping(value = "/addSkuChange", method = RequestMethod.POST)
    public Object recordSkuChanges(@Valid @RequestBody SeAppSkuSyncReqBO seAppSkuSyncReqBO, BindingResult result) {
        // Only the first validation message is reported and any others are dropped.
        if (result.hasErrors()) {
            throw new ZTBusinessException(result.getAllErrors().get(0).getDefaultMessage());
        }
        return skuSyncService.recordSkuChanges(seAppSkuSyncReqBO);
    }


    /**
     * 向量同步入口
     */
    @RequestMapping(value = "/vectorSync", method = RequestMethod.POST)
    public Object vectorSync() {
        // No request data is taken, so what gets synced is decided entirely by the service.
        return skuSyncService.vectorSync();
    }


    /**
     * 查询skuSync同步数据
     */
    @RequestMapping(value = "/queryStandSeAsyncSkus", method = RequestMethod.POST)
    public Object queryStandSeAsyncSkus(@Valid QueryStandSeAsyncSkusReqBO reqBO, BindingResult result) {
        // This follows the same first-error-only rule as addSkuChange. Here the fields come from
        // form or query parameters, not a JSON body.
        if (result.hasErrors()) {
            throw new ZTBusinessException(result.getAllErrors().get(0).getDefaultMessage());
        }
        return skuSyncService.queryStandSeAsyncSkus(reqBO);
    }


    /**
     * 同步失败的重试
     */
    @RequestMapping(value = "/dealSyncFailed", method = RequestMethod.POST)
    public Object dealSyncFailed(@Valid @RequestBody VectorSyncReqBO reqBO, BindingResult result) {
        // Retry input arrives as a JSON body and must pass validation before the service is asked
        // to retry anything.
        if (result.hasErrors()) {
            throw new ZTBusinessException(result.getAllErrors().get(0).getDefaultMessage());
        }
        return skuSyncService.dealSyncFailed(reqBO);
    }


    /**
     * 查询同步枚举
     */
    @RequestMapping(value = "/querySyncEnum", method = RequestMethod.POST)
    public Object querySyncEnum() {
        // No input; returns whatever the service provides as the sync enumeration.
        return skuSyncService.querySyncEnum();
    }

}
