/*
 * Exposes CRUD endpoints for vendor records under uccvendor, each passing a UccVendorReqBO
 * straight to the matching UccVendorService method and returning its response. One request type
 * serves every operation, so which fields are read depends on the service method. The controller
 * holds no state or logic of its own.
 */
package com.zenronix.se.search.controller;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.search.ability.UccVendorService;
import com.zenronix.se.search.ability.bo.UccVendorBO;
import com.zenronix.se.search.ability.bo.UccVendorListRspBO;
import com.zenronix.se.search.ability.bo.UccVendorReqBO;
import com.zenronix.se.search.ability.bo.UccVendorRspBO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 供应商表
 */
@RestController
@RequestMapping(value = "uccvendor")
public class UccVendorController {

    @Autowired
    private UccVendorService uccVendorService;

    /**
     * No HTTP method is set on this or the other mappings here, so Spring routes any method on the
     * path.
     */
    @RequestMapping(value="/single")
    @BusiResponseBody
    public UccVendorRspBO single(@RequestBody UccVendorReqBO uccVendorReqBO){
        return uccVendorService.queryUccVendorSingle(uccVendorReqBO);
    }

    @RequestMapping(value="/list")
    @BusiResponseBody
    public UccVendorListRspBO list(@RequestBody UccVendorReqBO uccVendorReqBO){
        return uccVendorService.queryUccVendorList(uccVendorReqBO);
    }

    /**
     * Paged variant of /list; the result comes back in RspPage rather than UccVendorListRspBO.
     */
    @RequestMapping(value="/listPage")
    @BusiResponseBody
    public RspPage<UccVendorBO> listPage(@RequestBody UccVendorReqBO uccVendorReqBO){
        return uccVendorService.queryUccVendorListPage(uccVendorReqBO);
    }

    @RequestMapping(value="/add")
    @BusiResponseBody
    public UccVendorRspBO add(@RequestBody UccVendorReqBO uccVendorReqBO){
        return uccVendorService.addUccVendor(uccVendorReqBO);
    }

    @RequestMapping(value="/update")
    @BusiResponseBody
    public UccVendorRspBO update(@RequestBody UccVendorReqBO uccVendorReqBO){
        return uccVendorService.updateUccVendor(uccVendorReqBO);
    }

    @RequestMapping(value="/save")
    @BusiResponseBody
    public UccVendorRspBO save(@RequestBody UccVendorReqBO uccVendorReqBO){
        return uccVendorService.saveUccVendor(uccVendorReqBO);
    }

    /**
     * Returns UccVendorRspBO like single, add, update and save; the controller adds nothing to the
     * service's answer.
     */
    @RequestMapping(value="/delete")
    @BusiResponseBody
    public UccVendorRspBO delete(@RequestBody UccVendorReqBO uccVendorReqBO){
        return uccVendorService.deleteUccVendor(uccVendorReqBO);
    }
}
