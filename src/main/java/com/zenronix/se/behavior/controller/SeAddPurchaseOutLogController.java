/*
 * Routes seven paths under "seaddpurchaseoutlog" straight to SeAddPurchaseOutLogService. Each
 * handler takes a SeAddPurchaseOutLogReqBO bound from the JSON body and returns whatever the
 * service gives back, and @BusiResponseBody on each handler controls how that result is written.
 * There is no shared state and no required call order here, so behaviour on empty or invalid input
 * comes from the service.
 */
package com.zenronix.se.behavior.controller;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.behavior.ability.SeAddPurchaseOutLogService;
import com.zenronix.se.behavior.ability.bo.SeAddPurchaseOutLogBO;
import com.zenronix.se.behavior.ability.bo.SeAddPurchaseOutLogListRspBO;
import com.zenronix.se.behavior.ability.bo.SeAddPurchaseOutLogReqBO;
import com.zenronix.se.behavior.ability.bo.SeAddPurchaseOutLogRspBO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Without a method attribute on the mappings, every path accepts any HTTP verb.
 */
@RestController
@RequestMapping("seaddpurchaseoutlog")
public class SeAddPurchaseOutLogController {

	/**
	 * Each handler delegates to this service without checking or transforming the request.
	 */
	@Autowired
	private SeAddPurchaseOutLogService seAddPurchaseOutLogService;
    
    @RequestMapping("/single")
    @BusiResponseBody
    public SeAddPurchaseOutLogRspBO single(@RequestBody SeAddPurchaseOutLogReqBO seAddPurchaseOutLogReqBO) {
        return seAddPurchaseOutLogService.querySeAddPurchaseOutLogSingle(seAddPurchaseOutLogReqBO);
    }
    
    /**
     * Unlike listPage, this returns the service's own list response type, not a RspPage wrapper.
     */
    @RequestMapping("/list")
    @BusiResponseBody
    public SeAddPurchaseOutLogListRspBO list(@RequestBody SeAddPurchaseOutLogReqBO seAddPurchaseOutLogReqBO) {
        return seAddPurchaseOutLogService.querySeAddPurchaseOutLogList(seAddPurchaseOutLogReqBO);
    }
    
    /**
     * The paged variant returns RspPage of SeAddPurchaseOutLogBO as built by the service.
     */
    @RequestMapping("/listPage")
    @BusiResponseBody
    public RspPage<SeAddPurchaseOutLogBO> listPage(@RequestBody SeAddPurchaseOutLogReqBO seAddPurchaseOutLogReqBO) {
        return seAddPurchaseOutLogService.querySeAddPurchaseOutLogListPage(seAddPurchaseOutLogReqBO);
    }
    
    @RequestMapping("/add")
    @BusiResponseBody
    public SeAddPurchaseOutLogRspBO add(@RequestBody SeAddPurchaseOutLogReqBO seAddPurchaseOutLogReqBO) {
        return seAddPurchaseOutLogService.addSeAddPurchaseOutLog(seAddPurchaseOutLogReqBO);
    }
    
    @RequestMapping("/update")
    @BusiResponseBody
    public SeAddPurchaseOutLogRspBO update(@RequestBody SeAddPurchaseOutLogReqBO seAddPurchaseOutLogReqBO) {
        return seAddPurchaseOutLogService.updateSeAddPurchaseOutLog(seAddPurchaseOutLogReqBO);
    }
    
    /**
     * Save is routed to its own service method, separate from add and update; the difference is
     * decided there, not here.
     */
    @RequestMapping("/save")
    @BusiResponseBody
    public SeAddPurchaseOutLogRspBO save(@RequestBody SeAddPurchaseOutLogReqBO seAddPurchaseOutLogReqBO) {
        return seAddPurchaseOutLogService.saveSeAddPurchaseOutLog(seAddPurchaseOutLogReqBO);
    }
    
    /**
     * Delete takes the full request BO as well, so which fields identify the record is up to the
     * service.
     */
    @RequestMapping("/delete")
    @BusiResponseBody
    public SeAddPurchaseOutLogRspBO delete(@RequestBody SeAddPurchaseOutLogReqBO seAddPurchaseOutLogReqBO) {
        return seAddPurchaseOutLogService.deleteSeAddPurchaseOutLog(seAddPurchaseOutLogReqBO);
    }
    
}
