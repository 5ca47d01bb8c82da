/*
 * Exposes newWord/discover, which binds the JSON body to NewWordDiscoverReqBo and returns the
 * result of NewWordDiscoverService.discoverWord unchanged.
 */
package com.zenronix.se.nlp;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.zenronix.se.nlp.intfs.NewWordDiscoverService;
import com.zenronix.se.nlp.req.NewWordDiscoverReqBo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("newWord")
public class NewWordDiscoverController {
    @Autowired private NewWordDiscoverService newWordDiscoverService;

    /**
     * Only the mapped path decides which requests arrive here; the Java method name standTokenizer
     * plays no part in routing.
     */
    @BusiResponseBody
    @RequestMapping("discover")
    public Object standTokenizer(@RequestBody NewWordDiscoverReqBo reqBo){
        return newWordDiscoverService.discoverWord(reqBo);
    }
}
