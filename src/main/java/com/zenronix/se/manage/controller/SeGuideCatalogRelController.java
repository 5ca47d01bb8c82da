/*
 * Exposes add, update, delete and three list queries for search guide catalog relations as POST
 * endpoints. Each passes its request object to its own injected service and returns that service's
 * result unchanged. Only the update endpoint reads a JSON body; the others bind their request
 * objects from request parameters, so JSON sent to them leaves their fields unset. None of the
 * request objects is bean-validated here.
 */
package com.zenronix.se.manage.controller;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.zenronix.se.base.ability.bo.UccAddSearchGuideCatalogRelAbilityReqBO;
import com.zenronix.se.base.ability.bo.UccDeleteSearchGuideCatalogRelAbilityReqBO;
import com.zenronix.se.base.ability.bo.UccUpdateSearchGuideCatalogRelAbilityReqBO;
import com.zenronix.se.manage.api.SeAddSearchGuideCatalogRelAbilityService;
import com.zenronix.se.manage.api.SeDeleteSearchGuideCatalogRelAbilityService;
import com.zenronix.se.manage.api.SeQrySearchGuideCatalogRelCanAddCatalogListAbilityService;
import com.zenronix.se.manage.api.SeQrySearchGuideCatalogRelGroupListAbilityService;
import com.zenronix.se.manage.api.SeQrySearchGuideCatalogRelListAbilityService;
import com.zenronix.se.manage.api.SeUpdateSearchGuideCatalogRelAbilityService;
import com.zenronix.se.manage.bo.UccQrySearchGuideCatalogRelCanAddCatalogListAbilityReqBO;
import com.zenronix.se.manage.bo.UccQrySearchGuideCatalogRelGroupListAbilityReqBO;
import com.zenronix.se.manage.bo.UccQrySearchGuideCatalogRelListAbilityReqBO;
import com.zenronix.se.manage.config.ResponseResultBody;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/search/v3/data/searchGuideCatalogRel")
@ResponseResultBody
public class SeGuideCatalogRelController {
    /**
     * Six services, one per endpoint; each field is used by exactly one method.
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

    @Autowired
    private SeAddSearchGuideCatalogRelAbilityService seAddSearchGuideCatalogRelAbilityService;



    @PostMapping("/updateSearchGuideCatalogRel")
    @BusiResponseBody
    public Object updateSearchGuideCatalogRel(@RequestBody UccUpdateSearchGuideCatalogRelAbilityReqBO reqBo) {
        return seUpdateSearchGuideCatalogRelAbilityService.updateSearchGuideCatalogRel(reqBo);
    }

    @PostMapping("/deleteSearchGuideCatalogRel")
    @BusiResponseBody
    public Object deleteSearchGuideCatalogRel( UccDeleteSearchGuideCatalogRelAbilityReqBO reqBo) {
        return seDeleteSearchGuideCatalogRelAbilityService.deleteSearchGuideCatalogRel(reqBo);
    }

    /**
     * The list, group list and can-add list queries differ only in request type and service; each
     * query's inputs are the properties of its own request object.
     */
    @PostMapping("/qrySearchGuideCatalogRelList")
    @BusiResponseBody
    public Object qrySearchGuideCatalogRelList( UccQrySearchGuideCatalogRelListAbilityReqBO reqBo) {
        return seQrySearchGuideCatalogRelListAbilityService.qrySearchGuideCatalogRelList(reqBo);
    }

    @PostMapping("/qrySearchGuideCatalogRelGroupList")
    @BusiResponseBody
    public Object qrySearchGuideCatalogRelGroupList( UccQrySearchGuideCatalogRelGroupListAbilityReqBO reqBo) {
        return seQrySearchGuideCatalogRelGroupListAbilityService.qrySearchGuideCatalogRelGroupList(reqBo);
    }

    @PostMapping("/qrySearchGuideCatalogRelCanAddCatalogList")
    @BusiResponseBody
    public Object qrySearchGuideCatalogRelCanAddCatalogList( UccQrySearchGuideCatalogRelCanAddCatalogListAbilityReqBO reqBo) {
        return seQrySearchGuideCatalogRelCanAddCatalogListAbilityService.qrySearchGuideCatalogRelCanAddCatalogList(reqBo);
    }

    /**
     * Like delete, add binds from parameters, so add and update expect their input in different
     * places.
     */
    @PostMapping("/addSearchGuideCatalogRel")
    @BusiResponseBody
    public Object addSearchGuideCatalogRel( UccAddSearchGuideCatalogRelAbilityReqBO reqBo) {
        return seAddSearchGuideCatalogRelAbilityService.addSearchGuideCatalogRel(reqBo);
    }
}
