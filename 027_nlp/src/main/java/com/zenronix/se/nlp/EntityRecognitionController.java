/*
 * Offers one endpoint, /nlp/ner, that binds the JSON body to EntityRecognitionReqBo and returns
 * the result of EntityRecognitionService.doNer unchanged.
 */
package com.zenronix.se.nlp;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.zenronix.se.nlp.intfs.EntityRecognitionService;
import com.zenronix.se.nlp.req.EntityRecognitionReqBo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/nlp")
public class EntityRecognitionController {
    @Autowired private EntityRecognitionService entityRecognitionService;

    /**
     * No HTTP method is given, so any method is accepted; a body that cannot be read into
     * EntityRecognitionReqBo is rejected by Spring before doNer runs.
     */
    @BusiResponseBody
    @RequestMapping("/ner")
    public Object doNer(@RequestBody EntityRecognitionReqBo reqBo){
        return entityRecognitionService.doNer(reqBo);
    }
}
