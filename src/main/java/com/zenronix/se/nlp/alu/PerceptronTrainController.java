/*
 * Provides /perceptron/trainCws, /perceptron/trainPos and /perceptron/trainNer. Each binds the
 * body to a PerceptronTrainReqBo and calls the same-named method on one injected
 * PerceptronTrainService. The layout matches CRFTrainController and differs only in the request
 * type and the service used.
 */
package com.zenronix.se.nlp.alu;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.zenronix.se.nlp.alu.intfs.PerceptronTrainService;
import com.zenronix.se.nlp.alu.req.PerceptronTrainReqBo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("perceptron")
public class PerceptronTrainController {

    @Autowired
    private PerceptronTrainService perceptronTrainService;

    /**
     * Each of the three mappings omits an HTTP method, so every method is accepted.
     */
    @RequestMapping(value = "trainCws")
    @BusiResponseBody
    public Object trainCws(@RequestBody PerceptronTrainReqBo reqBo) {
        return perceptronTrainService.trainCws(reqBo);
    }

    @RequestMapping(value = "trainPos")
    @BusiResponseBody
    public Object trainPos(@RequestBody PerceptronTrainReqBo reqBo) {
        return perceptronTrainService.trainPos(reqBo);
    }

    @RequestMapping(value = "trainNer")
    @BusiResponseBody
    public Object trainNer(@RequestBody PerceptronTrainReqBo reqBo) {
        return perceptronTrainService.trainNer(reqBo);
    }

}
