/*
 * Maps three endpoints under /crf, one for each training task (trainCws, trainPos, trainNer). Each
 * binds the body to the same CRFTrainReqBo and delegates to the same-named method of one shared
 * CRFTrainService. The controller keeps no state of its own, and the injected service is its only
 * collaborator.
 */
package com.zenronix.se.nlp.alu;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.zenronix.se.nlp.alu.intfs.CRFTrainService;
import com.zenronix.se.nlp.alu.req.CRFTrainReqBo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("crf")
public class CRFTrainController {

    @Autowired
    private CRFTrainService crfTrainService;

    /**
     * None of the three mappings sets an HTTP method, so all methods are accepted.
     */
    @RequestMapping(value = "trainCws")
    @BusiResponseBody
    public Object trainCws(@RequestBody CRFTrainReqBo reqBo) {
        return crfTrainService.trainCws(reqBo);
    }

    @RequestMapping(value = "trainPos")
    @BusiResponseBody
    public Object trainPos(@RequestBody CRFTrainReqBo reqBo) {
        return crfTrainService.trainPos(reqBo);
    }

    @RequestMapping(value = "trainNer")
    @BusiResponseBody
    public Object trainNer(@RequestBody CRFTrainReqBo reqBo) {
        return crfTrainService.trainNer(reqBo);
    }

}
