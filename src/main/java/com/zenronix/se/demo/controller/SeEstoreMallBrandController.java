/*
 * Exposes one POST endpoint that forwards a JSON-bound brand group request to
 * SeMallBrandDetailInfoGroupListAbilityService and returns its result.
 */
package com.zenronix.se.demo.controller;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.zenronix.se.app.ability.SeMallBrandDetailInfoGroupListAbilityService;
import com.zenronix.se.base.ability.bo.UccMallBrandDetailInfoGroupListAbilityReqBo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * E商维护品牌管理相关接口
 */
@RestController
@RequestMapping("/cnnc/estore/")
public class SeEstoreMallBrandController {

    /**
     * Spring injects this service, the only dependency of this controller.
     */
    @Autowired
    private SeMallBrandDetailInfoGroupListAbilityService seMallBrandDetailInfoGroupListAbilityService;

    /**
     * 查询B2b品牌分组类型
     */
    @PostMapping("/qryBrandInfoGroupList")
    @BusiResponseBody
    public Object qryBrandInfoGroupList(
            @RequestBody UccMallBrandDetailInfoGroupListAbilityReqBo reqBo
    ) {
        // The return type is Object, so the response takes whatever shape qryMallBrandDetailGroup
        // returns; callers depend on the service's type, not on this signature.
        return seMallBrandDetailInfoGroupListAbilityService.qryMallBrandDetailGroup(reqBo);
    }
}
