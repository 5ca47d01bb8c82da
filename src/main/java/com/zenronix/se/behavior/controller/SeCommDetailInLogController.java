/*
 * Binds seven paths under "secommdetailinlog" to matching SeCommDetailInLogService methods. Each
 * handler reads a SeCommDetailInLogReqBO from the JSON request body, forwards it unchanged and
 * returns the service's result, with @BusiResponseBody on each handler shaping the output. The
 * controller holds no state and imposes no call sequence, so every rule about input lives in the
 * service.
 */
package com.zenronix.se.behavior.controller;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.behavior.ability.SeCommDetailInLogService;
import com.zenronix.se.behavior.ability.bo.SeCommDetailInLogBO;
import com.zenronix.se.behavior.ability.bo.SeCommDetailInLogListRspBO;
import com.zenronix.se.behavior.ability.bo.SeCommDetailInLogReqBO;
import com.zenronix.se.behavior.ability.bo.SeCommDetailInLogRspBO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * No HTTP method is set on any mapping, so each path serves every verb.
 */
@RestController
@RequestMapping("secommdetailinlog")
public class SeCommDetailInLogController {

	/**
	 * The only dependency; handlers perform no checks before calling it.
	 */
	@Autowired
	private SeCommDetailInLogService seCommDetailInLogService;
    
    @RequestMapping("/single")
    @BusiResponseBody
    public SeCommDetailInLogRspBO single(@RequestBody SeCommDetailInLogReqBO seCommDetailInLogReqBO) {
        return seCommDetailInLogService.querySeCommDetailInLogSingle(seCommDetailInLogReqBO);
    }
    
    /**
     * Returns the service's list response type; use listPage for the RspPage wrapper.
     */
    @RequestMapping("/list")
    @BusiResponseBody
    public SeCommDetailInLogListRspBO list(@RequestBody SeCommDetailInLogReqBO seCommDetailInLogReqBO) {
        return seCommDetailInLogService.querySeCommDetailInLogList(seCommDetailInLogReqBO);
    }
    
    /**
     * Passes back the service-built RspPage of SeCommDetailInLogBO without changes.
     */
    @RequestMapping("/listPage")
    @BusiResponseBody
    public RspPage<SeCommDetailInLogBO> listPage(@RequestBody SeCommDetailInLogReqBO seCommDetailInLogReqBO) {
        return seCommDetailInLogService.querySeCommDetailInLogListPage(seCommDetailInLogReqBO);
    }
    
    @RequestMapping("/add")
    @BusiResponseBody
    public SeCommDetailInLogRspBO add(@RequestBody SeCommDetailInLogReqBO seCommDetailInLogReqBO) {
        return seCommDetailInLogService.addSeCommDetailInLog(seCommDetailInLogReqBO);
    }
    
    @RequestMapping("/update")
    @BusiResponseBody
    public SeCommDetailInLogRspBO update(@RequestBody SeCommDetailInLogReqBO seCommDetailInLogReqBO) {
        return seCommDetailInLogService.updateSeCommDetailInLog(seCommDetailInLogReqBO);
    }
    
    /**
     * Save, add and update call separate service methods; how they differ is decided there.
     */
    @RequestMapping("/save")
    @BusiResponseBody
    public SeCommDetailInLogRspBO save(@RequestBody SeCommDetailInLogReqBO seCommDetailInLogReqBO) {
        return seCommDetailInLogService.saveSeCommDetailInLog(seCommDetailInLogReqBO);
    }
    
    /**
     * Delete also receives the complete request BO, so the service chooses which fields identify
     * the row.
     */
    @RequestMapping("/delete")
    @BusiResponseBody
    public SeCommDetailInLogRspBO delete(@RequestBody SeCommDetailInLogReqBO seCommDetailInLogReqBO) {
        return seCommDetailInLogService.deleteSeCommDetailInLog(seCommDetailInLogReqBO);
    }
    
}
