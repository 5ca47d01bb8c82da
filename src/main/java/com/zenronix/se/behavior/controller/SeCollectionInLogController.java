/*
 * Publishes SeCollectionInLogService under "secollectioninlog" through seven thin handlers, one
 * per service call. Every handler binds a SeCollectionInLogReqBO from the JSON request body and
 * returns the service's response object as is. Nothing is cached or shared between calls, and no
 * ordering between endpoints is enforced by this class.
 */
package com.zenronix.se.behavior.controller;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.behavior.ability.SeCollectionInLogService;
import com.zenronix.se.behavior.ability.bo.SeCollectionInLogBO;
import com.zenronix.se.behavior.ability.bo.SeCollectionInLogListRspBO;
import com.zenronix.se.behavior.ability.bo.SeCollectionInLogReqBO;
import com.zenronix.se.behavior.ability.bo.SeCollectionInLogRspBO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("secollectioninlog")
public class SeCollectionInLogController {

	/**
	 * Injected service that does all the work; a null or malformed body reaches it unchecked.
	 */
	@Autowired
	private SeCollectionInLogService seCollectionInLogService;
    
    @RequestMapping("/single")
    @BusiResponseBody
    public SeCollectionInLogRspBO single(@RequestBody SeCollectionInLogReqBO seCollectionInLogReqBO) {
        return seCollectionInLogService.querySeCollectionInLogSingle(seCollectionInLogReqBO);
    }
    
    @RequestMapping("/list")
    @BusiResponseBody
    public SeCollectionInLogListRspBO list(@RequestBody SeCollectionInLogReqBO seCollectionInLogReqBO) {
        return seCollectionInLogService.querySeCollectionInLogList(seCollectionInLogReqBO);
    }
    
    /**
     * Returns a RspPage of SeCollectionInLogBO straight from the service, unlike the single and
     * list endpoints, which return response BOs.
     */
    @RequestMapping("/listPage")
    @BusiResponseBody
    public RspPage<SeCollectionInLogBO> listPage(@RequestBody SeCollectionInLogReqBO seCollectionInLogReqBO) {
        return seCollectionInLogService.querySeCollectionInLogListPage(seCollectionInLogReqBO);
    }
    
    @RequestMapping("/add")
    @BusiResponseBody
    public SeCollectionInLogRspBO add(@RequestBody SeCollectionInLogReqBO seCollectionInLogReqBO) {
        return seCollectionInLogService.addSeCollectionInLog(seCollectionInLogReqBO);
    }
    
    @RequestMapping("/update")
    @BusiResponseBody
    public SeCollectionInLogRspBO update(@RequestBody SeCollectionInLogReqBO seCollectionInLogReqBO) {
        return seCollectionInLogService.updateSeCollectionInLog(seCollectionInLogReqBO);
    }
    
    /**
     * Add, update and save reach three different service methods; this class adds no distinction
     * of its own.
     */
    @RequestMapping("/save")
    @BusiResponseBody
    public SeCollectionInLogRspBO save(@RequestBody SeCollectionInLogReqBO seCollectionInLogReqBO) {
        return seCollectionInLogService.saveSeCollectionInLog(seCollectionInLogReqBO);
    }
    
    /**
     * Like the other handlers, delete passes the whole request BO and returns the service's
     * response unchanged.
     */
    @RequestMapping("/delete")
    @BusiResponseBody
    public SeCollectionInLogRspBO delete(@RequestBody SeCollectionInLogReqBO seCollectionInLogReqBO) {
        return seCollectionInLogService.deleteSeCollectionInLog(seCollectionInLogReqBO);
    }
    
}
