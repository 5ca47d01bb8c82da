/*
 * Exposes /participle/commodity. It turns the JSON body into a ParticipleReqBo, delegates to the
 * injected InitialParticipleService, and returns that service's participle result directly.
 */
package com.zenronix.se.nlp.alu;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.zenronix.se.nlp.alu.intfs.InitialParticipleService;
import com.zenronix.se.nlp.alu.req.ParticipleReqBo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("participle")
public class ParticipleByVendorController {

    @Autowired
    private InitialParticipleService participleByVendorService;

    /**
     * The mapping sets no HTTP method, so this endpoint accepts every method, and the handler does
     * nothing beyond the single delegation.
     */
    @RequestMapping(value = "commodity")
    @BusiResponseBody
    public Object participleCommodityName(@RequestBody ParticipleReqBo reqBo) {
        return participleByVendorService.participle(reqBo);
    }

}
