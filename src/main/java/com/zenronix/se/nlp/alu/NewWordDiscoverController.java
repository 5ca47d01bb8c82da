/*
 * Offers a single endpoint, /newWord/discover. It binds the request body to a
 * NewWordDiscoverReqBo, forwards it to NewWordDiscoverService.discoverWord, and returns that
 * result as is.
 */
package com.zenronix.se.nlp.alu;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.zenronix.se.nlp.alu.intfs.NewWordDiscoverService;
import com.zenronix.se.nlp.alu.req.NewWordDiscoverReqBo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("newWord")
public class NewWordDiscoverController {

    @Autowired
    private NewWordDiscoverService newWordDiscoverService;

    /**
     * The mapping has no method attribute, so requests of any HTTP method are dispatched here.
     */
    @RequestMapping(value = "discover")
    @BusiResponseBody
    public Object standTokenizer(@RequestBody NewWordDiscoverReqBo reqBo) {
        return newWordDiscoverService.discoverWord(reqBo);
    }

}
