/*
 * Serves associational search through one POST endpoint that reads a JSON body and returns the
 * service response.
 */
package com.zenronix.se.manage.controller;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.zenronix.se.app.ability.SeAppAssociationalService;
import com.zenronix.se.app.ability.bo.SeAppAssociationalReqBO;
import com.zenronix.se.app.ability.bo.SeAppAssociationalRspBO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 *关联搜索
 */
@RestController
@RequestMapping(value = "/SeAppAssociational")
public class SeAppAssociationalController {
    @Autowired
    private SeAppAssociationalService seAppAssociationalService;

    @PostMapping(value = "/associational")
    @BusiResponseBody
    public SeAppAssociationalRspBO associational(@RequestBody SeAppAssociationalReqBO reqBO){
        return seAppAssociationalService.associational(reqBO);
    }
}
