/*
 * Manages search guide catalog relations through five POST endpoints, each backed by its own
 * injected ability service: update, delete, list, grouped list, and a list of catalogs that can
 * still be added. Every handler binds the JSON body to its service's request object, calls the one
 * matching method and returns the result typed as Object, so the services decide the response
 * shapes. The handlers share no state beyond the injected services.
 */
package com.zenronix.se.demo.controller;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.zenronix.se.app.ability.SeDeleteSearchGuideCatalogRelAbilityService;
import com.zenronix.se.app.ability.SeQrySearchGuideCatalogRelCanAddCatalogListAbilityService;
import com.zenronix.se.app.ability.SeQrySearchGuideCatalogRelGroupListAbilityService;
import com.zenronix.se.app.ability.SeQrySearchGuideCatalogRelListAbilityService;
import com.zenronix.se.app.ability.SeUpdateSearchGuideCatalogRelAbilityService;
import com.zenronix.se.app.ability.bo.UccQrySearchGuideCatalogRelCanAddCatalogListAbilityReqBO;
import com.zenronix.se.app.ability.bo.UccQrySearchGuideCatalogRelGroupListAbilityReqBO;
import com.zenronix.se.app.ability.bo.UccQrySearchGuideCatalogRelListAbilityReqBO;
import com.zenronix.se.base.ability.bo.UccDeleteSearchGuideCatalogRelAbilityReqBO;
import com.zenronix.se.base.ability.bo.UccUpdateSearchGuideCatalogRelAbilityReqBO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 搜索引流
 */
@RestController
@RequestMapping("/cnnc/estore/searchGuideCatalogRel")
public class SeGuideCatalogRelController {

    /**
     * Each of the five services backs exactly one endpoint, so replacing one affects only that
     * handler.
     */
    @Autowired
    private SeUpdateSearchGuideCatalogRelAbilityService seUpdateSearchGuideCatalogRelAbilityService;

    @Autowired
    private SeDeleteSearchGuideCatalogRelAbilityService seDeleteSearchGuideCatalogRelAbilityService;

    @Autowired
    private SeQrySearchGuideCatalogRelListAbilityService seQrySearchGuideCatalogRelListAbilityService;

    @Autowired
    private SeQrySearchGuideCatalogRelGroupListAbilityService seQrySearchGuideCatalogRelGroupListAbilityService;

    @Autowired
    private SeQrySearchGuideCatalogRelCanAddCatalogListAbilityService seQrySearchGuideCatalogRelCanAddCatalogListAbilityService;

    /**
     * 添加搜索引流目录
     */
    @PostMapping("/updateSearchGuideCatalogRel")
    @BusiResponseBody
    public Object updateSearchGuideCatalogRel(@RequestBody UccUpdateSearchGuideCatalogRelAbilityReqBO reqBo) {
        // This request type comes from the base ability package, while the query request types
        // come from the app ability package.
        return seUpdateSearchGuideCatalogRelAbilityService.updateSearchGuideCatalogRel(reqBo);
    }

    /**
     * 删除搜索引流目录
     */
    @PostMapping("/deleteSearchGuideCatalogRel")
    @BusiResponseBody
    public Object deleteSearchGuideCatalogRel(@RequestBody UccDeleteSearchGuideCatalogRelAbilityReqBO reqBo) {
        // Deletion goes through a separate service from update, and the request is passed on
        // without any check here.
        return seDeleteSearchGuideCatalogRelAbilityService.deleteSearchGuideCatalogRel(reqBo);
    }

    /**
     * 查询搜索引流目录
     */
    @PostMapping("/qrySearchGuideCatalogRelList")
    @BusiResponseBody
    public Object qrySearchGuideCatalogRelList(@RequestBody UccQrySearchGuideCatalogRelListAbilityReqBO reqBo) {
        // Returns the service result as Object, so qrySearchGuideCatalogRelList decides the JSON
        // shape.
        return seQrySearchGuideCatalogRelListAbilityService.qrySearchGuideCatalogRelList(reqBo);
    }

    /**
     * 查询搜索引流目录分组
     */
    @PostMapping("/qrySearchGuideCatalogRelGroupList")
    @BusiResponseBody
    public Object qrySearchGuideCatalogRelGroupList(@RequestBody UccQrySearchGuideCatalogRelGroupListAbilityReqBO reqBo) {
        // Any grouping is done inside the group-list service; this handler only forwards the
        // request.
        return seQrySearchGuideCatalogRelGroupListAbilityService.qrySearchGuideCatalogRelGroupList(reqBo);
    }

    /**
     * 查询搜索引流可新增目录列表
     */
    @PostMapping("/qrySearchGuideCatalogRelCanAddCatalogList")
    @BusiResponseBody
    public Object qrySearchGuideCatalogRelCanAddCatalogList(@RequestBody UccQrySearchGuideCatalogRelCanAddCatalogListAbilityReqBO reqBo) {
        // Forwards the request unchanged; the service decides which catalogs count as addable.
        return seQrySearchGuideCatalogRelCanAddCatalogListAbilityService.qrySearchGuideCatalogRelCanAddCatalogList(reqBo);
    }
}
