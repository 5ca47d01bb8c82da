/*
 * Exposes participle/commodity, which binds the JSON body to ParticipleReqBo and returns the
 * result of InitialParticipleService.participle unchanged.
 */
package com.zenronix.se.nlp;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.zenronix.se.nlp.intfs.InitialParticipleService;
import com.zenronix.se.nlp.req.ParticipleReqBo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("participle")
public class ParticipleByVendorController {
    /**
     * Spring injects a bean implementing InitialParticipleService; the field name matters only if
     * several candidates exist.
     */
    @Autowired private InitialParticipleService participleByVendorService;

    @BusiResponseBody
    @RequestMapping("commodity")
    public Object participleCommodityName(@RequestBody ParticipleReqBo reqBo) {
        return participleByVendorService.participle(reqBo);
    }
}
