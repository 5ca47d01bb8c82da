/*
 * Routes perceptron training requests for three tasks, cws, pos and ner, each under the perceptron
 * path, to the matching method of one injected PerceptronTrainService. All three handlers take
 * PerceptronTrainReqBo as the JSON body and return the service result unchanged, so the path alone
 * selects which train method runs; the layout mirrors the CRF training controller, with a
 * different service and request type.
 */
package com.zenronix.se.nlp;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.zenronix.se.nlp.intfs.PerceptronTrainService;
import com.zenronix.se.nlp.req.PerceptronTrainReqBo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("perceptron")
public class PerceptronTrainController {
    @Autowired private PerceptronTrainService perceptronTrainService;

    @BusiResponseBody
    @RequestMapping("trainCws")
    public Object trainCws(@RequestBody PerceptronTrainReqBo reqBo){
        return perceptronTrainService.trainCws(reqBo);
    }

    @BusiResponseBody
    @RequestMapping("trainPos")
    public Object trainPos(@RequestBody PerceptronTrainReqBo reqBo){
        return perceptronTrainService.trainPos(reqBo);
    }

    @BusiResponseBody
    @RequestMapping("trainNer")
    public Object trainNer(@RequestBody PerceptronTrainReqBo reqBo){
        return perceptronTrainService.trainNer(reqBo);
    }
}
