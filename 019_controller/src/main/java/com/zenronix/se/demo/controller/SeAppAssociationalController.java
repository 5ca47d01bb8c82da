/*
 * Exposes the associational-word lookup over HTTP: a JSON POST body is bound to a request object,
 * handed unchanged to the injected service, and the service's response object is returned as the
 * reply.
 */
package com.zenronix.se.demo.controller;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.zenronix.se.app.ability.SeAppAssociationalService;
import com.zenronix.se.app.ability.bo.SeAppAssociationalReqBO;
import com.zenronix.se.app.ability.bo.SeAppAssociationalRspBO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/SeAppAssociational")
public class SeAppAssociationalController {
    @Autowired
    private SeAppAssociationalService seAppAssociationalService;
    /**
     * 联想词
     * @param req
     * @return
     */
    @PostMapping("/associational")
    @BusiResponseBody
    public SeAppAssociationalRspBO associational(@RequestBody SeAppAssociationalReqBO req){
        // The bound request goes straight through with no validation here, so any checks on empty
        // or missing fields rest with the service.
        return seAppAssociationalService.associational(req);
    }
}
