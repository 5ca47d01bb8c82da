/*
 * Handles /nlp/ner by binding the JSON body to an EntityRecognitionReqBo and returning the result
 * of EntityRecognitionService.doNer unchanged. The controller adds no validation or state.
 */
package com.zenronix.se.nlp.alu;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.zenronix.se.nlp.alu.intfs.EntityRecognitionService;
import com.zenronix.se.nlp.alu.req.EntityRecognitionReqBo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/nlp")
public class EntityRecognitionController {

    @Autowired
    private EntityRecognitionService entityRecognitionService;

    /**
     * The leading slashes here and on the class mapping still join into the single path /nlp/ner.
     */
    @RequestMapping(value = "/ner")
    @BusiResponseBody
    public Object doNer(@RequestBody EntityRecognitionReqBo reqBo) {
        return entityRecognitionService.doNer(reqBo);
    }

}
