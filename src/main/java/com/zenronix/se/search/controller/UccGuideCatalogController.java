/*
 * Exposes CRUD endpoints for guide catalog records under uccguidecatalog, forwarding each
 * UccGuideCatalogReqBO unchanged to the matching UccGuideCatalogService method and returning its
 * result. The same request type serves single lookup, list, paged list, add, update, save and
 * delete, so the service decides which of its fields each operation reads. The controller keeps no
 * state.
 */
package com.zenronix.se.search.controller;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.search.ability.UccGuideCatalogService;
import com.zenronix.se.search.ability.bo.UccGuideCatalogBO;
import com.zenronix.se.search.ability.bo.UccGuideCatalogListRspBO;
import com.zenronix.se.search.ability.bo.UccGuideCatalogReqBO;
import com.zenronix.se.search.ability.bo.UccGuideCatalogRspBO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 引导目录表
 */
@RestController
@RequestMapping(value = "uccguidecatalog")
public class UccGuideCatalogController {

    @Autowired
    private UccGuideCatalogService uccGuideCatalogService;

    /**
     * Without a method attribute, this mapping and the others here accept any HTTP method on their
     * path.
     */
    @RequestMapping(value="/single")
    @BusiResponseBody
    public UccGuideCatalogRspBO single(@RequestBody UccGuideCatalogReqBO uccGuideCatalogReqBO){
        return uccGuideCatalogService.queryUccGuideCatalogSingle(uccGuideCatalogReqBO);
    }

    @RequestMapping(value="/list")
    @BusiResponseBody
    public UccGuideCatalogListRspBO list(@RequestBody UccGuideCatalogReqBO uccGuideCatalogReqBO){
        return uccGuideCatalogService.queryUccGuideCatalogList(uccGuideCatalogReqBO);
    }

    /**
     * Wraps the page of UccGuideCatalogBO items in RspPage, unlike /list, which returns
     * UccGuideCatalogListRspBO.
     */
    @RequestMapping(value="/listPage")
    @BusiResponseBody
    public RspPage<UccGuideCatalogBO> listPage(@RequestBody UccGuideCatalogReqBO uccGuideCatalogReqBO){
        return uccGuideCatalogService.queryUccGuideCatalogListPage(uccGuideCatalogReqBO);
    }

    @RequestMapping(value="/add")
    @BusiResponseBody
    public UccGuideCatalogRspBO add(@RequestBody UccGuideCatalogReqBO uccGuideCatalogReqBO){
        return uccGuideCatalogService.addUccGuideCatalog(uccGuideCatalogReqBO);
    }

    @RequestMapping(value="/update")
    @BusiResponseBody
    public UccGuideCatalogRspBO update(@RequestBody UccGuideCatalogReqBO uccGuideCatalogReqBO){
        return uccGuideCatalogService.updateUccGuideCatalog(uccGuideCatalogReqBO);
    }

    /**
     * Save goes to its own service method, separate from add and update; this controller does not
     * choose between them.
     */
    @RequestMapping(value="/save")
    @BusiResponseBody
    public UccGuideCatalogRspBO save(@RequestBody UccGuideCatalogReqBO uccGuideCatalogReqBO){
        return uccGuideCatalogService.saveUccGuideCatalog(uccGuideCatalogReqBO);
    }

    @RequestMapping(value="/delete")
    @BusiResponseBody
    public UccGuideCatalogRspBO delete(@RequestBody UccGuideCatalogReqBO uccGuideCatalogReqBO){
        // Delete returns the same UccGuideCatalogRspBO type as single, add, update and save.
        return uccGuideCatalogService.deleteUccGuideCatalog(uccGuideCatalogReqBO);
    }
}
