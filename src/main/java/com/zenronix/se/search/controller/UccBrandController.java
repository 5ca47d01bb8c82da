/*
 * Exposes CRUD endpoints for brand records under uccbrand, each passing a UccBrandReqBO straight
 * to the matching UccBrandService method. All seven operations share the same request type, so
 * which fields matter depends on the service method called. The controller itself holds no state
 * or logic.
 */
package com.zenronix.se.search.controller;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.search.ability.UccBrandService;
import com.zenronix.se.search.ability.bo.UccBrandBO;
import com.zenronix.se.search.ability.bo.UccBrandListRspBO;
import com.zenronix.se.search.ability.bo.UccBrandReqBO;
import com.zenronix.se.search.ability.bo.UccBrandRspBO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 品牌表
 */
@RestController
@RequestMapping(value = "uccbrand")
public class UccBrandController {

    @Autowired
    private UccBrandService uccBrandService;

    /**
     * As with every mapping here, no HTTP method is given, so Spring routes any method on this
     * path.
     */
    @RequestMapping(value="/single")
    @BusiResponseBody
    public UccBrandRspBO single(@RequestBody UccBrandReqBO uccBrandReqBO){
        return uccBrandService.queryUccBrandSingle(uccBrandReqBO);
    }

    @RequestMapping(value="/list")
    @BusiResponseBody
    public UccBrandListRspBO list(@RequestBody UccBrandReqBO uccBrandReqBO){
        return uccBrandService.queryUccBrandList(uccBrandReqBO);
    }

    /**
     * Returns a paged result wrapped in RspPage rather than the plain list response of /list.
     */
    @RequestMapping(value="/listPage")
    @BusiResponseBody
    public RspPage<UccBrandBO> listPage(@RequestBody UccBrandReqBO uccBrandReqBO){
        return uccBrandService.queryUccBrandListPage(uccBrandReqBO);
    }

    @RequestMapping(value="/add")
    @BusiResponseBody
    public UccBrandRspBO add(@RequestBody UccBrandReqBO uccBrandReqBO){
        return uccBrandService.addUccBrand(uccBrandReqBO);
    }

    @RequestMapping(value="/update")
    @BusiResponseBody
    public UccBrandRspBO update(@RequestBody UccBrandReqBO uccBrandReqBO){
        return uccBrandService.updateUccBrand(uccBrandReqBO);
    }

    /**
     * Save is a separate service call from add and update; this controller does not choose between
     * them.
     */
    @RequestMapping(value="/save")
    @BusiResponseBody
    public UccBrandRspBO save(@RequestBody UccBrandReqBO uccBrandReqBO){
        return uccBrandService.saveUccBrand(uccBrandReqBO);
    }

    @RequestMapping(value="/delete")
    @BusiResponseBody
    public UccBrandRspBO delete(@RequestBody UccBrandReqBO uccBrandReqBO){
        return uccBrandService.deleteUccBrand(uccBrandReqBO);
    }
}
