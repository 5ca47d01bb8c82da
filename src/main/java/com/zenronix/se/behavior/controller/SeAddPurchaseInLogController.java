/*
 * Maps seven paths under "seaddpurchaseinlog" one-to-one onto SeAddPurchaseInLogService methods.
 * Each handler reads a SeAddPurchaseInLogReqBO from the JSON request body and returns the service
 * result unchanged. The controller keeps no state, does no validation and needs no call order, so
 * query, paging and write rules all live in the service.
 */
package com.zenronix.se.behavior.controller;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.behavior.ability.SeAddPurchaseInLogService;
import com.zenronix.se.behavior.ability.bo.SeAddPurchaseInLogBO;
import com.zenronix.se.behavior.ability.bo.SeAddPurchaseInLogListRspBO;
import com.zenronix.se.behavior.ability.bo.SeAddPurchaseInLogReqBO;
import com.zenronix.se.behavior.ability.bo.SeAddPurchaseInLogRspBO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("seaddpurchaseinlog")
public class SeAddPurchaseInLogController {

	/**
	 * The only collaborator; because every handler forwards to it, the service alone decides what
	 * a missing or invalid field does.
	 */
	@Autowired
	private SeAddPurchaseInLogService seAddPurchaseInLogService;
    
    @RequestMapping("/single")
    @BusiResponseBody
    public SeAddPurchaseInLogRspBO single(@RequestBody SeAddPurchaseInLogReqBO seAddPurchaseInLogReqBO) {
        return seAddPurchaseInLogService.querySeAddPurchaseInLogSingle(seAddPurchaseInLogReqBO);
    }
    
    @RequestMapping("/list")
    @BusiResponseBody
    public SeAddPurchaseInLogListRspBO list(@RequestBody SeAddPurchaseInLogReqBO seAddPurchaseInLogReqBO) {
        return seAddPurchaseInLogService.querySeAddPurchaseInLogList(seAddPurchaseInLogReqBO);
    }
    
    /**
     * Returns the service's RspPage of SeAddPurchaseInLogBO directly rather than a response BO, so
     * the page wrapper is what is serialized.
     */
    @RequestMapping("/listPage")
    @BusiResponseBody
    public RspPage<SeAddPurchaseInLogBO> listPage(@RequestBody SeAddPurchaseInLogReqBO seAddPurchaseInLogReqBO) {
        return seAddPurchaseInLogService.querySeAddPurchaseInLogListPage(seAddPurchaseInLogReqBO);
    }
    
    @RequestMapping("/add")
    @BusiResponseBody
    public SeAddPurchaseInLogRspBO add(@RequestBody SeAddPurchaseInLogReqBO seAddPurchaseInLogReqBO) {
        return seAddPurchaseInLogService.addSeAddPurchaseInLog(seAddPurchaseInLogReqBO);
    }
    
    @RequestMapping("/update")
    @BusiResponseBody
    public SeAddPurchaseInLogRspBO update(@RequestBody SeAddPurchaseInLogReqBO seAddPurchaseInLogReqBO) {
        return seAddPurchaseInLogService.updateSeAddPurchaseInLog(seAddPurchaseInLogReqBO);
    }
    
    /**
     * Add, update and save each call a separate service method, and the controller draws no line
     * between them.
     */
    @RequestMapping("/save")
    @BusiResponseBody
    public SeAddPurchaseInLogRspBO save(@RequestBody SeAddPurchaseInLogReqBO seAddPurchaseInLogReqBO) {
        return seAddPurchaseInLogService.saveSeAddPurchaseInLog(seAddPurchaseInLogReqBO);
    }
    
    /**
     * Returns the same response type as single and the write endpoints, so callers read the
     * outcome from that BO.
     */
    @RequestMapping("/delete")
    @BusiResponseBody
    public SeAddPurchaseInLogRspBO delete(@RequestBody SeAddPurchaseInLogReqBO seAddPurchaseInLogReqBO) {
        return seAddPurchaseInLogService.deleteSeAddPurchaseInLog(seAddPurchaseInLogReqBO);
    }
    
}
