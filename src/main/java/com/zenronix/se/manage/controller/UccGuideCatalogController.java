/*
 * Exposes guide-catalog query, add, update, save and delete operations over HTTP. Each handler
 * passes its JSON body straight to the matching UccGuideCatalogService method and returns that
 * result without checks or changes. No mapping restricts the HTTP method, so every endpoint
 * accepts any verb.
 */
package com.zenronix.se.manage.controller;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.manage.api.UccGuideCatalogService;
import com.zenronix.se.manage.config.ResponseResultBody;
import com.zenronix.se.search.ability.bo.UccGuideCatalogBO;
import com.zenronix.se.search.ability.bo.UccGuideCatalogListRspBO;
import com.zenronix.se.search.ability.bo.UccGuideCatalogReqBO;
import com.zenronix.se.search.ability.bo.UccGuideCatalogRspBO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/data/uccguidecatalog")
@ResponseResultBody
public class UccGuideCatalogController {
    /**
     * The injected service does all the work. The controller keeps no state of its own, so
     * handlers do not depend on call order.
     */
    @Autowired
    private UccGuideCatalogService uccGuideCatalogService;

    /**
     * 查询
     *
     * @return UccGuideCatalogRspBO
     */
    @RequestMapping("/single")
    @BusiResponseBody
    public UccGuideCatalogRspBO single(@RequestBody UccGuideCatalogReqBO uccGuideCatalogReqBO) {
        // One request type serves all seven endpoints. Which of its fields matter to a lookup, a
        // page query or a write depends on the service method it reaches.
        return uccGuideCatalogService.queryUccGuideCatalogSingle(uccGuideCatalogReqBO);
    }
    /**
     * 查询
     *
     * @return UccGuideCatalogListRspBO
     */
    @RequestMapping("/list")
    @BusiResponseBody
    public UccGuideCatalogListRspBO list(@RequestBody UccGuideCatalogReqBO uccGuideCatalogReqBO) {
        return uccGuideCatalogService.queryUccGuideCatalogList(uccGuideCatalogReqBO);
    }
    /**
     * 查询
     *
     * @return RspPage<UccGuideCatalogBO>
     */
    @RequestMapping("/listPage")
    @BusiResponseBody
    public RspPage<UccGuideCatalogBO> listPage(@RequestBody UccGuideCatalogReqBO uccGuideCatalogReqBO) {
        // Returns a RspPage of UccGuideCatalogBO rather than a response BO, so this endpoint's
        // body has a different shape from the other two queries.
        return uccGuideCatalogService.queryUccGuideCatalogListPage(uccGuideCatalogReqBO);
    }
    /**
     * 新增
     *
     * @return UccGuideCatalogRspBO
     */
    @RequestMapping("/add")
    @BusiResponseBody
    public UccGuideCatalogRspBO add(@RequestBody UccGuideCatalogReqBO uccGuideCatalogReqBO) {
        return uccGuideCatalogService.addUccGuideCatalog(uccGuideCatalogReqBO);
    }
    /**
     * 修改
     *
     * @return UccGuideCatalogRspBO
     */
    @RequestMapping("/update")
    @BusiResponseBody
    public UccGuideCatalogRspBO update(@RequestBody UccGuideCatalogReqBO uccGuideCatalogReqBO) {
        return uccGuideCatalogService.updateUccGuideCatalog(uccGuideCatalogReqBO);
    }
    /**
     * 新增/修改
     *
     * @return UccGuideCatalogRspBO
     */
    @RequestMapping("/save")
    @BusiResponseBody
    public UccGuideCatalogRspBO save(@RequestBody UccGuideCatalogReqBO uccGuideCatalogReqBO) {
        // Kept separate from add and update; whether a call inserts or updates is decided inside
        // saveUccGuideCatalog, not here.
        return uccGuideCatalogService.saveUccGuideCatalog(uccGuideCatalogReqBO);
    }
    /**
     * 删除
     *
     * @return UccGuideCatalogRspBO
     */
    @RequestMapping("/delete")
    @BusiResponseBody
    public UccGuideCatalogRspBO delete(@RequestBody UccGuideCatalogReqBO uccGuideCatalogReqBO) {
        // Deletion is routed like every other call, with no confirmation or extra check at this
        // layer.
        return uccGuideCatalogService.deleteUccGuideCatalog(uccGuideCatalogReqBO);
    }
}
